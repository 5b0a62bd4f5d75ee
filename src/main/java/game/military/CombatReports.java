/*
 * Gathers combat reports for one move, square by square, in a single shared instance that
 * addEvent() creates on first use. For each square it records what each civilization brought into
 * combat, summed over distinct combatants. Then it records what each civilization had left at the
 * end, and optionally the winner. getReport() renders everything once and clears the shared
 * instance, so the next combat starts a fresh report. Rendering also posts one military display
 * event per square.
 */
package game.military;

import game.geography.MapSquare;
import game.government.Civilization;
import game.gui.events.DisplayEvents;
import game.manager.TurnId;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reports of combat in the current move.
 */
public class CombatReports
{
   /**** STATIC DATA ****/

   public static CombatReports current = null;

   /**
    * This is the only call that creates the shared instance, so it must run before addEndEvent or
    * addWinner in a move.
    */
   public static void addEvent (MapSquare square,
         Combatant combatant)
   {
      if (current == null)
         current = new CombatReports();
      current.add(square, combatant);
   }

   public static void addEndEvent (MapSquare square,
         Combatant combatant)
   {
      // Relies on current existing and on add() having already registered this square.
      current.addEnd(square, combatant);
   }

   public static void addWinner (MapSquare square, Civilization winner)
   {
      // A square that saw no addEvent is ignored here rather than failing.
      current.addWinnerForSquare(square, winner);
   }

   /**
    * Hands back the report and resets current to null, so a second call before new combat returns
    * "No combat has occurred".
    */
   public static String getReport ()
   {
      if (current == null)
         return "No combat has occurred";
      CombatReports result = current;
      current = null;
      return result.toString();
   }

   /**=====================================================================**/

   /* For all squares in the map where combat has occurred,
    *  collect and report it.
    */
   private Map
      locations = new HashMap();

   /**
    * The turn is captured when the report is created, that is, at the first combat event of the
    * move, and it heads the rendered text.
    */
   private TurnId
      turnId = TurnId.getCurrent();

   /**======================================================================**/

   /**
    * Construct.
    */
   private CombatReports ()
   {
   }

   /**
    * Squares are created on demand, keyed by map square, so repeated events on one square share a
    * single Square.
    */
   public void add (MapSquare mapSquare, Combatant combatant)
   {
      Square square =
         (Square)locations.get(mapSquare);
      if (square == null)
      {
         square = new Square(mapSquare);
         locations.put(mapSquare, square);
      }
      square.add(combatant);
   }

   public void addEnd (MapSquare mapSquare, Combatant combatant)
   {
      Square square =
         (Square)locations.get(mapSquare);
      // No null check: the square must already hold start events.
      square.addEnd(combatant);
   }

   public void addWinnerForSquare (MapSquare mapSquare, Civilization winner)
   {
      Square square =
         (Square)locations.get(mapSquare);
      if (square != null)
         square.wonBy(winner);
   }

   /**
    * Besides building the text, each call posts a display event per square, so calling it twice
    * posts duplicates; getReport calls it once.
    */
   public String toString ()
   {
      String result =
         "COMBAT "+turnId;
      for (Iterator iterator = locations.values().iterator();
         iterator.hasNext();)
      {
         Square square = (Square)iterator.next();
         DisplayEvents.addMilitary(
            square.briefDescription(), square.toString(), square.square);
         result += "\r\n"+square;
      }
      return result;
   }

   /**
    * Per-square state: start and finish map each civilization to its summed CombatEntity, and
    * startCombatants keeps a start total from counting a combatant twice.
    */
   private class Square
   {
      MapSquare square;
      Map
         start = new HashMap(),
         startCombatants = new HashMap(),
         finish = new HashMap();
      private Civilization winner;
      private boolean initialized = false;

      public Square (MapSquare _square)
      {
         square = _square;
      }

      public void wonBy (Civilization who)
      {
         winner = who;
      }

