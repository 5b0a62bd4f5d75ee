/*
 * Declares what every cell in the military display tree offers: drawing, bounds, hit-testing,
 * selection by mouse point and iteration over contained cells.
 */
package game.military.gui;

import game.military.command.Command;

import java.awt.Graphics2D;
import java.util.Iterator;

public interface MilitaryCell {
	
	public void draw(Graphics2D g2);

	public boolean contains(int xMouse, int yMouse);
	public Command getCommand();
	public int getWidth();
	public void setWidth(int value);
	public int getHeight();
	public void setHeight(int value);
	public int getX();
	public void setX(int value);
	public int getY();
	public void setY(int value);
	public boolean selectTaskForce(int xMouse, int yMouse);
	public boolean selectUnit(int xMouse, int yMouse);
	/**
	 * End cells return an empty iterator.
	 */
	public Iterator iterator();
	
}
