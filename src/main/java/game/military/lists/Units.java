/*
 * Holds the global unit registry and a per-square snapshot built from it, and runs the order
 * phase. issueOrders has each non-player civ's high command fill in commands that lack orders.
 * carryOutOrders then rebuilds the square snapshot and carries out each pending order once per
 * command. The square queries all read the snapshot from the last mapUnitsToSquares call.
 */
package game.military.lists;

import game.geography.MapSquare;
import game.government.Civilization;
import game.manager.Player;
import game.manager.orders.ArmyOrder;
import game.manager.orders.Order;
import game.military.Element;
import game.military.Unit;
import game.military.command.Command;
import game.military.command.HighCommand;

import java.awt.Image;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public class Units {

  private static Collection units = new ArrayList();

  public static void add(Unit unit) {
    units.add(unit);
  }

  /**
   * Requires mapUnitsToSquares to have run and the unit's square to have an entry, because the
   * SquareData is used without a null check.
   */
  public static void remove(Unit unit) {
    units.remove(unit);
    SquareData squareData = getSquareData(unit.getMovementData().getSquare());
    squareData.remove(unit);
  }

  public static Iterator iterator() {
    return units.iterator();
  }

  /**
   * Public switch; when it is false, issueOrders does nothing.
   */
  public static boolean allowOrders = true;

  public static void issueOrders() {
    if (allowOrders) {
      Iterator iterator = units.iterator();
      while (iterator.hasNext()) {
        Unit unit = (Unit) iterator.next();
        Command command = unit.getCommand();
        if (!command.hasOrders()) {
          Civilization civ = command.getCiv();
          if (civ != Player.getCiv()) {  // Don't take over Player.
            HighCommand highCommand = civ.getHighCommand();
            highCommand.issueOrders(command);
          }
        }
      }
    }
  }

  // Filter used by FilteredIterator to iterate over units with
  // further characteristics.
  public interface Filter {

    public boolean accept(Unit unit);
  }

  /**
   * Looks one unit ahead: the constructor and each next call advance to the next accepted unit.
   * hasNext only checks that buffered unit, so the filter runs on a unit before that unit is asked
   * for.
   */
  public static class FilteredIterator implements Iterator {

    Filter filter;
    Unit unit = null;
    Iterator iterator;

    public FilteredIterator(Filter _filter) {
      filter   = _filter;
      iterator = units.iterator();
      getNext();
    }

    public FilteredIterator(Iterator _iterator, Filter _filter) {
      filter   = _filter;
      iterator = _iterator;
      getNext();
    }

    /**
     * Leaves unit null once the source runs out, which is how hasNext reports the end.
     */
    private void getNext() {
      while (iterator.hasNext()) {
        Unit nextUnit = (Unit) iterator.next();
        if (filter.accept(nextUnit)) {
          unit = nextUnit;
          return;
        }
      }
      unit = null;
    }

    public boolean hasNext() {
      return unit != null;
    }

    public Object next() throws NoSuchElementException {
      if (unit == null) {
        throw new NoSuchElementException("Iterator next without hasNext");
      }
      Unit nextUnit = unit;
      getNext();
      return nextUnit;
    }

    public void remove() throws UnsupportedOperationException {
      throw new UnsupportedOperationException(
        "Cannot remove in element iterator");
    }
  }

  public static Iterator withOrders() {
    return new FilteredIterator(new Filter() {
      public boolean accept(Unit unit) {
        return unit.getCommand().hasOrders();
      }
    });
  }

  /**
   * Orders run in registry order. After a command's order runs, the units without orders under
   * that command go into haveMoved, so a later unit under the same command does not trigger the
   * order again. Every order reached here must be an ArmyOrder, or the cast fails.
   */
  public static void carryOutOrders() {
    // Rebuilding the snapshot first makes the square queries reflect positions at the start of
    // this phase.
    mapUnitsToSquares();
    Set haveMoved = new HashSet();
    Iterator iterator = withOrders();
    while (iterator.hasNext()) {
      Unit unit = (Unit) iterator.next();
      if (!haveMoved.contains(unit)) {
        Order order = unit.getCommand().getOrder();
        if (order != null) {
          order.carryOut();
          ArmyOrder armyOrder = (ArmyOrder) order;
          Command upperCommand = armyOrder.getCommand();
          // Add all the other units without orders under this command
          // to the haveMoved set so their moves are not processed again.
          Iterator unitIterator = upperCommand.unitWithoutOrdersIterator();
          while (unitIterator.hasNext()) {
            Unit brotherUnit = (Unit) unitIterator.next();
            haveMoved.add(brotherUnit);
          }
        }
      }
    }
  }

  /**
   * Null until mapUnitsToSquares runs, yet the square queries below use it directly.
   */
  private static UnitsBySquare unitsBySquare;

  public static void mapUnitsToSquares() {
    unitsBySquare = new UnitsBySquare();
  }

  public static SquareData getSquareData(MapSquare square) {
    return unitsBySquare.getSquareData(square);
  }

  /**
   * Returns null both when the square has no units and when the civ has none there.
   */
  public static Iterator squareIterator(Civilization civ, MapSquare square) {
    SquareData squareData = unitsBySquare.getSquareData(square);
    if (squareData == null) {
      return null;
    }
    return squareData.getUnits(civ);
  }

  public static int getNumberOfCivilizations(MapSquare square) {
    SquareData squareData = getSquareData(square);
    if (squareData == null) {
      return 0;
    }
    return squareData.getNumberOfCivilizations();
  }

  public static Encounter getEncounter(MapSquare square) {
    SquareData squareData = getSquareData(square);
    if (squareData == null) {
      return null;
    }
    return squareData.getEncounter();
  }

  public static Image getMapImage(MapSquare square) {
    SquareData squareData = getSquareData(square);
    if (squareData == null) {
      return null;
    }
    return squareData.mapImage();
  }

  public static Iterator commandIterator(MapSquare square) {
    SquareData squareData = getSquareData(square);
    if (squareData == null) {
      return null;
    }
    return squareData.commandIterator();
  }

  /**
   * Returns the most frequent element image, or null for an empty iterator; a tie goes to the
   * image that reached the count first. For images A, B, B, A, B reaches 2 first, so B is
   * returned.
   */
  public static Image getImage(Iterator iterator) {
    Map images = new HashMap();
    int maxCount = 0;
    Image result = null;
    while (iterator.hasNext()) {
      Element element = (Element) iterator.next();
      Image image = element.getImage();
      Integer integer = (Integer) images.get(image);
      int count;
      if (integer == null) {
        count = 1;
      }
      else {
        count = integer.intValue() + 1;
      }
      if (count > maxCount) {
        maxCount = count;
        result = image;
      }
      images.put(image, new Integer(count));
    }
    return result;
  }

  public static class Encounter {
    public UnitList tf0;
    public UnitList tf1;
    public Encounter(UnitList _tf0, UnitList _tf1) {
      tf0 = _tf0;
      tf1 = _tf1;
    }
  }
  
  // Return true if there is an enemy unit on the given square.
  public static boolean hasEnemy(final MapSquare square, final Civilization civ) {
    Iterator iterator = new FilteredIterator(new Filter() {
      public boolean accept(Unit unit) {
        return unit.getMovementData().getSquare() == square &&
               civ.isEnemy(unit.getCiv());
      }
    });
    if (iterator.hasNext()) {
      return true;
    }
    return false;
  }
}
