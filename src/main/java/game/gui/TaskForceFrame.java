/*
 * Shows the player's units in a non-closable, iconifiable internal frame whose scrolling content
 * is rebuilt by updateTFPanel. getInstance creates the frame lazily on its first call.
 */
package game.gui;

import game.data.LayoutSettings;
import game.military.gui.MapSquareCell;
import game.military.gui.Selection;

import java.awt.BorderLayout;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/*
 * The task force frame
 */
public class TaskForceFrame extends JInternalFrame {
	private static TaskForceFrame instance = null;
	public static TaskForceFrame getInstance() {
		if (instance == null) instance = new TaskForceFrame();
		return instance;
	}

	JScrollPane scroller;
	JPanel mainPanel;
	TaskForcePanel innerPanel;

	public TaskForceFrame() {
		super("Units", true, false /*closable*/, false /*maximizable*/, true /*iconifiable*/);
		FrameDimensions.setTaskForceFrame(this);
		// The scroll pane must exist before updateTFPanel, which sets its viewport and size.
		scroller = new JScrollPane();
		scroller.setAlignmentX(LEFT_ALIGNMENT);
		this.getContentPane().add(scroller, BorderLayout.NORTH);

		updateTFPanel();
		this.pack();
		this.toFront();
		
		LayoutSettings.register("taskforcedata", this);
		this.setVisible(true);	
	}
	public void updateTFPanel() {
		// The selection is cleared before a fresh panel replaces the old one. The scroll pane then
		// takes the new panel's cell size as its preferred size.
		Selection.setTaskForceCell(null);
		MapSquareCell.newInstance();
		innerPanel = new TaskForcePanel();
		scroller.setPreferredSize(innerPanel.getCellSize());
		scroller.setViewportView(innerPanel);
		repaint();
	}
	

	
	public void handleTFAssign() {
		innerPanel.handleTFAssign();
	}
	
}
