/*
 * Drives the running game through its own GUI as the Romans in the Attila scenario, started once
 * for the whole class. The test picks the next task force, finds a direction in which a square two
 * steps away can be reached, presses that direction's desktop action twice, then clicks and checks
 * where the task force is sent. Every Swing call goes through invokeAndWait, so each step has
 * finished on the event thread before the next line reads game state.
 */
package game.movement;

import static org.junit.jupiter.api.Assertions.*;

import game.geography.MapSquare;
import game.manager.Coordinator;
import game.manager.GameDriver;
import game.military.command.Command;
import game.military.gui.Selection;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** G4: map input in the running game, as the Romans against Attila. */
class MapInputTest
{
	/**
	 * Runs once, so every test in the class shares one started game.
	 */
	@BeforeAll
	static void start() throws Exception
	{
		GameDriver.start("The Scourge of the Huns", "Roman");
	}

	@Test
	void arrowKeysThenAClickOrderTheSteeredRoute() throws Exception
	{
		onScreen(new Runnable() { public void run() { Coordinator.nextTF(); } });
		Command taskForce = Selection.getTaskForce();
		MapSquare home = Coordinator.getSelectedSquare();
		// The first direction whose two-step square is on the map and reachable ends the test at
		// the return, and the fail below is reached only if no direction qualifies.
		for (Iterator iterator = Direction.iterator(); iterator.hasNext(); )
		{
			final Direction direction = (Direction)iterator.next();
			MapSquare square = direction.nextSquare(home);
			// A null from either nextSquare skips the direction, and the reassignment leaves
			// square holding the target two steps from home.
			if (square == null || (square = direction.nextSquare(square)) == null || !new Path(taskForce, home, square).isPossible())
				continue;
			// Fires the action that the desktop binds under the direction's name, just as its key
			// would.
			Runnable key = new Runnable() { public void run() {
				Coordinator.getDesktop().getActionMap().get(direction.toString())
					.actionPerformed(new ActionEvent(Coordinator.getDesktop(), ActionEvent.ACTION_PERFORMED, ""));
			} };
			// Pressed twice to steer two squares, matching the target found above.
			onScreen(key);
			onScreen(key);
			// The click falls on the start square; the route steered is what counts.
			GameDriver.click(home, MouseEvent.BUTTON1);
			assertEquals(square, taskForce.getFinalSquare());
			return;
		}
		fail("Nothing reachable from " + home.getName());
	}

	private static void onScreen(Runnable runnable) throws Exception
	{
		SwingUtilities.invokeAndWait(runnable);
	}
}
