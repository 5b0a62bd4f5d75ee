/*
 * Before each test, sets terrain effects and generates an 8 by 8 flat map with a civilization that
 * holds only a high command. The tests check that getNearestCity picks only a reachable city and
 * that a production cycle builds only the road sections its points pay for.
 */
package game.manager;

import static org.junit.jupiter.api.Assertions.*;

import game.geography.MapSquare;
import game.geography.map.MapFactory;
import game.geography.map.RandomSquares;
import game.geography.physical.City;
import game.geography.physical.SetTerrainEffects;
import game.government.Civilization;
import game.military.Unit;
import game.military.command.Command;
import game.military.command.CommandLevel4;
import game.military.command.HighCommand;
import game.movement.Direction;
import game.movement.Movement;
import game.movement.MovementList;
import game.movement.Nearest;
import game.movement.Path;

import java.util.Iterator;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Rules a turn rests on, on a small flat map of the game's own making. */
class TurnRulesTest
{
	Civilization civ;

	@BeforeEach
	void map()
	{
		SetTerrainEffects.set();
		MapFactory.generateFlatMap(8, 8);
		civ = new Civilization("Test");
		civ.setHighCommand(new HighCommand(civ));
	}

	@Test
	void nearestCityIsOneThatCanBeReached()
	{
		Command command = new CommandLevel4(civ.getHighCommand());
		civ.getHighCommand().addSubCommand(command);
		command.addNewUnit(new Unit("Phalanx", 1, Coordinator.getMapSquare(1, 1)));
		// The reachable city comes first on the map, so the unreachable one is met with a time in hand.
		MapSquare far = Coordinator.getMapSquare(6, 1), island = Coordinator.getMapSquare(2, 5);
		// Turning every neighbour of (2, 5) into ocean cuts that city off from the unit on land.
		for (Iterator iterator = Direction.iterator(); iterator.hasNext(); )
			((Direction)iterator.next()).nextSquare(island).setTerrain(RandomSquares.OCEAN);
		for (MapSquare city : new MapSquare[] { island, far })
		{
			city.setControllingCiv(civ);
			city.setCity(new City.RomanCity(city.getName()));
		}
		assertEquals(far, Nearest.getNearestCity(civ, command));
	}

	@Test
	void roadsAreBuiltOnlyAsFarAsTheFundsGo()
	{
		MovementList road = new Path(Coordinator.getMapSquare(0, 0), Coordinator.getMapSquare(0, 6)).getMoves();
		assertTrue(road.size() > 2);
		// Enough for the first section and half the second.
		float funds = ((Movement)road.get(0)).getCost() * 4.0f + ((Movement)road.get(1)).getCost() * 2.0f;
		// Adding the difference leaves the points at exactly funds, whatever they held before.
		civ.getCivEconomy().addToRoadBuildingPoints(funds - civ.getCivEconomy().getRoadBuildingPoints());
		civ.getGovernment().getProductionQueue().addRoads(road);
		civ.getGovernment().productionCycle();
		// Only the first section is paid in full, so exactly one entry leaves the list.
		assertEquals(road.size() - 1, civ.getGovernment().getProductionQueue().getRoadList().size());
		// Building stops before the points go negative.
		assertTrue(civ.getCivEconomy().getRoadBuildingPoints() >= 0);
	}
}
