/*
 * Swing internal frame for one economy: it shows the tax rate, estimated tax income, spending,
 * net, the economy type, and one row panel per government order. The Economy constructor stores
 * the economy, adds all possible orders, fills the summary fields and builds a TreeSet of
 * EconOrderJPanel rows under the column heading. Inner listener classes send tax-rate edits,
 * radio-button clicks and the Reorder button to handlers that change the economy and then call
 * updateAll. Methods that read econ expect it to have been set through the Economy constructor.
 */
package game.economics.gui;

import game.data.LayoutSettings;
import game.economics.Economy;
import game.economics.GovtEconOrder;
import game.economics.GovtEconOrders;
import game.economics.GovtEconOrdersInfo;
import game.economics.Util;
import game.gui.FrameDimensions;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.TreeSet;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class EconOrdersFrame extends javax.swing.JInternalFrame
{
    /**
     * Row panels kept in the TreeSet's order, which sets their top-to-bottom order in
     * reorderPanels; a panel that compares equal to one already held is not added.
     */
    TreeSet orderPanels = new TreeSet();
    Economy econ;

    public EconOrdersFrame()
    {
        super("Civ Econonomics Orders", true, true, false, true);//resizable, closable, maximizable, iconifiable

        //{{INIT_CONTROLS
        getContentPane().setLayout(null);
        // The layout is null, so every control is placed by absolute bounds; addNotify later grows
        // this 556x600 size by the insets.
        setSize(556,600);
        setVisible(false);
		
		ColumnHeadingJPanel.setLayout(null);
		getContentPane().add(ColumnHeadingJPanel);
		ColumnHeadingJPanel.setBackground(new java.awt.Color(186, 193, 222) );
		// The heading sits at y=120, and reorderPanels places the first order row just below it at
		// y=150.
		ColumnHeadingJPanel.setBounds(12,120,504,28);
		JTextArea1.setText("Infrastructure");
		ColumnHeadingJPanel.add(JTextArea1);
		JTextArea1.setBounds(15,0,130,24);
		JTextField1.setText("ROI Min");
		ColumnHeadingJPanel.add(JTextField1);
		JTextField1.setBounds(155,0,54,24);
		JTextField2.setText("% Spend");
		ColumnHeadingJPanel.add(JTextField2);
		JTextField2.setBounds(219,0,54,24);
		JTextArea2.setText("Type Cost");
		ColumnHeadingJPanel.add(JTextArea2);
		JTextArea2.setBounds(283,0,65,24);
		JTextArea7.setText("Tax Rate");
		ColumnHeadingJPanel.add(JTextArea7);
		JTextArea7.setBounds(431,0,60,24);
		JTextArea8.setText("This Cost");
		ColumnHeadingJPanel.add(JTextArea8);
		JTextArea8.setBounds(358,0,65,24);
		JTextArea3.setText("Taxes");
		getContentPane().add(JTextArea3);
		JTextArea3.setBounds(108,36,48,24);
		JTextArea4.setText("TaxRate(<11)");
		getContentPane().add(JTextArea4);
		JTextArea4.setBounds(12,36,84,24);
		// Placeholder text; initFrame replaces it with the economy's whole-number rate.
		TaxRateTextField.setText("Don't Use");
		getContentPane().add(TaxRateTextField);
		TaxRateTextField.setBounds(36,72,36,24);
		TotalTaxesTextArea.setText("150");
		getContentPane().add(TotalTaxesTextArea);
		TotalTaxesTextArea.setBounds(108,72,48,24);
		SpendingTextArea.setText("100");
		getContentPane().add(SpendingTextArea);
		SpendingTextArea.setBounds(168,72,60,24);
		JTextArea6.setText("Spending");
		getContentPane().add(JTextArea6);
		JTextArea6.setBounds(168,36,60,24);
		JTextArea5.setText("Net");
		getContentPane().add(JTextArea5);
		JTextArea5.setBounds(252,36,48,24);
		NetTextArea.setText("50");
		getContentPane().add(NetTextArea);
		NetTextArea.setBounds(252,72,48,24);
		econTypeTextArea1.setText(" Economy Type ");
		econTypeTextArea1.setBounds(320,36,100,24);
		getContentPane().add(econTypeTextArea1);
		traditionalRadioButton.setText("Traditional");
		traditionalRadioButton.setSelected(true);
		traditionalRadioButton.setActionCommand("Traditional");
		getContentPane().add(traditionalRadioButton);
		traditionalRadioButton.setBounds(325,62,84,24);
		econTypeButtonGroup.add(traditionalRadioButton);
		marketRadioButton.setText("Market");
		marketRadioButton.setActionCommand("Market");
		getContentPane().add(marketRadioButton);
		marketRadioButton.setBounds(325,82,84,24);
		econTypeButtonGroup.add(marketRadioButton);
		reorderButton.setText("Reorder");
		reorderButton.setActionCommand("One Turn");
		getContentPane().add(reorderButton);
		reorderButton.setBounds(435,36,85,24);
        //}}
        FrameDimensions.setEconOrdersFrame(this);
        LayoutSettings.register("econordersdata", this);

        //{{REGISTER_LISTENERS
        SymAction lSymAction = new SymAction();
		reorderButton.addActionListener(lSymAction);
		TaxRateTextField.addActionListener(lSymAction);
        // The key listener applies the typed rate on every key release, not only when Enter fires
        // the action listener.
        SymKey aSymKey = new SymKey( this);
		TaxRateTextField.addKeyListener(aSymKey);
        EconTypeTextField.addKeyListener(aSymKey);
        EconTypeTextField.addActionListener(lSymAction);
        traditionalRadioButton.addActionListener(lSymAction);
        marketRadioButton.addActionListener(lSymAction);
        //}}
    }
    //{{DECLARE_CONTROLS
    JPanel ColumnHeadingJPanel = new javax.swing.JPanel();
    JTextArea JTextArea1 = new javax.swing.JTextArea();
    JTextField JTextField1 = new javax.swing.JTextField();
    JTextField JTextField2 = new javax.swing.JTextField();
    JTextArea JTextArea2 = new javax.swing.JTextArea();
    JTextArea JTextArea7 = new javax.swing.JTextArea();
    JTextArea JTextArea8 = new javax.swing.JTextArea();
    JTextArea JTextArea3 = new javax.swing.JTextArea();
    JTextArea JTextArea4 = new javax.swing.JTextArea();
    JTextField TaxRateTextField = new javax.swing.JTextField();
	JTextField EconTypeTextField = new javax.swing.JTextField();
    JTextArea TotalTaxesTextArea = new javax.swing.JTextArea();
    JTextArea SpendingTextArea = new javax.swing.JTextArea();
    JTextArea JTextArea6 = new javax.swing.JTextArea();
    JTextArea JTextArea5 = new javax.swing.JTextArea();
    JTextArea econTypeTextArea1 = new javax.swing.JTextArea();
    JTextArea econTypeTextArea2 = new javax.swing.JTextArea();
    JTextArea NetTextArea = new javax.swing.JTextArea();
    EconOrderJPanel econOrderJPanel = new EconOrderJPanel();
    JButton reorderButton = new javax.swing.JButton();
    JRadioButton traditionalRadioButton = new javax.swing.JRadioButton();
    JRadioButton marketRadioButton = new javax.swing.JRadioButton();
    ButtonGroup econTypeButtonGroup = new javax.swing.ButtonGroup();
    //}}


    public EconOrdersFrame( Economy _econ)
    {
        this();

        initFrame ( _econ);
    }

    private void initFrame( Economy _econ)
    {
        // econ must be set first, because every later step here reads it.
        econ = _econ;
        this.setTitle(econ.getOwnerName() + " Econ Orders");
        // The cast truncates, so a rate of 7.9 shows as 7.
        TaxRateTextField.setText("" + (int)econ.getTaxRate() );
        // Every possible order is added before rehashOrderPanelsTreeSet runs, so each one gets a
        // row.
        econ.addAllPossibleOrders();

        updateInfo();
        rehashOrderPanelsTreeSet();
    }


    void updateInfo()
    {
        int wholeTaxRate;
        wholeTaxRate = (int)econ.getTaxRate();
        float shownRate = 0;
        // Text that does not parse leaves shownRate at 0, which differs from any nonzero rate, so
        // the field is rewritten.
        try{ shownRate = Float.parseFloat( TaxRateTextField.getText() ); }catch(Exception exc){}
        // A rate of 0 shows as an empty field rather than "0". Other text that already reads as the
        // rate is left as typed, so a decimal point being typed stays.
        if (shownRate != econ.getTaxRate() || TaxRateTextField.getText().equals("0"))
        {
            if (wholeTaxRate==0) TaxRateTextField.setText("" );
            else TaxRateTextField.setText("" + wholeTaxRate);
        }

        int taxIncome = Util.toInt(econ.getEstimatedTaxIncomePerTurn());
        int spend = Util.toInt(econ.calculateTotalCostOfGovernmentPurchases());
        // With the placeholder values, 150 in taxes minus 100 in spending shows a net of 50.
        int net = taxIncome - spend;
        TotalTaxesTextArea.setText("" + taxIncome);
        SpendingTextArea.setText("" + spend);
        NetTextArea.setText("" + net);

        // The economy type comes from a static call on Economy, not from econ.
        int type = Economy.getEconomyType();
        // The buttons are only changed when the type equals one of these two constants; any other
        // value leaves the current selection.
        if (type==Economy.TRADITIONAL)
        {
            traditionalRadioButton.setSelected(true);
        }
        if (type==Economy.MARKET)
        {
            marketRadioButton.setSelected(true);
        }
    }

    public void updateAll()
    {
        updateInfo();
        updateAllPanels();
    }

    public void addEconOrderJPanel( GovtEconOrder orderToAdd )
    {
        // The panel gets this frame as well as the order and economy, so it holds a reference back
        // to this frame.
        EconOrderJPanel newPanel = new EconOrderJPanel( orderToAdd, econ, this);
        addEconOrderJPanel( newPanel );
    }

    public void addEconOrderJPanel( EconOrderJPanel newPanel )
    {
        // Each addition lays out every panel again, so building n rows runs reorderPanels n times.
        orderPanels.add( newPanel );
        reorderPanels();
    }

    void reorderPanels()
    {

        EconOrderJPanel panel;
        java.util.Iterator iter;
        int panelNumber = 0;
        // Every panel is taken off the content pane and then added back in the set's current
        // order.
        removeAllPanels();

        iter = orderPanels.iterator();
        while (iter.hasNext())
        {
            panel = (EconOrderJPanel)iter.next();
            // Rows are 22 pixels tall and placed flush, so panel 0 sits at y=150, panel 1 at 172
            // and panel 2 at 194.
            panel.setBounds( 12, 120 + 8 + (panelNumber+1) * 22, 504, 22 );
            // Odd-numbered rows reuse the heading's colour; even-numbered rows get the darker
            // purple.
            panel.setBackground(getColorForBackground( panelNumber ));
            this.getContentPane().add(panel);

            panelNumber ++;
        }
    }

    private void rehashOrderPanelsTreeSet()
    {
        GovtEconOrder tempGovtEconOrder;
        GovtEconOrders econOrders;
        java.util.Iterator iter;
        // Replacing the set drops the old panels, so callers must take them off the pane first, as
        // reorderButton_actionPerformed does, or they stay drawn under the new rows.
        orderPanels = new TreeSet();

        econOrders = econ.getGovtEconOrders();
        // The loop walks the copy returned by GovtEconOrders, so a row is built for each order it
        // returns.
        iter = econOrders.getCopyOfAllGovtEconOrders();
        while (iter.hasNext())
        {
            tempGovtEconOrder = (GovtEconOrder)iter.next();
            addEconOrderJPanel( tempGovtEconOrder );
        }
    }

    void removeAllPanels()
    {
        EconOrderJPanel panel;
        java.util.Iterator iter;

        iter = orderPanels.iterator();
        while (iter.hasNext())
        {
            panel = (EconOrderJPanel)iter.next();
            this.getContentPane().remove(panel);
        }
    }

    /**
     * Refreshes each row's contents in place without changing the layout; updateAll runs it after
     * updateInfo.
     */
    void updateAllPanels()
    {
        EconOrderJPanel panel;
        java.util.Iterator iter;

        iter = orderPanels.iterator();
        while (iter.hasNext())
        {
            panel = (EconOrderJPanel)iter.next();
            panel.updatePanel();
        }
    }

    java.awt.Color getColorForBackground( int panelNumber )
    {
        // Even indexes, starting with the first row, take the darker purple.
        if (panelNumber %2 == 0)
        {
            return new java.awt.Color(165, 158, 250);
        }else
        {
            return new java.awt.Color(186, 193, 222);
        }
    }

    public EconOrdersFrame(String sTitle)
    {
        this();
        setTitle(sTitle);
    }



    /**
     * Shows the frame with the no-argument constructor, so econ stays unset and no rows are built.
     */
    static public void main(String args[])
    {
        (new EconOrdersFrame()).setVisible(true);
    }

    /**
     * The size is captured before super.addNotify, and the frameSizeAdjusted flag ensures insets
     * and menu-bar height are added only once, even if the frame is re-added.
     */
    public void addNotify()
    {
        // Record the size of the window prior to calling parents addNotify.
        Dimension size = getSize();

        super.addNotify();

        if (frameSizeAdjusted)
            return;
        frameSizeAdjusted = true;

        // Adjust size of frame according to the insets and menu bar
        Insets insets = getInsets();
        javax.swing.JMenuBar menuBar = getRootPane().getJMenuBar();
        int menuBarHeight = 0;
        if (menuBar != null)
            menuBarHeight = menuBar.getPreferredSize().height;
        setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height + menuBarHeight);
    }

    // Used by addNotify
    boolean frameSizeAdjusted = false;

    //{{REGISTER_LISTENERS
    class SymKey extends java.awt.event.KeyAdapter
    {
        EconOrdersFrame adaptee;

        SymKey(EconOrdersFrame adaptee)
        {
            this.adaptee = adaptee;
        }
        /**
         * This fires on any key release, including arrow keys, and re-applies the rate each time.
         */
        public void keyReleased(java.awt.event.KeyEvent event)
        {
            Object object = event.getSource();
            if (object == adaptee.TaxRateTextField)
                adaptee.TaxRateTextField_actionPerformed();
        }
    }

    class SymAction implements java.awt.event.ActionListener
    {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
            // Each source is checked on its own, and each control maps to exactly one handler.
            Object object = event.getSource();
            if (object == TaxRateTextField)
                TaxRateTextField_actionPerformed();

            if (object == traditionalRadioButton)
                traditionalRadioButton_actionPerformed();

            if (object == marketRadioButton)
                marketRadioButton_actionPerformed();

            if (object == reorderButton)
                reorderButton_actionPerformed();
        }
    }

    void traditionalRadioButton_actionPerformed()
    {
        // updateAll follows so the totals and every row are refreshed after the type changes.
        Economy.setEconomyType( Economy.TRADITIONAL);
        updateAll();
    }

    void marketRadioButton_actionPerformed()
    {
        Economy.setEconomyType( Economy.MARKET);
        updateAll();
    }

    void reorderButton_actionPerformed()
    {
        // The old panels are taken off the pane while the old set still holds them; the sort
        // direction is then flipped and the set is rebuilt in the new order.
        removeAllPanels();
        GovtEconOrdersInfo.toggleCompareToIsAscending();
        rehashOrderPanelsTreeSet();
        // Components were swapped with no layout manager, so an explicit repaint is needed to
        // redraw the pane.
        this.getContentPane().repaint();
    }

    void TaxRateTextField_actionPerformed()
    {
        // Empty or non-numeric text leaves taxRate at 0, so the economy's rate is set to 0.
        float taxRate = 0;
        try{
        taxRate = Float.parseFloat( TaxRateTextField.getText() );
        }catch(Exception exc){}

        // Values of 10 and above are capped at 10, so typing 12 sets the rate to 10 and updateInfo
        // then rewrites the field as 10.
        if (taxRate>=10)
            taxRate = 10;

        econ.setTaxRate( taxRate );
        // updateInfo leaves text that parses to the new rate as typed, so a partly typed "7."
        // stays in the field.
        updateAll();
    }


}
