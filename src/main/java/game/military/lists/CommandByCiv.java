package game.military.lists;

import game.military.Unit;
import game.military.command.Command;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Analyze unit list (presumably from same square) to find the set of
// distinct superior commands.
public class CommandByCiv {

  private UnitList.CivList civList;

  public CommandByCiv(UnitList.CivList _civList) {
    civList = _civList;
  }

  /**
   * Lists each distinct superior command once, in order of first appearance; equality is by
   * equals, and a null superior is also kept once.
   */
  public List getCommands() {
    List result = new ArrayList();
    Iterator iterator = civList.iterator();
    while (iterator.hasNext()) {
      Unit unit = (Unit) iterator.next();
      Command command = unit.getCommand().getSuperior();
      if (!result.contains(command)) {
        result.add(command);
      }
    }
    return result;
  }
}
