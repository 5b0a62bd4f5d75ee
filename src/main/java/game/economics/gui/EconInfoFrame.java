/*
 * Shows one civilization's economy in an internal window with three parts: a top row of totals
 * (tax rate, estimated taxes per turn, growth, labor, treasury), a column heading strip, and one
 * EconInfoJPanel row per sector below. The Economy constructor stores the economy, fills the
 * totals and builds a row for every sector name SectorInfo yields. Rows live in a TreeSet, so
 * their compareTo decides the on-screen order, and adding a row lays out every row again.
 * updateAll refreshes the totals and then each row from the same shared Economy. Layout is
 * absolute, so every component is placed by setBounds.
 */
package game.economics.gui;

import game.data.LayoutSettings;
import game.economics.Economy;
import game.economics.SectorInfo;
import game.economics.Util;
import game.gui.FrameDimensions;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class EconInfoFrame extends JInternalFrame
{
    /**
     * Sorted by EconInfoJPanel.compareTo. A panel that compares as 0 with one already held is not
     * added, so it never appears on screen.
     */
    TreeSet orderPanels = new TreeSet();
    /**
     * Set only by the Economy constructor. updateInfo, updateAll and addEconInfoJPanel(String) all
     * read it, so they depend on that constructor having run.
     */
    Economy econ;

    //============================================================================
    public EconInfoFrame()
    {
        // The flags make the frame resizable, closable and iconifiable but not maximizable. The
        // long title is replaced on the next line and again by initFrame.
        super("Civ Econonomics Information",true,true,false,true);
        setTitle("Civ Econ Info");
        // With a null layout nothing is sized automatically, so each child needs its own setBounds
        // or it stays zero-sized and unseen.
        getContentPane().setLayout(null);
        setSize(450,430);

        // Stays hidden until a caller shows it; main does so only after adding it to a desktop.
        setVisible(false);

        ColumnHeadingJPanel.setLayout(null);
        getContentPane().add(ColumnHeadingJPanel);
        ColumnHeadingJPanel.setBackground(new Color(186,193,222));
        // The strip spans y 120 to 148, and sector rows begin at 150 (see reorderPanels). Its
        // heading x offsets 24, 132, 204, 276, 342 and 398 match the text areas in EconInfoJPanel,
        // so each heading sits over its column.
        ColumnHeadingJPanel.setBounds(12,120,450,28);
        JTextArea1.setText("Sector");
        ColumnHeadingJPanel.add(JTextArea1);
        JTextArea1.setBounds(24,0,96,24);
        JTextArea11.setText("Product");
        ColumnHeadingJPanel.add(JTextArea11);
        JTextArea11.setBounds(132,0,54,24);
        JTextArea2.setText("Growth%");
        ColumnHeadingJPanel.add(JTextArea2);
        JTextArea2.setBounds(204,0,54,24);
        JTextArea12.setText("Labor");
        ColumnHeadingJPanel.add(JTextArea12);
        JTextArea12.setBounds(276,0,48,24);
        JTextArea8.setText("Wages");
        ColumnHeadingJPanel.add(JTextArea8);
        JTextArea8.setBounds(342,0,40,24);
        priceTextArea.setText("Price");
        ColumnHeadingJPanel.add(priceTextArea);
        priceTextArea.setBounds(398,0,40,24);
        JTextArea3.setText("Taxes");
        getContentPane().add(JTextArea3);
        JTextArea3.setBounds(108,36,48,24);
        JTextArea4.setText("Tax Rate (%)");
        getContentPane().add(JTextArea4);
        JTextArea4.setBounds(12,36,84,24);
        TaxRateTextArea.setText("Don't Use");
        getContentPane().add(TaxRateTextArea);
        TaxRateTextArea.setBounds(36,72,36,24);
        TotalTaxesTextArea.setText("150");
        getContentPane().add(TotalTaxesTextArea);
        TotalTaxesTextArea.setBounds(108,72,48,24);
        growthRateTextArea.setText("100");
        getContentPane().add(growthRateTextArea);
        growthRateTextArea.setBounds(168,72,60,24);
        JTextArea6.setText("Growth %");
        getContentPane().add(JTextArea6);
        JTextArea6.setBounds(168,36,60,24);
        JTextArea5.setText("Labor");
        getContentPane().add(JTextArea5);
        JTextArea5.setBounds(252,36,48,24);
        laborTextArea.setText("50");
        getContentPane().add(laborTextArea);
        laborTextArea.setBounds(252,72,48,24);

        econInfoJPanel.setLayout(null);
        CivTreasuryLabelJTextArea.setText("Civ Treasury: ");
        getContentPane().add(CivTreasuryLabelJTextArea);
        CivTreasuryLabelJTextArea.setBounds(320,36,95,24);
        CivTreasuryAmountJTextArea.setText("0");
        getContentPane().add(CivTreasuryAmountJTextArea);
        CivTreasuryAmountJTextArea.setBounds(420,36,46,24);
        // Hands the frame to FrameDimensions and to LayoutSettings under the key "econinfodata".
        // Every other constructor starts with this(), so this runs for all of them.
        FrameDimensions.setEconInfoFrame(this);
        LayoutSettings.register("econinfodata", this);
    }

    //----------------------------------------------------------------------------
    public EconInfoFrame( Economy _econ )
    {
        this();
        initFrame( _econ );
    }

    //----------------------------------------------------------------------------
    private void initFrame( Economy _econ )
    {
        // econ must be stored first because updateInfo and every new row read it. Each sector
        // added lays out all rows again, so 4 sectors mean 1+2+3+4 = 10 row placements.
        econ = _econ;
        setTitle( econ.getOwnerName() + " Econ Info");
        updateInfo();
        Iterator iter = SectorInfo.getAllSectorNames();
        while ( iter.hasNext() ) {
            String sectorName = (String)iter.next();
            addEconInfoJPanel( sectorName );
        }
    }
    //----------------------------------------------------------------------------
    private void updateInfo()
    {
        // Taxes, labor and treasury are shown as whole numbers through Util.toInt, growth with two
        // digits. The treasury is read through the civ that owns this economy.
        int totalTaxes = Util.toInt( econ.getEstimatedTaxIncomePerTurn());
        String growthRate = Util.doubleToStringWithXDigits( econ.getGrowthRateInPercent(), 2 );
        int labor = Util.toInt( econ.getLabor());
        int treasury = Util.toInt( econ.getCivEconomy().getCiv().getTreasuryValue());
        TaxRateTextArea.setText( econ.getTaxRate() + "" );
        TotalTaxesTextArea.setText( totalTaxes + "" );
        growthRateTextArea.setText( growthRate );
        laborTextArea.setText( labor + "" );
        CivTreasuryAmountJTextArea.setText( treasury + "" );
    }
    //----------------------------------------------------------------------------
    public void updateAll()
    {
        // Totals first, then each row in place. The rows query econ themselves, and no layout pass
        // happens here.
        updateInfo();
        updateAllPanels();
    }
    //============================================================================
    public void addEconInfoJPanel(String secName)
    {
        // The new row fills its own values from econ in its constructor before it is placed.
        EconInfoJPanel newPanel = new EconInfoJPanel( secName, econ );
        addEconInfoJPanel( newPanel );
    }
    //----------------------------------------------------------------------------
    public void addEconInfoJPanel( EconInfoJPanel newPanel )
    {
        orderPanels.add( newPanel );
        reorderPanels();
    }
    //----------------------------------------------------------------------------
    void reorderPanels()
    {
        int panelNumber = 0;
        // Every row is taken out and then added back in set order. The newly added row is not yet
        // a child, so removing it does nothing.
        removeAllPanels();
        Iterator iter = orderPanels.iterator();
        EconInfoJPanel panel;
        while ( iter.hasNext() ) {
            panel = (EconInfoJPanel)iter.next();
            // Row n goes to y = 128 + (n+1)*22, so rows stack 22 pixels apart from just below the
            // heading: row 0 at 150, row 1 at 172, row 2 at 194.
            panel.setBounds(12,128+(panelNumber+1)*22,450,22);
            // Colors follow position, not the row, so they are reassigned on each layout and still
            // alternate after a row is inserted in the middle.
            panel.setBackground(getColorForBackground(panelNumber));
            getContentPane().add(panel);
            panelNumber++;
        }
    }
    //----------------------------------------------------------------------------
    void removeAllPanels()
    {
        Iterator iter = orderPanels.iterator();
        EconInfoJPanel panel;
        while ( iter.hasNext() ) {
            panel = (EconInfoJPanel)iter.next();
            getContentPane().remove(panel);
        }
    }
    //----------------------------------------------------------------------------
    void updateAllPanels()
    {
        Iterator iter = orderPanels.iterator();
        EconInfoJPanel panel;
        while ( iter.hasNext() ) {
            panel = (EconInfoJPanel)iter.next();
            // Refreshes values only; positions and colors stay as the last reorderPanels left
            // them.
            panel.updatePanel();
        }
    }
    //----------------------------------------------------------------------------
    Color getColorForBackground( int panelNumber )
    {
        // Even positions get (165,158,250), odd ones the same (186,193,222) as the heading strip.
        // Rows 0, 2 and 4 share one color, and rows 1 and 3 share the other.
        if ( panelNumber % 2 == 0 ) {
            return new Color(165,158,250);
        }
        else {
            return new Color(186,193,222);
        }
    }

//============================================================================
    public EconInfoFrame(String sTitle)
    {
        // No economy is attached, so this frame shows only its initial text and can't be
        // refreshed.
        this();
        setTitle(sTitle);
    }

//============================================================================
    public static void main(String args[])
    {
        // An internal frame shows only inside a desktop, so it gets a window of its own here.
        JFrame window = new JFrame("Econ Info");
        JDesktopPane desktop = new JDesktopPane();
        window.setContentPane(desktop);
        window.setSize(500, 500);
        window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Built with the no-argument constructor, so there is no economy and no sector rows; only
        // the heading and totals with their initial text appear.
        EconInfoFrame frame = new EconInfoFrame();
        desktop.add(frame);
        // FrameDimensions places it beside the orders frame, outside this small window.
        frame.setLocation(0, 0);
        // The constructor hid the frame, so it must be shown here explicitly before the window.
        frame.setVisible(true);
        window.setVisible(true);
    }

//----------------------------------------------------------------------------
    public void addNotify()
    {
        // Record the size of the window prior to calling parents addNotify.
        Dimension size = getSize();

        super.addNotify();

        // The size is read before super.addNotify and grown once by the insets plus any menu bar
        // height. The flag stops a second growth if the frame is removed and added again. With
        // insets of 4 on every side and no menu bar, 450x430 becomes 458x438.
        if (frameSizeAdjusted)
            return;
        frameSizeAdjusted = true;

        // Adjust size of frame according to the insets and menu bar
        Insets insets = getInsets();
        JMenuBar menuBar = getRootPane().getJMenuBar();
        int menuBarHeight = 0;
        if (menuBar != null) {
            menuBarHeight = menuBar.getPreferredSize().height;
        }
        setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height + menuBarHeight);
    }

    // Used by addNotify
    boolean frameSizeAdjusted = false;

    JPanel ColumnHeadingJPanel = new JPanel();
    JTextArea JTextArea1 = new JTextArea();
    JTextArea JTextArea11 = new JTextArea();
    JTextArea JTextArea2 = new JTextArea();
    JTextArea JTextArea12 = new JTextArea();
    JTextArea JTextArea7 = new JTextArea();
    JTextArea JTextArea8 = new JTextArea();
    JTextArea priceTextArea = new JTextArea();
    JTextArea JTextArea3 = new JTextArea();
    JTextArea JTextArea4 = new JTextArea();
    JTextArea CivTreasuryLabelJTextArea = new JTextArea();
    JTextArea CivTreasuryAmountJTextArea = new JTextArea();
    JTextArea TaxRateTextArea = new JTextArea();
    JTextArea TotalTaxesTextArea = new JTextArea();
    JTextArea growthRateTextArea = new JTextArea();
    JTextArea JTextArea6 = new JTextArea();
    JTextArea JTextArea5 = new JTextArea();
    JTextArea laborTextArea = new JTextArea();
    EconInfoJPanel econInfoJPanel = new EconInfoJPanel();
    JButton OneTurnButton = new JButton();

}
