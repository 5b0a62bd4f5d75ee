/*
 * Picks the unit of a civilization nearest to a given unit, or to the command's first unit, and
 * moves the command to the square that unit stood on at construction.
 */
package game.manager.orders;

import game.government.Civilization;
import game.military.Unit;
import game.military.command.Command;
import game.movement.Nearest;

public class MoveToNearestArmy extends MovementOrder
{
    Civilization civ;
    Unit unit;
    Unit target;

    public MoveToNearestArmy(Command command, Unit unit, Civilization civ)
    {
        super(command);
        init(unit, civ);
    }

    public MoveToNearestArmy(Command command, Civilization civ)
    {
        super(command);
        init(Nearest.firstUnit(command), civ);
    }

    public MoveToNearestArmy(Command command, Unit unit, Unit target)
    {
        super(command);
        init(unit, target.getCiv());
    }

    public MoveToNearestArmy(Command command, Unit unit)
    {
        super(command);
        init(unit, unit.getCiv());
    }

    public MoveToNearestArmy(Command command)
    {
        super(command);
        init(Nearest.firstUnit(command), command.getCiv());
    }

    /**
     * Every constructor ends here. The target is looked up only once, so later moves by the target
     * are not followed, unlike MoveToArmy.
     */
    private void init(Unit unit, Civilization civ)
    {
        target = Nearest.getNearestUnit(civ, unit);

        if (target == null)
        {
            // With no nearest unit there is nothing to reach, so the order is cancelled, which
            // marks it finished.
            cancel();
        }
        else
        {
            setDestination(target.getMovementData().getSquare());
        }
    }

    public String describe() 
    {
        return "move to nearest army";
    }
}
