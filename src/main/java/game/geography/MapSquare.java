package game.geography;

import game.economics.Economy;
import game.economics.MapSquareEconomy;
import game.geography.map.MainMap;
import game.geography.physical.BaseTerrainData;
import game.geography.physical.City;
import game.geography.physical.LandCover;
import game.geography.physical.LandForm;
import game.geography.physical.TerrainData;
import game.government.Civilization;
import game.government.GovernmentEntity;
import game.government.Province;
import game.gui.GameSettingsDialog;
import game.movement.Direction;
import game.people.EthnicGroup;

import java.awt.Image;
import java.awt.PopupMenu;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A square is the lowest level of geography in the game.  It holds the
 * terrain, population and economy of one location on the map, together
 * with its ownership and visibility.
 *
 */
public class MapSquare implements GovernmentEntity {

    /**
     * Terrain, city, image and road calls are all handed on to this object.
     */
    TerrainData terrainData;
    PopulationData populationData = new PopulationData(this);

    // Map of resource sites - maps resource name to the number of sites
    // (as a Float) on this square
    Map resourceSites = new HashMap();

    // Visible and explored.
    private boolean visible;
    /**
     * Once set by setVisible, explored is never cleared in this class; clearVisible only resets
     * visible.
     */
    private boolean explored;

    // Coordinates of square
    private int xLoc;
    /**
     * Fixed at construction; nextSquare walks the map from these values.
     */
    private int yLoc;

    // Ownership.
    private Civilization controllingCiv;
    /**
     * Returned as the entity one step up, so getEconomyOneStepUp needs it set first.
     */
    private Province controllingProv;

    // Economic data
    private MapSquareEconomy mapSquareEconomy;

    private PopupMenu menu;

    /**
     * Constructor.
     *
     */
    public MapSquare (int x, int y) {
        // Each helper is given this square as its owner.
        xLoc = x; yLoc=y;
        terrainData = new TerrainData(this);
        mapSquareEconomy = new MapSquareEconomy(this);
        populationData = new PopulationData(this);
    }

    public void setTerrain (BaseTerrainData baseTerrain) {
        terrainData.setTerrain(baseTerrain);
    }

    public void setTerrain(LandForm landForm, LandCover naturalCover,
                           LandCover agriculturalCover) {
        terrainData.setTerrain(landForm,naturalCover,agriculturalCover);
    }

    public void setProportionOfNatural(float f) {
        terrainData.setProportionOfNatural(f);
    }

    /**
     * Mark this square as having a city.
     */
    public void setCity (City value) {
        terrainData.setCity(value);
    }

    /**
     * @return true if this square contains a city.
     */
    public boolean hasCity() {
        return terrainData.hasCity();
    }

    /**
     * @return the name of the city on this square.
     */
    public String getCityName() {
        return terrainData.getCityName();
    }

    /**
     * @return the image appearing on this square on the map.
     */
    public Image getImage() {
        return terrainData.getImage();
    }

    /**
     * Assign a road from this square to the destination.
     */
    public void buildRoad (MapSquare destination) {
        terrainData.buildRoad(destination);
    }

    /**
     * @return the TerrainData for this square
     */
    public TerrainData getTerrainData() {
        return terrainData;
    }

    /**
     * @return the PopulationData for this square
     */
    public PopulationData getPopulationData() {
        return populationData;
    }


    /**
     * @return true if this square has a road to the destination.
     */
    public boolean hasRoad(MapSquare destination) {
        return terrainData.hasRoad(destination);
    }

    /**
     * Set the controlling Civilization ownership of this square to the
     * given Civ, clearing Economy orders and removing frames
     *
     */
    public void setControllingCiv (Civilization civ) {
        // Reference comparison: assigning the same civ again keeps the orders and frames, while
        // any change, including to null, clears them before the new owner is stored.
        if (!(controllingCiv == civ)) {                           // If the square wasn't owned by this civ before
            clearGovtEconOrders();                                      // Remove economy orders saved on square
            getMapSquareEconomy().removeFrames();                       // Remove old economy frames
            controllingCiv = civ;
        }
    }

    /**
     * @return the civ that controls this square.
     *
     */
    public Civilization getControllingCiv () {
        return controllingCiv;
    }




    /*----------------------------------------
    GovernmentEntity Methods
    ----------------------------------------*/

    /**
     * @return an iterator over this square alone.
     */
    public Iterator getAllSubEntities() {
        // A one-element list, so a square can be iterated like any larger government entity.
        ArrayList v = new ArrayList();
        v.add(this);
        return v.iterator();
    }


    /**
     * Null until setControllingProv has been called.
     */
    public GovernmentEntity getGovernmentEntityOneStepUp()
    {
        return getControllingProv();
    }


    /*----------------------------------------
    Economics Methods
    ----------------------------------------*/


    public void economicsTurn()
    {
        mapSquareEconomy.economicsTurn();
    }


    public MapSquareEconomy getMapSquareEconomy()
    {
        return mapSquareEconomy;
    }

    /**
     * Replaces the economy held by this square; later getMapSquareEconomy and getEconomy calls
     * return the new object.
     */
    public MapSquareEconomy generateNewMapSquareEconomy()
    {
        mapSquareEconomy = new MapSquareEconomy(this);
        return mapSquareEconomy;
    }

    public Economy getEconomy()
    {
        return getMapSquareEconomy();
    }

    public Economy getEconomyOneStepUp()
    {
        // Goes through the controlling province, so a square with no province set cannot reach an
        // economy above it.
        return getGovernmentEntityOneStepUp().getEconomy();
    }

