/*
 * Moves a command to the capital of a civilization, which is its own civilization unless another
 * is given.
 */
package game.manager.orders;

import game.government.Civilization;
import game.military.command.Command;

public class MoveToCapital extends MovementOrder
{
    public MoveToCapital(Command command, Civilization civ)
    {
        super(command, civ.getCapital());
        // The destination was stored as null without cancelling, so the order is marked finished
        // here and carryOut then returns at once.
        if (civ.getCapital() == null) {setFinished(true);}
    }

    public MoveToCapital(Command command)
    {
        this(command, command.getCiv());
    }

    public String describe() 
    {
        return "move to capital";
    }
}
