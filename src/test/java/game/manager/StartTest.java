/*
 * Starts one game for the whole class through GameDriver.start, as the Romans in "The Scourge of
 * the Huns". The tests then check windows, map visibility, messages, task-force selection, map
 * clicks, frame order and the saved layout. They share that game and the static state in
 * Coordinator, Player and Selection, so units, orders, roads and frame moves made by one test stay
 * for the next. Tests that need a task force pick one with nextTF. Swing work goes through
 * onScreen, so the assertions that follow see its finished result.
 */
package game.manager;

import static org.junit.jupiter.api.Assertions.*;

import game.data.FileInput;
import game.data.FileOutput;
import game.geography.MapSquare;
import game.gui.GameSettingsDialog;
import game.libraries.output.Output;
import game.manager.orders.MoveToNearestCity;
import game.military.Unit;
import game.military.command.Command;
import game.military.command.CommandLevel2;
import game.military.command.CommandLevel3;
import game.military.gui.Selection;
import game.military.lists.Units;
import game.movement.Direction;
import game.movement.Path;

import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** G1-G6, G10, G11: the game started as a user starts it, as the Romans against Attila. */
class StartTest
{
	@BeforeAll
	static void start() throws Exception
	{
		GameDriver.start("The Scourge of the Huns", "Roman");
	}

	@Test
	void startShowsTheMainWindowAndThePlayersLands() throws Exception
	{
		assertTrue(Coordinator.getClashWindow().isShowing());
		assertEquals("Clash Demo 6.1", Coordinator.getClashWindow().getTitle());
		String titles = "";
		JInternalFrame[] frames = Coordinator.getDesktop().getAllFrames();
		for (int ind = 0; ind < frames.length; ind++)
			titles += frames[ind].getTitle() + ";";
		for (String title : new String[] { "Units", "Full Screen Map", "Detail frame", "Information frame" })
			assertTrue(titles.contains(title + ";"), titles);
		assertEquals("Roman", Player.getCiv().getName());
		int visible = 0, hidden = 0;
		for (Iterator iterator = Coordinator.mapIterator(); iterator.hasNext(); )
		{
			MapSquare square = (MapSquare)iterator.next();
			if (square.getControllingCiv() == Player.getCiv())
				assertTrue(square.isVisible() && square.isExplored(), square.getName());
			if (square.isVisible()) visible++; else hidden++;
		}
		// With squares both visible and hidden, the map is neither fully revealed nor fully
		// hidden.
		assertTrue(visible > 0 && hidden > 0);
		// The line is printed on the event thread and must then appear in the information frame's
		// text view.
		onScreen(new Runnable() { public void run() { Output.out.println("A message for the player"); } });
		Container information = (Container)Coordinator.getInformationFrame().getContentPane().getComponent(0);
		JTextComponent text = (JTextComponent)((JScrollPane)information.getComponent(0)).getViewport().getView();
		assertTrue(text.getText().contains("A message for the player"));
	}

	@Test
	void nextTaskForceStepsThroughThePlayersTaskForces() throws Exception
	{
		onScreen(new Runnable() { public void run() { Coordinator.nextTF(); } });
		Command first = Selection.getTaskForce();
		assertNotNull(first);
		assertEquals(Player.getCiv(), first.getCiv());
		assertTrue(first.hasUnitIn(Coordinator.getSelectedSquare()));
		onScreen(new Runnable() { public void run() { Coordinator.nextTF(); } });
		assertNotSame(first, Selection.getTaskForce());
		assertEquals(Player.getCiv(), Selection.getTaskForce().getCiv());
	}

