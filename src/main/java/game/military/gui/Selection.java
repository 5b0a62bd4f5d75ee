package game.military.gui;

import game.military.command.CommandLevel1;
import game.military.command.CommandLevel2;

/**
 * Static state shared by the whole application. A selection is held as an intended command while
 * cells are rebuilt, and as a selected cell once they exist.
 */
public class Selection {
	
// TaskForceCell selection.
	
	// taskForce - Task force intended for selection until its cell is created.
	
	private static CommandLevel2 taskForce = null;
	
	// taskForceCell - Currently selected TaskForceCell.
	
	private static MilitaryCell taskForceCell = null;
	
	// getTaskForce() - Returns the command of the selected TaskForceCell, or null.
	
	public static CommandLevel2 getTaskForce() {
		if (taskForceCell == null)
			return null;
		else
			return (CommandLevel2) taskForceCell.getCommand();
    }
	
	// getIntendedTaskForce() - A task force whose cell is to be selected once the
	// cells are rebuilt.
	
	public static CommandLevel2 getIntendedTaskForce() {
		return taskForce;
	}

	// getTaskForceCell() - Returns the selected cell itself.  If you need the
	// task force, use getTaskForce().
	
	public static MilitaryCell getTaskForceCell() {
		return taskForceCell;
	}
	
	// setTaskForce() - Sets the intended task force directly.
	
	public static void setTaskForce(CommandLevel2 value) {
		taskForce = value;
	}
	
	// setTaskForceCell() - Selects a cell; a non-null cell clears the intended
	// task force.
	
	public static void setTaskForceCell(MilitaryCell value) {
		// Passing null deselects the cell but keeps any intended task force, whereas setUnitCell()
		// always clears the intended unit.
		if (value != null)
			taskForce = null;
		taskForceCell = value;
	}
	
// UnitCell selection.
	
	// unit - Unit intended for selection until its cell is created.
	
	private static CommandLevel1 unit = null;
	
	// unitCell - Currently selected UnitCell.
	
	private static MilitaryCell unitCell = null;

	// getUnit() - Returns the command of the selected UnitCell, or null.

	public static CommandLevel1 getUnit() {
		if (unitCell == null)
			return null;
		else
			return (CommandLevel1) unitCell.getCommand();
	}
	
	// getIntendedUnit() - A unit whose cell is to be selected once the cells
	// are rebuilt.
	
	public static CommandLevel1 getIntendedUnit() {
		return unit;
	}

	// getUnitCell() - Returns the selected cell itself.  If you need the
	// unit, use getUnit().
	
	public static MilitaryCell getUnitCell() {
		return unitCell;
	}
	
	// setUnit() - Sets the intended unit directly.
	
	public static void setUnit(CommandLevel1 value) {
		unit = value;
	}
	
	// setUnitCell() - Selects a cell and clears the intended unit.
	
	public static void setUnitCell(MilitaryCell value) {
		unit = null;
		unitCell = value;
	}
	
	// transfer() - Moves the current selections into the intended selections and
	// clears the selected cells, so the selections survive rebuilding the cells.
	
	public static void transfer() {
		// Call this before rebuilding the cells; the TaskForceCell and UnitCell constructors then
		// match the intended commands and reselect their new cells. With nothing selected, the
		// intentions are cleared.
		if (taskForceCell != null) {
			taskForce = (CommandLevel2) taskForceCell.getCommand();
			taskForceCell = null;
		}
		else
			taskForce = null;
		if (unitCell != null) {
			unit = (CommandLevel1) unitCell.getCommand();
			unitCell = null;
		}
		else
			unit = null;
	}
	
}
