/*
 * An internal frame that can be resized, closed and maximized, holding a ScrollingTextPane. append
 * forwards text to that pane.
 */
package game.libraries.gui;

import javax.swing.JInternalFrame;

public class ScrollingTextFrame extends JInternalFrame
{
    /**
     * The field initializer runs after the superclass constructor, so the pane receives the frame
     * it belongs to.
     */
    ScrollingTextPane textPane = new ScrollingTextPane(this);

    public ScrollingTextFrame(String title)
    {
        super(title, true, true, true);

        getContentPane().add(textPane);
    }
        
    public void append(String value)
    {
        textPane.append(value);
    }
}
