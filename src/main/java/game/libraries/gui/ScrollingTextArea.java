/*
 * Wraps a text area in a scroll pane of a fixed size inside a panel, with the text read-only and
 * wrapped at word breaks. append adds text and then moves the caret to the end, so the view
 * follows the newest line.
 */
package game.libraries.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/*--------------------------------------------------------------------
 *
 *  Wrap a read-only scrolling text area in a panel
 *
 *------------------------------------------------------------------*/

public class ScrollingTextArea extends JPanel
{
	/**
	 * Default width; hides Swing's ImageObserver.WIDTH, which a panel would otherwise inherit.
	 */
	public static int WIDTH = 250;

	protected JTextArea textArea;

	public ScrollingTextArea(int width, int height)
	{
		textArea = new JTextArea();
		textArea.setEditable(false);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);

		JScrollPane scroller = new JScrollPane(textArea);

		// Preferred and minimum size are both set, so a layout that honours minimum sizes cannot
		// shrink the scroll pane below width by height.
		scroller.setPreferredSize(new Dimension(width, height));
		scroller.setMinimumSize(new Dimension(width, height));
		scroller.setAlignmentX(0.0f);

		setLayout(new BorderLayout());
		add(scroller, BorderLayout.CENTER);
	}

	public void append(String text)
	{
		textArea.append(text);
		// Putting the caret at the document's length makes the scroll pane follow it to the last
		// line; without this, appended text can stay out of view.
		textArea.setCaretPosition(textArea.getDocument().getLength());
	}
}
