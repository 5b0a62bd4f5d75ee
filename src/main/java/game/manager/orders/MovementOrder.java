/*
 * Moves a command's units toward one destination square, one step at a time. Each carryOut groups
 * the units without orders by the square they stand on and drives one SingleMovement per group.
 * The order finishes only when every group has arrived. A SingleMovement asks Path for the next
 * square and its cost, adds one tick per call, and moves once enough ticks have built up, handing
 * off to CollisionManager if an enemy holds that square. draw rebuilds the route to show it and,
 * as a side effect, records the travel time used by getFinalTime.
 */
package game.manager.orders;

import game.geography.MapSquare;
import game.government.Civilization;
import game.manager.Coordinator;
import game.military.Unit;
import game.military.command.Command;
import game.military.lists.UnitList;
import game.military.lists.Units;
import game.movement.CollisionManager;
import game.movement.MovementList;
import game.movement.Path;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MovementOrder extends ArmyOrder
{
    MapSquare startSquare;
    MapSquare destination;

    /**
     * This map is rebuilt on every carryOut, so units that gain or lose orders between calls are
     * regrouped.
     */
    Map unitsBySquare;
    private float startTime = 0f; //the units will have been moving until this point in time
    private float elapsedTime = 0f; //have moved a distance uniform with velocty since startTime for
                                        //elapsedTime seconds

    protected MovementOrder(Command command)
    {
        // This constructor leaves the destination, the start square and the start time unset, so
        // subclasses supply the destination through setDestination.
        super(command);
        command.resetTicks();
    }

    public MovementOrder(Command command, MapSquare _destination)
    {
        super(command);
        command.resetTicks();
        // The route is planned from the command's final square and time, not from where the units
        // stand now.
        startSquare = command.getFinalSquare();
        startTime = command.getFinalTime();
        destination = _destination;
    }

    public void carryOut()
    {
        // Once the order is finished or cancelled, further calls do nothing.
        if (isFinished()) {return;}

        boolean possibleFinish = true; //can't finish while any group of units is still on its way

        // Only units from unitWithoutOrdersIterator are moved, and each distinct square they stand
        // on becomes one group.
        unitsBySquare = unitsBySquare(getCommand().unitWithoutOrdersIterator());
        Iterator iterator = unitsBySquare.entrySet().iterator();

        while (iterator.hasNext())
        {
            final Map.Entry entry = (Map.Entry)iterator.next();
            MapSquare square = (MapSquare) entry.getKey();
            UnitList unitList = (UnitList) entry.getValue();
            // A new SingleMovement is built on every call, so progress between calls is kept only
            // in the ticks read through the unit list.
            SingleMovement singleMovement = new SingleMovement(square, unitList);
            singleMovement.carryOut(true);

            if (!singleMovement.isFinished()) { possibleFinish = false; }
        }

        // With no groups, possibleFinish stays true, so a command with no free units finishes at
        // once.
        setFinished(possibleFinish);
    }

    public MapSquare getFinalSquare()
    {
        return destination;
    }

    public float getFinalTime()
    {
        // Until draw has set elapsedTime, this equals startTime.
        return startTime + elapsedTime;
    }

    public String describe() 
    {
        return "movement order";
    }

    public void draw(Graphics2D g2)
    {
        Command command = getCommand();
        // Only the command's units standing on the selected square are drawn. Their route starts
        // from startSquare when one was recorded.
        MapSquare square = Coordinator.getSelectedSquare();
        UnitList unitList = new UnitList();
        Iterator iterator = command.unitIterator();

        while (iterator.hasNext())
        {
            Unit unit = (Unit) iterator.next();
            if (unit.getMovementData().getSquare() == square)
            {
                unitList.add(unit);
            }
        }

        if (startSquare != null) {square = startSquare;}

        if (square == destination) {return;}

        if (unitList.size() == 0) {return;}
        else
        {
            Set archetypeSet = unitList.archetypeSet();
            Path path = new Path(archetypeSet, square, destination);
            // Side effect: stores the path's time, which getFinalTime adds to startTime.
            elapsedTime = path.getTime();
            MovementList route = path.getMoves();
            route.draw(g2, Color.red, startTime);
        }
    }

    protected void setDestination(MapSquare value)
    {
        // A null destination cancels the order instead of being stored, so a subclass whose lookup
        // finds nothing ends up finished rather than moving.
        if (value == null) {cancel();}
        else
        {
            destination = value;
        }
    }

    /**
     * Does nothing by default; subclasses such as MoveToNearestCity override it to react to
     * reaching the destination.
     */
    public void arrived() {}

    private Map unitsBySquare(Iterator iterator)
    {
        Map result = new HashMap();

        while (iterator.hasNext())
        {
            Unit unit = (Unit) iterator.next();
            MapSquare square = unit.getMovementData().getSquare();
            // Example: units u1 and u2 on square A and u3 on square B give {A: [u1, u2], B: [u3]}.
            UnitList unitList = (UnitList) result.get(square);
            
            if (unitList == null) {unitList = new UnitList();}

            unitList.add(unit);
            result.put(square, unitList);
        }

        return result;
    }

    /**
     * Reads the enclosing order's destination and command, so every group in one carryOut heads
     * for the same square.
     */
    public class SingleMovement
    {
        //for a list of units with a single source
        //and destination

        private MapSquare source;
        private UnitList unitList;
        private Set archetypeSet;

        private MapSquare immediateDestination;
        /**
         * The number of ticks the group must build up before it may step onto
         * immediateDestination.
         */
        private float immediateCost;

        private boolean finished = false;
        private boolean possible = true;

        public SingleMovement(MapSquare _source, UnitList _unitList)
        {
            source = _source;
            unitList = _unitList;
            archetypeSet = unitList.archetypeSet();
        }

        public void carryOut(boolean checkCollisions)
        {
            // The group is already there, so its ticks are reset to keep leftover progress out of
            // later orders.
            if (source == destination)
            {
                finished = true;
                unitList.setTicks(0f);
                return;
            }

            Civilization civ = getCommand().getCiv();
            getImmediateData();

            if (immediateDestination == null)
            {
                // This resolves to the enclosing order's setPossible, so one blocked group marks
                // the whole MovementOrder impossible.
                setPossible(false);
                return;
            }

            // One tick is gained per call. Example: with a cost of 2.5 and 2 stored ticks, 3 ≥
            // 2.5, so the group moves and keeps 0.5. With 1 stored tick, 2 < 2.5, so it waits and
            // stores 2.
            float ticksDone = unitList.getTicks() + 1f;

            if (ticksDone >= immediateCost)
            {
                // An enemy on the next square stops the step and the movement is passed to
                // CollisionManager. Ticks are not written back, so this call's tick is not added.
                if (checkCollisions && Units.hasEnemy(immediateDestination, civ))
                {
                    CollisionManager.save(this);
                    return;
                }

                unitList.move(immediateDestination);
                ticksDone -= immediateCost;
                unitList.setTicks(ticksDone);
                // Only one square is stepped per call, even if the leftover ticks would cover the
                // next cost.
                source = immediateDestination;

                if (source == destination)
                {
                    finished = true;
                    unitList.setTicks(0f);
                    return;
                }
            }

            unitList.setTicks(ticksDone);
        }

        public boolean isFinished()
        {
            return finished;
        }

        public boolean isPossible()
        {
            return possible;
        }

        protected void getImmediateData()
        {
            if (destination == null)
            {
                System.err.println("MovementOrder " + describe());
            }

            // The path is recomputed from the current source on every call, so the current
            // destination is always used.
            Path path = new Path(archetypeSet, source, destination);
            immediateDestination = path.getImmediateDestination();
            immediateCost = path.getImmediateCost();
        }

        public MapSquare getImmediateDestination()
        {
            return immediateDestination;
        }

        public float getImmediateCost()
        {
            return immediateCost;
        }

        protected List getRoute()
        {
            Path path = new Path(archetypeSet, source, destination);
            return path.getMoves();
        }

        public MapSquare getSource()
        {
            return source;
        }

        public Civilization getCiv()
        {
            // Exposes the enclosing order's civilization to code holding only this SingleMovement.
            return MovementOrder.this.getCommand().getCiv();
        }

        public Command getCommandForSingle()
        {
            return MovementOrder.this.getCommand();
        }

        public String toString()
        {
            // Formats as "Source <square>, <next square>", with "unknown" for either value while
            // it is null.
            String result = "Source ";

            if (source == null) {result += "unknown";}
            else
            {
                result += source.toString();
            }

            result += ", ";

            if (immediateDestination == null)
            {
                result += "unknown";
            }
            else
            {
                result += immediateDestination.toString();
            }

            return result;
        }
    }

}
