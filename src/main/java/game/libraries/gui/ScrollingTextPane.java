package game.libraries.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/*--------------------------------------------------------------------
 *
 *  The scrolling view of an AppendingTextPane, shown in a ScrollingTextFrame
 *
 *------------------------------------------------------------------*/

public class ScrollingTextPane extends JPanel
{
	protected AppendingTextPane textPane = new AppendingTextPane();

	public ScrollingTextPane(ScrollingTextFrame frame)
	{
		// Left editable: AppendingTextPane appends through replaceSelection, which an uneditable
		// pane refuses.
		setLayout(new BorderLayout());
		add(new JScrollPane(textPane), BorderLayout.CENTER);
	}

	public void append(String text)
	{
		textPane.append(text);
	}
}
