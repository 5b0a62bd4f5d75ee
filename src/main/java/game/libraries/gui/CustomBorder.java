package game.libraries.gui;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class CustomBorder
{
	/**
	 * An empty margin of the given width on every side, inside a titled border when the title is
	 * not null.
	 */
	public static Border createBorder(String title, int margin)
	{
		Border border = BorderFactory.createEmptyBorder(margin, margin, margin, margin);
		if (title == null)
			return(border);
		return(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(title), border));
	}
}
