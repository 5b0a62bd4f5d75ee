/*
 * Builds a new map of the given size whose cells each hold a fresh square of flat land with no
 * natural or agricultural cover, then hands the finished map to Coordinator.setMainMap.
 */
package game.geography.map;

import game.geography.MapSquare;
import game.geography.physical.LandCover;
import game.geography.physical.LandForm;
import game.manager.Coordinator;

public class MapFactory {

    private static int[] probabilities = { 50, 60, 70, 75, 90 };

    public static void generateFlatMap (int mapWidth, int mapHeight) {
        MainMap map = new MainMap (mapWidth, mapHeight);
        for (int i = 0; i < mapWidth; i++) {
            for (int j = 0; j < mapHeight; j++) {
                MapSquare square = new MapSquare (i, j);
                square.setTerrain (LandForm.FLAT, LandCover.NONE, LandCover.NONE);
                map.setMapSquare (square);
            }
        }
        Coordinator.setMainMap(map);
    }

}
