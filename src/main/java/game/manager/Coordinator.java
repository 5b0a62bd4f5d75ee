/*
 * Starts a game, runs its turns and passes calls from the rest of the game on to the clash window,
 * map frame, task force frame, detail frame and map input mode, each reached through its own
 * getInstance. main must set things up in order: files, images and terrain effects; then the
 * settings dialog and the three scenarios, before Scenario.select picks one; then civilizations,
 * the player and colours; then the economy; and units are placed on squares before visibility is
 * worked out. oneTurn changes the shared map and unit lists and then refreshes every view from
 * them. The toolbar, the two buttons and the encounter manager are static state that all calls
 * share.
 */
package game.manager;

import game.data.FileInput;
import game.data.FileOutput;
import game.economics.Economics;
import game.economics.Economy;
import game.economics.gui.EconInfoFrame;
import game.economics.gui.EconOrdersFrame;
import game.geography.MapSquare;
import game.geography.gui.MapFrame;
import game.geography.map.MainMap;
import game.geography.physical.SetTerrainEffects;
import game.government.Civilization;
import game.gui.ClashWindow;
import game.gui.DetailFrame;
import game.gui.GameSettingsDialog;
import game.gui.Images;
import game.gui.InformationFrame;
import game.gui.ResultDialog;
import game.gui.Start;
import game.gui.TaskForceFrame;
import game.gui.events.DisplayEvents;
import game.libraries.general.AbstractExit;
import game.libraries.output.Output;
import game.manager.orders.Order;
import game.military.CombatReports;
import game.military.EncounterManager;
import game.military.Unit;
import game.military.command.Command;
import game.military.command.CommandLevel2;
import game.military.gui.Selection;
import game.military.lists.Units;
import game.movement.CollisionManager;
import game.movement.MapInputMode;
import game.movement.Movement;
import game.movement.MovementList;
import game.scenarios.Attila;
import game.scenarios.Dawn;
import game.scenarios.Delenda;
import game.scenarios.Scenario;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JToolBar;

/**
 * The static facade every part of the game calls: it starts the game, runs the turns and hands
 * each call on to the window, frame or list that does the work.
 */
public class Coordinator
{
	/**
	 * Movement ticks in a turn; paths show ticks / 10 as turns.
	 */
	private static final int TICKS_PER_TURN = 10;

	/**
	 * Created once with the class; getClashToolbar hands out this same toolbar on every call.
	 */
	private static JToolBar toolbar = new JToolBar();
	private static JButton moveButton;
	private static JButton roadButton;
	/**
	 * One encounter manager lasts the whole game, and oneTurn calls its newTick once per movement
	 * tick.
	 */
	private static EncounterManager encounterManager = new EncounterManager();

	public static void main(String[] args)
	{
		// Built only for its apply hook, which runs FileOutput.cleanup; the reference is not kept
		// here.
		new AbstractExit()
		{
			protected void apply()
			{
				FileOutput.cleanup();
			}
		};
		FileInput.read();
		Images.read();
		SetTerrainEffects.set();
		new GameSettingsDialog();
		// The three scenarios are built before Scenario.select, which chooses the one to play.
		new Attila();
		new Dawn();
		new Delenda();
		Scenario scenario = Scenario.select();
		// A new game of civilizations starts before the scenario creates its content; the player's
		// civilization is chosen only after that, and colours are assigned once the set of
		// civilizations is in place.
		Civilization.newGame();
		scenario.create();
		Player.selectCivilization();
		Civilization.assignColors();
		getInformationFrame();
		Economics.startUp();
		// Units are mapped to squares before setVisibility, which reads each unit's square;
		// Start.game comes last, once everything is set up.
		Units.mapUnitsToSquares();
		setVisibility();
		Start.game();
	}

	//---------------------------- turns ------------------------------------

	/**
	 * Runs one whole turn: economy, the computer's orders, movement and combat, building, then the
	 * end of the game or the new turn's view.
	 */
	public static void oneTurn()
	{
		// Events are cleared first and shown again at the end, so what DisplayEvents.show presents
		// is what came up during this turn.
		DisplayEvents.clear();
		// The turn moves on, with its number and year each one higher, before any economics runs.
		TurnId.next();
		Economics.allEconomicsTurns();
		Economics.allPopulationTurns();
		Economics.allProduction();
		// Each of the ten ticks resets collisions, lets every unit carry out its orders, then
		// mediates the collisions just made and starts a new tick for the encounter manager; the
		// reset comes before the orders and the mediation after them.
		for (int tick = 0; tick < TICKS_PER_TURN; tick++)
		{
			CollisionManager.reset();
			Units.carryOutOrders();
			CollisionManager.mediate();
			encounterManager.newTick();
		}
		// Combat reports of all ten ticks are printed once, after movement has finished.
		Output.combat.println(CombatReports.getReport());

		// The player is read before any civilization is removed, so a dead player can still be
		// matched against the dead list.
		Civilization player = Player.getCiv();
		// Dead civilizations are gathered in a first pass and removed in a second, so the
		// civilization list is not changed while its own iterator walks it.
		List dead = new ArrayList();
		for (Iterator iterator = Civilization.iterator(); iterator.hasNext(); )
		{
			Civilization civ = (Civilization)iterator.next();
			if (!civ.isAlive())
				dead.add(civ);
		}
		for (Iterator iterator = dead.iterator(); iterator.hasNext(); )
			Civilization.remove((Civilization)iterator.next());
		// With no player no result is shown. A dead player loses; a living player for whom
		// findEnemy gives null wins; otherwise the game goes on.
		if (player != null)
		{
			if (dead.contains(player))
				ResultDialog.showResult(false);
			else if (player.findEnemy() == null)
				ResultDialog.showResult(true);
		}

		// Units are remapped and visibility is redone after movement, and only then are the
		// selection, the task force frame and the map refreshed from them.
		Units.mapUnitsToSquares();
		setVisibility();
		Selection.transfer();
		refreshTaskForceFrame();
		refreshMap();
		DisplayEvents.show();
	}

