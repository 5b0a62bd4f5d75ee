package game.military.gui;

import game.geography.MapSquare;
import game.gui.FrameDimensions;
import game.manager.Coordinator;
import game.military.lists.Units;

import java.awt.Dimension;
import java.util.Iterator;
import java.util.List;

public class MapSquareCell extends AbstractArmyCell {
	
	// Singleton--only one instance can exist at once in application.
	
	private static MapSquareCell instance = null;
	
	public static MapSquareCell getInstance() {
		if (instance == null)
			newInstance();
		return instance;
	}
	
	/**
	 * Replaces any existing instance, rebuilding the cells from the currently selected square;
	 * getInstance() builds only when none exists.
	 */
	public static void newInstance() {
		instance = new MapSquareCell();
	}
	
	// square - References MapSquare displayed in this instance.
	
	private MapSquare square;  
	
	// Builds one CivilizationCell per Civilization present on the selected MapSquare,
	// stacked vertically.  With no square selected, the cell fills the panel.
	
	private MapSquareCell() {
		super(null, 0, 0);
		// Starts 10 below the top. Each CivilizationCell is placed at the running height, which
		// then grows by its height plus ROW_GAP.
		int width = 0, height = 10;
		Dimension panelDimension = FrameDimensions.getTaskForcePanelDimension();
		int maxWidth = (int) panelDimension.getWidth();
		square = Coordinator.getSelectedSquare();
		if (square == null) {
			setWidth((int) panelDimension.getWidth());
			setHeight((int) panelDimension.getHeight());
		}
		else {
			Iterator iterator = Units.commandIterator(square);
			// A null iterator counts as no civilizations, leaving width 0 and height 10.
			while (iterator != null && iterator.hasNext()) {
				// Each element is one civilization's list of commands.
				List list = (List) iterator.next();
				CivilizationCell cell = new CivilizationCell(list, maxWidth, 0, height);
				add(cell);
				if (width < cell.getWidth()) 
					width = cell.getWidth();
				height += cell.getHeight() + CivilizationCell.ROW_GAP;
			}
			setWidth(width);
			setHeight(height);
		}
	}
	
	public MapSquare getSquare() {
		return square;
	}
	
	public Dimension getSize() {
		return new Dimension(getWidth(), getHeight());
	}
	
}
