/*
 * Edits one government economic order as a row with the order name, two editable fields and two
 * read-only costs. The editable fields hold the minimum return on investment and the percent of
 * local taxes to spend; the costs are per turn and added. Enter or any key release in a field
 * parses its text, stores it straight into the GovtEconOrder and calls updatePanel. updatePanel
 * settles the fields, asks the Economy for both costs and has the parent EconOrdersFrame refresh
 * its totals. The order, Economy and parent come from the three-argument constructor and are
 * shared with that frame.
 */
package game.economics.gui;

import game.economics.Economy;
import game.economics.GovtEconOrder;
import game.economics.GovtEconOrdersInfo;
import game.economics.Util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class EconOrderJPanel extends JPanel implements Comparable
{
    public EconOrderJPanel()
    {
        setLayout(null);
        setBackground(new Color(165,158,250));
        // Only the size is set; the position is left to the container that holds the panel.
        setSize(504,22);
        infraNameTextArea.setText("infraName");
        add(infraNameTextArea);
        infraNameTextArea.setBounds(15,2,130,18);
        minROITextField.setText("ROI Min");
        add(minROITextField);
        minROITextField.setBounds(155,2,54,18);
        maxPctToSpendTextField.setText("% Spend");
        add(maxPctToSpendTextField);
        maxPctToSpendTextField.setBounds(219,2,54,18);
        costPerTurnTextArea.setText("C/Turn");
        add(costPerTurnTextArea);
        costPerTurnTextArea.setBounds(283,2,65,18);
        addlCostTextArea.setText("Add'l Cost");
        add(addlCostTextArea);
        addlCostTextArea.setBounds(358,2,65,18);

        // One action listener and one key listener serve both fields and tell them apart by event
        // source.
        SymAction lSymAction = new SymAction();
        maxPctToSpendTextField.addActionListener(lSymAction);
        minROITextField.addActionListener(lSymAction);
        SymKey aSymKey = new SymKey(this);
        maxPctToSpendTextField.addKeyListener(aSymKey);
        minROITextField.addKeyListener(aSymKey);

    }
    //----------------------------------------------------------------------------
    public EconOrderJPanel( GovtEconOrder order,
                            Economy _econ, EconOrdersFrame _parent )
    {
        this();
        govtOrder = order;
        econ = _econ;
        parent = _parent;
        // The fields are first filled from the order, then updatePanel settles them against the
        // stored values and fills in both costs.
        infraNameTextArea.setText( order.getOrderName() );
        // updatePanel rewrites this text in its own whole-percent form unless it reads as the ROI.
        minROITextField.setText( Util.floatToPctText( order.getRequiredROI() ) );
        maxPctToSpendTextField.setText(
            Util.toInt( order.getPercentOfLocalTaxesToUse() ) + "" );
        updatePanel();
    }
    //----------------------------------------------------------------------------
    public void updatePanel()
    {
        // The cast truncates, so a required ROI of 0.157 shows as 15.
        int minROI = (int)( 100 * govtOrder.getRequiredROI());
        float shownROI = 0, shownPct = 0;
        // A failed parse leaves the shown value at 0 for the checks below. The exception is caught
        // so a half-typed entry doesn't stop the refresh.
        try { shownROI = Util.pctTextToFloat( minROITextField.getText() ); } catch ( Exception e ) {}
        try { shownPct = Float.parseFloat( maxPctToSpendTextField.getText() ); } catch ( Exception e ) {}
        // Zero is shown as an empty field. Clearing the field parses to 0, which keeps showing
        // empty. Other text that already reads as the value is left as typed, so a decimal point
        // being typed stays.
        if ( shownROI == govtOrder.getRequiredROI() && !minROITextField.getText().equals("0") ) {
            // left as typed
        }
        else if ( minROI == 0 ) {
            minROITextField.setText("");
        }
        else {
            minROITextField.setText( minROI + "" );
        }

        // The tax percent follows the same rule. Typing 25.5 stores 25.5, and since the text
        // parses to exactly that value it stays 25.5 instead of the whole-number form.
        int pctTaxes = Util.toInt( govtOrder.getPercentOfLocalTaxesToUse() );
        if ( shownPct == govtOrder.getPercentOfLocalTaxesToUse() && !maxPctToSpendTextField.getText().equals("0") ) {
            // left as typed
        }
        else if ( pctTaxes == 0 ) {
            maxPctToSpendTextField.setText("");
        }
        else {
            maxPctToSpendTextField.setText( pctTaxes + "" );
        }
        // Both costs are recomputed from the economy on every refresh: the per-turn cost from the
        // order's name, the added cost from the order itself.
        int costOfGovtPurchases = Util.toInt(
                econ.calculateCostOfGovernmentPurchases(
                    govtOrder.getOrderName() ) );
        int marginalCost = Util.toInt(
                econ.calculateMarginalCostOfGovernmentOrder(
                    govtOrder) );
        costPerTurnTextArea.setText(
            costOfGovtPurchases + "" );
        addlCostTextArea.setText(
            marginalCost + "" );
        // The parent's totals are redone last, after this order's values are stored. parent must
        // be set, and only the three-argument constructor sets it.
        parent.updateInfo();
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

    JTextArea infraNameTextArea = new JTextArea();
    JTextField minROITextField = new JTextField();
    JTextField maxPctToSpendTextField = new JTextField();
    JTextArea costPerTurnTextArea = new JTextArea();
    JTextArea addlCostTextArea = new JTextArea();
    /**
     * Replaced by the order passed to the three-argument constructor.
     */
    GovtEconOrder govtOrder = new GovtEconOrder();
    Economy econ;
    EconOrdersFrame parent;

    //----------------------------------------------------------------------------
    class SymAction implements ActionListener {
        /**
         * A JTextField fires this when Enter is pressed in it.
         */
        public void actionPerformed(ActionEvent event) {
            Object object = event.getSource();
            if ( object == maxPctToSpendTextField ) {
                maxPctToSpendTextField_actionPerformed();
            }
            else if ( object == minROITextField ) {
                minROITextField_actionPerformed();
            }
        }
    }

    //----------------------------------------------------------------------------
    void maxPctToSpendTextField_actionPerformed()
    {
        // Empty or unreadable text leaves 0, and that 0 is stored in the order.
        float percentToUse = 0;
        try {
            percentToUse = Float.parseFloat( maxPctToSpendTextField.getText() );
        }
        catch ( Exception e ) {
            // leave at 0.
        }
        // Applied with no range check. Negative or above-100 values reach the order as typed. The
        // field text is then replaced by the stored whole-number value, unless it reads as it.
        govtOrder.setPercentOfLocalTaxesToUse( percentToUse );
        updatePanel();
    }
    //----------------------------------------------------------------------------
    void minROITextField_actionPerformed()
    {
        float percentToUse = 0;
        try {
            percentToUse = Util.pctTextToFloat( minROITextField.getText() );
        }
        catch ( Exception e ) {
            // leave at 0.
        }
        // Any parse failure stores a required ROI of 0, and updatePanel then rewrites the field to
        // match.
        govtOrder.setRequiredROI( percentToUse );
        updatePanel();
    }
    //----------------------------------------------------------------------------
    static class SymKey extends KeyAdapter
    {
        /**
         * The class is static, so it reaches the panel's fields only through this reference.
         */
        private final EconOrderJPanel adaptee;

        SymKey(EconOrderJPanel adaptee) {
            this.adaptee = adaptee;
        }
        /**
         * Runs on every key release, so each keystroke is applied and refreshed at once. Enter is
         * applied twice, once by SymAction on press and again here, with the same value.
         */
        public void keyReleased(KeyEvent event) {
                Object object = event.getSource();
                 if ( object == adaptee.maxPctToSpendTextField ) {
                    adaptee.maxPctToSpendTextField_actionPerformed();
                 }
                 
                 // These are separate ifs, but an event has one source, so at most one handler
                 // runs.
                 if ( object == adaptee.minROITextField ) {
                    adaptee.minROITextField_actionPerformed();
                 }
        }
    }
    //----------------------------------------------------------------------------
    public int compareTo(Object other)
    {
        EconOrderJPanel otherPanel = (EconOrderJPanel)other;
        // Ranking goes to the info looked up by each order's name. An order counts as equal to any
        // other whose info compares as 0.
        GovtEconOrdersInfo thisInfo = GovtEconOrdersInfo.getGovtEconOrdersInfo(
            govtOrder.getOrderName() );
        GovtEconOrdersInfo otherInfo = GovtEconOrdersInfo.getGovtEconOrdersInfo(
            otherPanel.govtOrder.getOrderName() );
        return thisInfo.compareTo( otherInfo );
    }
}
