/*
 * Groups the units on one map square by civilization, keeping each civ's units in a CivList. add
 * and remove never leave an empty list in the map, so the key count equals the number of civs
 * present. From this grouping the class builds the square's map picture, checks for enemies, picks
 * the strongest hostile pairing and lists the superior commands for each civ.
 */
package game.military.lists;

import game.ai.Attitude;
import game.geography.MapSquare;
import game.government.Civilization;
import game.military.CombatData;
import game.military.Unit;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SquareData {

  MapSquare square;
  /**
   * Maps Civilization to CivList; a civ has an entry only while it has at least one unit here.
   */
  Map civMap = new HashMap();

  public SquareData(MapSquare _square) {
    square = _square;
  }

  public MapSquare getSquare() {
    return square;
  }

  public int getNumberOfCivilizations() {
    return civMap.size();
  }

  public Iterator civilizationIterator() {
    return civMap.values().iterator();
  }

  /**
   * Returns null rather than an empty iterator when the civ has no units on this square.
   */
  public Iterator getUnits(Civilization civ) {
    Collection list = (Collection) civMap.get(civ);
    if (list == null) {
      return null;
    }
    return list.iterator();
  }

  public void add(Unit unit) {
    Civilization civ = unit.getCiv();
    UnitList.CivList unitList = (UnitList.CivList) civMap.get(civ);
    if (unitList == null) {
      unitList = new UnitList.CivList();
      civMap.put(civ, unitList);
    }
    unitList.add(unit);
  }

  public void remove(Unit unit) {
    Civilization civ = unit.getCiv();
    UnitList.CivList unitList = (UnitList.CivList) civMap.get(civ);
    if (unitList != null) {
      unitList.remove(unit);
      // Dropping the emptied list keeps getNumberOfCivilizations and hasUnits accurate.
      if (unitList.size() == 0) {
        civMap.remove(civ);
      }
    }
  }

  private List mapImages() {
    List result = new ArrayList();
    Iterator iterator = civMap.values().iterator();
    while (iterator.hasNext()) {
      UnitList.CivList units = (UnitList.CivList) iterator.next();
      result.add(units.getMapImage());
    }
    return result;
  }
  
  /**
   * Draws each civ's map image on a 160x80 canvas, centred on baseX with its bottom at baseY,
   * stepping left and down for each further civ. With one civ the image is centred at x 80 with
   * its bottom at 70. With three civs both shifts are 5, so the centres fall at 85, 80 and 75 and
   * the bottoms at 65, 70 and 75.
   */
  public Image mapImage() {
    int width  = 160;
    int height = 80;
    BufferedImage bImage = new BufferedImage(width, height,
                                             BufferedImage.TYPE_INT_ARGB);
    List imageList = mapImages();
    int numberOfCivs = imageList.size();
    int baseX = width / 2;
    int baseY = height - 10;
    int xShift = 0;
    int yShift = 0;
    if (numberOfCivs > 1) {
      // Integer division: with twelve or more civs the shift is 0 and all images are drawn at the
      // same spot.
      xShift = 10 / (numberOfCivs - 1);
      baseX += 5;
      yShift = 10 / (numberOfCivs - 1);
      baseY -= 5;
    }

    Graphics2D g2 = bImage.createGraphics();
    Iterator iterator = imageList.iterator();
    while (iterator.hasNext()) {
      Image image = (Image) iterator.next();
      int imageX = baseX - image.getWidth(null) / 2;
      int imageY = baseY - image.getHeight(null);
      g2.drawImage(image, imageX, imageY, null);
      baseX -= xShift;
      baseY += yShift;
    }
    return bImage;
  }

  /**
   * Counts only civs that ownCiv's attitude marks as enemy; ownCiv's own entry is skipped.
   */
  public boolean hasEnemy(Civilization ownCiv) {
    Iterator iterator = civMap.keySet().iterator();
    while (iterator.hasNext()) {
      Civilization civ = (Civilization) iterator.next();
      if (civ != ownCiv) {
        if (ownCiv.getAttitude(civ) == Attitude.enemy) {
          return true;
        }
      }
    }
    return false;
  }

  public boolean hasUnits() {
    return getNumberOfCivilizations() > 0;
  }

  public boolean hasUnits(Civilization civ) {
    Collection units = (Collection) civMap.get(civ);
    if (units == null) {
      return false;
    }
    return units.size() > 0;
  }

  /**
   * Returns the lists of the two enemy civs whose combined attack strength is largest. For
   * strengths 3, 5 and 2, where only the third civ is an enemy of the first, the pair is the third
   * and first, with total 5. Returns null with fewer than two civs, with no enemy pair, or when
   * every enemy pair sums to 0, because the sum must exceed a starting max of 0.
   */
  public Units.Encounter getEncounter() {
    if (getNumberOfCivilizations() < 2) {
      return null;
    }
    // Keys and values are matched by index, which relies on keySet and values of the same HashMap
    // iterating in the same order.
    Civilization[] civs = (Civilization[])
      civMap.keySet().toArray(new Civilization[0]);
    UnitList[] lists = (UnitList[])
      civMap.values().toArray(new UnitList[0]);
    float[] strength = new float[civs.length];
    int iMax = -1;
    int jMax = -1;
    float max = 0;
    for (int i = 0; i < civs.length; i++) {
      Civilization civ = civs[i];
      CombatData combatData = lists[i].getCombatData();
      strength[i] = combatData.getAttackStrength();
      for (int j = 0; j < i; j++) {
        if (civ.isEnemy(civs[j])) {
          if (strength[i] + strength[j] > max) {
            iMax = i;
            jMax = j;
            max  = strength[i] + strength[j];
          }
        }
      }
    }

    if (iMax > -1) {
      return new Units.Encounter(lists[iMax], lists[jMax]);
    }
    return null;
  }

  /**
   * Yields one list per civ on the square, each holding that civ's distinct superior commands.
   */
  public Iterator commandIterator() {
    List list = new ArrayList();
    Iterator iterator = civilizationIterator();
    while (iterator.hasNext()) {
      UnitList.CivList civList = (UnitList.CivList) iterator.next();
      CommandByCiv commandByCiv = new CommandByCiv(civList);
      list.add(commandByCiv.getCommands());
    }
    return list.iterator();
  }

  public String toString() {
    String result = "Square data:";
    Iterator iterator = civilizationIterator();
    while (iterator.hasNext()) {
      UnitList.CivList civList = (UnitList.CivList) iterator.next();
      result += "\r\n" + civList;
    }
    return result;
  }
}
