/*
 * Static helpers that show JOptionPane message boxes with no parent component. Each call blocks
 * until the user dismisses the box.
 */
package game.libraries.gui;

import javax.swing.JOptionPane;

/*--------------------------------------------------------------------
 *  Methods that present information to the user
 *------------------------------------------------------------------*/

public class CustomDialog extends Object
{
    /*-----------------------------------------------------------
     *  Message
     *---------------------------------------------------------*/

    public static void message(String message)
    {
        JOptionPane.showMessageDialog(null, message);
    }

    /*-----------------------------------------------------------
     *  Indicate a not yet implemented function
     *---------------------------------------------------------*/

    public static void notYetImplemented(String topic)
    {
        // The topic is prefixed to a fixed sentence, so "Save" shows "Save is not implemented
        // yet".
        JOptionPane.showMessageDialog(null, topic + " is not implemented yet");
    }
    
    /*-----------------------------------------------------------
     *  General exception message
     *---------------------------------------------------------*/

    public static void reportException(
        String header, String circumstances, Exception e)
    {
        // The header becomes the window title and the body reads "Exception <circumstances>:
        // <e.toString()>" with the error icon. For example, circumstances "loading map" with an
        // IOException gives "Exception loading map: java.io.IOException: ...".
        JOptionPane.showMessageDialog(null,
            "Exception " + circumstances + ": " + e.toString(),
            header, JOptionPane.ERROR_MESSAGE);
    }
}
