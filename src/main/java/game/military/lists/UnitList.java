/*
 * An ArrayList of units that also acts as a combatant and an element container. It builds combat
 * data from itself, flattens its units into their elements, and applies tick counts and square
 * changes to every unit together. CivList is the variant that holds one civilization's units and
 * remembers that civ.
 */
package game.military.lists;

import game.geography.MapSquare;
import game.government.Civilization;
import game.gui.Images;
import game.military.CombatData;
import game.military.Combatant;
import game.military.Element;
import game.military.ElementArchetype;
import game.military.ElementContainer;
import game.military.Unit;

import java.awt.Image;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class UnitList extends ArrayList implements Combatant, ElementContainer {

  public UnitList() {
  }

  public UnitList(Unit unit) {
    add(unit);
  }

  public CombatData getCombatData() {
    return new CombatData(this);
  }

  public Iterator elementIterator() {
    // ElementIterator casts each stored entry to ElementContainer, so every entry must be one.
    return new ElementIterator(super.iterator());
  }

  // Get a Set containing all the element archetypes in the list.
  public Set archetypeSet() {
    Set result = new HashSet();
    Iterator iterator = elementIterator();
    while (iterator.hasNext()) {
      Element element = (Element) iterator.next();
      ElementArchetype archetype = element.getArchetype();
      result.add(archetype);
    }
    return result;
  }

  /**
   * Returns the smallest residual tick count among the units, or -1 for an empty list; -1 also
   * serves as the marker for "no value seen yet".
   */
  public float getTicks() {
    float minTicks = -1;
    Iterator iterator = iterator();
    while (iterator.hasNext()) {
      Unit unit = (Unit) iterator.next();
      float ticks = unit.getMovementData().getResidualTicks();
      if (minTicks < 0  ||  ticks < minTicks) {
        minTicks = ticks;
      }
    }
    return minTicks;
  }

  public void setTicks(float value) {
    Iterator iterator = iterator();
    while (iterator.hasNext()) {
      Unit unit = (Unit) iterator.next();
      unit.getMovementData().setResidualTicks(value);
    }
  }

  public void move(MapSquare value) {
    Iterator iterator = iterator();
    while (iterator.hasNext()) {
      Unit unit = (Unit) iterator.next();
      unit.getMovementData().setSquare(value);
    }
  }

  public String toString() {
    String result = "";
    Iterator iterator = iterator();
    while (iterator.hasNext()) {
      Unit unit = (Unit) iterator.next();
      if (result == "") {
        result = unit.getCiv() + " units:";
      }
      result += "\r\n    " + unit.getName();
    }
    if (result == "") {
      result = "Empty unit list";
    }
    return result;
  }

  /**
   * Names the list by the first unit's civ; an empty list reads as destroyed.
   */
  public String getName() {
    Iterator iterator = iterator();
    if (iterator.hasNext()) {
      Unit unit = (Unit) iterator.next();
      return unit.getCiv() + " armies";
    }
    return "Destroyed armies";
  }

  /**
   * The base list carries no civ; only CivList returns one.
   */
  public Civilization getCiv() {
    return null;
  }

  public static class CivList extends UnitList {

    Civilization civ = null;

    /**
     * This overloads ArrayList.add(Object) rather than overriding it, so the civ is recorded only
     * when add is called with a Unit-typed argument. The first unit added fixes the civ.
     */
    public void add(Unit unit) {
      super.add(unit);
      if (civ == null) {
        civ = unit.getCiv();
      }
    }

    public Civilization getCiv() {
      return civ;
    }

    public Image getImage() {
      return Units.getImage(elementIterator());
    }

    public Image getMapImage() {
      return Images.militaryImage(this);
    }
  }
}
