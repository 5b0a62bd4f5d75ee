/*
 * Swing panel that shows the units on the currently selected map square and lets the player pick
 * task forces and give them orders from a right-click menu. Painting reads the selected square
 * from Coordinator and either draws a status message or hands drawing to the shared MapSquareCell.
 * Mouse presses go to that same cell for hit-testing, and Selection then holds the task force and
 * unit that every menu action reads. Order actions add an order to the selected task force and
 * refresh only the map, while reorganising actions change the command hierarchy and then ask
 * TaskForceFrame to update its panel.
 */
package game.gui;

import game.geography.MapSquare;
import game.government.Civilization;
import game.manager.Coordinator;
import game.manager.Player;
import game.manager.orders.MoveToArmy;
import game.manager.orders.MoveToNearestArmy;
import game.manager.orders.MoveToNearestCity;
import game.manager.orders.Order;
import game.military.Unit;
import game.military.command.Command;
import game.military.command.CommandLevel1;
import game.military.command.CommandLevel2;
import game.military.gui.MapSquareCell;
import game.military.gui.Selection;
import game.military.lists.Units;
import game.movement.MapInputMode;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public class TaskForcePanel extends JPanel {
	/**
	 * Shared singleton used both for painting and for hit-testing clicks, so click coordinates are
	 * in the same space the units were drawn in.
	 */
	MapSquareCell cell;

	public TaskForcePanel() {
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent event) {
				handleMousePressed(event);
			}
		}); // end of anonymous class
		// Must be assigned before getCellSize on the next line, which reads cell.getSize();
		// swapping the two would throw a NullPointerException.
		cell = MapSquareCell.getInstance();
		setPreferredSize(getCellSize());
		setBackground(Color.lightGray);
		setVisible(true);
	}
	
	/**
	 * Width and height are compared independently, e.g. (300,200) and (250,400) give (300,400).
	 */
	private Dimension maxDimension(Dimension dim1, Dimension dim2) {
		return new Dimension(
				(dim1.width > dim2.width) ? dim1.width : dim2.width,
				(dim1.height > dim2.height) ?dim1.height : dim2.height
				);
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		// Checks run in order (no square, unexplored, not visible, units present), and the first
		// that matches decides what is drawn, so an unexplored square never reveals its units.
		MapSquare square = Coordinator.getSelectedSquare();
		if (square == null) {
			g2.drawString("No square selected", 20, 20);
		}
		else if (!square.isExplored()) {
			g2.drawString("The square has not been explored", 20, 20);			
		}
		else if (!square.isVisible()) {
			g2.drawString("The square is not visible at present", 20, 20);			
		}
		else if (Units.getNumberOfCivilizations(square) > 0) {
			cell.draw(g2);
		}
		else {
			g2.drawString("No units present", 20, 20);
		}
	}
	
	/**
	 * Preferred size is at least the frame's configured panel size and at least the size the cell
	 * needs to draw.
	 */
	public Dimension getCellSize() {
		return maxDimension(FrameDimensions.getTaskForcePanelDimension(), cell.getSize());
	}

	public void handleTFAssign() {
	}

	public void handleMousePressed(MouseEvent event) {
		boolean rightClick = SwingUtilities.isRightMouseButton(event);
		int x = event.getX();
		int y = event.getY();
		if(rightClick) {
			// Selection is read right after this call, so the menu or dialog acts on whatever this
			// click left selected.
			cell.selectUnit(x, y);
			Command taskForce = Selection.getTaskForce();
			if (taskForce != null) {
				// Own task forces get the order menu, others only show their data
				if (taskForce.getCiv() == Player.getCiv()) {
					repaint();
					// The menu opens 40 pixels right of the click so it does not cover the unit
					// that was clicked.
					popup(x + 40,y);
				}
				else {
					displayData(taskForce);
				}
			}
			else {
				// With no task force selected, the selected unit's data is shown instead; if that
				// is null too, displayData opens nothing.
				displayData(Selection.getUnit());
			}
		}
		else {
			// Repainting and the map refresh happen only when selectTaskForce returns true.
			if (cell.selectTaskForce(x,y)) {
				repaint();
				Coordinator.refreshMapOnly();
			}
		}

	}
	
	/**
	 * A new menu is built on every right click, and each item calls one of the action methods
	 * below. The two deletion items are added disabled, so they appear but cannot be chosen.
	 */
	private void popup (int x, int y) {
		JPopupMenu popup = new JPopupMenu("Organize units");
		
		JMenuItem moveTFItem = new JMenuItem("Move TF");
		moveTFItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) { startMoveTF();}});
		popup.add(moveTFItem);

		JMenuItem moveToNearestItem = new JMenuItem("Move TF to nearest friend");
		moveToNearestItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) { moveToArmy();}});
		popup.add(moveToNearestItem);

		JMenuItem moveToEnemyItem = new JMenuItem("Move TF to nearest enemy");
		moveToEnemyItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) { moveToEnemyArmy();}});
		popup.add(moveToEnemyItem);
		
		JMenuItem moveToCityItem = new JMenuItem("Move TF to city");
		moveToCityItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) { moveToCity();}});
		popup.add(moveToCityItem);
		
		JMenuItem moveToEnemyCityItem = new JMenuItem("Move TF to enemy city");
		moveToEnemyCityItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) { moveToEnemyCity();}});
		popup.add(moveToEnemyCityItem);
		
		popup.addSeparator();
		
		JMenuItem newTFItem = new JMenuItem("Assign to new TF");
		newTFItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) { assignToNewTF();}});
		popup.add(newTFItem);
		
		JMenuItem selectedTFItem = new JMenuItem("Assign to selected TF");
		selectedTFItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) { assignToSelectedTF();}});
		popup.add(selectedTFItem);
		
		JMenuItem mergeTFItem = new JMenuItem("Merge all units to selected TF");
		mergeTFItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) { mergeToSelectedTF();}});
		popup.add(mergeTFItem);
		
		JMenuItem disbandTFItem = new JMenuItem("Disband TF into armies");
		disbandTFItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) { disbandTF();}});
		popup.add(disbandTFItem);
		
		popup.addSeparator();
		
		JMenuItem deleteTFItem = new JMenuItem("Disband TF completely");
		deleteTFItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) { deleteTF();}});
		deleteTFItem.setEnabled(false);
		popup.add(deleteTFItem);		
		
		JMenuItem deleteUnitItem = new JMenuItem("Disband unit completely");
		deleteUnitItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) { deleteUnit();}});
		deleteUnitItem.setEnabled(false);
		popup.add(deleteUnitItem);		

		popup.addSeparator();

		JMenuItem cancelOrdersItem = new JMenuItem("Cancel orders");
		cancelOrdersItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) { cancelOrders();}});
		popup.add(cancelOrdersItem);
		
		JMenuItem detailsItem = new JMenuItem("Details");
		detailsItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) { displayData();}});
		popup.add(detailsItem);
		
		// Coordinates are relative to this panel, matching the mouse event's coordinate space.
		popup.show(this, x, y);
	}
	

	
	/**
	 * Only switches the map's input mode; the destination is chosen by later input on the map.
	 */
	final void startMoveTF() {
		MapInputMode.move();
	}
	
	private void moveToSelectedArmy() {
		Command unitCommand = Selection.getUnit();
		if (unitCommand != null) {
			Unit unit = ((CommandLevel1)unitCommand).getUnit();
			Command command = Selection.getTaskForce();
			Order order = new MoveToArmy(command, unit);
			command.addOrder(order);
			Coordinator.refreshMapOnly();
		}
	}

	/**
	 * The menu is only shown after a right click has selected one of the player's own task forces,
	 * so the order methods read that task force from Selection without a null check.
	 */
	final void moveToArmy() {
		Command command = Selection.getTaskForce();
		Order order = new MoveToNearestArmy(command);
		command.addOrder(order);
		Coordinator.refreshMapOnly();
	}

	final void moveToEnemyArmy() {
		Command command = Selection.getTaskForce();
		// If findEnemy returns null, no order is added and nothing is refreshed.
		Civilization civ = command.getCiv().findEnemy();
		if (civ != null) {
			Order order = new MoveToNearestArmy(command, civ);
			command.addOrder(order);
			Coordinator.refreshMapOnly();
		}
	}

	final void moveToCity() {
		Command command = Selection.getTaskForce();
		Order order = new MoveToNearestCity(command);
		command.addOrder(order);
		Coordinator.refreshMapOnly();
	}

	final void moveToEnemyCity() {
		Command command = Selection.getTaskForce();
		Civilization civ = command.getCiv().findEnemy();
		if (civ != null) {
			Order order = new MoveToNearestCity(command, civ);
			command.addOrder(order);
			Coordinator.refreshMapOnly();
		}
	}

	final void assignToNewTF() {
		Command unitCommand = Selection.getUnit();
		if (unitCommand != null) {
			// split is called on the unit's current superior; getSuperior is then read again, and
			// that result is cast to CommandLevel2 and becomes the selected task force.
			unitCommand.getSuperior().split(unitCommand);
			Selection.setTaskForce((CommandLevel2) unitCommand.getSuperior());			
		}
		// The task force panel is updated even when no unit was selected.
		TaskForceFrame.getInstance().updateTFPanel();
	}
	
	final void assignToSelectedTF() {
		Command unitCommand = Selection.getUnit();
		Command command = Selection.getTaskForce();
		// Moves the selected unit's command into the selected task force.
		command.transfer(unitCommand);
		TaskForceFrame.getInstance().updateTFPanel();
	}
	
	final void mergeToSelectedTF() {
		Command command = Selection.getTaskForce();
		Civilization civ = command.getCiv();
		MapSquare square = Coordinator.getSelectedSquare(); 
		// Visits every unit of the task force's civilization on the selected square and transfers
		// each unit's command into the task force.
		Iterator iterator = Units.squareIterator(civ, square);
		while(iterator.hasNext()) {
			Command unitCommand = ((Unit)iterator.next()).getCommand();
			command.transfer(unitCommand);
		}
		TaskForceFrame.getInstance().updateTFPanel();
	}
	
	final void disbandTF() {
		Command command = Selection.getTaskForce();
		// Split off sub-commands until only one is left in the task force
		while (command.getNumberOfSubCommands() > 1) {
			// A new iterator is taken on every pass and its first sub-command is split off,
			// because split changes the collection being counted; for example, 4 sub-commands take
			// 3 splits and leave 1.
			Command unitCommand = (Command) command.commandIterator().next();
			command.split(unitCommand);
		}
		TaskForceFrame.getInstance().updateTFPanel();
	}
	
	final void deleteTF() {
		
	}
	
	final void deleteUnit() {
		
	}
	
	final void cancelOrders() {
		Command selectedTF = Selection.getTaskForce();
		// Clears all orders of the selected task force; only the map is refreshed, because the
		// panel's contents do not change.
		selectedTF.cancelAllOrders();
		Coordinator.refreshMapOnly();
	}
	
	final void displayData() {
		// Opens the data dialog for the selected task force; the overload below skips null, so
		// with nothing selected no dialog appears.
		displayData(Selection.getTaskForce());
	}
	
	private void displayData(Command command) {
		if (command != null) {
			new DataDialog(command);
		}
	}
}
