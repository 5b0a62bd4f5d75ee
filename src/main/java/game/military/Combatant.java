package game.military;

import game.government.Civilization;

/**
 * An entity that can serve in a Military Unit.
 */
public interface Combatant
{
   /**
    * CombatReports sums into the returned object, so a shared instance would be changed.
    */
   public CombatData getCombatData();

   public String getName();

   public Civilization getCiv();
}
