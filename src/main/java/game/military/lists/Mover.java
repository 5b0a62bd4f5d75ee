/*
 * Runs one round of moves. makeMoves walks every registered unit that is not yet marked as moved,
 * finds the nearest command in its chain that has orders, and carries out that command's order.
 */
package game.military.lists;

import game.manager.orders.Order;
import game.military.Unit;
import game.military.command.Command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

// Class used for tracking and executing unit moves.
public class Mover {

  Collection movedUnits;

  public void makeMoves() {
    // The moved set is rebuilt on each call, so setAsMoved only works once makeMoves has started.
    movedUnits = new ArrayList();
    Iterator iterator = Units.iterator();
    while (iterator.hasNext()) {
      Unit unit = (Unit) iterator.next();
      if (!movedUnits.contains(unit)) {
        Command command = commandWithOrders(unit);
        if (command != null) {
          Order order = command.getOrder();
          order.carryOut();
        }
      }
    }
  }

  private Command commandWithOrders(Unit unit) {
    for (Command command = unit.getCommand();
         command != null;
         command = command.getSuperior())
    {
      if (command.hasOrders()) {
        return command;
      }
    }
    return null;
  }

  public void setAsMoved(Unit unit) {
    movedUnits.add(unit);
  }
}
