/*
 * Third level; the inherited addNewUnit gets a CommandLevel2 from newSubCommand, which then
 * creates the CommandLevel1 that holds the unit.
 */
package game.military.command;

public class
	CommandLevel3
	extends HigherCommand
{	
	public CommandLevel3(CommandLevel4 superior) { super(superior); }
	
	public String getLevelName() { return getHighCommand().getLevelName(3); }

//sub-commands

	public void addSubCommand(CommandLevel2 subCommand){ this.add(subCommand); }

	public Command newSubCommand() {return new CommandLevel2(this);}
	
	public Command replicate() { return new CommandLevel3((CommandLevel4) getSuperior()); }

}
