/*
 * Builds a map from each square that holds units to a SquareData of those units, taken from the
 * Units registry when the object is constructed. Later moves are not reflected until a new
 * instance is made. Squares without units have no entry, so lookups on them return null.
 */
package game.military.lists;

import game.geography.MapSquare;
import game.military.Unit;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UnitsBySquare {

  private Map squareMap = new HashMap();

  public UnitsBySquare() {
    Iterator iterator = Units.iterator();
    while (iterator.hasNext()) {
      Unit unit = (Unit) iterator.next();
      MapSquare square = unit.getMovementData().getSquare();
      SquareData squareData = (SquareData) squareMap.get(square);
      if (squareData == null) {
        squareData = new SquareData(square);
      }
      squareData.add(unit);
      squareMap.put(square, squareData);
    }
  }

  public SquareData getSquareData(MapSquare square) {
    return (SquareData) squareMap.get(square);
  }

  public Units.Encounter getEncounter(MapSquare square) {
    SquareData squareData = (SquareData) squareMap.get(square);
    if (squareData == null) {
      return null;
    }
    return squareData.getEncounter();
  }

  public String toString() {
    return squareMap.toString();
  }
}
