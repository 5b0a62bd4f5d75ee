/*
 * Shows a modal picture dialog that lists Describable items, each with its name, a Select button
 * and a scrolling description. The constructor builds the list, then blocks in showPictureDialog
 * until the dialog is hidden. Afterwards get reads the chosen item through SelectDialog's result,
 * which stays null if no item was chosen. The Exit button is wired to the shared AbstractExit
 * listener.
 */
package game.libraries.gui;

import game.libraries.general.AbstractExit;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class DescribableList extends SelectDialog
{
    public static Object get(Image image, String title, final List list)
    {
	    DescribableList dialog = new DescribableList(image, title, list);
        
        return(dialog.getResult());
    }
    public DescribableList(Image image, String title, final List list)
    {
        super(image, title);
        
        //  Resize the dialog if appropriate
        
        int tmpHeight = list.size() * 120 + 50;
        
        if (tmpHeight > getHeight())
            setSize(getWidth(), tmpHeight);

        //  Construct a panel that will contain a button for each item
        
        JPanel buttons = new JPanel();
        buttons.setLayout(new GridLayout(0,1));

        for (Iterator iterator = list.iterator(); iterator.hasNext(); )
        {
            // Every list element must implement Describable, and the click handler also casts to
            // Selectable; any other element throws ClassCastException.
            final Describable describable = (Describable)iterator.next();
            JPanel innerPanel = new JPanel();
            
            innerPanel.setLayout(new BorderLayout());
            
            Border margin = CustomBorder.createBorder(null, 10);
            
            innerPanel.setBorder(margin);
            
            final String name        = describable.getName();
            String description = describable.getDescription();

            JLabel label = new JLabel(name);
            
            JButton button = new JButton("Select");
            
            ScrollingTextArea area = new ScrollingTextArea(120, 80);
            
            area.append(description);
            
            innerPanel.add(label, BorderLayout.CENTER);
            innerPanel.add(button, BorderLayout.EAST);
            innerPanel.add(area, BorderLayout.SOUTH);

            // Items that cannot be selected still appear, but their Select button is disabled.
            if (! describable.isSelectable())
                button.setEnabled(false);
            else
                button.addActionListener(
                    new ActionListener()
                    {
                        public void actionPerformed(ActionEvent evt)
                        {
                            // The selected item is found again by name. If several items share
                            // that name, each match is set in turn and the last one wins.
                            for (Iterator list_iterator = list.iterator();list_iterator.hasNext(); )
                            {
                                Selectable item = (Selectable)list_iterator.next();
            
                                if (name.equals(item.getName()))
                                    setResult(item);
                            }
                            // Hiding the modal dialog releases the constructor's showPictureDialog
                            // call, after which get returns the result.
                            setVisible(false);
                        }
                    });

            buttons.add(innerPanel);
        }
        
        JButton exitButton = new JButton("Exit");
        exitButton.addActionListener(AbstractExit.listener);
        
        JPanel exitPanel = new JPanel();
        
        exitPanel.add(Box.createHorizontalGlue());
        exitPanel.add(exitButton);
            
        JPanel rightPanel = new JPanel();
        
        rightPanel.setLayout(new BorderLayout());
        rightPanel.add(buttons, BorderLayout.CENTER);
        rightPanel.add(exitPanel, BorderLayout.SOUTH);
            
        addRightPanel(rightPanel);

        // This must be the last step, because the modal show blocks until a selection or close has
        // happened.
        showPictureDialog();
    }
}
