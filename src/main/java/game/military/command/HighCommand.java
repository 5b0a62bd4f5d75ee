package game.military.command;

import game.ai.MilitaryAI;
import game.government.Civilization;
import game.government.Names;
import game.manager.orders.ArmyOrder;
import game.military.CombatData;
import game.military.Unit;

import java.util.Iterator;

/**	Highest level of command 
 *	Country specific, contains all units for that country
 *	Note: must have a Civilization
 */
public class 
	HighCommand
	extends AbstractCommand
{	
	//Highest command cannot be split/transferred/expanded etc
	//Its name is fixed
	
	private Civilization civ ;
	private MilitaryAI militaryAI ;

	/**
	 * super(null) because the top has no superior. That is why getCiv and getHighCommand are
	 * overridden here instead of delegating.
	 */
	public HighCommand(Civilization _civ) {
		super(null) ;
		civ = _civ ;
		// MilitaryAI receives this before subCommand has been set.
		militaryAI = new MilitaryAI(this) ; 
	}

	public HighCommand(Civilization _civ, MilitaryAI.Attitude attitude) {
		super(null) ;
		civ = _civ ;
		militaryAI = new MilitaryAI(this, attitude) ; 
	}

	public void remove() { subCommand.remove() ; subCommand = null ; }
	
//utility
	
	private Names names = new Names() ;

	public void setName(String value) {} //Empty
	public String getName() { return "High Command" ; }
	
//Level names

	private String nameList[] =  { "Brigade", "Division", "Army", "Army Group", "Front", "General Staff" } ;

	public void setNames(String[] values) { nameList = values ; }
	
	/**
	 * level is 1-based: 1 gives nameList[0], and 6 gives "General Staff". Values outside 1..length
	 * throw.
	 */
	public String getLevelName(int level) { return nameList[level - 1] ; }

//Custom methods
	
	public boolean hasUnits() { return subCommand.hasUnits() ; }
	/**
	 * Reports 1 even before addSubCommand. The delegating methods here throw until subCommand is
	 * set.
	 */
	public int getNumberOfSubCommands() { return 1 ; }
	
	public void issueOrders(Command command) { militaryAI.issueOrders(command) ; }
	public MilitaryAI.Attitude getAttitude() { return militaryAI.getAttitude() ; }
	
	public String getLevelName() { return "High command" ; }

	public String getNewName(String levelName) { return names.getName(levelName) ; }
	public void addName(String name) { names.addName(name) ; }
	
	public Civilization getCiv() { return civ ; }
	public HighCommand getHighCommand() { return this ; }

//use sub-command
	
	public CombatData getCombatData() { return subCommand.getCombatData(); } 

	public Iterator commandIterator() { return subCommand.commandIterator(); }

	public Iterator unitIterator() { return subCommand.unitIterator(); }
	public Iterator unitWithoutOrdersIterator() { return subCommand.unitWithoutOrdersIterator(); }

	public Iterator elementIterator() { return subCommand.elementIterator(); }

//Custom methods

	public void addNewUnit(Unit unit) { subCommand.addNewUnit(unit); }

//sub-commands
	
	private Command subCommand ;
	
	/**
	 * This single child is where next() traversal starts.
	 */
	public Command first() { return subCommand ; }
	public void addSubCommand(Command value) { subCommand = value; }
	
//Only 1-by-1 units, so no:
	
	public void removeSubCommand(Command subCommand) {}

//Empty methods

	public void transfer(Command subCommand) {}
	public void split(Command subCommand) {}
	public Command replicate() { return null; }
	/**
	 * Ends the upward search in AbstractCommand.getOrder; orders queued on HighCommand itself are
	 * never returned here.
	 */
	public ArmyOrder getOrder() { return null; }
	public void cancelAllOrders() { subCommand.cancelAllOrders() ; }
	
//utility
	
	public String commandStructure() { return commandStructure("\r\n") ; }
	public String commandStructure(String indent) { return toString() + subCommand.commandStructure(indent + "  ") ; }

}
