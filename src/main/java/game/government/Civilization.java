package game.government;

import game.ai.Attitude;
import game.economics.CivEconomy;
import game.economics.Economy;
import game.geography.MapSquare;
import game.government.administration.Government;
import game.gui.Images;
import game.libraries.gui.DisplayList;
import game.libraries.gui.Selectable;
import game.manager.Coordinator;
import game.manager.Player;
import game.military.command.HighCommand;
import game.technology.Technology;
import game.technology.TechnologyInterface;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Each constructed civilization adds itself to the static list. That list drives iteration,
 * selection, colouring and enemy search.
 */
public class Civilization implements Selectable, GovernmentEntity
{

  /**
   * All living playable and nonplayable civilizations
   */
  static private List civilizations = new ArrayList<Civilization>();
  
  /**
   * Get an iterator of all civilizations
   */
  static public Iterator iterator()
  {
    return civilizations.iterator();
  }
  
  /**
   * Pick a civilization
   */
  static public Civilization select()
  {
    return(Civilization)DisplayList.get(
        Images.getLogo(),
        "Select the civilization",
        civilizations,
        "Computer only");
  }
  
  /**
   * Civilization has died, so remove it
   */
  static public void remove(Civilization civ)
  {
    // The civ leaves the list first, then releases its high command. setHighCommand must have been
    // called, or remove() fails on a null.
    civilizations.remove(civ);
    civ.remove();
  }
  
  /**
   * Start a new game, clearing existing civilizations 
   */
  public static void newGame()
  {
    // Only empties the list. The cleared civilizations are not sent remove().
    civilizations.clear();
  }
  
  /**
   * Colors given in turn to the computer-controlled civilizations;
   * player-controlled civilizations are blue
   */
  private static Color[] colors = new Color[]
  {
    Color.green,
    Color.orange,
    Color.cyan,
    Color.red,
    Color.darkGray,
    Color.magenta,
    Color.yellow
  };
  
  /**
   * Assign each civilization a different color
   */
  static public void assignColors()
  {
    // ind moves forward only for computer civilizations, so player civs (always blue) do not use
    // up a colour. After seven, the colours repeat: the 8th computer civ gets green again.
    int ind =0;
    for (Iterator iterator = civilizations.iterator(); iterator.hasNext() ;)
    {
      Civilization civ = (Civilization)iterator.next();
      if (Player.has(civ))
        civ.civColor = Color.blue;
      else
      {
        civ.civColor = colors[ind++];
        if (ind >= colors.length)
          ind =0;
      }
    }
  }
  
  /**
   * The civilization's name
   */
  private String name;
  
  /**
   * Starting square of the civilization, used for display
   */
  private MapSquare  startingSquare = null;
  
   /**
   * Attitude toward other civilizations
   */
  private Map attitudes = new HashMap<Civilization, Attitude>();

  /**
   * Generator of unique task force names
   */
  private Names  tfNames;
  
  /**
   * High command of the civilization
   */
  private HighCommand highCommand;
  
  /**
   * Government of the civilization
   */
  private Government government;
  
  /**
   * Technology of the civilization
   */
  private TechnologyInterface technology;   // civilization's technology
  
  /**
   * The color that represents this civilization on the map
   */
  private Color civColor;
  
  /**
   * Message to display when civilization is defeated
   */
  private String defeatMessage = "This civilization has been defeated.";
  
  /**
   * Message to display when civilization is victorious
   */
  private String victoryMessage = "This civilization is victorious";

  /**
   * Manages the civilization's economy
   */
  private CivEconomy civEconomy;
  
  /**
   * The square containing the capital city of the civilization
   */
  private MapSquare capital;
  
  /**
   * The provinces of the civilization
   */
  private Collection provinces;

  /**
   * The ideologies that the civilization recognizes
   */
  private Map known_ideologies;

  /**
   * Treasury of the civilization
   */
  private float treasury = 0;

  //------------------------------------------------------
  //  Constructors
  //------------------------------------------------------
  
