/*
 * Reshapes terrain on the map held by Coordinator by picking squares in a region or at a distance,
 * painting blocks and spots, and drawing mountain ranges. Roughness ranks flat, rolling, broken,
 * massif, with water above all, and isRougher and getRougher encode that ranking. Searches start
 * at a requested terrain and climb the ranking until some square qualifies. Random choices use
 * game.libraries.general.Rand.
 */
package game.geography.map;

import game.geography.MapSquare;
import game.geography.physical.BaseTerrainData;
import game.geography.physical.LandCover;
import game.geography.physical.LandForm;
import game.manager.Coordinator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RandomSquares {

  /**
   * isRougher and getRougher compare against FLAT through MASSIF by identity, so any other
   * BaseTerrainData ranks as flat and has no rougher step.
   */
  public static final BaseTerrainData FLAT = new BaseTerrainData (LandForm.FLAT, LandCover.NONE, LandCover.NONE);
  public static final BaseTerrainData ROLLING = new BaseTerrainData (LandForm.ROLLING, LandCover.NONE, LandCover.NONE);
  public static final BaseTerrainData BROKEN = new BaseTerrainData (LandForm.BROKEN, LandCover.NONE, LandCover.NONE);
  public static final BaseTerrainData MASSIF = new BaseTerrainData (LandForm.MASSIF, LandCover.NONE, LandCover.NONE);
  public static final BaseTerrainData DUNES = new BaseTerrainData (LandForm.FLAT, LandCover.DUNES, LandCover.NONE);
  public static final BaseTerrainData FOREST = new BaseTerrainData (LandForm.FLAT, LandCover.FOREST, LandCover.NONE);
  public static final BaseTerrainData SWAMP = new BaseTerrainData (LandForm.FLAT, LandCover.SWAMP, LandCover.NONE);
  public static final BaseTerrainData JUNGLE = new BaseTerrainData (LandForm.FLAT, LandCover.JUNGLE, LandCover.NONE);
  public static final BaseTerrainData COASTAL = new BaseTerrainData (LandForm.COASTAL, LandCover.NONE, LandCover.NONE);
  public static final BaseTerrainData OCEAN = new BaseTerrainData (LandForm.OCEAN, LandCover.NONE, LandCover.NONE);


  /**
   * Picks a square in one cell of a 4 by 4 grid over the map, with horizontal and vertical running
   * 0 to 3. With width 10 and horizontal 1, loX is 2 and hiX is 5. The range below treats hi as
   * exclusive, so x is 2, 3 or 4.
   */
  public static MapSquare random (int horizontal, int vertical, BaseTerrainData terrain) {
     int width = Coordinator.getMainMap().getWidth();
     int height = Coordinator.getMainMap().getHeight();
     // Integer division gives uneven cells: width 10 splits into 0-2, 2-5, 5-7 and 7-10, and the
     // last cell always ends at the full width.
     int loX = (horizontal * width) / 4;
     int hiX = ((horizontal + 1) * width) / 4;
     int loY = (vertical * height) / 4;
     int hiY = ((vertical + 1) * height) / 4;
     return random (loX, hiX, loY, hiY, terrain);
  }

  /**
   * Returns a Rand pick among squares in the half-open range that are no rougher than terrain,
   * raising the limit a level each time none qualify. If even MASSIF admits nothing, as in an
   * all-water range, any square in the range is taken and made rolling. Every coordinate must be
   * on the map, since all passes each square straight to isRougher.
   */
  public static MapSquare random (int loX, int hiX, int loY, int hiY, BaseTerrainData terrain) {
      BaseTerrainData baseTerrain = terrain;
      List list;
      for (list = all (loX, hiX, loY, hiY, baseTerrain);
                list.size() == 0;
                 list = all (loX, hiX, loY, hiY, baseTerrain)) {
        // A terrain outside the FLAT to MASSIF chain yields null on the first miss, so the
        // fallback comes at once.
        baseTerrain = getRougher(baseTerrain);
        if (baseTerrain == null) {
          MapSquare result = randomSquare (loX, hiX, loY, hiY);
          setRolling (result);
          return result;
        }
      }
      int index = game.libraries.general.Rand.nextInt (list.size());
      return (MapSquare)list.get (index);
  }

  /**
   * Looks step squares away in each direction for distinct squares no rougher than terrain. Each
   * empty pass relaxes the terrain. Once past MASSIF the distance grows by one and the terrain
   * starts over, until a candidate is found. Water never qualifies. If the distance leaves the
   * map in every direction with nothing found, the walk stays on square.
   */
  public static MapSquare walk (MapSquare square, int step, BaseTerrainData terrain) {
      List list = new ArrayList();
      int newStep = step;
      BaseTerrainData baseTerrain = terrain;
      while (list.size() == 0) {
        boolean onMap = false;
        for (Iterator it = game.movement.Direction.iterator(); it.hasNext();) {
          game.movement.Direction direction = (game.movement.Direction)it.next();
          MapSquare newSquare = direction.nextSquare (square, newStep);
          if (newSquare != null) {
            onMap = true;
            // The contains test keeps a square reached by two directions from appearing twice in
            // the list.
            if (! list.contains (newSquare) && ! isRougher (newSquare, baseTerrain)) {
              list.add (newSquare);
            }
          }
        }
        if (! onMap) {
          return square;
        }
        // Each new distance restarts from the requested terrain: from FLAT at step 1 the passes
        // are FLAT, ROLLING, BROKEN and MASSIF at distance 1, then FLAT at distance 2.
        baseTerrain = getRougher (baseTerrain);
        if (baseTerrain == null) {
          ++newStep;
          baseTerrain = terrain;
        }
      }
      int index = game.libraries.general.Rand.nextInt (list.size());
      return (MapSquare)list.get (index);
  }

  /**
   * Off-map cells come back null and are skipped, so unlike makeSpots the range may overhang the
   * edge.
   */
  public static void makeBlob (int loX, int hiX, int loY, int hiY, BaseTerrainData terrain) {
      for (int x = loX; x < hiX; ++x) {
        for (int y = loY; y < hiY; ++y) {
          MapSquare square = getSquare (x, y);
          if (square != null) {
            square.setTerrain (terrain);
          }
        }
      }
  }

  /**
   * Terrain is both the limit and the paint: squares no rougher than it are candidates, random
   * ones are dropped until at most number remain, and the rest are painted. With 30 candidates and
   * number 5, 25 are dropped.
   */
  public static void makeSpots (int loX, int hiX, int loY, int hiY, int number, BaseTerrainData terrain) {
    List list = all (loX, hiX, loY, hiY, terrain);
    while (list.size() > number) {
       int ind = game.libraries.general.Rand.nextInt (list.size());
       list.remove (ind);
    }
    for (Iterator it = list.iterator(); it.hasNext();) {
       MapSquare square = (MapSquare)it.next();
       square.setTerrain (terrain);
    }
  }

  /**
   * Loops until current is the very finish object, so finish must be the instance the map holds;
   * each square on the way turns massif, but finish itself does not.
   */
  public static void generateMountainRange (MapSquare start, MapSquare finish) {
     MapSquare current = start;
     while (current != finish) {
        setMassif (current);
        surroundWithBroken (current, 2, 10);
        game.movement.Direction direction = game.movement.Direction.nearest (current, finish);
        game.movement.Direction newDirection = game.movement.Direction.perturb (direction, 8, 2);
        // When the perturbed step leaves the map, the unperturbed nearest direction is used
        // instead.
        MapSquare newCurrent = newDirection.nextSquare (current);
        if (newCurrent == null) {
          current = direction.nextSquare (current);
        }
        else {
          current = newCurrent;
        }
     }
  }

  public static boolean isWater (MapSquare square) {
     LandForm landForm = square.getTerrainData().getLandForm();
     return landForm == LandForm.COASTAL || landForm == LandForm.OCEAN;
  }

  public static boolean isRougher (MapSquare square, BaseTerrainData terrain) {
     if (isWater (square)) {
       return true;
    }
    if (terrain == null) {
       return false;
    }
    // Checks run from massif down, each followed by the limit that stops there: a rolling square
    // is rougher than FLAT but returns false under BROKEN.
    LandForm landForm = square.getTerrainData().getLandForm();
    if (landForm == LandForm.MASSIF) {
       return true;
    }
    if (terrain == MASSIF) {
       return false;
    }
    if (landForm == LandForm.BROKEN) {
        return true;
    }
    if (terrain == BROKEN) {
        return false;
    }
    if (landForm == LandForm.ROLLING) {
        return true;
    }
    return false;
  }

  public static BaseTerrainData getRougher (BaseTerrainData terrain) {
     // The chain is FLAT, ROLLING, BROKEN, MASSIF; the result is null after MASSIF or for any
     // other data.
     if (terrain == FLAT) {
        return ROLLING;
     }
     if (terrain == ROLLING) {
        return BROKEN;
     }
     if (terrain == BROKEN) {
        return MASSIF;
     }
     return null;
  }

  public static MapSquare getSquare (int x, int y) {
     return Coordinator.getMapSquare (x, y);
  }

  public static void setFlat (MapSquare square) {
     square.setTerrain (FLAT);
  }

  public static void setRolling (MapSquare square) {
     square.setTerrain (ROLLING);
  }

  public static void setBroken (MapSquare square) {
     square.setTerrain (BROKEN);
  }

  public static void setMassif (MapSquare square) {
     square.setTerrain (MASSIF);
  }

  public static void setDesert (MapSquare square) {
     square.setTerrain (DUNES);
  }

  public static void setCoastal (MapSquare square) {
     square.setTerrain (COASTAL);
  }

  public static void setOcean (MapSquare square) {
     square.setTerrain (OCEAN);
  }

  private static List all (int loX, int hiX, int loY, int hiY, BaseTerrainData terrain) {
     List result = new ArrayList ();
     for (int x = loX; x < hiX; ++x) {
       for (int y = loY; y < hiY; ++y) {
          MapSquare square = getSquare (x, y);
          if (! isRougher (square, terrain)) {
            result.add (square);
          }
       }
     }
     return result;
  }

  private static MapSquare randomSquare (int loX, int hiX, int loY, int hiY) {
     // Each offset is a Rand.nextInt draw over the range's span, added to the low bound.
     int x = loX + game.libraries.general.Rand.nextInt (hiX - loX);
     int y = loY + game.libraries.general.Rand.nextInt (hiY - loY);
     return Coordinator.getMapSquare (x, y);
  }

  /**
   * Neighbours that pass the draw and are not already broken, massif or water become broken, and
   * their own neighbours get the same draw to become rolling.
   */
  private static void surroundWithBroken (MapSquare square, int hit, int range) {
    for (Iterator it = game.movement.Direction.iterator(); it.hasNext();) {
      game.movement.Direction direction = (game.movement.Direction)it.next();
      MapSquare adjacent = direction.nextSquare (square);
      if (adjacent != null) {
         // The draw passes when Rand.nextInt(hit + range) is at most hit; the mountain range
         // passes 2 and 10, giving a bound of 12.
         if (game.libraries.general.Rand.nextInt (hit + range) <= hit && ! isRougher (adjacent, BROKEN)) {
            setBroken (adjacent);
            surroundWithRolling (adjacent, hit, range);
         }
      }
    }
  }

  private static void surroundWithRolling (MapSquare square, int hit, int range) {
    for (Iterator it = game.movement.Direction.iterator(); it.hasNext();) {
      game.movement.Direction direction = (game.movement.Direction)it.next();
      MapSquare adjacent = direction.nextSquare (square);
      if (adjacent != null) {
         // Only flat squares qualify, as every other form counts as rougher than ROLLING.
         if (game.libraries.general.Rand.nextInt (hit + range) <= hit && ! isRougher (adjacent, ROLLING)) {
            setRolling (adjacent);
         }
      }
    }
  }

}
