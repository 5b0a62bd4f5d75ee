/*
 * Builds the Dawn scenario up to 20 times and passes once any city group has its first city in an
 * odd column; repeating the build allows for the layout differing between runs.
 */
package game.scenarios;

import static org.junit.jupiter.api.Assertions.*;

import game.geography.physical.SetTerrainEffects;

import java.util.Iterator;

import org.junit.jupiter.api.Test;

/** How the scenarios lay out their cities. */
class ScenariosRulesTest
{
	@Test
	void dawnCitiesUseBothColumnsOfTheirBlocks()
	{
		SetTerrainEffects.set();
		boolean oddColumn = false;
		for (int tries = 0; tries < 20 && !oddColumn; tries++)
		{
			Dawn dawn = new Dawn();
			dawn.create();
			for (Iterator iterator = dawn.cities.iterator(); iterator.hasNext(); )
			{
				Cities city = (Cities)iterator.next();
				// Only the first city of each group is checked, and a single odd x is enough.
				oddColumn |= city.cities[0].getXLoc() % 2 == 1;
			}
		}
		assertTrue(oddColumn);
	}
}