	/**
	 * Shows the squares the player controls and those around the player's units; with no player,
	 * those of every civilization.
	 */
	static void setVisibility()
	{
		// Three passes over shared state: every square is cleared, then squares controlled by the
		// player (by any civilization when there is no player) reveal their surroundings, then
		// each such unit reveals the squares two away from its own. Clearing must come first
		// because the later passes only add visibility.
		Civilization player = Player.getCiv();
		for (Iterator iterator = mapIterator(); iterator.hasNext(); )
		{
			MapSquare square = (MapSquare)iterator.next();
			square.clearVisible();
		}
		for (Iterator iterator = mapIterator(); iterator.hasNext(); )
		{
			MapSquare square = (MapSquare)iterator.next();
			Civilization civ = square.getControllingCiv();
			if (civ != null && (player == null || civ == player))
				square.setSurroundingVisible();
		}
		for (Iterator iterator = Units.iterator(); iterator.hasNext(); )
		{
			Unit unit = (Unit)iterator.next();
			if (player == null || unit.getCiv() == player)
				unit.getMovementData().getSquare().setTwoAwayVisible();
		}
	}

	//---------------------------- window and frames ------------------------------------

	public static ClashWindow getClashWindow()
	{
		return ClashWindow.getInstance();
	}

	public static JToolBar getClashToolbar()
	{
		return toolbar;
	}

	public static JDesktopPane getDesktop()
	{
		return getClashWindow().getDesktop();
	}

	public static AbstractAction getExitListener()
	{
		return AbstractExit.listener;
	}

	public static MapFrame getMapFrame()
	{
		return MapFrame.getInstance();
	}

	public static TaskForceFrame getTaskForceFrame()
	{
		return TaskForceFrame.getInstance();
	}

	public static DetailFrame getDetailFrame()
	{
		return DetailFrame.getInstance();
	}

	public static InformationFrame getInformationFrame()
	{
		return InformationFrame.getInstance();
	}

	public static boolean findFrame(String title)
	{
		return getClashWindow().findFrame(title);
	}

	public static void listFrames()
	{
		getClashWindow().listFrames();
	}

	public static void listEconOptions()
	{
		getClashWindow().listEconOptions();
	}

	public static void listEventOptions()
	{
		getClashWindow().listEventOptions();
	}

	public static void closeEvents()
	{
		getClashWindow().closeEvents();
	}

	public static void viewEvents()
	{
		DisplayEvents.show();
	}

	//---------------------------- economics frames ------------------------------------

	public static void showEconSquareFrame()
	{
		// Nothing opens without a selected square; a square with no economy passes null, which
		// showEconFrames ignores.
		MapSquare square = getSelectedSquare();
		if (square != null)
			showEconFrames(square.getMapSquareEconomy());
	}

	public static void showEconProvinceFrame()
	{
		MapSquare square = getSelectedSquare();
		// The province economy is reached through the square's economy, so both the square and its
		// economy must exist.
		if (square != null && square.getMapSquareEconomy() != null)
			showEconFrames(square.getMapSquareEconomy().getProvEconomy());
	}

	public static void showEconCivilizationFrame()
	{
		// The player's civilization always wins; only with no player does the selected square's
		// controller supply the economy.
		Civilization civ = Player.getCiv();
		if (civ == null && getSelectedSquare() != null)
			civ = getSelectedSquare().getControllingCiv();
		if (civ != null)
			showEconFrames(civ.getCivEconomy());
	}

	/**
	 * Opens the orders and information frames of an economy, or brings them to the front when
	 * they are open already.
	 */
	private static void showEconFrames(Economy econ)
	{
		if (econ == null)
			return;
		// Frames are matched by title, the owner name followed by " Econ Orders" or " Econ Info",
		// so a second call finds them and makes no duplicates. The two titles are checked
		// separately, so if one frame is missing only that one is made again. Each new frame is
		// added to the desktop and handed to the economy before it is shown.
		if (!findFrame(econ.getOwnerName() + " Econ Orders"))
		{
			EconOrdersFrame ordersFrame = new EconOrdersFrame(econ);
			getDesktop().add(ordersFrame);
			econ.setEconomyOrdersFrame(ordersFrame);
			ordersFrame.setVisible(true);
		}
		if (!findFrame(econ.getOwnerName() + " Econ Info"))
		{
			EconInfoFrame infoFrame = new EconInfoFrame(econ);
			getDesktop().add(infoFrame);
			econ.setEconomyInfoFrame(infoFrame);
			infoFrame.setVisible(true);
		}
	}

