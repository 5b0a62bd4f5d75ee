package game.military.command;

public abstract class
	NamedCommand
	extends AbstractCommand
{	
//Solo Constructor requires Superior and has an automatic name

	public NamedCommand(Command superior){
		super(superior);
		// The superior must already be set, because the HighCommand that supplies the name is
		// reached through it.
		name = getHighCommand().getNewName(getLevelName());
	}
	
//Other accessors
	
	private String name;
	public void setName(String value){ name = value; getHighCommand().addName(name); }
	public String getName(){ return name; }

}
