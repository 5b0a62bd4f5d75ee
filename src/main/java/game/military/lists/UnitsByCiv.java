package game.military.lists;

import game.government.Civilization;
import game.military.Element;
import game.military.Unit;

import java.util.Iterator;

// Filter based on civilization.
public class UnitsByCiv implements Units.Filter {
    
  private Civilization civ;
  
  /**
   * Private, so filters are made only through iterator.
   */
  private UnitsByCiv(Civilization itsCiv) {
    civ = itsCiv;
  }
  
  public boolean accept(Unit unit) {
    // Matches by equals, so civ must not be null.
    return civ.equals(unit.getCiv());
  }
  
  public static Iterator iterator(Civilization civilization) {
    return new Units.FilteredIterator(new UnitsByCiv(civilization));
  }
  
  /**
  * Calculate unit upkeep for a civilization.
  * 
  * @param civilization Iterating units for this civilization.
  * @return Unit upkeep for given civilization.
  */
  public static float upkeep(Civilization civilization) {
    // A civilization with no units gives 0.
    float result = 0;
    for (Iterator iter = iterator(civilization); iter.hasNext();) {
      Unit next = (Unit) iter.next();
      for (Iterator elements = next.listElements(); elements.hasNext();) {
        Element nextElem = (Element) elements.next();
        result += nextElem.upkeepCost();
      }
    }
    return result;
  }
}
