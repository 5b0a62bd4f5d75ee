/*
 * Assembles the main game window: it binds keyboard shortcuts on the desktop, places the unit,
 * map, detail and information frames on it, and fills the toolbar and menus with commands that
 * call into Coordinator. game() is the entry point and runs these steps in order, showing the
 * window only after the bindings and menu entries exist. Most commands get both a toolbar button
 * and a menu item sharing one listener. The economy view choice uses mutually exclusive radio
 * items that act only when selected.
 */
package game.gui;

import game.libraries.general.AbstractExit;
import game.manager.Coordinator;
import game.movement.Direction;
import game.movement.MapInputMode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

public class Start {
	public static void game() {

		ClashWindow startFrame = Coordinator.getClashWindow();
		setKeyMoves(startFrame.getDesktop());

		// main view stuff
		startFrame.addToDesktop(Coordinator.getTaskForceFrame());
		startFrame.addToDesktop(Coordinator.getMapFrame());
		startFrame.addToDesktop(Coordinator.getDetailFrame());
		startFrame.addToDesktop(Coordinator.getInformationFrame());
		// Focus starts on the map frame inside the desktop, so the direction keys bound with
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT work at once.
		Coordinator.getMapFrame().requestFocus();
		startFrame.getContentPane().add(Coordinator.getClashToolbar(), "North");
		setOptions();
		startFrame.setVisible(true);

	}
	/**
	 * Binds eight keys, one per compass point, to map directions, then F12 to a turn and Ctrl+X or
	 * Alt+X to exit. The turn and exit keys use WHEN_IN_FOCUSED_WINDOW, so they fire wherever
	 * focus sits in the window.
	 */
	private static void setKeyMoves(JComponent desktop) {
		setKeyMove(desktop, KeyEvent.VK_UP, "north", Direction.NORTH);
		setKeyMove(desktop, KeyEvent.VK_PAGE_UP, "northeast", Direction.NORTHEAST);
		setKeyMove(desktop, KeyEvent.VK_RIGHT, "east", Direction.EAST);
		setKeyMove(desktop, KeyEvent.VK_PAGE_DOWN, "southeast", Direction.SOUTHEAST);
		setKeyMove(desktop, KeyEvent.VK_DOWN, "south", Direction.SOUTH);
		setKeyMove(desktop, KeyEvent.VK_END, "southwest", Direction.SOUTHWEST);
		setKeyMove(desktop, KeyEvent.VK_LEFT, "west", Direction.WEST);
		setKeyMove(desktop, KeyEvent.VK_HOME, "northwest", Direction.NORTHWEST);

		// do a turn
		desktop.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "turnkey");
		desktop.getActionMap().put("turnkey", new AbstractAction(){
			public void actionPerformed(ActionEvent evt) {
				Coordinator.oneTurn();
			}
		});
		
