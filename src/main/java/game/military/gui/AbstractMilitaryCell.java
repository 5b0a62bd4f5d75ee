package game.military.gui;

import game.libraries.general.DummyIterator;
import game.military.command.Command;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Iterator;

public abstract class AbstractMilitaryCell implements MilitaryCell {
	
	private Command command;
	private int width = 0;
	private int height = 0;
	private int x;
	private int y;
	
	public AbstractMilitaryCell(Command _command, int _x, int _y) {
		command = _command;
		x = _x;
		y = _y;
	}
	
	// draw() - Draws the cell, descendants must implement.
	
	public abstract void draw(Graphics2D g2);
	
	// contains() - Returns true if point specified lies within bounds of cell itself
	
	public boolean contains(int xMouse, int yMouse) {
		// Bounds are half-open: a cell at x 10 with width 20 covers 10 through 29. Width and
		// height start at 0, so an unsized cell contains no point.
		return xMouse >= x && xMouse < x + width && yMouse >= y && yMouse < y + height;
	}

	// getBufferedImage() - Returns an empty image the size of the cell.
	
	protected BufferedImage getBufferedImage() {
	    // BufferedImage rejects a zero width or height, so call this only after both are set.
	    return new BufferedImage(
	        getWidth(), getHeight(),
	        BufferedImage.TYPE_INT_ARGB_PRE
	    );
	}
	
	public Command getCommand() {
		return command;
	}

	public int getWidth() {
		return width;
	}

	// setWidth() - A cell with a command is at least as wide as its power
	// line plus a margin of 10.
	
	public void setWidth(int value) {
		// Reaches getPowerLength() only with a command set; cells built with a null command take
		// any width. Attack strength 400 gives power 30, so widths under 40 become 40.
		if (command != null && value < getPowerLength() + 10)
			width = getPowerLength() + 10;
		else
			width = value;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int value) {
		height = value;
	}

	public int getX() {
		return x;
	}

	public void setX(int value) {
		x = value;
	}

	public int getY() {
		return y;
	}

	public void setY(int value) {
		y = value;
	}

	// selectTaskForce() - Selectable cells override this; by default nothing
	// is selected.
	
	public boolean selectTaskForce(int xMouse, int yMouse) {		
		
		return false;
	}

	// selectUnit() - Selectable cells override this; by default nothing
	// is selected.
	
	public boolean selectUnit(int xMouse, int yMouse) {		
		
		return false;
	}

	// iterator() - End cells have no contained cells, so an empty iterator is
	// returned.  AbstractArmyCell overrides the method.
	
	public Iterator iterator() {
		return new DummyIterator();
	}
	
	// getPowerLength() - Length of the power line, derived from the command's attack strength.
	
	protected int getPowerLength() {
		// Needs a non-null command. Truncates toward zero: attack strength 100 gives 1.5 × 10 =
		// 15.
		return (int) (1.5 * Math.sqrt(getCommand().getCombatData().getAttackStrength()));
	}
}
