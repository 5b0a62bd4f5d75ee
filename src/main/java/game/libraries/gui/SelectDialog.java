/*
 * A picture dialog that holds a single chosen object. Subclass button handlers set the object, and
 * it is read after the modal dialog closes.
 */
package game.libraries.gui;

import java.awt.Image;

/*--------------------------------------------------------------------
 *  SELECTDIALOG
 *  A Picture Dialog with a single user selectable output
 *------------------------------------------------------------------*/

public class SelectDialog extends PictureDialog
{
    /**
     * Stays null unless a handler sets it, which is how cancel or close are reported.
     */
    private Object result = null;

    public SelectDialog(Image image, String title)
    {
        super(image, title);
    }

    protected void setResult(Object value)
    {
        result = value;
    }
    
    protected Object getResult()
    {
        return(result);
    }
}
