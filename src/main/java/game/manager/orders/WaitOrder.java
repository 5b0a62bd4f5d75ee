/*
 * Holds a command in place: carryOut does nothing and nothing here marks the order finished, so it
 * stays until it is cancelled or set finished from outside.
 */
package game.manager.orders;

import game.military.command.Command;

public class WaitOrder extends ArmyOrder
{
    private boolean smallest;

    public WaitOrder(Command command, boolean _smallest)
    {
        super(command);
        smallest = _smallest;
    }

    public WaitOrder(Command command)
    {
        this(command, true);
    }

    public void carryOut() {}

    public String describe() 
    {
        return "garrison duty";
    }
}
