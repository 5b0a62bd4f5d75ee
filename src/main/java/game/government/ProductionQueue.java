package game.government;

import game.gui.events.DisplayEvents;
import game.movement.Movement;
import game.movement.MovementList;

import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

public class ProductionQueue
{

  /**
   * Civilization whose production is managed.
   */
  private Civilization  civ;                          // civilization

  /**
   * Queued section of road
   */
  private MovementList roadList = new MovementList();

  //-------------------------------------------------------
  // Constructor
  //-------------------------------------------------------
  public ProductionQueue(Civilization _civ)
  {
    civ = _civ;
  }

  //-------------------------------------------------------
  // Set/Get methods
  //-------------------------------------------------------
  public Civilization getCiv()
  {
    return civ;
  }

  /**
   * Add the newly defined roads to the existing ones
   */
  public void addRoads(List newList)
  {
    // Appends to the plan; duplicates are not checked.
    roadList.addAll(newList);
  }

  /**
   * Get the list of roads that have been planned but perhaps not yet built
   */
  public MovementList getRoadList()
  {
    return roadList;
  }

  /**
   * At this point, the only production that we build is roads
   */
  public void productionCycle()
  {
    buildRoads();
  }

  /**
   * Build roads until we run out of road-building funds
   */
  private void buildRoads()
  {
    float funds = civ.getCivEconomy().getRoadBuildingPoints();
    // Warns only when roads are queued and there are no points. The dialog blocks until dismissed,
    // and nothing is built.
    if (funds <=0 && roadList.size() >0)
    {
      JOptionPane.showMessageDialog(
          null,
          "You have roads planned, but no road-building finds set aside",
          "Road Building",
          JOptionPane.WARNING_MESSAGE );
      return;
    }

    String briefDescription = null;
    String description = null;
    while (roadList.size() >0)
    {
      for ( Iterator iterator = roadList.iterator(); iterator.hasNext() ; )
      {
        Movement roadSection = (Movement)iterator.next();
        // A negative result means this section could not be paid for. Building stops, and this
        // section and the ones after it stay queued.
        float cost = roadSection.build(funds);
        if (cost < 0)
        {
          // The shortage line is added only when something was built earlier. With nothing built,
          // no report is made.
          if (briefDescription != null)
            description = description + "\r\n  Not enough funds to continue";

          displayRoadBuilding(briefDescription, description);
          return;
        }
        if (briefDescription == null)
        {
          briefDescription = civ.getName() + " has built roads";
          description = briefDescription;
        }
        description = description + "\r\n  " + roadSection.toString();
        // The cost is charged to the civilization's road-building points only after a successful
        // build.
        civ.getCivEconomy().addToRoadBuildingPoints(-cost);
        funds -= cost;
        // Removing through the iterator keeps the loop's iteration valid. The outer while ends
        // once every section has been built.
        iterator.remove();
      }
    }
    if (briefDescription != null)
      description = description + "\r\n  All roads have been built";

    displayRoadBuilding(briefDescription, description);
  }

  /**
   * Display the list of roads that have actually been built
   */
  private void displayRoadBuilding(String briefDescription, String description)
  {
    // A null brief description means nothing was built, so no event is posted.
    if (briefDescription != null)
      DisplayEvents.addEconomics(briefDescription, description);
  }
}
