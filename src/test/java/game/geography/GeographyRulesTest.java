package game.geography;

import static org.junit.jupiter.api.Assertions.*;

import game.geography.gui.MapCoord;
import game.geography.map.MapFactory;
import game.geography.map.RandomSquares;
import game.geography.physical.SetTerrainEffects;
import game.manager.Coordinator;

import java.time.Duration;
import java.util.Iterator;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Rules of the map, on a small flat map of the game's own making. */
class GeographyRulesTest
{
	@BeforeEach
	void map()
	{
		SetTerrainEffects.set();
		MapFactory.generateFlatMap(8, 8);
	}

	@Test
	void aWalkFromAnIslandInAnEmptySeaEnds()
	{
		final MapSquare island = Coordinator.getMapSquare(3, 4);
		for (Iterator iterator = Coordinator.mapIterator(); iterator.hasNext(); )
		{
			MapSquare square = (MapSquare)iterator.next();
			if (square != island)
				square.setTerrain(RandomSquares.OCEAN);
		}
		assertEquals(island, assertTimeoutPreemptively(Duration.ofSeconds(10), () -> RandomSquares.walk(island, 1, RandomSquares.BROKEN)));
	}

	@Test
	void aClickOnTheLowerHalfOfABottomRowSquareFindsThatSquare()
	{
		// Square (3, 7) is drawn from x 280 to 360 and y 140 to 180.
		assertEquals(Coordinator.getMapSquare(3, 7), new MapCoord(310, 170).getSquare());
	}
}