  public Civilization(String _name)
  {
    name = _name;
    // The civ is registered before its other fields are set up. name is assigned first because
    // Technology.newInstance reads getName().
    civilizations.add(this);  // add the civ to the list
    tfNames = new Names();
    technology = Technology.newInstance(getName());
    government = new Government(this);
    provinces = new ArrayList();
    known_ideologies = new HashMap();
    civEconomy = new CivEconomy(this);
  }

  public void remove()
  {
    // highCommand is null until setHighCommand is called. Both this method and isAlive dereference
    // it.
    getHighCommand().remove();
  }
  
  //------------------------------------------------------
  //  Set/Get methods
  //------------------------------------------------------

  /**
   * Set the name of the civilization
   */
  public void setName(String value)
  {
    name = value;
  }
  
  /**
   * Get the name of the civilization
   */
  public String getName()
  {
    return name;
  }
  
  /**
   * Implement GovernmentEntity 
   */
  public Iterator getAllSubEntities()
  {
    return getAllProvinces();
  }
  
  /**
   * Implement GovernmentEntity
   */
  public GovernmentEntity getGovernmentEntityOneStepUp()
  {
    // This is the top of the hierarchy, so it returns itself. Code that walks upward must stop
    // when an entity returns itself, or it never ends.
    return this;
  }
  
  /**
   * Get the parent's economy
   */
  public Economy getEconomyOneStepUp()
  {
    // At the top, the "one step up" economy is this civilization's own economy.
    return getEconomy();
  }
  
  /**
   * Get the government
   */
  public Government getGovernment()
  {
    return government;
  }
  
  public void setGovernment(Government value)
  {
    government = value;
  }
  
  /**
   * Get the capital of the civilization
   */
  public MapSquare getCapital()
  {
    return capital;
  }

  /**
   * Get the high command
   */
  public HighCommand getHighCommand()
  {
    return highCommand;
  }
  
  /**
   * Set the high command
   */
  public void setHighCommand(HighCommand value)
  {
    highCommand = value;
  }
  
  
  /**
   * Get the technological interface
   */
  public TechnologyInterface getTechnology()
  {
    return technology;
  }
  
  /**
   * Set attitude toward another civilization
   */
  public void setAttitude(Civilization civ, Attitude attitude)
  {
    attitudes.put(civ, attitude);
  }

  /**
   * Get attitude toward another civilization
   */
  public Attitude getAttitude(Civilization civ)
  {
    // To do: add diplomatic consideration
    Attitude attitude = (Attitude)attitudes.get(civ);
    // A civilization with no recorded attitude counts as neutral. Nothing is stored for it.
    if (attitude == null)
      attitude = Attitude.neutral;  // in case we hadn't met yet
    return attitude;
  }

  /**
   * Is this an enemy?
   */
  public boolean isEnemy(Civilization otherCiv)
  {
    return(getAttitude(otherCiv) == Attitude.enemy);
  }

  /**
   * Find an enemy
   * Returns null if we don't have any
   */
  public Civilization findEnemy()
  {
    // To do: More intelligent search
    for( Iterator iterator = civilizations.iterator();
         iterator.hasNext();)
    {
      // The list includes this civilization too. The first match in list order is returned.
      Civilization enemy = (Civilization)iterator.next();
      if (isEnemy(enemy))
        return enemy;
    }
    return null;
  }
  
  //----------------------------------------------------
  //  Names
  //----------------------------------------------------

  /**
   * Gets an unused task force name
   */
  public String getTFName()
  {
    // Names returns the lowest unused ordinal, e.g. "1st Army", then "2nd Army". Freed names are
    // reused.
    return tfNames.getName("Army");
  }

  public void removeTFName(String tfName)
  {
    tfNames.removeName(tfName);
  }
  
  /**
   * Adds an already existing task force
   */
  public void addTFName(String tfName)
  {
    // Registers a name that is already in use, so getTFName will not hand it out again. Adding it
    // twice has no extra effect.
    tfNames.addName(tfName);
  }
  
  //----------------------------------------------------
  //  Turns
  //----------------------------------------------------

