package game.military.command;

import game.geography.MapSquare;
import game.government.Civilization;
import game.manager.orders.ArmyOrder;
import game.manager.orders.Order;
import game.military.Combatant;
import game.military.ElementContainer;
import game.military.Unit;

import java.awt.Graphics2D;
import java.awt.Image;
import java.util.Iterator;
import java.util.Set;

/**
 *	<p>A Command can contain:<UL>
 *	<li>1 or more (non sibling) sub-commands, OR
 *	<li><b>Exactly 1 unit</b>, with 0 or more Elements. </UL>
 *	<p> Note: only exception is HighCommand, which can be empty before 1st unit gets added.<br>
 *	<p>It can be reorganized by transferring or splitting off sub-commands.
 *  <p>It can list all its units, both in a random Iterator, and a custom one for display
 *	<p>It can take orders from its superior when it has none of its own.
 *	<p>It can draw its queued orders on maps.
 */
public interface
Command
	extends Combatant, ElementContainer
{
	Civilization getCiv() ;
	HighCommand getHighCommand() ;
	Command getSuperior() ;
		
	int getNumberOfSubCommands() ;
	
	void setName(String value) ;
	String getName() ;
	String getLevelName() ;
	
	void dies() ;
	void remove() ;
	
	void removeSubCommand(Command subCommand) ;
	void addNewUnit(Unit unit) ;
	Command newSubCommand() ;
	
	void transfer(Command subCommand) ;
	void split(Command subCommand) ;
	
	Command replicate() ;
	
	void setSuperior(Command superior) ;
	
	boolean hasUnits() ;

	String commandStructure(String indent) ;
	
	void addOrder(Order order) ;
	
	void resetTicks() ;
	
	void cancelOrders() ;
	
	void cancelAllOrders() ;
	
	/**
	 * Returns the first unfinished own order, else the nearest superior's; null when none up to
	 * the top.
	 */
	ArmyOrder getOrder() ;
	
	/**
	 * Also true when the only order is inherited from a superior.
	 */
	boolean hasOrders() ;
	
	MapSquare getFinalSquare() ;
	
	float getFinalTime() ;
	
	Iterator commandIterator() ;
	Iterator unitIterator() ;
	/**
	 * Leaves out units whose command has its own queued orders. Units that only follow an
	 * inherited order are still included.
	 */
	Iterator unitWithoutOrdersIterator() ;
	
	/**
	 * Each element is a UnitList of units sharing one square. The order of the lists is
	 * unspecified.
	 */
	Iterator getCommandLists() ;
	
	Set getArchetypeSet(MapSquare square) ;
	
	Image getImage() ;

	void drawOrders(Graphics2D g2) ;
	
	/**	Find and return next (sibling)Command in tree of commands
	*	<p>Calculates the sequence of commands based on which command called it and it's superior's sibling-commands.
	*	<p>Thus, it calls (recursively) for the chain of superiors the next(Command previous) method.
	*/
	Command next() ;
	
	/**	Calculates the sequence of sibling-commands when called by it's superior 	*/
	Command first() ;
	
	/**
	 * Returns the sibling after previous, or null when previous is the last one or not a
	 * sub-command here.
	 */
	Command next(Command previous) ;
	
	boolean hasUnitIn(MapSquare square) ;

}
