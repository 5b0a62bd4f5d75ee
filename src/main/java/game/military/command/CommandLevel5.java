/*
 * Fifth level, holding CommandLevel4 nodes created through newSubCommand.
 */
package game.military.command;

public class
	CommandLevel5
	extends HigherCommand
{	
	public CommandLevel5(CommandLevel6 superior) { super(superior); }
	/**
	 * Lets the tree start at level 5, with HighCommand as the direct superior and no CommandLevel6
	 * between them.
	 */
	public CommandLevel5(HighCommand superior) { super(superior); }
	
	public String getLevelName() { return getHighCommand().getLevelName(5); }

//sub-commands

	public void addSubCommand(CommandLevel4 subCommand){ this.add(subCommand); }

	public Command newSubCommand() {return new CommandLevel4(this);}
	
	public Command replicate() { return new CommandLevel5(((CommandLevel6) getSuperior())); }
}
