/*
 * Finds, for a unit or the first unit of a command, the closest matching square or unit, measured
 * by path time rather than straight distance. Each candidate gets a full Path search with the
 * unit's command archetypes, and unreachable candidates, whose time is negative, are skipped. The
 * city and territory searches pass a Checkable test to getNearest, which scans every map square;
 * getNearestUnit scans every unit instead.
 */
package game.movement;

import game.geography.MapSquare;
import game.geography.map.MainMap;
import game.government.Civilization;
import game.military.Unit;
import game.military.command.Command;
import game.military.lists.Units;

import java.util.Iterator;

public class Nearest
{  
   /**
    * The first unit stands for the whole command. An empty command gives null, which each search
    * below turns into a null result.
    */
   public static Unit firstUnit(Command command)
   {
      Iterator iterator = command.unitIterator();
      if (iterator.hasNext())
      {
         return (Unit) iterator.next();
      }
      return null;
   }
   
   public static MapSquare getNearestCity(final Civilization civ, Unit unit)
   {
      return getNearest(unit, new Checkable()
      {
         public boolean checkable(MapSquare square)
         {
            return square.getControllingCiv() == civ && square.hasCity();
         }   
      });
   }
   
    public static MapSquare getNearestCity(final Civilization civ, Command command)
   {
      return getNearestCity(civ, firstUnit(command));
   }
   
   public static MapSquare getNearestSquare(final Civilization civ, Unit unit)
   {
      return getNearest(unit, new Checkable()
      {
         public boolean checkable(MapSquare square)
         {
            return square.getControllingCiv() == civ;
         }   
      });
   }
   
   public static MapSquare getNearestSquare(final Civilization civ, Command command)
   {
      return getNearestSquare(civ, firstUnit(command));
   }
   
   public static Unit getNearestUnit(Civilization civ, Unit unit)
   {
      if (unit == null)
      {
         return null;
      }
      // The first reachable matching unit is taken through the null check, whatever its time.
      float time = 1000000000;
      Unit finalTarget = null;
      MapSquare source = unit.getMovementData().getSquare();
      Iterator iterator = Units.iterator();
      while (iterator.hasNext())
      {
         Unit target = (Unit) iterator.next();
         MapSquare square = target.getMovementData().getSquare();
         // Units on the source square are skipped, so a unit never finds one that shares its
         // square.
         if (target.getCiv() == civ && source != square)
         {
            Path path = new Path(unit.getCommand(), source, square);
            float dist = path.getTime();
            // Ties keep the earlier unit, because only a strictly smaller time replaces it.
            if (dist >= 0.0f && (finalTarget == null || dist < time))
            {
               time = dist;
               finalTarget = target;
            }
         }     
      }
      return finalTarget;
   }
   
   public static Unit getNearestUnit(Civilization civ, Command command)
   {
      return getNearestUnit(civ, firstUnit(command));
   }
   
   /**
    * Returns null when no square passes checkable or none of those that pass is reachable.
    */
   public static MapSquare getNearest(Unit unit, Checkable checkable)
   {
      if (unit == null)
      {
         return null;
      }
      MapSquare source = unit.getMovementData().getSquare();
      // negative time means no destination found yet
      float time = -2.0f;
      MapSquare destination = null;        
      Iterator iterator = MainMap.getInstance().iterator();
      while (iterator.hasNext())
      {
         MapSquare square = (MapSquare) iterator.next();
         if (checkable.checkable(square))
         {
            Path path = new Path(unit.getCommand(), source, square);
            float dist = path.getTime();
            // An unreachable square has a negative time and is never taken.
            if (dist >= 0.0f && (time < -1.0f || dist < time))
            {
               time = dist;
               destination = square;
            }        
         }
      }
      return destination;
   }
   
   /**
    * Test that decides which squares getNearest considers.
    */
   private interface Checkable
   {
      boolean checkable(MapSquare square);
   } 
   

}  // end class Nearest
