/*
 * Declares the drawing, bounds, hit-testing, mouse selection and child iteration that
 * AbstractUnitCell implements; its members match MilitaryCell's one for one.
 */
package game.military.gui;

import game.military.command.Command;

import java.awt.Graphics2D;
import java.util.Iterator;

public interface ArmyView {
	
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
	/**
	 * These return true only when this cell or a contained one took the selection.
	 */
	public boolean selectTaskForce(int xMouse, int yMouse);
	public boolean selectUnit(int xMouse, int yMouse);
	public Iterator iterator();
	
}
