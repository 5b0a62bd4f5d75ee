/*
 * Second level, and the only one whose sub-commands are CommandLevel1 nodes.
 */
package game.military.command;

import game.military.Unit;

public class 
	CommandLevel2 
	extends HigherCommand
{
	public CommandLevel2(CommandLevel3 superior) { super(superior); }
	
	public String getLevelName() { return getHighCommand().getLevelName(2); }

//Special

	public void addSubCommand(CommandLevel1 subCommand){ this.add(subCommand); }

	/**
	 * Each unit gets its own new CommandLevel1, and the unit is pointed at it before that node
	 * stores the unit and takes its name.
	 */
	public void addNewUnit(Unit unit){
		CommandLevel1 subCommand = (CommandLevel1) newSubCommand();
		add(subCommand);
		unit.setCommand(subCommand);
		subCommand.addNewUnit(unit);
	}
	
	public Command newSubCommand() {return new CommandLevel1(this);}
	
	public Command replicate() { return new CommandLevel2((CommandLevel3) getSuperior()); }
}
