/*
 * Stacks a scrolling list above an "Edit name:" text field inside a titled border. Choosing a list
 * entry copies its text into the field. getText returns the field's current text, which the user
 * may have typed or edited, so it need not match any list entry.
 */
package game.libraries.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*--------------------------------------------------------------------
 *
 *  Panel for selection from a list with a name field
 *
 *------------------------------------------------------------------*/

public class NamePanel extends JPanel
{
    JTextField     nameField;
    ScrollingList  scroller;
    
    /**
     * A width or height of 0 falls back to ScrollingList's defaults.
     */
    public NamePanel(String title, ListModel listModel, int width, int height)
    {
        //  Construct the panel showing the list

        scroller = new ScrollingList(listModel, width, height);
            
        //  Lay out the panel

        initialize(title);
    }

    public NamePanel(String title, ListModel listModel)
    {
        //  Construct the panel showing the list

        scroller = new ScrollingList(listModel);
            
        //  Lay out the panel

        initialize(title);
    }
                                           
    private void initialize(String title)
    {
        //  Stack the list and the name field vertically

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    
        //  If a list element is selected change the name

        scroller.setListener(
            new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent e)
                {
                    // Events fired while the selection is still changing are skipped, so the field
                    // is updated once for each completed selection.
                    if (e.getValueIsAdjusting()) return; 
    
                    // When the selection is cleared, the field keeps its last text.
                    if (scroller.isSelectionEmpty())
                        return;
    
                    // With interval selection this is the first selected entry.
                    Object    selected = scroller.getSelectedValue();

                    // Entries must be Strings or JLabels. Any other type reaches the JLabel cast
                    // and throws ClassCastException.
                    if (selected instanceof String)
                        nameField.setText((String)selected);
                    else
                    {
                        String name = ((JLabel)selected).getText();
                
                        nameField.setText(name);
                    }
                }
            });
            
        //  Put together the Name field

        JPanel nameFieldPanel = new JPanel();

        nameFieldPanel.setLayout(new BoxLayout(nameFieldPanel, BoxLayout.X_AXIS));
                
        nameField = new JTextField();
        // The preferred size fixes the field's height at 21 pixels and leaves its width to the row
        // layout.
        nameField.setPreferredSize(new Dimension(0,21));

        JLabel nameLabel = new JLabel("Edit name:");
        nameLabel.setLabelFor(nameField);
            
        nameFieldPanel.add(nameLabel);
        nameFieldPanel.add(Box.createRigidArea(new Dimension(10,0)));
        nameFieldPanel.add(nameField);

        add(scroller);
        // Under BoxLayout the order of adds sets the position, so the name row sits below the
        // list.
        add(nameFieldPanel, BorderLayout.CENTER);
                
        setBorder(CustomBorder.createBorder(title, 10));
    }

    /*** 
     *
     *  Methods that communicate with JList
     *
     ***/

    public void setCellRenderer(ListCellRenderer value)
    {
        scroller.setCellRenderer(value);
        return;
    }
    
    /**
     * This may be text the user typed, not necessarily a list entry.
     */
    public String getText()
    {
        return(nameField.getText());
    }
}
