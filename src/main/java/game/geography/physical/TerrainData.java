/*
 * Holds the terrain state of one map square: a shared base terrain entry, the share of natural
 * versus agricultural cover, the squares its roads lead to, and an optional city. The description,
 * road cost and image are derived from the base terrain and that share. The image overlays each
 * road and then the city on top. baseTerrain starts null, so one of the setTerrain methods must be
 * called before the description, road cost, land form or image is read.
 */
package game.geography.physical;

import game.geography.MapSquare;
import game.gui.Images;
import game.movement.Direction;

import java.awt.Image;
import java.util.ArrayList;
import java.util.Iterator;

public class TerrainData
{
  private MapSquare square;
  private BaseTerrainData baseTerrain = null;
  /**
   * Treated as a fraction; getDescription prints 100 times it, so 0.25 shows as 25.0%.
   */
  float proportionOfNatural = 1.0f;
  private ArrayList roads = new ArrayList();
  private City city = null;
  
  public TerrainData(MapSquare _square)
  {
    square = _square;
  }
  
  public void setTerrain(BaseTerrainData baseTerrain)
  {
    this.baseTerrain = baseTerrain;
  }
  
  public BaseTerrainData getBaseTerrain()
  {
    return baseTerrain;
  }
  
  public void setTerrain(LandForm landForm, LandCover naturalCover, LandCover agriculturalCover)
  {
    // Looks up a base terrain entry for this combination rather than building one here.
    baseTerrain = BaseTerrainData.get(landForm, naturalCover, agriculturalCover);
  }
  
  public void setProportionOfNatural(float value)
  {
    proportionOfNatural = value;
  }
  
  public float getProportionOfNatural()
  {
    return proportionOfNatural;
  }
  
  public String getDescription()
  {
    String result = baseTerrain.getLandForm().toString();
    LandCover agricultural = baseTerrain.getAgriculturalCover();
    if (agricultural != LandCover.NONE)
      result = result + ", " + agricultural;
    LandCover natural = baseTerrain.getNaturalCover();
    if (natural != LandCover.NONE)
      result = result + ", " + natural;
    // The percentage is added only when both covers are present, giving for example landform,
    // agricultural, natural(25.0%).
    if (agricultural != LandCover.NONE && natural != LandCover.NONE)
      result = result + (new StringBuffer("(")).append((100*proportionOfNatural)).append("%)");
    return result;
  }
  
  public void setCity(City city)
  {
    this.city = city;
  }
  
  public City getCity()
  {
    return city;
  }
  
  public boolean hasCity()
  {
    return city != null;
  }
  
  public String getCityName()
  {
    if (city == null)
      return "";
    return city.getName();
  }
  
  public void buildRoad(MapSquare destination)
  {
    // No duplicate check; building the same road twice stores the destination twice and draws its
    // image twice.
    roads.add(destination);
  }
  
  public boolean hasRoad(MapSquare destination)
  {
    return roads.contains(destination);
  }
  
  public float getRoadCost()
  {
    return baseTerrain.getRoadCost(proportionOfNatural);
  }
  
  public ArrayList getRoads()
  {
    // Returns the live list, so changes made by callers alter this square's roads.
    return roads;
  }
  
  public LandForm getLandForm()
  {
    return baseTerrain.getLandForm();
  }
  
  public Image getImage()
  {
    Image image = baseTerrain.getImage(proportionOfNatural);
    for (Iterator roadIt = roads.iterator(); roadIt.hasNext(); )
    {
      MapSquare destination = (MapSquare)roadIt.next();
      // Roads are drawn in the order they were built, all at offset 0,0; the city is overlaid
      // afterwards so it stays on top.
      image = Images.overlay(image, Direction.getRoadImage(square, destination), 0, 0);
    }
    if (hasCity())
      image = Images.overlay(image, city.getImage(), 0, 0);
    return image;
  }

}
