package game.military.gui;

import game.libraries.general.DummyIterator;
import game.military.command.Command;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Iterator;

/**
 * Implements ArmyView, not MilitaryCell, so its instances cannot be passed to
 * AbstractArmyCell.add() or survive its MilitaryCell casts.
 */
public abstract class AbstractUnitCell implements ArmyView {
	
	private Command command;
	private int width = 0;
	private int height = 0;
	private int x;
	private int y;
	private int imageWidth;
	private int imageHeight;
	private int powerLength;
	
	public AbstractUnitCell(Command _command, int _x, int _y) {
		command = _command;
		x = _x;
		y = _y;
	}
	
	// draw() - Draws component itself, descendants must override
	// in order to draw items.
	
	public abstract void draw(Graphics2D g2);
	
	// contains() - Returns true if point specified lies within bounds of cell itself
	
	public boolean contains(int xMouse, int yMouse) {
		// Half-open bounds as in AbstractMilitaryCell; at the default size of 0 no point is
		// contained.
		return xMouse >= x && xMouse < x + width && yMouse >= y && yMouse < y + height;
	}

	// getBufferedImage() - Returns an empty image the size of the cell.
	
	protected BufferedImage getBufferedImage() {
	    // Both dimensions must be above zero or BufferedImage throws.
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

	/**
	 * Unlike AbstractMilitaryCell, no minimum width is applied here.
	 */
	public void setWidth(int value) {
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
	// returned.
	
	public Iterator iterator() {
		return new DummyIterator();
	}
	
}