    public void clearGovtEconOrders()
    {
        getMapSquareEconomy().clearGovtEconOrders();
    }



    /*----------------------------------------
    Resource Sites
    ----------------------------------------*/

    /**
     * @return the number of sites on this square for the specified resource
     */
    public float getSites(String resourceName) {
        // A resource never set reads as 0 sites.
        Float number = (Float)resourceSites.get(resourceName);
        if (number == null) return 0;
        return number.floatValue();
    }

    /**
     * Set the number of sites on this square for the specified resource
     */
    public void setSites(String resourceName, float value) {
        // Overwrites any earlier count for the same name; counts are kept boxed as Float.
        resourceSites.put(resourceName, new Float(value));
    }


    /*----------------------------------------
    Population Methods
    ----------------------------------------*/


    /**
     * Run our portion of the population turn, incl. calculating starvation,
     * growth etc.
     */
    public void populationTurn () {
        populationData.populationTurn();
    }


    /**
     * @return the total population of this square.
     */
    public int getPopulation() {
        return populationData.getPopulation();
    }


    /**
     * Add an EthnicGroup to this square.
     */
    public void addEthnicGroup(EthnicGroup group)
    {
        populationData.addEthnicGroup(group);
    }


    /**
     * Return the ethnic group with nationality 'nationality' living in this square.
     */
    public EthnicGroup getEthnicGroup(String nationality)
    {
        return populationData.getEthnicGroup(nationality);
    }



    /**
     * Does the square contain a population
     */
    public boolean isPopulated()
    {
        return populationData.isPopulated();
    }


    /**
     * Get the collection of ethnic group objects in the square.
     */
    public Iterator getEthnicGroups()
    {
        return populationData.getEthnicGroups();
    }



    /*----------------------------------------
     Misc Methods
     ----------------------------------------*/

    /**
     * Set the MapSquare to be visible and explored.
     */
    public void setVisible() {
        // Seeing a square also marks it explored.
        explored = true;
        visible = true;
    }

    /**
     * Set the MapSquare to non-visible
     */
    public void clearVisible() {
        visible = false;
    }

    /**
     * @return true if the square is visible on the map, or if fogOfWar option
     * is not set
     */
    public boolean isVisible() {
        // With fogOfWar off every square reports visible, whatever the flag holds.
        return !GameSettingsDialog.fogOfWar || visible;
    }

    /**
     * @return true if the square has been explored, or if hiddenMap option
     * is not set
     */
    public boolean isExplored() {
        // With hiddenMap off every square reports explored.
        return !GameSettingsDialog.hiddenMap || explored;
    }

    /**
     * Make all the surrounding squares visible.
     */
    public void setSurroundingVisible() {
        setVisible();
        // Neighbours that come back null are skipped.
        for (Iterator i = Direction.iterator(); i.hasNext();) {
            Direction direction = (Direction)i.next();
            MapSquare adjacent = direction.nextSquare(this);
            if (adjacent!=null) adjacent.setVisible();
        }
    }




    /**
     * Reveals this square, each neighbour, the square two steps out in the same direction, and the
     * square reached by turning clockwise from that neighbour, which covers the gaps between the
     * straight rays. Squares reached twice are simply set visible again.
     */
    public void setTwoAwayVisible() {
        setVisible();
        for (Iterator i = Direction.iterator(); i.hasNext();) {
            Direction direction = (Direction)i.next();
            MapSquare adjacent = direction.nextSquare(this);
            if (adjacent!=null) {
                adjacent.setVisible();

                // Next square in same direction.
                MapSquare adjacent2 = direction.nextSquare(adjacent);
                if (adjacent2!=null) adjacent2.setVisible();

                // Next square across another direction.
                Direction clockwise = direction.clockwise();
                MapSquare adjacent3 = clockwise.nextSquare(adjacent);
                if (adjacent3!=null) adjacent3.setVisible();
            }
        }
    }


    /**
     * @return the x location of the square on the map
     */
    public int getXLoc() {
        return xLoc;
    }

    /**
     * @return the y location of the square on the map
     */
    public int getYLoc() {
        return yLoc;
    }




    /**
     * Return the next square in the Map.  Used to iterate across all MapSquares.
     *
     * @return MapSquare
     */
    public MapSquare nextSquare() {

        //////////// Next square

        int x = getXLoc()+1;
        // Row-major order: on a map 10 wide, square (9, 3) is followed by (0, 4), and the last
        // square of the last row returns null to end the walk.
        int y = getYLoc();
        MainMap map = MainMap.getInstance();

        // If off right side, go to next row
        if (x >= map.getWidth()) {          // If off right side
            x = 0;                          // Reset to start of next row
            y = y+1;                        // Next row
            if (y >= map.getHeight()) {     // If off bottom
                return null;
            }
        }

        // Read through the MainMap instance rather than a reference held by the square.
        return map.getMapSquare(x, y);
    }


    /**
     * @return the name of this square, based on the x and y coordinates.
     */
    public String getName()
    {
        // For example "3, 7".
        return xLoc+", "+yLoc;
    }


    public String toString() {
        return "Square at ["+getName()+"] "+terrainData.getDescription();
    }


    /**
     * Unlike setControllingCiv, this clears no economy orders or frames.
     */
    public void setControllingProv(Province p) {
        controllingProv = p;
    }

    public Province getControllingProv() {
        return controllingProv;
    }



}
