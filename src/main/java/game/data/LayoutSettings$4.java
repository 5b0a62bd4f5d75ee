package game.data;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class LayoutSettings$4
    extends ComponentAdapter {

	private final LayoutSettings layout;

	LayoutSettings$4( LayoutSettings layout )
	{
		this.layout = layout;
	}

	/**
	 * Every move and resize updates the stored bounds, so they are current even if the frame never
	 * closes.
	 */
	public void componentMoved( ComponentEvent ev )
	{
		layout.record();
	}
	public void componentResized( ComponentEvent ev )
	{
		layout.record();
	}
}