      /**
       * A start event after end events have been recorded discards the old finish totals, because
       * they no longer match the enlarged start side.
       */
      public void add (Combatant combatant)
      {
         if (initialized)
            finish.clear();
         if (startCombatants.get(combatant) != null)
            return;  // don't do anything; we've got this combatant already.
         startCombatants.put(combatant, combatant);
         CombatEntity combatEntity =
            new CombatEntity(combatant);
         Civilization civ =
            combatant.getCiv();
         CombatEntity entity =
            (CombatEntity)start.get(civ);
         // Merging adds the new entity's data into the existing entity's record, so the civ's
         // entry keeps the first combatant and a running sum.
         if (entity != null)
            start.put(civ, entity.accumulate(combatEntity));
         else
            start.put(civ, combatEntity);
      }

      public void addEnd (Combatant combatant)
      {
         CombatEntity combatEntity =
            new CombatEntity(combatant);
         Civilization civ =
            combatant.getCiv();
         CombatEntity entity =
            (CombatEntity)finish.get(civ);
         if (entity != null)
            finish.put(civ, entity.accumulate(combatEntity));
         else
            finish.put(civ, combatEntity);
         // Marks that finish holds data, so a later add() knows to clear it.
         initialized = true;
      }

      public String briefDescription ()
      {
         if (winner == null)
            return
               "Combat in "+square+" ("+square.getCityName()+") ";
         // The winner is printed with an appended "s".
         return
            "Combat won by "+winner+"s"
            +" in "
            +"["+square.getName()+"]"+" ("+square.getCityName()+") ";
      }

      public String toString ()
      {
         // Holds the last record printed, by reference, so the same record object is not printed
         // twice in a row.
         CombatData alreadyUsed = null;
         String result =
            "Combat in "
            +"["+square.getName()+"]"+" ("+square.getCityName()+") ";
         if (winner != null)
            result += "won by "+winner+"s\r\n";
         for (Iterator iterator = start.values().iterator();
            iterator.hasNext();)
         {
            CombatEntity startCombat =
               (CombatEntity)iterator.next();
            CombatData startData =
               startCombat.getCombatData();
            Combatant combatant =
               startCombat.getCombatant();
            Civilization civ =
               combatant.getCiv();
            // Civilizations whose summed starting attack is 0.1 or less get no lines beyond a
            // blank line.
            if (startData.attackStrength > 0.1)
               result
                  += "\r\n  "+civ.getName()
                  +" armies ";
            CombatEntity finishCombat =
               (CombatEntity)finish.get(civ);
            // No finish total for a civ means none of its combatants reported an end state, which
            // is shown as destroyed.
            if (finishCombat == null)
            {  // civ destroyed
               if (startData.attackStrength > 0.1
                  && alreadyUsed != startData)
               {
                  alreadyUsed = startData;
                  result
                     += "\r\n"+startData
                     +"\r\n      destroyed";
               }
            }
            else
            { // civ alive
               CombatData finishData =
                  finishCombat.getCombatData();
               // Uses CombatData.equals, so a change in upkeep alone still counts as unharmed.
               if (!startData.equals(finishData))
               {  // they made an effort
                  if (startData.attackStrength > 0.1
                     && alreadyUsed != startData)
                  {
                     alreadyUsed = startData;
                     result += "\r\n"+startData.toString(finishData);
                  }
               }
               else
               { // unharmed
                  if (startData.attackStrength > 0.1
                     && alreadyUsed != startData)
                  {
                     alreadyUsed = startData;
                     result
                        += "\r\n"+startData
                        +"\r\n      unharmed";
                  }
               }
            }
            result += "\r\n";
         }
         return result;
      }

   }

   /**
    * Pairs a combatant with the record taken from it at construction; the record is what gets
    * summed.
    */
   private class CombatEntity
   {
      Combatant
         combatant;
      CombatData
         combatData;

      public CombatEntity (Combatant _combatant)
      {
         combatant = _combatant;
         // For an Element this is a fresh snapshot, so summing into it leaves the element itself
         // untouched.
         combatData =
            combatant.getCombatData();
      }

      /**
       * Returns this entity so the caller can store the merged result back into the map in one
       * expression.
       */
      public CombatEntity accumulate (CombatEntity other)
      {
         combatData.accumulate(other.combatData);
         return this;
      }

      public Combatant getCombatant ()
      {
         return combatant;
      }

      public CombatData getCombatData ()
      {
         return combatData;
      }
   }
}
