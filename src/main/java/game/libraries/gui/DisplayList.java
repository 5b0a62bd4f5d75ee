/*
 * Shows a modal picture dialog with one button per Selectable item, an optional cancel button and
 * an Exit button, all stacked in a single column. The constructors block in showPictureDialog
 * until a button hides the dialog. The static get methods then return the chosen item, or null
 * after a cancel or close.
 */
package game.libraries.gui;

import game.libraries.general.AbstractExit;

import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class DisplayList extends SelectDialog
{
    public static Object get(
        Image image, String title, final List list)
    {
	    DisplayList dialog = new DisplayList(image, title, list);
        
        return(dialog.getResult());
    }

    /**
     * The label becomes the caption of an extra button that only hides the dialog, so pressing it
     * makes get return null.
     */
    public static Object get(
        Image image, String title, final List list, String label)
    {
        DisplayList dialog = new DisplayList(
            image, title, list, label);
        
        return(dialog.getResult());
    }

    private DisplayList(Image image, String title, final List list)
    {
        this(image, title, list, null);
    }

    private DisplayList(Image image, String title, final List list, String label)
    {
        super(image, title);
        
        //  Resize the dialog if appropriate
        
        int tmpHeight = (list.size() + 1) * 50;
        
        if (tmpHeight > getHeight())
            setSize(getWidth(), tmpHeight);

        //  Construct a panel that will contain a button for each item
        
        Border     margin  = BorderFactory.createEmptyBorder(5, 10, 10, 10);

        JPanel buttons = new JPanel();
        buttons.setBorder(margin);
        buttons.setLayout(new GridLayout(0,1));

        for (Iterator iterator = list.iterator(); iterator.hasNext(); )
        {
            // Every element must implement Selectable, or the cast throws ClassCastException.
            final Selectable selectable = (Selectable)iterator.next();
            final String    name     = selectable.getName();
        
            JButton button = new JButton(name);
            
            if (! selectable.isSelectable())
                button.setEnabled(false);
            else
                button.addActionListener(
                    new ActionListener()
                    {
                        public void actionPerformed(ActionEvent evt)
                        {
                            for (Iterator list_iterator = list.iterator();list_iterator.hasNext(); )
                            {
                                Selectable item = (Selectable)list_iterator.next();
            
                                // The match is by name, so with duplicate names the last matching
                                // item becomes the result.
                                if (name.equals(item.getName()))
                                    setResult(item);
                            }
                            setVisible(false);
                        }
                    });

            buttons.add(button);
        }

        // A null label, as used by the three-argument constructor, leaves out the cancel button.
        if (label != null)
        {
            JButton cancelButton = new JButton(label);
            cancelButton.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent evt)
                    {
                        setVisible(false);
                    }
                });
        
            buttons.add(cancelButton);
        }
        
        JButton exitButton = new JButton("Exit");
        exitButton.addActionListener(AbstractExit.listener);
        
        // The Exit button takes the last row of the same grid as the item buttons.
        buttons.add(exitButton);
        addRightPanel(buttons);

        showPictureDialog();
    }
}
