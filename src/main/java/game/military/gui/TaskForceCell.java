/*
 * Draws one task force as a boxed cell with a name above it. The gray box holds one UnitCell per
 * sub-command, laid out left to right, and shows the force's power line and outlines in the civ's
 * color, with extra outlines when the force is selected. Building a cell can claim the selection,
 * and draw() registers the selected cell with Selection on each repaint.
 */
package game.military.gui;

import game.manager.Player;
import game.military.command.Command;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.Iterator;

public class TaskForceCell extends AbstractArmyCell {
	
	private static final int LINE_WIDTH = 3;
	private static final int NAME_HEIGHT = 12;
	private static final int BOX_HEIGHT = 90;
	/**
	 * This is 12 + 90 = 102; RowCell and CivilizationCell size their rows from it.
	 */
	protected static final int IMAGE_HEIGHT = NAME_HEIGHT + BOX_HEIGHT;
	private static final int IMAGE_BASE = 92;
	private static final int POWER_Y = IMAGE_HEIGHT - 8;
	
	public TaskForceCell(Command command, int x, int y) {
		super(command, x, y);
		// With nothing selected or intended, the first own-civ force built takes the selection;
		// otherwise only the intended force does.
		if (Selection.getIntendedTaskForce() == null && Selection.getTaskForceCell() == null && Player.getCiv() == command.getCiv()
				|| Selection.getIntendedTaskForce() == command)
			Selection.setTaskForceCell(this);			// selects this cell and clears the intended task force
		// Width is a margin of 5, plus each unit's width, plus 5 more; e.g. two 30-wide units give
		// 70, which setWidth may raise to the power length plus 10.
		int width = 5;
		Iterator commandIterator = command.commandIterator();
		while (commandIterator.hasNext()) {
			Command subCommand = (Command) commandIterator.next();
			MilitaryCell subCommandCell = new UnitCell(subCommand, x + width, y + NAME_HEIGHT + 6);
			add(subCommandCell);
			width += subCommandCell.getWidth();
		}
		width += 5;
		setWidth(width);
		setHeight(IMAGE_HEIGHT);
	}
	
	public void draw(Graphics2D g2) {
		int powerLength = getPowerLength();
		int powerLeft = getX() + (getWidth() - powerLength) / 2;
		int powerRight = powerLeft + powerLength;
		int powerY = getY() + POWER_Y;
		g2.setColor(Color.gray);
		g2.fillRect(getX() + 2, getY() + NAME_HEIGHT + 2, getWidth() - 4, BOX_HEIGHT - 4);
		g2.setColor(getCommand().getCiv().getColor());
		g2.drawLine(powerLeft, powerY, powerRight, powerY);
		g2.drawLine(powerLeft, powerY - 1, powerRight, powerY - 1);
		drawRectangle(g2, 3);
		drawRectangle(g2, 4);
		// Doing this on every repaint keeps Selection pointing at the live cell after the cells
		// are rebuilt.
		if (getCommand() == Selection.getTaskForce()) {
			Selection.setTaskForceCell(this);
			drawRectangle(g2, 0);
			drawRectangle(g2, 1);
			g2.setColor(Color.white);
			drawRectangle(g2, 2);
		}
		drawImages(g2);
		Font f = new Font("SansSerif", Font.PLAIN, 12);
		FontMetrics fm = g2.getFontMetrics(f);
		String name = getCommand().getName();
		int nameLength = fm.stringWidth(name);
		while (nameLength > getWidth()) {
			name = name.substring(0, name.length() - 1);
			nameLength = fm.stringWidth(name);
		}
		int nameLeft = getX() + (getWidth() - nameLength) / 2;
		g2.setFont(f);
		g2.drawString(name, nameLeft, getY() + 8);
	}
	
	public boolean selectTaskForce(int xMouse, int yMouse) {
		if (contains(xMouse, yMouse)) {
			Selection.setTaskForceCell(this);
			return true;
		}
		else
			return false;
	}

	private void drawRectangle(Graphics2D g2, int indent) {
		g2.drawRect(getX() + indent, getY() + IMAGE_HEIGHT - BOX_HEIGHT + indent,
				getWidth() - 2 * indent, BOX_HEIGHT - 2 * indent);
	}
}
