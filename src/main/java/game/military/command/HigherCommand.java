/*
 * Holds the ordered list of sub-commands shared by levels 2 to 6 and builds structure changes,
 * recursive queries and iteration on it. A new unit travels down through addNewUnit, with each
 * level creating one fresh sub-command, until a CommandLevel1 keeps the unit. List order sets the
 * order used by first, next, commandStructure and the iterators.
 */
package game.military.command;

import game.military.CombatData;
import game.military.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public abstract class
	HigherCommand
	extends NamedCommand
{	
//sub-hierarchy
	
	public HigherCommand(Command superior){ super(superior); }

	List subCommands = new ArrayList();
	
	public int getNumberOfSubCommands(){ return subCommands.size(); }

	/**
	 * Only appends to the list; setting the sub-command's superior link is left to the caller, as
	 * transfer and split do.
	 */
	protected void add(Command subCommand){ subCommands.add(subCommand) ; }
	
	public void removeSubCommand(Command subCommand){ subCommands.remove(subCommand) ; }

	public void addNewUnit(Unit unit) {
		Command subCommand = newSubCommand();
		add(subCommand);
		subCommand.addNewUnit(unit);
	}

	public abstract Command newSubCommand();
	
	/**
	 * A command that is already under this one is left alone, so the list never gets a duplicate
	 * entry.
	 */
	public void transfer(Command subCommand) {
		Command previousSuperior = subCommand.getSuperior();
		//Remove from previous and add to this
		if(previousSuperior != this){
			previousSuperior.removeSubCommand(subCommand);
			this.add(subCommand);
			subCommand.setSuperior(this);
		}
	}
	
	/**
	 * For example, if A holds x and y, A.split(y) leaves A with x and puts a fresh peer A2,
	 * holding y, under A's superior.
	 */
	public void split(Command subCommand) {
		//Remove from this command
		removeSubCommand(subCommand);
		//Create new Command
		HigherCommand newCommand = (HigherCommand) replicate();
		//add to superior as a peer to this command 
		newCommand.setSuperior(getSuperior());
		((HigherCommand)  getSuperior()).add(newCommand);
		//add subCommand as it's first sub-command
		newCommand.add(subCommand);
		subCommand.setSuperior(newCommand);
	}
		
	/**
	 * Asks each sub-command recursively; an empty list gives false.
	 */
	public boolean hasUnits() {
		for(Iterator iterator = commandIterator(); iterator.hasNext();) {
			Command command = (Command) iterator.next(); 
			if(command.hasUnits()) {return true;}
		}
		return false;
	}
	
	/**
	 * Clears the whole subtree depth first, but this node stays in its superior's list.
	 */
	public void remove() {
		for(Iterator iterator = commandIterator(); iterator.hasNext();) {
			Command command = (Command) iterator.next();
			command.remove();
		}
		subCommands.clear();
	}
	
	public void cancelAllOrders() {
		cancelOrders();
		for(Iterator iterator = commandIterator(); iterator.hasNext();) {
			Command command = (Command) iterator.next();
			command.cancelAllOrders();
		}
	}
	
//iterators
	
	public Iterator commandIterator() { return subCommands.iterator(); }

	public Iterator unitIterator() { return new UnitIterator(commandIterator()); }

	/**
	 * The filter checks only each direct sub-command's own queue. An accepted sub-command yields
	 * all its units through unitIterator, and a rejected one hides its whole subtree.
	 */
	public Iterator unitWithoutOrdersIterator() { 
		return new UnitIterator(commandIterator(), new UnitIterator.Filter() {
			public boolean accept(Command command) { return !((AbstractCommand) command).hasImmediateOrders() ; }	
		}) ;
	}
	
	/** Iterates through all Elements in all sub-commands */
	public Iterator elementIterator() { return new ElementIterator(subCommands) ; }

	/**
	 * Needs at least one sub-command, because on an empty list the iterator's next throws
	 * NoSuchElementException.
	 */
	public Command first() { return (Command) subCommands.iterator().next(); }

	/**
	 * Matches by identity and returns null when previous is the last entry or is not a sub-command
	 * here.
	 */
	public Command next(Command previous){
		Iterator iterator = subCommands.iterator(); 
		while(iterator.hasNext()) {
			Command command = (Command) iterator.next();
			if(command == previous) {
				if(iterator.hasNext()) {
					return (Command) iterator.next();
				} else {
					return null;
				}
			}
		}
		return null;
	}

//utility
		
	public String commandStructure(String indent) {
		// Each deeper level adds one space to indent, which begins with a line break when called
		// from HighCommand, so every node prints on its own line.
		String result = indent + toString();
		for(Iterator iterator = commandIterator(); iterator.hasNext();) {
			Command command = (Command) iterator.next();
			result += command.commandStructure(indent + " ");
		}
		return result;
	}

	public CombatData getCombatData() { return new CombatData(subCommands); }

	public String toString(){ return super.toString() + ", sub-commands: " + subCommands.size(); }
	
	interface Placeholder {}
	
	public class
		ElementIterator implements Iterator
	{
		/**
		 * The outer iterator runs over the sub-commands; elementIterator belongs to the current
		 * sub-command and stays null until hasNext first runs.
		 */
		Iterator iterator;
		Iterator elementIterator = null;

		//constructor
		
		private ElementIterator(Collection subUnits) { iterator = subUnits.iterator() ; }

		//Iterator methods
		
		public boolean hasNext() {
			// Sub-commands with no elements left are passed over here, so next always finds one.
			while((elementIterator == null || !elementIterator.hasNext()) && iterator.hasNext())
				{elementIterator = ((Command) iterator.next()).elementIterator();}
			if(elementIterator != null && elementIterator.hasNext())
				{return true;}
			else
				{return false;}
		}

		public Object next() throws NoSuchElementException {
			// hasNext has moved on to a sub-command with elements left.
			if(!hasNext()) {throw new NoSuchElementException("Iterator next without hasNext");}
			return elementIterator.next();
		}
		
		public void remove() throws UnsupportedOperationException {throw new UnsupportedOperationException("Cannot remove in element iterator");}
	}

}
