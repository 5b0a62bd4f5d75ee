/*
 * Each test gets fresh state: terrain effects, a flat 8 by 12 map and two civilizations, each
 * holding its own high command. The command helper puts a level-4 command with one unit on a given
 * square under the owner's high command. The tests check that a multi-step move matches repeated
 * single steps, that an impossible path has a negative time, and that Nearest passes over a unit
 * that cannot be reached and gives null for a command with no units.
 */
package game.movement;

import static org.junit.jupiter.api.Assertions.*;

import game.geography.MapSquare;
import game.geography.map.MapFactory;
import game.geography.map.RandomSquares;
import game.geography.physical.SetTerrainEffects;
import game.government.Civilization;
import game.manager.Coordinator;
import game.military.Unit;
import game.military.command.Command;
import game.military.command.CommandLevel4;
import game.military.command.HighCommand;

import java.util.Iterator;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Directions, paths and nearest searches on a small flat map of the game's own making. */
class MovementRulesTest
{
	/**
	 * Reassigned before every test, so no test sees another's commands.
	 */
	Civilization civ, other;

	@BeforeEach
	void map()
	{
		SetTerrainEffects.set();
		MapFactory.generateFlatMap(8, 12);
		civ = civilization("Test");
		other = civilization("Other");
	}

	@Test
	void severalStepsGoWhereSingleStepsGo()
	{
		MapSquare square = Coordinator.getMapSquare(3, 5);
		for (Iterator iterator = Direction.iterator(); iterator.hasNext(); )
		{
			Direction direction = (Direction)iterator.next();
			// Two single steps must equal one call with a count of 2, and the direction's name
			// labels any failure.
			assertEquals(direction.nextSquare(direction.nextSquare(square)), direction.nextSquare(square, 2), direction.toString());
		}
	}

	@Test
	void aPathTheCommandCannotTakeHasNoTime()
	{
		// Foot soldiers cross a massif; horsemen cannot.
		MapSquare massif = Coordinator.getMapSquare(2, 1);
		massif.setTerrain(RandomSquares.MASSIF);
		// The path runs from (1,1) onto the massif square next to it at (2,1).
		Path path = new Path(command(civ, "Light Cavalry", 1, 1), Coordinator.getMapSquare(1, 1), massif);
		assertFalse(path.isPossible());
		assertTrue(path.getTime() < 0, "time " + path.getTime());
	}

	@Test
	void nearestUnitIsOneThatCanBeReached()
	{
		Command command = command(civ, "Phalanx", 1, 1);
		// The unreachable unit comes first, so it is met before any reachable one.
		MapSquare island = Coordinator.getMapSquare(2, 6);
		// Every neighbour of (2,6) turns to ocean, leaving the phalanx placed there with no way in
		// by land.
		for (Iterator iterator = Direction.iterator(); iterator.hasNext(); )
			((Direction)iterator.next()).nextSquare(island).setTerrain(RandomSquares.OCEAN);
		command(other, "Phalanx", 2, 6);
		Command far = command(other, "Phalanx", 6, 1);
		// The expected answer is the unit in the command at (6,1), not the one on the island.
		assertEquals(Nearest.firstUnit(far), Nearest.getNearestUnit(other, command));
	}

	@Test
	void anEmptyCommandHasNoNearestUnit()
	{
		command(other, "Phalanx", 6, 1);
		// This command is never added to the high command and holds no unit, so there is nothing
		// to measure from.
		assertNull(Nearest.getNearestUnit(other, new CommandLevel4(civ.getHighCommand())));
	}

	private static Civilization civilization(String name)
	{
		Civilization result = new Civilization(name);
		// Set before any command is made, since the helper below reaches the owner's high command
		// through it.
		result.setHighCommand(new HighCommand(result));
		return result;
	}

	private static Command command(Civilization owner, String unit, int x, int y)
	{
		Command result = new CommandLevel4(owner.getHighCommand());
		owner.getHighCommand().addSubCommand(result);
		result.addNewUnit(new Unit(unit, 1, Coordinator.getMapSquare(x, y)));
		return result;
	}
}
