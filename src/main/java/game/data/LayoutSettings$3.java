package game.data;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

class LayoutSettings$3
    extends InternalFrameAdapter {

	private final LayoutSettings layout;

	LayoutSettings$3( LayoutSettings layout )
	{
		this.layout = layout;
	}

	public void internalFrameClosing(InternalFrameEvent e)
    {
		// Must record before clearing. Once component is null, fromComponent records nothing and
		// xmlData keeps these values.
		layout.record();
		layout.component = null;
    }
}
