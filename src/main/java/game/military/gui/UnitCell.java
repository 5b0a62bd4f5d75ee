/*
 * Draws one unit's image bottom-aligned in a 75-high cell, with its civ-colored power line just
 * below the image. The line is drawn three pixels thick when the unit is selected, and a click
 * inside the cell selects the unit.
 */
package game.military.gui;

import game.military.command.Command;

import java.awt.Graphics2D;
import java.awt.Image;

public class UnitCell extends AbstractMilitaryCell {
	
	public UnitCell(Command command, int _x, int _y) {
		super(command, _x, _y);
		// Building the intended unit's cell selects it, which also clears the intended unit.
		if (command == Selection.getIntendedUnit())
			Selection.setUnitCell(this);
		Image unitImage = getCommand().getImage();
		int imageWidth = unitImage.getWidth(null);
		// setWidth raises this to the power length plus 10 when the image is narrower.
		setWidth(imageWidth);
		setHeight(IMAGE_HEIGHT);
	}
	
	public void draw(Graphics2D g2) {
		Image unitImage = getCommand().getImage();
		int imageWidth = unitImage.getWidth(null);
		int imageHeight = unitImage.getHeight(null);

		int powerLength = getPowerLength();
		// The image and power line are each centered; e.g. width 40 and power 30 give powerLeft
		// x+5 and powerRight x+34.
		int imageLeft = getX() + (getWidth() - imageWidth) / 2;
		int powerLeft = getX() + (getWidth() - powerLength) / 2;
		int powerRight = powerLeft + powerLength - 1;
		int powerY = getY() + POWER_Y;
		g2.setColor(getCommand().getCiv().getColor());
		if (getCommand() == Selection.getUnit()) {
			Selection.setUnitCell(this);
			g2.drawLine(powerLeft, powerY + 1, powerRight, powerY + 1);
			g2.drawLine(powerLeft, powerY - 1, powerRight, powerY - 1);
		}
		g2.drawLine(powerLeft, powerY, powerRight, powerY);
		
		int imageTop = getY() + IMAGE_BASE - imageHeight;
		g2.drawImage(unitImage, imageLeft, imageTop, null);
	}
	
	public boolean selectUnit(int xMouse, int yMouse) {
		if (contains(xMouse, yMouse)) {
			Selection.setUnitCell(this);
			return true;
		}
		else
			return false;
	}
	
	protected static final int IMAGE_HEIGHT = 75;
	private static final int POWER_Y = IMAGE_HEIGHT - 5;
	private static final int IMAGE_BASE = IMAGE_HEIGHT - 5;
	
}
