/*
 * Starts "Carthago delenda est" as the Romans once for the class, then ends turns through
 * Coordinator.oneTurn. Tests run in method-name order, so the road test runs before the one that
 * ends the game and replaces the player's civilization.
 */
package game.manager;

import static org.junit.jupiter.api.Assertions.*;

import game.ai.Attitude;
import game.geography.MapSquare;
import game.government.Civilization;
import game.military.command.CommandLevel4;
import game.military.command.HighCommand;
import game.movement.Direction;
import game.movement.Path;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** G5, G7, G8: End Turn, as the Romans against Carthage; the game's end comes last. */
@TestMethodOrder(MethodOrderer.MethodName.class)
class TurnTest
{
	@BeforeAll
	static void start() throws Exception
	{
		GameDriver.start("Carthago delenda est", "Roman");
	}

	@Test
	void endTurnRunsTheTurnAndBuildsPlannedRoads() throws Exception
	{
		JComponent desktop = Coordinator.getDesktop();
		// F12 with no modifiers is bound to the "turnkey" action anywhere in the focused window.
		assertEquals("turnkey", desktop.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0)));
		Civilization civ = Player.getCiv();
		MapSquare home = null, next = null;
		// Takes the first square on the map that the player holds and that has a city.
		for (Iterator iterator = Coordinator.mapIterator(); home == null || home.getControllingCiv() != civ || !home.hasCity(); )
			home = (MapSquare)iterator.next();
		// Takes the first neighbour that a road path can reach from home.
		for (Iterator iterator = Direction.iterator(); next == null || !new Path(home, next).isPossible(); )
			next = ((Direction)iterator.next()).nextSquare(home);
		civ.getGovernment().getProductionQueue().addRoads(new Path(home, next).getMoves());
		// 1000 points keep the funds from holding the road back.
		civ.getCivEconomy().addToRoadBuildingPoints(1000);
		for (int turn = 0; turn < 3; turn++)
			StartTest.onScreen(new Runnable() { public void run() { Coordinator.oneTurn(); } });
		// Three turns from a fresh game give turn number 3.
		assertEquals(3, TurnId.getCurrent().getTurnNumber());
		assertTrue(home.hasRoad(next));
		assertTrue(Coordinator.findFrame("Events for " + TurnId.getCurrent()));
	}

	@Test
	void theGameEndsInVictoryOrDefeat() throws Exception
	{
		// Peace with everyone leaves the player no enemy.
		for (Iterator iterator = Civilization.iterator(); iterator.hasNext(); )
			Player.getCiv().setAttitude((Civilization)iterator.next(), Attitude.neutral);
		endTurnShows("Victory!");

		// A civilization whose only command is empty plays as the player, must be defeated, and
		// must then be gone from Civilization.iterator.
		Civilization fallen = new Civilization("Fallen");
		HighCommand highCommand = new HighCommand(fallen);
		highCommand.addSubCommand(new CommandLevel4(highCommand));
		fallen.setHighCommand(highCommand);
		Player.setCivilization(fallen);
		endTurnShows("Defeat!");
		for (Iterator iterator = Civilization.iterator(); iterator.hasNext(); )
			assertNotSame(fallen, iterator.next());
	}

	private static void endTurnShows(String headline) throws Exception
	{
		// invokeLater lets the test go on while the turn runs, so it can wait for the headline
		// even if the dialog holds the event thread until it is closed.
		SwingUtilities.invokeLater(new Runnable() { public void run() { Coordinator.oneTurn(); } });
		final Window dialog = SwingUtilities.getWindowAncestor(GameDriver.find(null, headline));
		StartTest.onScreen(new Runnable() { public void run() { dialog.setVisible(false); } });
	}
}
