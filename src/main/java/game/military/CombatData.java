/*
 * Holds one combat record of attack strength, health, defense strength and upkeep cost, either for
 * a single combatant or summed over a collection of combatants. The collection constructor and
 * accumulate() add other records into this one field by field. The two toString forms print a
 * record on its own, or against a later record to show losses, and equals() compares records.
 */
package game.military;

import java.util.Collection;
import java.util.Iterator;

/**
 * Data for one element
 */
public class CombatData
{
   /**** CONSTRUCTORS ****/

   /**
    * For individual elements
    */
   public CombatData(float _attackStrength, float _health, float _defenseStrength,
         float _upkeepCost)
   {
      attackStrength = _attackStrength;
      health = _health;
      defenseStrength = _defenseStrength;
      upkeepCost = _upkeepCost;
   }

   /**
    * For a collection of Combatants.
    */
   public CombatData(Collection collection)
   {
      // Each item must be a Combatant, because the cast fails otherwise; the fields start at zero,
      // so an empty collection gives an all-zero record.
      for (Iterator iterator = collection.iterator(); iterator.hasNext();)
      {
         Combatant combatant = (Combatant)iterator.next();
         CombatData combatData = combatant.getCombatData();
         accumulate(combatData);
      }
   }

   /**
    * Accumulate the add of the other data into this record.
    */
   public void accumulate(CombatData combatData)
   {
      // Only this record changes; the other record is read, so the same record can be added to
      // several totals.
      attackStrength += combatData.getAttackStrength();
      health += combatData.getHealth();
      defenseStrength += combatData.getDefenseStrength();
      upkeepCost += combatData.getUpkeepCost();
   }

   /**
    * Get the attack strength.
    */
   public float getAttackStrength()
   {
      return attackStrength;
   }
   /**
    * Get the total health.
    */
   public float getHealth()
   {
      return health;
   }
   /**
    * Get the defense strength.
    */
   public float getDefenseStrength()
   {
      return defenseStrength;
   }
   /**
    * Get the total upkeep cost.
    */
   public float getUpkeepCost()
   {
      return upkeepCost;
   }

   /**
    * Contents of this data.
    */
   public String toString()
   {
      // Health is rounded to one decimal place: 7.46 becomes round(74.6) = 75, times 0.1f, which
      // prints as about 7.5.
      return
          "    Attack: "+getAttackStrength()
         +"\r\n    Defense: "+getDefenseStrength()
         +"\r\n    Health: "+Math.round(getHealth()*10)*0.1f
         +"\r\n    Cost: "+getUpkeepCost()
         ;
   }

   /**
    * Contents of this data, compared to older data.
    */
   public String toString(CombatData combatData)
   {
      // This record is the earlier state and the argument is the later one; a value is followed by
      // "down to" only when it fell, so attack 10 against 6 prints "Attack: 10.0 down to 6.0", and
      // upkeep cost is not shown.
      String result = "";
      result += "    Attack: "+getAttackStrength();
      if (getAttackStrength() > combatData.getAttackStrength())
         result += " down to "+combatData.getAttackStrength();
      result += "\r\n    Defense: "+getDefenseStrength();
      if (getDefenseStrength() > combatData.getDefenseStrength())
         result += " down to "+combatData.getDefenseStrength();
      result += "\r\n    Health: "+Math.round(getHealth()*10)*0.1f;
      if (getHealth() > combatData.getHealth())
         result += " down to "+Math.round(combatData.getHealth()*10)*0.1f;
      return result;
   }

   /**
    * Attack, defense and health must all match exactly; upkeep cost is not compared, so records
    * that differ only in upkeep are equal.
    */
   public boolean equals(Object object)
   {
      if (object == this)
         return true;
      if (object instanceof CombatData)
      {
         CombatData combatData = (CombatData)object;
         if (getAttackStrength() == combatData.getAttackStrength()
            && getDefenseStrength() == combatData.getDefenseStrength()
            && getHealth() == combatData.getHealth())
            return true;
      }
      return false;
   }

   /**** DATA ****/
   float attackStrength = 0;
   /**
    * These zero defaults are the starting totals that the collection constructor adds into.
    */
   float health = 0;
   float defenseStrength = 0;
   float upkeepCost = 0;

}
