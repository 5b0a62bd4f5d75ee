package game.military.gui;

import game.military.command.Command;

// Constructor creates a row and sets up to track usage of the row.  It allows you to
// add a TaskForceCell for as long as the row stays narrower than maxWidth.  After
// that, you must create a new row.  An empty row always accepts one TaskForceCell.

public class RowCell extends AbstractArmyCell {
	
	private static final int SPACER = 5;
	protected static final int IMAGE_HEIGHT = TaskForceCell.IMAGE_HEIGHT;

	private int maxWidth;

	public RowCell(int _maxWidth, int _x, int _y) {
		super(null, _x, _y);
		maxWidth = _maxWidth;
		setHeight(IMAGE_HEIGHT);
		setWidth(SPACER);
	}

	public boolean addToRow(Command command) {
		// The new cell is placed at the row's current right edge, before knowing whether it fits.
		MilitaryCell taskForceCell = new TaskForceCell(command, getX() + getWidth(), getY());
		int newWidth = getWidth() + taskForceCell.getWidth() + SPACER;
		// Width starts at SPACER, so a width of SPACER or less means the row is empty. The test is
		// strict: with maxWidth 300, a row that would reach exactly 300 is refused.
		if (newWidth < maxWidth || getWidth() <= SPACER) {
			add(taskForceCell);
			setWidth(newWidth);
			return true;
		}
		else
			return false;
	}
}
