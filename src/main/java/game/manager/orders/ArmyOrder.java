/*
 * Base for orders given to a Command: it keeps that command for subclasses and reports no final
 * square unless a subclass overrides it.
 */
package game.manager.orders;

import game.geography.MapSquare;
import game.military.command.Command;

public abstract class ArmyOrder extends OrderAdapter
{
    private Command command;

    public ArmyOrder(Command _command)
    {
        command = _command;
    }

    public MapSquare getFinalSquare()
    {
        return null;
    }

    public Command getCommand()
    {
        return command;
    }
}