		// do exit
		desktop.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK), "exitkey");
		desktop.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.ALT_MASK), "exitkey");
		desktop.getActionMap().put("exitkey", Coordinator.getExitListener());

	}
	private static void setKeyMove(JComponent desktop, int keyevent, final String tag, final Direction dir) {
		// Each direction gets its own action-map key, the tag, so the eight bindings do not
		// overwrite one another. They fire only while focus is inside the desktop.
		desktop.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(keyevent, 0), tag);
		desktop.getActionMap().put(tag, new AbstractAction(){
			public void actionPerformed(ActionEvent e) {
				MapInputMode.arrowKey(dir);
			}
		});
	}
	
	/**
	 * Creates a toolbar button and a menu item with the same label and listener, so both trigger
	 * the same command. The button is returned so callers such as the Move and Road entries can
	 * hand it to Coordinator.
	 */
	public static JButton addActionListener(JMenu menu, String name, int mnemonic, ActionListener listener ) {
		JButton button = new JButton(name);
		button.addActionListener(listener);
		Coordinator.getClashToolbar().add(button);

		JMenuItem item = new JMenuItem(name);
		item.addActionListener(listener);
		item.setMnemonic(mnemonic);
		menu.add(item);

		return button;		
	}
	private static JMenu fileMenu() {return Coordinator.getClashWindow().getFileMenu();};
	private static JMenu viewMenu() {return Coordinator.getClashWindow().getViewMenu();};
	private static JMenu actionMenu() {return Coordinator.getClashWindow().getActionMenu();};
	private static JMenu optionMenu() {return Coordinator.getClashWindow().getOptionMenu();};
	private static JMenu econOptionMenu() {return Coordinator.getClashWindow().getEconOptionMenu();};
	
	public static void setOptions() {

		// file
		addActionListener(fileMenu(), "Exit", KeyEvent.VK_X, AbstractExit.listener);
		// Separators split the toolbar into file, view, task force and turn groups.
		Coordinator.getClashToolbar().addSeparator();

		// view options

		addActionListener(viewMenu(), "Economics", KeyEvent.VK_E, new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
				Coordinator.listEconOptions();
			}

		});
		addActionListener(viewMenu(), "Events", KeyEvent.VK_V, new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
				Coordinator.listEventOptions();
			}

		});
		addActionListener(viewMenu(), "All views", KeyEvent.VK_V, new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
				Coordinator.listFrames();
			}
		});
		
		Coordinator.getClashToolbar().addSeparator();
		
		// Action for a task force
		Coordinator.setMoveButton(addActionListener(actionMenu(), "Move", KeyEvent.VK_M, new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
				Coordinator.move();
			}
		}));
		Coordinator.setRoadButton(addActionListener(actionMenu(), "Road", KeyEvent.VK_R, new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
				Coordinator.road();
			}
		}));
		
		addActionListener(actionMenu(), "Next TF", KeyEvent.VK_N, new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
				Coordinator.nextTF();
			}
		});

		Coordinator.getClashToolbar().addSeparator();

		// turn
		addActionListener(actionMenu(), "End Turn", KeyEvent.VK_E, new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
				// End Turn closes events first and then runs the turn, whereas the F12 key runs
				// the turn alone.
				Coordinator.closeEvents();
				Coordinator.oneTurn();
			}
		});

		// economics views: allEcon starts false, so the player's own economies come first
		ButtonGroup econGroup = new ButtonGroup();
		addEconOptionListener("Own economies only", KeyEvent.VK_O, true, econGroup, new OptionListener(){
			public void setOption() {
				ClashWindow.setAllEcon(false);
			}
		});
		addEconOptionListener("All economies", KeyEvent.VK_A, false, econGroup, new OptionListener(){
			public void setOption() {
				ClashWindow.setAllEcon(true);
			}
		});
		
	}
	
	/**
	 * Radio items fire on every click, including a click on the item already chosen, and setOption
	 * runs only when the clicked item ends up selected. The event source must be an
	 * AbstractButton, or the cast throws.
	 */
	abstract static private class OptionListener implements ActionListener {
		abstract public void setOption();
		public void actionPerformed(ActionEvent event) {
			AbstractButton aButton = (AbstractButton) event.getSource();

			ButtonModel aModel = aButton.getModel();

			boolean selected = aModel.isSelected();
			if (selected) setOption();
		}
	}
	/**
	 * Adds a radio item to the option menu and joins it to the given group, so choosing it clears
	 * the others. The selected flag sets only its initial state and does not call setOption.
	 */
	public static void addOptionListener(String name, int mnemonic, boolean selected, ButtonGroup group, OptionListener listener) {
		JRadioButtonMenuItem item = new JRadioButtonMenuItem(name, selected);
		item.addActionListener(listener);
		item.setMnemonic(mnemonic);
		group.add(item);
		optionMenu().add(item);
	}
	/**
	 * Works the same as addOptionListener but places the item in the economics option menu.
	 */
	public static void addEconOptionListener(String name, int mnemonic, boolean selected, ButtonGroup group, OptionListener listener) {
		JRadioButtonMenuItem item = new JRadioButtonMenuItem(name, selected);
		item.addActionListener(listener);
		item.setMnemonic(mnemonic);
		group.add(item);
		econOptionMenu().add(item);
	}
}
