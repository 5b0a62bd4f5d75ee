/*
 * Moves a command to the city of a civilization nearest to a unit or to the command, chosen once
 * at construction. The civilization is kept so that the arrival hook can test whether it is an
 * enemy.
 */
package game.manager.orders;

import game.geography.MapSquare;
import game.government.Civilization;
import game.military.Unit;
import game.military.command.Command;
import game.movement.Nearest;

//finds nearest city of a civ and goes to it, waiting there if that civ is an enemy
public class MoveToNearestCity extends MovementOrder
{
    Civilization civ;

    public MoveToNearestCity(Command command, Unit unit, Civilization _civ)
    {
        super(command);
        civ = _civ;
        MapSquare destination = Nearest.getNearestCity(civ, unit);
        setDestination(destination);
    }

    public MoveToNearestCity(Command command, Civilization _civ)
    {
        super(command);
        civ = _civ;
        MapSquare destination = Nearest.getNearestCity(civ, command);
        setDestination(destination);
    }

    public MoveToNearestCity(Command command, Unit unit, Unit target)
    {
        this(command, unit, target.getCiv());
    }

    public MoveToNearestCity(Command command, Unit target)
    {
        this(command, target.getCiv());
    }

    /**
     * With no civilization given, the command's own civilization is used.
     */
    public MoveToNearestCity(Command command)
    {
        this(command, command.getCiv());
    }

    /**
     * Arrival hook: at an enemy city the command drops all of its orders and takes a WaitOrder, so
     * it stays there. At a city of a civilization that is not an enemy, nothing changes.
     */
    public void arrived()
    {
        Command command = getCommand();

        if (command.getCiv().isEnemy(civ))
        {
            command.cancelOrders();
            command.addOrder(new WaitOrder(command));
        }
    }

    public String describe() 
    {
        return "move to nearest city";
    }
}
