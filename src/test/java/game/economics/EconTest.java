/*
 * Tests the economics screens of a started game, the player being Roman in The Scourge of the
 * Huns, plus two market and trade rules. start runs once for the class: the first city square the
 * player controls in map order becomes rome, and each later one overwrites ravenna. All tests
 * share this one game, so frames or settings left by one test can still be there in the next.
 * Every Swing step goes through onScreen, which runs it on the event thread and waits for it to
 * finish.
 */
package game.economics;

import static org.junit.jupiter.api.Assertions.*;

import game.economics.gui.EconOrderJPanel;
import game.geography.MapSquare;
import game.libraries.SwingTree;
import game.manager.Coordinator;
import game.manager.GameDriver;
import game.manager.Player;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** G9: the economics screens of a started game, and the rules behind their figures. */
class EconTest
{
	static MapSquare rome, ravenna;

	@BeforeAll
	static void start() throws Exception
	{
		GameDriver.start("The Scourge of the Huns", "Roman");
		for (Iterator iterator = Coordinator.mapIterator(); iterator.hasNext(); )
		{
			MapSquare square = (MapSquare)iterator.next();
			if (square.getControllingCiv() == Player.getCiv() && square.hasCity())
				if (rome == null) rome = square; else ravenna = square;
		}
	}

	@Test
	void econFramesOpenOnceAndOnlyForThePlayersSquares() throws Exception
	{
		// Square, province and civilization each open an orders frame and an info frame, 3 × 2 =
		// 6; the second square call finds its frames by title and adds none.
		onScreen(new Runnable() { public void run() {
			Coordinator.setSelectedSquare(rome);
			Coordinator.showEconSquareFrame();
			Coordinator.showEconProvinceFrame();
			Coordinator.showEconCivilizationFrame();
			Coordinator.showEconSquareFrame();
		} });
		assertEquals(6, econFrames());
		// A whole turn must neither close nor duplicate the six frames.
		onScreen(new Runnable() { public void run() { Coordinator.oneTurn(); } });
		assertEquals(6, econFrames());

		onScreen(new Runnable() { public void run() {
			// For square (7, 0) the menu must disable Square Econ Orders yet keep Civ Econ Orders
			// enabled.
			Coordinator.setSelectedSquare(Coordinator.getMapSquare(7, 0));
			Coordinator.listEconOptions();
		} });
		assertFalse(GameDriver.find(null, "Square Econ Orders").isEnabled());
		assertTrue(GameDriver.find(null, "Civ Econ Orders").isEnabled());
		GameDriver.press(GameDriver.find(null, "Hide economics information"));
		// An empty run on the event thread waits until work queued by the hide action is done,
		// before the frames are counted.
		onScreen(new Runnable() { public void run() {} });
		assertEquals(0, econFrames());
	}

	@Test
	void allEconomiesOpensTheOrdersOfSquaresOthersControl() throws Exception
	{
		// The test relies on item 1 enabling orders for squares others control and item 0 turning
		// them off again; each check rebuilds the menu for square (7, 0).
		JMenu menu = Coordinator.getClashWindow().getEconOptionMenu();
		assertFalse(squareOrdersEnabled());
		menu.getItem(1).doClick();
		assertTrue(squareOrdersEnabled());
		menu.getItem(0).doClick();
		assertFalse(squareOrdersEnabled());
	}

	private static boolean squareOrdersEnabled() throws Exception
	{
		onScreen(new Runnable() { public void run() {
			Coordinator.setSelectedSquare(Coordinator.getMapSquare(7, 0));
			Coordinator.listEconOptions();
		} });
		final Component item = GameDriver.find(null, "Square Econ Orders");
		// The menu holding the item is hidden once the item is found, so it does not stay on
		// screen for the next check or test.
		onScreen(new Runnable() { public void run() { item.getParent().setVisible(false); } });
		return item.isEnabled();
	}