	//---------------------------- map ------------------------------------

	public static MainMap getMainMap()
	{
		return MainMap.getInstance();
	}

	public static void setMainMap(MainMap map)
	{
		MainMap.setInstance(map);
	}

	public static MapSquare getMapSquare(int x, int y)
	{
		return getMainMap().getMapSquare(x, y);
	}

	public static Iterator mapIterator()
	{
		return getMainMap().iterator();
	}

	/**
	 * The one selected square, kept by MapInputMode.
	 */
	public static MapSquare getSelectedSquare()
	{
		return MapInputMode.getSelectedSquare();
	}

	public static void setSelectedSquare(MapSquare square)
	{
		MapInputMode.setSelectedSquare(square);
	}

	public static MapSquare getSquareAt(MouseEvent event)
	{
		return getMapFrame().getSquareAt(event);
	}

	public static void setNormalCursor()
	{
		getMapFrame().setNormalCursor();
	}

	public static void setMoveCursor()
	{
		getMapFrame().setMoveCursor();
	}

	public static void setRoadCursor()
	{
		getMapFrame().setRoadCursor();
	}

	public static void setMoveButton(JButton button)
	{
		moveButton = button;
	}

	public static void setRoadButton(JButton button)
	{
		roadButton = button;
	}

	public static void move()
	{
		MapInputMode.move();
	}

	public static void road()
	{
		MapInputMode.road();
	}

	/**
	 * Repaints the map without overlays and the selected square's details.
	 */
	public static void refreshMap()
	{
		// Repaints the map without overlays, then has the detail frame show the selected square
		// again.
		refreshMapOnly();
		getDetailFrame().setSquare();
	}

	public static void refreshMap(Order order)
	{
		getMapFrame().refreshMap(order);
	}

	public static void refreshMap(MovementList list)
	{
		getMapFrame().refreshMap(list);
	}

	public static void refreshMapOnly()
	{
		getMapFrame().refreshMap();
	}

	public static void refreshTaskForceFrame()
	{
		getTaskForceFrame().updateTFPanel();
	}

	public static void drawLine(Graphics2D g2, Color color, Movement movement)
	{
		getMapFrame().drawLine(g2, color, movement);
	}

	public static void drawLine(Graphics2D g2, Color color, int time1, int time2, Movement movement)
	{
		getMapFrame().drawLine(g2, color, time1, time2, movement);
	}

	public static void drawRoads(Graphics2D g2, MovementList extraRoads)
	{
		MapInputMode.drawRoads(g2, extraRoads);
	}

	//---------------------------- task forces ------------------------------------

	/**
	 * Selects the player's next task force that has units, after the selected one, wrapping
	 * round to the first.
	 */
	public static void nextTF()
	{
		Civilization civ = Player.getCiv();
		if (civ == null)
			return;
		Command start = Selection.getTaskForce();
		if (start != null && start.getCiv() != civ)
			start = null;
		// The search starts after the selected task force only when it belongs to the player;
		// otherwise start is null and the first pass of the loop jumps to the player's first task
		// force.
		Command taskForce = (start == null) ? null : start.next();
		boolean wrapped = false;
		// Walks next until a task force with units turns up. When next gives null, the search
		// wraps once to the first task force of the high command; a second null, or no task force
		// at all, returns with nothing changed. Example: with A, B and C, B selected and C empty,
		// it checks C, gets null, wraps to A and selects A if A has units.
		while (taskForce == null || !taskForce.hasUnits())
		{
			// Reached only when start itself has no units, because a start with units ends the
			// loop and is selected again; going round to it means no task force has units, and
			// returning here prevents an endless loop.
			if (taskForce == start && taskForce != null)
				return;
			if (taskForce != null)
				taskForce = taskForce.next();
			else if (wrapped)
				return;
			else
			{
				wrapped = true;
				taskForce = firstTaskForce(civ.getHighCommand());
				if (taskForce == null)
					return;
			}
		}
		// hasUnits was checked, so the iterator has a first unit; its square becomes the selected
		// square.
		Unit unit = (Unit)taskForce.unitIterator().next();
		setSelectedSquare(unit.getMovementData().getSquare());
		Selection.setTaskForce((CommandLevel2)taskForce);
		refreshTaskForceFrame();
		refreshMap();
	}

	/**
	 * Descends through each command's first sub-command until a CommandLevel2 is found; a command
	 * with no sub-commands ends the descent with null.
	 */
	private static Command firstTaskForce(Command command)
	{
		while (command != null && !(command instanceof CommandLevel2))
			command = (command.getNumberOfSubCommands() > 0) ? command.first() : null;
		return command;
	}
}
