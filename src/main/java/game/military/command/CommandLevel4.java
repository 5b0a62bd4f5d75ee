/*
 * Fourth level, holding CommandLevel3 nodes; it can sit under a CommandLevel5 or directly under
 * HighCommand.
 */
package game.military.command;

public class
	CommandLevel4
	extends HigherCommand
{	
	public CommandLevel4(CommandLevel5 superior) { super(superior); }
	/**
	 * Lets the tree start at this level, directly below HighCommand.
	 */
	public CommandLevel4(HighCommand superior) { super(superior); }

	public String getLevelName() { return getHighCommand().getLevelName(4); }

//sub-commands

	public void addSubCommand(CommandLevel3 subCommand){ this.add(subCommand); }

	public Command newSubCommand() {return new CommandLevel3(this);}
	
	public Command replicate() { return new CommandLevel4((CommandLevel5) getSuperior()); }
	
}
