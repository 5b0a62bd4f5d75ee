/*
 * Displays one sector of an economy as a single row: name, amount produced, production growth,
 * labor, average wages and the price of the sector's output good. The two-argument constructor
 * stores the sector name and Economy and fills the row; updatePanel queries the Economy again on
 * each call. compareTo ranks rows by the government order info for the sector's capital order, and
 * that sets their order in EconInfoFrame's TreeSet.
 */
package game.economics.gui;

import game.economics.Economy;
import game.economics.GovtEconOrdersInfo;
import game.economics.SectorInfo;
import game.economics.Util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class EconInfoJPanel extends JPanel implements Comparable
{
    public EconInfoJPanel()
    {
        setLayout(null);
        setBackground(new Color(165,158,250));
        // These bounds hold only until EconInfoFrame.reorderPanels places the row. The x offsets
        // match that frame's heading strip.
        setBounds(12,132,432,22);
        sectorNameTextArea.setText("Sector");
        add(sectorNameTextArea);
        sectorNameTextArea.setBounds(24,2,96,18);
        producedAmountTextArea.setText("Product");
        add(producedAmountTextArea);
        producedAmountTextArea.setBounds(132,2,54,18);
        growthRateTextArea.setText("Growth %");
        add(growthRateTextArea);
        growthRateTextArea.setBounds(204,2,54,18);
        laborTextArea.setText("Labor");
        add(laborTextArea);
        laborTextArea.setBounds(276,2,48,18);
        wagesTextArea.setText("Wages");
        add(wagesTextArea);
        wagesTextArea.setBounds(342,2,40,18);
        pricesTextArea.setText("prices");
        add(pricesTextArea);
        pricesTextArea.setBounds(398,2,40,18);
    }
    //----------------------------------------------------------------------------
    public EconInfoJPanel( String _sectorName, Economy _econ )
    {
        this();
        sectorName = _sectorName;
        econ = _econ;
        sectorNameTextArea.setText(sectorName);
        // Values are filled at once, so the row is complete before it is first placed.
        updatePanel();
    }
    //----------------------------------------------------------------------------
    public void updatePanel()
    {
        // Produced amount and labor come through getEconomicSectorInfo with text keys. Growth and
        // wages are read directly by sector name.
        producedAmountTextArea.setText(
            Util.toInt( econ.getEconomicSectorInfo( sectorName, "amount produced" )) + "");
        growthRateTextArea.setText(
            Util.doubleToStringWithXDigits( econ.getProductionGrowthRateInPercent( sectorName ), 2 ));
        laborTextArea.setText(
            Util.toInt( econ.getEconomicSectorInfo( sectorName, "labor" )) + "" );
        wagesTextArea.setText(
            Util.doubleToStringWithXDigits( econ.getAverageWages( sectorName ), 2 ));
        // Prices are kept per good, not per sector, so the sector name is first mapped to its
        // output good.
        String goodName = SectorInfo.getSectorOutputName( sectorName );
        pricesTextArea.setText(
            Util.doubleToStringWithXDigits( econ.getAveragePrices( goodName ) , 2 ));
    }
    //----------------------------------------------------------------------------
    public void setVisible(boolean b) {
        super.setVisible(b);
    }
    //----------------------------------------------------------------------------
    public void addNotify() {

        // Record the size of the window prior to calling parents addNotify.

        Dimension size = getSize();

        super.addNotify();

        // The same one-time growth by insets as in EconInfoFrame. Here the menu bar is that of the
        // root pane the panel sits in.
        if (frameSizeAdjusted)

            return;

        frameSizeAdjusted = true;

        // Adjust size of frame according to the insets and menu bar

        Insets insets = getInsets();

        JMenuBar menuBar = getRootPane().getJMenuBar();

        int menuBarHeight = 0;

        if (menuBar != null)

            menuBarHeight = menuBar.getPreferredSize().height;

        setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height + menuBarHeight);

    }

    // Used by addNotify

    boolean frameSizeAdjusted = false;

    JTextArea sectorNameTextArea = new JTextArea();
    JTextArea producedAmountTextArea = new JTextArea();
    JTextArea growthRateTextArea = new JTextArea();
    JTextArea laborTextArea = new JTextArea();
    JTextArea wagesTextArea = new JTextArea();
    JTextArea pricesTextArea = new JTextArea();
    /**
     * Both stay null with the no-argument constructor. updatePanel reads both, so only rows from
     * the two-argument constructor can refresh.
     */
    String sectorName;
    Economy econ;

    //----------------------------------------------------------------------------
    public int compareTo(Object other)
    {
        EconInfoJPanel otherPanel = (EconInfoJPanel)other;
        // Each sector is ranked by the info of the order named by the sector plus " kapital"; for
        // a sector named Mining the key is "Mining kapital". Two sectors whose infos compare as 0
        // count as equal, and EconInfoFrame's TreeSet keeps only one of them.
        String thisOrderName = sectorName + " kapital";
        GovtEconOrdersInfo thisInfo = GovtEconOrdersInfo.getGovtEconOrdersInfo( thisOrderName );
        String otherOrderName = otherPanel.sectorName + " kapital";
        GovtEconOrdersInfo otherInfo = GovtEconOrdersInfo.getGovtEconOrdersInfo( otherOrderName );
        return thisInfo.compareTo( otherInfo );
    }
}
