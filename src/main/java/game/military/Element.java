/*
 * A single combat element of a unit that takes most of its stats from its archetype. Attack
 * strength is scaled by the owning civilization's supply level. Health falls through takeDamage(),
 * and at zero the element removes itself from its owning unit. Orders are limited to the names the
 * archetype allows, and when none is set the element falls back to the allowed order with the
 * highest preferred position. getCombatData() snapshots the current figures for combat reports.
 */
package game.military;

import game.government.Civilization;
import game.libraries.output.Output;

import java.awt.Image;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class Element
   implements Combatant
{
   /**** STATIC DATA ****/
   private static int refNumber = 0;

   /**** CONSTRUCTOR ****/

   /**
    * Create this element. Associate to this army.
    */
   public Element (ElementArchetype archetype, Unit _owner)
   {
      unitType = archetype;
      owner = _owner;
      // The field initializer has already taken the next value of the shared counter, so an
      // archetype named "Scout" with ref number 3 gives "Scout3", and every element gets a
      // distinct suffix.
      setName(archetype.getName()+elementRefNumber);
      // New elements start at the archetype's full health and with no training.
      health = archetype.getHealth();
      training = 0;
   }

   /**** DATA ****/
   private int
      elementRefNumber = refNumber++;
   private ElementArchetype
      unitType;
   private float
      health;  // current health
   private float
      training;  // current training level
   private String
      name;
   private Unit
      owner;
   private UnitOrder
      order;
   private ArrayList
      boarded;   // army boarded on this element
   private int
      spaceUsed;  // space boarded on this element

   /**** FUNCTIONS ****/

   private void setName (String _name)
   {
      name = _name;
   }
   public String getName ()
   {
      return name;
   }
   public float getHealth ()
   {
      return health;
   }
   public float getArmor ()
   {
      return unitType.getArmor();
   }
   public float getArmorPen ()
   {
      return unitType.getArmorPen();
   }
   public float getMobility ()
   {
      return unitType.getMobility();
   }
   public float getMorale ()
   {
      return unitType.getMorale();
   }
   public float getDispersion ()
   {
      return 1;
   }
   public boolean canGoOnGround ()
   {
      return unitType.canGoOnGround();
   }
   public boolean canGoOnSea ()
   {
      return unitType.canGoOnSea();
   }
   /**
    * Attack strength of the archetype, scaled by the civilization's supplies.
    */
   public float getAttackStrength ()
   {
      // The archetype value is multiplied by the supply factor, so 4 with a factor of 0.5 gives 2.
      return unitType.getAttackStrength()
      * getCiv().getCivEconomy().getMilitaryAttackXDueToSupplies();
   }

   public float getDefenseStrength ()
   {
      return unitType.getDefenseStrength();
   }

   public float getDistanceStrength ()
   {
      return unitType.getDistanceStrength();
   }

   public float getMovement ()
   {
      return unitType.getMovement();
   }

   public Iterator allowedOrders ()
   {
      return unitType.allowedOrders();
   }

   public Iterator listElementsForOrder (UnitOrder order)
   {
      // The iterator yields this element when it accepts the order and nothing otherwise; a null
      // order is always accepted.
      ArrayList result =
         new ArrayList(1);
      if (allows(order))
         result.add(this);
      return result.iterator();
   }

   public Iterator listUnits ()
   {
      return null;
   }

   public Iterator listElements ()
   {
      Collection collection =
         new ArrayList(1);
      collection.add(this);
      return collection.iterator();
   }

   /**
    * Reduce health by this amount, but stop at 0.
    * @return the excess damage.
    */
   public float takeDamage (float damage)
   {
      // An already dead element absorbs nothing, so all of the damage passes on.
      if (isDead())
         return damage;
      health -= damage;
      if (health <= 0)
      {
         // With health 5 and damage 8, health reaches -3, so 3 is returned as excess and health is
         // clamped to 0.
         damage = -health;
         health = 0;
         dies();
         return damage;
      }
      // Damage that leaves health above zero is fully absorbed.
      return 0;
   }

   public void setTraining (float newValue)
   {
      training = newValue;
   }

   public float getTraining ()
   {
      return training;
   }

   /* An army element dies
    */
   public void dies ()
   {
      String information =
         "Element destroyed: "+owner.getCiv().getName()+" "+getName();
      Output.combat.println(information);
      // Removes this element from its owning unit, so after death the unit no longer lists it.
      owner.removeArmy(this);
   }

   public boolean isDead ()
   {
      return health <= 0;
   }

   public float upkeepCost ()
   {
      // Upkeep depends on the current training level through the archetype's cost model.
      return unitType.getCost().upkeepCost(training);
   }

   public int boardingSpace ()
   {
      return unitType.boardingSpace();
   }

   public Image getImage ()
   {
      return unitType.getImage();
   }

   public ElementArchetype getArchetype ()
   {
      return unitType;
   }

   public boolean allows (UnitOrder order)
   {
      // A null order counts as allowed, which lets setCurrentOrder(null) clear the order.
      if (order == null)
         return true;
      String
         orderName = order.getName();
      for (Iterator iterator = allowedOrders();
         iterator.hasNext();)
      {
         String
            nextOrder = (String)iterator.next();
         // Orders are matched by name against the archetype's allowed order names.
         if (orderName.equals(nextOrder))
            return true;
      }
      return false;
   }

   /**
    * Description.
    */
   public String toString ()
   {
      return "" + super.toString()+" health "+getHealth();
   }

   public Civilization getCiv ()
   {
      return owner.getCiv();
   }

   public Unit getUnit ()
   {
      return owner;
   }

   public UnitOrder getCurrentOrder ()
   {
      // With no explicit order, the preferred order is computed on every call rather than stored.
      if (order == null)
         return getPreferedOrder();
      return order;
   }

   public UnitOrder getPreferedOrder ()
   {
      Iterator allowed =
         allowedOrders();
      UnitOrder result =
         order;
      // Starting at -1 lets any allowed order with a non-negative position win when no order is
      // set.
      int currentPosition  =
         -1;
      if (order != null)
         currentPosition =
            order.getPreferredPosition();
      while (allowed.hasNext())
      {
         String orderName =
            (String)allowed.next();
         UnitOrder other =
            UnitOrder.get(orderName);
         // Allowed names that UnitOrder.get does not resolve are skipped.
         if (other != null)
         {
            int position =
               other.getPreferredPosition();
            // The comparison is strict, so on equal positions the earlier order is kept, and the
            // current order survives unless something ranks higher.
            if (position > currentPosition)
            {
               currentPosition = position;
               result = other;
            }
         }
      }
      // The result can be null if no order is set and no allowed name resolves.
      return result;
   }

   public void setCurrentOrder (UnitOrder _order)
   {
      // Orders the archetype does not allow are silently ignored and the previous order stays.
      if (allows(_order))
         order = _order;
   }

   public CombatData getCombatData ()
   {
      // Builds a new record each call from the supply-scaled attack, current health, defense and
      // training-based upkeep.
      return new CombatData(
         getAttackStrength(),
         health,
         getDefenseStrength(),
         upkeepCost()
         );
   }

}
