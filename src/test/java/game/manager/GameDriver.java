package game.manager;

import game.geography.MapSquare;
import game.geography.gui.MapPanel;
import game.libraries.SwingTree;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Starts the game as a user does, through Coordinator.main, and answers its start dialogs by
 * pressing their buttons.
 */
public class GameDriver
{
	public static void start(String scenario, String civilization) throws Exception
	{
		Thread game = new Thread()
		{
			public void run()
			{
				Coordinator.main(new String[0]);
			}
		};
		game.setDaemon(true);
		game.start();
		press(find(null, "Back to the menu"));
		// A scenario's name is a label beside its own "Select" button.
		press(find(find(null, scenario).getParent(), "Select"));
		press(find(null, civilization));
		game.join(60000);
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
	}

	/**
	 * Waits for a showing button or label with the given text, in the container or any window.
	 */
	public static Component find(Container container, String text) throws Exception
	{
		for (int tries = 0; tries < 300; tries++)
		{
			Component found = null;
			if (container != null)
				found = search(container, text);
			else
			{
				Window[] windows = Window.getWindows();
				for (int ind = 0; found == null && ind < windows.length; ind++)
					if (windows[ind].isShowing())
						found = search(windows[ind], text);
			}
			if (found != null)
				return found;
			Thread.sleep(100);
		}
		throw new AssertionError("Nothing showing reads " + text);
	}

	private static Component search(Container container, String text)
	{
		for (Iterator iterator = SwingTree.all(container, Component.class).iterator(); iterator.hasNext(); )
		{
			Component component = (Component)iterator.next();
			if (component instanceof AbstractButton && text.equals(((AbstractButton)component).getText())
			    || component instanceof JLabel && text.equals(((JLabel)component).getText()))
				return component;
		}
		return null;
	}

	public static void press(final Component button)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				((AbstractButton)button).doClick();
			}
		});
	}

	/**
	 * Clicks the middle of a square on the map with the left (BUTTON1) or right (BUTTON3) button.
	 */
	public static void click(final MapSquare square, final int button) throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				MapPanel panel = (MapPanel)SwingTree.all(Coordinator.getMapFrame().getContentPane(), MapPanel.class).get(0);
				int x = square.getXLoc() * 80 + (square.getYLoc() % 2) * 40 + 40;
				int y = square.getYLoc() * 20 + 20;
				int mask = (button == MouseEvent.BUTTON3) ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
				panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, 0, mask, x, y, 1, false, button));
			}
		});
	}
}
