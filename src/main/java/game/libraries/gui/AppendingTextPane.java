/*
 * Appends text at the end of the styled document and then scrolls so the new end is in view. A
 * failed insertion is recorded instead of thrown, and getError returns the message from the latest
 * failure, or null if none has occurred.
 */
package game.libraries.gui;

import java.awt.Rectangle;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.StyledDocument;

public class AppendingTextPane extends JTextPane
{
    private String errorText = null;
    
    //  Construct a TextPane

    public AppendingTextPane()
    {
    }
    public AppendingTextPane(StyledDocument document)
    {
        super(document);
    }

    //  Use to implement synchronization

    public synchronized void append(String text)
    {
        try
        {
            Document document = getDocument();
            // Putting the caret at the document length with no selection makes replaceSelection
            // insert at the end rather than at wherever the user left the caret.
            setCaretPosition(document.getLength());
                replaceSelection(text);

            //  Implement automatic scrolling by moving the
            //  view to display the end of the document

            int length    = document.getLength();
            try
            {
                // A null rectangle is skipped, and an index exception from the view lookup is
                // ignored, so scrolling never stops the append.
                Rectangle rect = modelToView(length);
                if (rect != null)
                    scrollRectToVisible(rect);
            } catch(ArrayIndexOutOfBoundsException e) {}

        } catch(BadLocationException e)
        {
            // Each failure overwrites the previous message, so only the most recent one is kept.
            errorText = "Failed to appemnd text: " + e;
        }
    }
    
    public String getError()
    {
        return errorText;
    }
}