  /**
   * Maintain the economy
   */
  public void economicsTurn()
  {
    for (Iterator provIter = getAllProvinces(); provIter.hasNext() ;)
    {
      Province prov = (Province)provIter.next();
      prov.economicTurn();
    }
  }

  /**
   * Maintain the population
   */
  public void populationTurn()
  {
    for (Iterator provIter = getAllProvinces(); provIter.hasNext() ;)
    {
      Province prov = (Province)provIter.next();
      prov.populationTurn();
    }
  }
  
  /**
   * Is this civilization still alive?  Check for cities and units
   */
  public boolean isAlive()
  {
    // Scans every square of the main map on each call. Any controlled square with a city counts as
    // alive; only after that is the high command checked for units.
    for (Iterator msqIter = Coordinator.getMainMap().iterator(); msqIter.hasNext() ;)
    {
      MapSquare msq = (MapSquare)msqIter.next();
      if (msq.getControllingCiv() == this && msq.hasCity())
        return true;
    }
    
    if (getHighCommand().hasUnits())
        return true;
    
    return false;
  }  
    
  /**
   * Set the message to display when defeated
   */
  public void setDefeatMessage(String value)
  {
    defeatMessage = value;  
  }
  
  /**
   * Get a message to display when defeated
   */
  public String getDefeatMessage()
  {
    return defeatMessage;
  }
  
  /**
   * Set the message to display when victorious
   */
  public void setVictoryMessage(String value)
  {
    victoryMessage = value;
  }
  
  /**
   * Get a message to display when the player wins
   */
  public String getVictoryMessage()
  {
    return victoryMessage;
  }
  
  /**
   * Is the civilization directed by the computer?
   */
  public boolean isComputerDirected()
  {
    // A civilization is computer-directed exactly when no Player holds it.
    return !Player.has(this);
  }
  
  /**
   * Whether this civilization may be selected
   */
  private boolean selectable = true;

  /**
   * Is this civilization selectable?
   */
  public boolean isSelectable()
  {
    return selectable;
  }

  /**
   * Set whether this civ can be selected
   */
  public void setSelectable(boolean value)
  {
    selectable = value;
  }
  
  /**
   * Set the starting city square
   */
  public void setStartingSquare(MapSquare value)
  {
    startingSquare = value;
  }
  
  /**
   * Select the starting square 
   */
  public void selectStartingSquare()
  {
    Coordinator.setSelectedSquare(startingSquare);
  }
  /**
   * Set the square of the civ's capital
   */
  public void setCapital(MapSquare msq)
  {
    capital = msq;
  }

  /**
   * Set the color of the civ
   */
  public void setColor(Color c)
  {
    civColor = c;
  }
  
  /**
   * Get the color of the civ
   */
  public Color getColor()
  {
    return civColor;
  }
  
  //------------------------------------
  // Province related methods
  //------------------------------------
  public void addProvince(Province p)
  {
    // Duplicates are not checked.
    provinces.add(p);
  }
  
  public void removeProvince(Province p)
  {
    provinces.remove(p);
  }
  
  public Iterator getAllProvinces()
  {
    return provinces.iterator();
  }
  
  public Economy getEconomy()
  {
    return getCivEconomy();
  }
  
  /**
   * Get all provinces of the civilization
   */
  public Iterator getAllCivProvinces()
  {
    // Same iterator as getAllProvinces.
    return provinces.iterator(); 
  }
  
  public int getNumOfProvinces()
  {
    return provinces.size();
  }
  
  //-------------------------------------------------
  // Economy related
  //-------------------------------------------------
  public CivEconomy getCivEconomy()
  {
    return civEconomy;
  }
  
  //-------------------------------------------------
  // Financial related
  //-------------------------------------------------
  public float addToTreasury(float toAdd)
  {
    // Negative amounts are accepted, so the treasury can fall below zero.
    treasury += toAdd;
    return treasury;
  }
  
  //return the total value of the treasury
  public float getTreasuryValue()
  {
    return treasury;
  }
  
  /**
   * @return The Civilization name.
   */  
  public String toString()
  {
    return name;
  }
}
