/*
 * Top numbered level, placed directly under HighCommand and holding CommandLevel5 nodes; it has no
 * peers, because HighCommand holds a single sub-command.
 */
package game.military.command;

public class
	CommandLevel6
	extends HigherCommand
{	
	public CommandLevel6(HighCommand highCommand){ super(highCommand); }
	
	public String getLevelName() { return getHighCommand().getLevelName(6); }

//sub-commands

	public void addSubCommand(CommandLevel5 subCommand){ this.add(subCommand); }

	public Command newSubCommand() {return new CommandLevel5(this);}
	
	public Command replicate() { return null; /* HighCommand holds only one sub-command */ }
}
