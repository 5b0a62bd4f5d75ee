package game.military.gui;

import game.military.command.Command;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class AbstractArmyCell extends AbstractMilitaryCell {
	
	/**
	 * Contained cells in insertion order. Drawing and hit tests both follow it, so earlier cells
	 * win overlapping clicks and later cells paint on top.
	 */
	Collection subUnits = new ArrayList();
	
	public AbstractArmyCell(Command command, int x, int y) {
		super(command, x, y);
	}
	
	// draw() - Draws contained cells, descendants can override
	// in order to draw other items.
	
	public void draw(Graphics2D g2) {
		
		drawImages(g2);
	}
	
	// drawImages() - Draws every contained cell in iteration order.
	
	protected void drawImages(Graphics2D g2) {
		Iterator iterator = iterator();
		while (iterator.hasNext()) {
			// Every contained element must be a MilitaryCell or this cast throws.
			MilitaryCell militaryCell = (MilitaryCell) iterator.next();
			militaryCell.draw(g2);
		}
	}
	
	// selectTaskForce() - Passes the point to each contained cell and stops at the
	// first one that selects itself, so only one TaskForceCell is selected at once.
	
	public synchronized boolean selectTaskForce(int xMouse, int yMouse) {
		Iterator iterator = iterator();
		while (iterator.hasNext()) {
			MilitaryCell militaryCell = (MilitaryCell) iterator.next();
			if (militaryCell.selectTaskForce(xMouse, yMouse))
				return true;
		}
		return false;
	}
	
	// selectUnit() - Passes the point to each contained cell and stops at the
	// first one that selects itself, as selectTaskForce() does.
	
	public boolean selectUnit(int xMouse, int yMouse) {
		Iterator iterator = iterator();
		while (iterator.hasNext()) {
			MilitaryCell militaryCell = (MilitaryCell) iterator.next();
			if (militaryCell.selectUnit(xMouse, yMouse))
				return true;
		}
		return false;
	}

	// add() - Adds a contained cell; only descendants may add.
	
	protected void add(MilitaryCell subUnitView) {
		subUnits.add(subUnitView);
	}

	/**
	 * Returns the list's own iterator; adding a cell while iterating makes the next call to next()
	 * throw ConcurrentModificationException.
	 */
	public Iterator iterator() {
		return subUnits.iterator();
	}
	
}
