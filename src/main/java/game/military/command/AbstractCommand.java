/*
 * Supplies the behaviour shared by every node in the command tree: a link to its superior, a
 * private order queue, tree traversal and queries over the units beneath it. The civilization, the
 * high command and, when the node's own queue is empty, the current order are found by walking up
 * the superior chain until HighCommand answers. Subclasses supply the iterators and structure
 * changes, so the queries here cover the node's whole subtree.
 */
package game.military.command;

import game.geography.MapSquare;
import game.government.Civilization;
import game.manager.orders.ArmyOrder;
import game.manager.orders.Order;
import game.military.CombatData;
import game.military.Element;
import game.military.ElementArchetype;
import game.military.Unit;
import game.military.lists.UnitList;
import game.military.lists.Units;

import java.awt.Graphics2D;
import java.awt.Image;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class AbstractCommand implements game.military.command.Command
{	
//Superior hierarchy
	
	public AbstractCommand(Command _superior) { superior = _superior; }
	
	/**
	 * This is null only at HighCommand, whose overrides of getCiv, getHighCommand and getOrder end
	 * the upward delegation before the null is used.
	 */
	private Command superior = null;
	
	public Civilization getCiv() { return superior.getCiv(); }
	
	public HighCommand getHighCommand() { return superior.getHighCommand(); }
	
	public Command getSuperior() { return superior; }

	/**
	 * Detaches this node from its superior's list and leaves its own sub-commands and orders as
	 * they are.
	 */
	public void dies() { getSuperior().removeSubCommand(this); }

	public Command newSubCommand() { return null; }
	
	public void setSuperior(Command value) { superior = value; }
	
//Orders
	
	private OrderQueue queue = new OrderQueue();
	
	public void addOrder(Order order) { queue.addOrder(order); }
	
	/**
	 * Zeroes the residual movement ticks of every unit in the subtree, not only those of direct
	 * children.
	 */
	public void resetTicks() {
		for (Iterator iterator = unitIterator(); iterator.hasNext();) {
			Unit unit = (Unit) iterator.next();
			unit.getMovementData().setResidualTicks(0);
		}
	}
	
	public void cancelOrders() { queue.cancelOrders(); }
		
	public ArmyOrder getOrder() {
		//Check my own orders first
		ArmyOrder order = (ArmyOrder) queue.getNext();
		//If no own order, check superior
		if(order == null) {
			// A command with an empty queue follows its superior's order, then that superior's
			// superior's, and the chain ends at HighCommand, whose getOrder returns null.
			order = superior.getOrder();
		}
		return order;
	}
	
	public boolean hasOrders(){ return (getOrder() != null);}

	/**
	 * Both read the last unfinished order in the queue; with none, the square is null and the time
	 * is 0.
	 */
	public MapSquare getFinalSquare(){ return queue.getFinalSquare(); }
	
	public float getFinalTime(){ return queue.getFinalTime(); }

//Iterators
	
	public abstract Iterator unitWithoutOrdersIterator();
	public abstract Iterator unitIterator();
	public abstract Iterator commandIterator();
	
	public abstract void cancelAllOrders();
	
	//Splits up sub-unit tree structure into lists of units per mapSquare
	public Iterator getCommandLists() {
		//Sort into a map of units by location
		Map map = new HashMap();
		// For a higher command, units under sub-commands that have pending orders of their own are
		// left out of the grouping.
		Iterator iterator = unitWithoutOrdersIterator();
		while (iterator.hasNext()) {
			Unit unit = (Unit) iterator.next();
			MapSquare square = unit.getMovementData().getSquare();
			UnitList list = (UnitList) map.get(square);
			if (list == null) {list = new UnitList();}
			list.add(unit);
			map.put(square, list);
		}
		// There is one UnitList per occupied square, and HashMap gives the lists no fixed order.
		return map.values().iterator();
	}
	
	public Set getArchetypeSet(MapSquare square) {
		Set result = new HashSet();
		Iterator unitIterator = unitIterator();
		while (unitIterator.hasNext()) {
			Unit unit = (Unit) unitIterator.next();
			// Squares are matched by identity, and the HashSet keeps each archetype once however
			// many elements share it.
			if(unit.getMovementData().getSquare() == square) {
				for(Iterator iterator = unit.elementIterator(); iterator.hasNext();) {
					Element element = (Element) iterator.next();
					ElementArchetype archetype = element.getArchetype();
					result.add(archetype);
				}
			}
		}
		return result;
	}
		
	public Image getImage(){ return Units.getImage(elementIterator()); }
	
	public abstract CombatData getCombatData();
	
	public abstract Iterator elementIterator();

	public void drawOrders(Graphics2D g2) { queue.drawOrders(g2); }
	
//Utility methods
	
	public abstract boolean hasUnits();
	
	public abstract int getNumberOfSubCommands();
	
	/**
	 * Walks one depth of the tree. If P holds A and B, A.next() returns B through P.next(A).
	 * B.next() finds no later sibling, so it asks P.next() for P's following node Q and returns
	 * Q.first(), a cousin of A. The walk ends at HighCommand's null superior.
	 */
	public Command next() {
		Command superior = getSuperior();
		if(superior == null) {return null;}
		//Try next sub-command
		Command command = superior.next(this);
		if(command != null) {return command;}
		//Try next superior
		superior = (HigherCommand) superior.next();
		if(superior == null) {return null;}
		return superior.first();
	}
		
	public Command first() { return null; }
	
	public Command next(Command previous) { return null; }
	
	public boolean hasUnitIn(MapSquare square) {
		for (Iterator iterator = unitIterator(); iterator.hasNext();) {
			Unit unit = (Unit) iterator.next();
			if(unit.getMovementData().getSquare() == square) {return true;}
		}
		return false;
	}

	public abstract void remove();
	
	public String toString() { return getCiv() + " " + getLevelName() + ", " + getName() + ", has orders: " + hasOrders(); }
	
	/**
	 * Unlike hasOrders, this ignores the superior's orders; OrderQueue drops finished orders
	 * before it answers.
	 */
	protected boolean hasImmediateOrders() { return queue.hasOrders(); }
	
	public abstract Command replicate();
	
	public abstract void split(game.military.command.Command subCommand);
	
	public abstract void transfer(game.military.command.Command subCommand);
	
	public abstract void addNewUnit(Unit unit);
	
	public abstract void removeSubCommand(game.military.command.Command subCommand);
	
	public abstract String getLevelName();
	
	public abstract String getName();
	public abstract void setName(String value);
	
	public abstract String commandStructure(String indent);
}
