package game.military.gui;

import game.gui.GameSettingsDialog;
import game.manager.Player;
import game.military.command.Command;
import game.military.command.CommandLevel2;

import java.util.Iterator;
import java.util.List;

// CivilizationCell - Graphical representation of a given Civilization's Army for a
// given location.  The Civ's task forces are displayed in rows; a new row is started
// whenever the current one is full.

public class CivilizationCell extends AbstractArmyCell {
	
	protected static final int ROW_GAP = 5;
	/**
	 * 102 + 5 = 107 pixels from one row's top to the next.
	 */
	private static final int ROW_SPACING = TaskForceCell.IMAGE_HEIGHT + ROW_GAP;
	
	public CivilizationCell(List list, int maxWidth, int _x, int _y) {
		super(null, _x, _y);
		int height = 0, width = 0;
		RowCell row = new RowCell(maxWidth, _x, _y);
		add(row);
		Iterator iterator = list.iterator();
		// With the settings box ticked, the player's strongest task force here is the default
		// selection instead of the first.
		if (GameSettingsDialog.selectBiggestTaskForce && Selection.getIntendedTaskForce() == null && Selection.getTaskForceCell() == null) {
			Command biggest = null;
			while (iterator.hasNext()) {
				Command command = (Command) iterator.next();
				if (command.getCiv() == Player.getCiv() && (biggest == null || command.getCombatData().getAttackStrength() > biggest.getCombatData().getAttackStrength()))
					biggest = command;
			}
			Selection.setTaskForce((CommandLevel2) biggest);
			iterator = list.iterator();
		}
		while (iterator.hasNext()) {
			Command command = (Command) iterator.next();
			if (! row.addToRow(command)) {
				height += ROW_SPACING;
				if (width < row.getWidth())
					width = row.getWidth();
				row = new RowCell(maxWidth, _x, _y + height);
				add(row);
				// A fresh row is empty, and an empty row always accepts one cell, so this retry
				// never fails.
				row.addToRow(command);
			}
			if (width < row.getWidth())
				width = row.getWidth();
		}
		setWidth(width);
		// Counts the last row too; an empty list still yields one empty row and a height of 107.
		height += ROW_SPACING;
		setHeight(height);
	}
	
}
