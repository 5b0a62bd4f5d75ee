package game.manager;

import static org.junit.jupiter.api.Assertions.*;

import game.geography.MapSquare;
import game.government.Civilization;
import game.military.command.CommandLevel4;
import game.military.command.HighCommand;
import game.movement.Direction;
import game.movement.Path;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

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
		assertEquals("turnkey", desktop.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0)));
		Civilization civ = Player.getCiv();
		MapSquare home = null, next = null;
		for (Iterator iterator = Coordinator.mapIterator(); home == null || home.getControllingCiv() != civ || !home.hasCity(); )
			home = (MapSquare)iterator.next();
		for (Iterator iterator = Direction.iterator(); next == null || !new Path(home, next).isPossible(); )
			next = ((Direction)iterator.next()).nextSquare(home);
		civ.getGovernment().getProductionQueue().addRoads(new Path(home, next).getMoves());
		civ.getCivEconomy().addToRoadBuildingPoints(1000);
		for (int turn = 0; turn < 3; turn++)
			StartTest.onScreen(new Runnable() { public void run() { Coordinator.oneTurn(); } });
		assertEquals(3, TurnId.getCurrent().getTurnNumber());
		assertTrue(home.hasRoad(next));
		assertTrue(Coordinator.findFrame("Events for " + TurnId.getCurrent()));
	}

	@Test
	void theGameEndsInVictoryOrDefeat() throws Exception
	{
		List enemies = new ArrayList();
		for (Iterator iterator = Civilization.iterator(); iterator.hasNext(); )
			enemies.add(iterator.next());
		enemies.remove(Player.getCiv());
		for (Iterator iterator = enemies.iterator(); iterator.hasNext(); )
			Civilization.remove((Civilization)iterator.next());
		endTurnShows("Victory!");

		Civilization fallen = new Civilization("Fallen");
		HighCommand highCommand = new HighCommand(fallen);
		highCommand.addSubCommand(new CommandLevel4(highCommand));
		fallen.setHighCommand(highCommand);
		Player.setCivilization(fallen);
		endTurnShows("Defeat!");
		assertFalse(Civilization.iterator().hasNext() && Civilization.iterator().next() == fallen);
	}

	private static void endTurnShows(String headline) throws Exception
	{
		SwingUtilities.invokeLater(new Runnable() { public void run() { Coordinator.oneTurn(); } });
		final Window dialog = SwingUtilities.getWindowAncestor(GameDriver.find(null, headline));
		StartTest.onScreen(new Runnable() { public void run() { dialog.setVisible(false); } });
	}
}
