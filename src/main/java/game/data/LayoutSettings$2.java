package game.data;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class LayoutSettings$2
    extends WindowAdapter {

	private final LayoutSettings layout;

	LayoutSettings$2( LayoutSettings layout )
	{
		this.layout = layout;
	}

	/**
	 * Captures the final bounds while the window still exists.
	 */
	public void windowClosing(WindowEvent e)
    {
		layout.record();
    }
}
