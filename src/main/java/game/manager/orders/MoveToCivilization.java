/*
 * Picks the square of a civilization nearest to a unit or to the command, once, at construction,
 * and moves the command there. If no square is found, setDestination cancels the order. The
 * constructors that take units work out the civilization from a unit.
 */
package game.manager.orders;

import game.geography.MapSquare;
import game.government.Civilization;
import game.military.Unit;
import game.military.command.Command;
import game.movement.Nearest;

//finds the nearest square of a civ and goes to that
public class MoveToCivilization extends MovementOrder
{
    public MoveToCivilization(Command command, Unit unit, Civilization civ)
    {
        super(command);
        MapSquare destination = Nearest.getNearestSquare(civ, unit);
        setDestination(destination);
    }

    public MoveToCivilization(Command command, Civilization civ)
    {
        super(command);
        MapSquare destination = Nearest.getNearestSquare(civ, command);
        setDestination(destination);
    }

    public MoveToCivilization(Command command, Unit unit, Unit target)
    {
        this(command, unit, target.getCiv());
    }

    /**
     * The unit's own civilization is the one to reach.
     */
    public MoveToCivilization(Command command, Unit unit)
    {
        this(command, unit, unit);
    }

    public String describe() 
    {
        return "move to civilization";
    }

}
