/*
 * Checks on an 8 by 8 flat map that a province which loses a square and then adds it again
 * controls that square once more, and that the square's controlling civilization is again the
 * province's.
 */
package game.government;

import static org.junit.jupiter.api.Assertions.*;

import game.geography.MapSquare;
import game.geography.map.MapFactory;
import game.geography.physical.SetTerrainEffects;
import game.manager.Coordinator;

import org.junit.jupiter.api.Test;

/** Rules of provinces, on a small flat map of the game's own making. */
class GovernmentRulesTest
{
	@Test
	void aSquareLostByAProvinceCanBeTakenBack()
	{
		SetTerrainEffects.set();
		MapFactory.generateFlatMap(8, 8);
		Civilization civ = new Civilization("Test");
		Province province = new Province("Home", civ);
		MapSquare square = Coordinator.getMapSquare(2, 2);
		province.addMapSquare(square);
		// A loss between two adds is the case under test; the province was made for civ, so the
		// square must name civ again.
		province.loseMapSquare(square);
		province.addMapSquare(square);
		assertTrue(province.controls(square));
		assertEquals(civ, square.getControllingCiv());
	}
}
