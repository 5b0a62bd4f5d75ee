/*
 * Moves a command toward the square of another unit.
 */
package game.manager.orders;

import game.military.Unit;
import game.military.command.Command;

public class MoveToArmy extends MovementOrder
{
    Unit target;

    public MoveToArmy(Command command, Unit _target)
    {
        super(command);
        target = _target;
        setDestination(target.getMovementData().getSquare());
    }

    public void carryOut()
    {
        // The target's square is read again on each call, so the destination follows the target as
        // it moves; a null square cancels the order through setDestination.
        setDestination(target.getMovementData().getSquare());
        super.carryOut();
    }

    public String describe() 
    {
        return "move to army";
    }

}
