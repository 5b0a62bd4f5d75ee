/*
 * Builds form-style panels and text-field helpers. Edit lays out label and text-field pairs as two
 * parallel one-column grids, so the n-th label lines up with the n-th field. The static methods
 * read and write a field's text as a string, int or float. The panel factories return box-layout
 * panels with a CustomBorder border.
 */
package game.libraries.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CustomPanel extends JPanel
{
    /**
     * Each call to add appends one row to both grids, which keeps labels and fields paired by
     * position.
     */
    public static class Edit extends JPanel
    {
        JPanel labelPanel = new JPanel();
        JPanel fieldPanel = new JPanel();

        public Edit()
        {
            //  Create the panel for labels

            labelPanel = new JPanel();
            // A GridLayout with 0 rows and 1 column grows by one row for each added component.
            labelPanel.setLayout(new GridLayout(0,1));

            //  Create the panel for text fields

            fieldPanel = new JPanel();
            fieldPanel.setLayout(new GridLayout(0,1));

            //  Build the main panel

            setLayout(new BorderLayout());

            add(labelPanel,  BorderLayout.WEST);
            // Added with no constraint, the rigid area goes to BorderLayout's centre and leaves a
            // 10-pixel gap between the label column and the field column.
            add(Box.createRigidArea(new Dimension(10,0)));
            add(fieldPanel, BorderLayout.EAST);
        }

        /**
         * Returns the new field so the caller can read or fill it later. The label and the field
         * are each wrapped in their own inner panel before going into their column.
         */
        public JTextField add(String labelText, String editText)
        {
            JPanel innerLabelPanel = new JPanel();

            innerLabelPanel.add(new JLabel(labelText), BorderLayout.CENTER);

            labelPanel.add(innerLabelPanel);

            //  Create the text field

            JTextField textField = new JTextField(editText);

            //  Set the height of the text field
        
            Dimension size = new Dimension(100, 21);
            // A fixed 100 by 21 size keeps every field the same width and one line tall.
            textField.setPreferredSize(size);
            textField.setMaximumSize(size);

            JPanel innerFieldPanel = new JPanel();

            innerFieldPanel.add(textField, BorderLayout.CENTER);

            fieldPanel.add(innerFieldPanel);

            return(textField);
        }
        
        public JTextField add(String labelText)
        {
            return(add(labelText, ""));
        }
    }

    /*-----------------------------------------------------------
     *  Access values in a JTextField
     *---------------------------------------------------------*/
    public static String getText(JTextField textField)
    {
        return(textField.getText());
    }

    public static void setText(JTextField textField, String value)
    {
        textField.setText(value);
    }

    public static int getInteger(JTextField textField)
    {
        // Parses the whole field text. Empty or non-numeric text such as "12a" throws
        // NumberFormatException to the caller.
        return(new Integer(textField.getText()).intValue());
    }

    public static void setInteger(JTextField textField, int value)
    {
        textField.setText((new Integer(value)).toString());
    }

    public static float getFloat(JTextField textField)
    {
        // Like getInteger, unparseable text throws NumberFormatException. Text such as "1e3"
        // parses to 1000.0.
        return(new Float(textField.getText()).floatValue());
    }
    
    public static void setFloat(JTextField textField, float value)
    {
        textField.setText((new Float(value)).toString());
    }
    
    /*-------------------------------------------------------------
     *  Generate a panel with a box layout along the given axis
     *-----------------------------------------------------------*/

    private static JPanel getPanel(String title, int axis)
    {
        JPanel panel = new JPanel();

        panel.setLayout(new BoxLayout(panel, axis));

        panel.setBorder(CustomBorder.createBorder(title, 10));

        return(panel);
    }
    
    public static JPanel getHorizontalPanel(String title)
    {
        JPanel panel = getPanel(title, BoxLayout.X_AXIS);
        // Only the titled horizontal panel is left-aligned. The untitled variant keeps the default
        // alignment.
        panel.setAlignmentX(0.0f);

        return(panel);
    }
    public static JPanel getVerticalPanel(String title)
    {
        JPanel panel = getPanel(title, BoxLayout.Y_AXIS);

        return(panel);
    }
        
    public static JPanel getHorizontalPanel()
    {
        return(getPanel(null, BoxLayout.X_AXIS));
    }
    public static JPanel getVerticalPanel()
    {
        return(getVerticalPanel(null));
    }
}