	@Test
	void anOrderWithNoCityToGoToLeavesTheMapDrawable() throws Exception
	{
		onScreen(new Runnable() { public void run() { Coordinator.nextTF(); } });
		Command taskForce = Selection.getTaskForce();
		// As the popup's "Move TF to enemy city" makes it: the Huns hold no city.
		taskForce.addOrder(new MoveToNearestCity(taskForce, Player.getCiv().findEnemy()));
		onScreen(new Runnable() { public void run() {
			Container map = Coordinator.getMapFrame().getContentPane();
			// Painting into an off-screen image runs the map's drawing code with the cityless
			// order in place, and the test fails only if that throws.
			map.paint(new BufferedImage(map.getWidth(), map.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
		} });
	}

	@Test
	void theSettingsBoxSelectsTheStrongestTaskForceOfASquare() throws Exception
	{
		onScreen(new Runnable() { public void run() { Coordinator.nextTF(); } });
		// A new level-2 command under the first army gets ten Phalanx units, numbered 90 to 99, on
		// the selected square.
		CommandLevel3 army = (CommandLevel3)Player.getCiv().getHighCommand().commandIterator().next();
		CommandLevel2 strong = new CommandLevel2(army);
		army.addSubCommand(strong);
		for (int ind = 0; ind < 10; ind++)
			strong.addNewUnit(new Unit("Phalanx", 90 + ind, Coordinator.getSelectedSquare()));
		// The units are mapped to squares before the refresh, so the new task force is found
		// there.
		Units.mapUnitsToSquares();
		GameSettingsDialog.selectBiggestTaskForce = true;
		onScreen(new Runnable() { public void run() { Coordinator.refreshTaskForceFrame(); } });
		assertSame(strong, Selection.getTaskForce());
		// The flag is set back to false for later tests, and with it off another task force must
		// be chosen.
		GameSettingsDialog.selectBiggestTaskForce = false;
		onScreen(new Runnable() { public void run() { Coordinator.refreshTaskForceFrame(); } });
		assertNotSame(strong, Selection.getTaskForce());
		assertEquals(Player.getCiv(), Selection.getTaskForce().getCiv());
	}

	@Test
	void theDetailFrameShowsOnlyTheSquareNowSelected() throws Exception
	{
		MapSquare empty = null;
		// Steps through the map until it meets an explored square with no population.
		for (Iterator iterator = Coordinator.mapIterator(); empty == null || !empty.isExplored() || empty.getPopulation() > 0; )
			empty = (MapSquare)iterator.next();
		final MapSquare[] squares = { Player.getCiv().getCapital(), empty };
		final BufferedImage image = new BufferedImage(150, 300, BufferedImage.TYPE_INT_RGB);
		// The capital is painted first, then the empty square, into the same image, so blue left
		// at the end would mean the frame had not redrawn for the empty square.
		onScreen(new Runnable() { public void run() {
			for (int ind = 0; ind < squares.length; ind++)
			{
				Coordinator.setSelectedSquare(squares[ind]);
				Coordinator.getDetailFrame().getContentPane().getComponent(0).paint(image.getGraphics());
			}
		} });
		// Population lines are written in blue; the empty square has none.
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				assertNotEquals(0xff0000ff, image.getRGB(x, y), x + "," + y);
	}

	@Test
	void clicksSelectMoveAndPlanRoads() throws Exception
	{
		onScreen(new Runnable() { public void run() { Coordinator.nextTF(); } });
		Command taskForce = Selection.getTaskForce();
		MapSquare home = Coordinator.getSelectedSquare();
		// A square two steps away that the task force can reach.
		MapSquare destination = reachable(taskForce, home);

		onScreen(new Runnable() { public void run() { Coordinator.move(); } });
		// After move(), the right click leaves no orders, and the left click makes the destination
		// the task force's final square.
		GameDriver.click(destination, MouseEvent.BUTTON3);
		assertFalse(taskForce.hasOrders(), "a right click only previews");
		GameDriver.click(destination, MouseEvent.BUTTON1);
		assertEquals(destination, taskForce.getFinalSquare());

		// A further left click on the same square makes it the selected square.
		GameDriver.click(destination, MouseEvent.BUTTON1);
		assertEquals(destination, Coordinator.getSelectedSquare());

		onScreen(new Runnable() { public void run() { Coordinator.road(); } });
		// In road mode the right click plans nothing, while the left click queues a road and
		// leaves home selected.
		GameDriver.click(home, MouseEvent.BUTTON3);
		assertTrue(Player.getCiv().getGovernment().getProductionQueue().getRoadList().isEmpty());
		GameDriver.click(home, MouseEvent.BUTTON1);
		assertFalse(Player.getCiv().getGovernment().getProductionQueue().getRoadList().isEmpty());
		assertEquals(home, Coordinator.getSelectedSquare());
	}

	@Test
	void allViewsBringsThePickedFrameToTheFront() throws Exception
	{
		// Raising the map frame first means the Information frame must really be brought forward
		// by the choice listFrames shows.
		onScreen(new Runnable() { public void run() { Coordinator.getMapFrame().toFront(); Coordinator.listFrames(); } });
		GameDriver.press(GameDriver.find(null, "Information frame"));
		// This empty task waits until the click queued by press has run.
		onScreen(new Runnable() { public void run() {} });
		// Z-order 0 is the frontmost component in the desktop.
		assertEquals(0, Coordinator.getDesktop().getComponentZOrder(Coordinator.getInformationFrame()));
	}

	@Test
	void layoutIsSavedAndReadBack() throws Exception
	{
		// Deleting settings.xml first makes sure the file that is read is the one cleanup writes.
		new File("settings.xml").delete();
		FileOutput.cleanup();
		String saved = new String(Files.readAllBytes(new File("settings.xml").toPath()));
		assertTrue(saved.contains("<name>mainmap</name>") && saved.contains("<name>clashwindow</name>"), saved);
		JInternalFrame map = Coordinator.getMapFrame();
		int x = map.getX();
		// After the map moves 7 pixels, reading the settings and registering the frame must put it
		// back at the saved x.
		map.setLocation(x + 7, map.getY());
		FileInput.read();
		game.data.LayoutSettings.register("mainmap", map);
		assertEquals(x, map.getX());
	}

	private static MapSquare reachable(Command taskForce, MapSquare home)
	{
		for (Iterator iterator = Direction.iterator(); iterator.hasNext(); )
		{
			Direction direction = (Direction)iterator.next();
			MapSquare square = direction.nextSquare(home);
			// Both steps must stay on the map, since nextSquare gives null past an edge, and Path
			// must find the route possible.
			if (square != null && (square = direction.nextSquare(square)) != null && new Path(taskForce, home, square).isPossible())
				return square;
		}
		throw new AssertionError("Nothing reachable from " + home.getName());
	}

	static void onScreen(Runnable runnable) throws Exception
	{
		// invokeAndWait blocks until the task ends and rethrows its exception wrapped in
		// InvocationTargetException, which fails the test.
		SwingUtilities.invokeAndWait(runnable);
	}
}