	@Test
	void fractionsTypedIntoTheOrdersFrameKeepTheirPoint() throws Exception
	{
		onScreen(new Runnable() { public void run() {
			Coordinator.setSelectedSquare(rome);
			Coordinator.showEconSquareFrame();
		} });
		MapSquareEconomy econ = rome.getMapSquareEconomy();
		JInternalFrame frame = null;
		JInternalFrame[] frames = Coordinator.getDesktop().getAllFrames();
		for (int ind = 0; ind < frames.length; ind++)
			if (frames[ind].getTitle().equals(econ.getOwnerName() + " Econ Orders"))
				frame = frames[ind];
		// Each text field placed directly in the content pane must keep 2.5 as typed, and the
		// economy's tax rate then reads 2.5.
		Component[] top = frame.getContentPane().getComponents();
		for (int ind = 0; ind < top.length; ind++)
			if (top[ind] instanceof JTextField)
				assertEquals("2.5", type((JTextField)top[ind], "2.5"));
		assertEquals(2.5f, econ.getTaxRate());

		for (EconOrderJPanel row : SwingTree.all(frame.getContentPane(), EconOrderJPanel.class))
			if (SwingTree.all(row, JTextArea.class).get(0).getText().equals("Phalanx"))
			{
				// In the Phalanx row, the first field takes the required return in percent, so
				// 12.5 is stored as 0.125. The second takes the percent of local taxes: a typed 0
				// shows as an empty field, and 7.5 is kept.
				List<JTextField> fields = SwingTree.all(row, JTextField.class);
				assertEquals("12.5", type(fields.get(0), "12.5"));
				assertEquals("", type(fields.get(1), "0"));
				assertEquals("7.5", type(fields.get(1), "7.5"));
			}
		GovtEconOrder phalanx = econ.getGovtEconOrders().getGovtEconOrder("Phalanx");
		assertEquals(0.125f, phalanx.getRequiredROI());
		assertEquals(7.5f, phalanx.getPercentOfLocalTaxesToUse());
	}

	/** Clears the field and types the keys one by one, as the field's key listeners see them. */
	private static String type(final JTextField field, final String keys) throws Exception
	{
		// A release with no character is sent right after clearing, so the listeners see the empty
		// field; then each key is added to the text and its release sent, as a user's typing
		// would.
		onScreen(new Runnable() { public void run() {
			field.setText("");
			release(field, KeyEvent.CHAR_UNDEFINED);
			for (int ind = 0; ind < keys.length(); ind++)
			{
				field.setText(field.getText() + keys.charAt(ind));
				release(field, keys.charAt(ind));
			}
		} });
		return field.getText();
	}

	private static void release(JTextField field, char key)
	{
		// The listeners are called directly and the event is never posted to the queue, so no
		// other Swing handling sees it.
		KeyEvent event = new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_UNDEFINED, key);
		KeyListener[] listeners = field.getKeyListeners();
		for (int ind = 0; ind < listeners.length; ind++)
			listeners[ind].keyReleased(event);
	}

	@Test
	void buyingMoreFoodCostsMore()
	{
		// Five a head on the market: buying half of it or all of it leaves less than 3.5 a head.
		Marketplace market = rome.getMapSquareEconomy().getMarketplace();
		float available = market.addToAmountAvailableOfGood("Food", 5 * rome.getMapSquareEconomy().getPopulation());
		// The cost of all the food must exceed the cost of half of it.
		assertTrue(market.getCostToBuy(available, "Food") > market.getCostToBuy(available / 2, "Food"));
	}

	@Test
	void aContractsFirstProfitIsItsStartingAverage()
	{
		GoodsBundle food = new GoodsBundle();
		food.addToBundle("Food", 1.0f);
		// Carries 1 Food from rome's economy to ravenna's with nothing back. After the first trade
		// the profit is not 0, and the long-term profit must equal it within 0.0001, so the
		// average starts at the first profit and not at 0.
		MerchantContract contract = new MerchantContract(null, rome.getMapSquareEconomy(), ravenna.getMapSquareEconomy(), food, new GoodsBundle());
		contract.executeTrade(rome.getMapSquareEconomy());
		assertNotEquals(0.0f, contract.getProfit());
		assertEquals(contract.getProfit(), contract.getLongTermProfit(), 0.0001f);
	}

	private static int econFrames()
	{
		int count = 0;
		JInternalFrame[] frames = Coordinator.getDesktop().getAllFrames();
		for (int ind = 0; ind < frames.length; ind++)
			if (frames[ind].getTitle().indexOf(" Econ ") > -1)
				count++;
		return count;
	}

	private static void onScreen(Runnable runnable) throws Exception
	{
		// invokeAndWait must not be called on the event thread; a failure inside the runnable
		// comes back as an exception, which is why the callers declare throws Exception.
		SwingUtilities.invokeAndWait(runnable);
	}
}
