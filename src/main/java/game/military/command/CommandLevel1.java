package game.military.command;

import game.government.Civilization;
import game.military.CombatData;
import game.military.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/** Bottom level of hierarchy, i.e. holds 1 Unit directly.
 *  This last unit cannot be subdivided further, so it has no sub-commands.
 */
public class 
	CommandLevel1 
	extends NamedCommand 
{	

//Superior hierarchy
	
    public CommandLevel1(CommandLevel2 superior){ super(superior); }

	public boolean hasUnits(){ return true; }																			//Always exactly 1 unit
	
	public int getNumberOfSubCommands(){ return 0; }
	
	/**
	 * The unit is the only content, so losing it removes the whole command from its superior.
	 */
	public void removeUnit(){ dies(); }
	
	public void remove() {}

	public CombatData getCombatData() { return unit.getCombatData(); }
	
//Iterators
	
	public Iterator commandIterator(){ return null; } //Since no sub-commands
	
	/**
	 * Builds a fresh one-entry list on every call. Before addNewUnit, that entry is null.
	 */
	public Iterator unitIterator() {
		Collection collection = new ArrayList();
		collection.add(unit);
		return collection.iterator();
	}
	
	/**
	 * Order filtering happens in the parent's UnitIterator, so this level always returns its unit.
	 */
	public Iterator unitWithoutOrdersIterator() { return unitIterator(); }

	public Iterator elementIterator() { return unit.listElements(); }

//cell formatting
	
	public String getLevelName() { return getHighCommand().getLevelName(1); }

//units	
	
	private Unit unit;

	public Unit getUnit(){ return unit; }

	public Civilization getCiv() { return getSuperior().getCiv(); }

//Custom methods
	
	public void addNewUnit(Unit _unit) { unit = _unit; setName(unit.getName()); }
	//Special: name = unit name
	
//Empty methods not possible for level 1

	public void removeSubCommand(Command subCommand) {}
	/**
	 * There are no sub-commands, so cancelling all orders only clears this queue.
	 */
	public void cancelAllOrders() { cancelOrders(); }

	public void transfer(Command subCommand) {}
	public void split(Command subCommand) {}
	public Command replicate() { return null; }
	
//utility
	
	public String commandStructure(String indent) { return indent + toString(); }

}
