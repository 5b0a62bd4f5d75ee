/*
 * Main application frame: a JFrame that starts hidden and holds a desktop pane of internal game
 * views and a menu bar whose menus are left empty for other code to fill through the getters. It
 * can find, restore and list internal frames by title, and it builds popup menus for the economics
 * and event views. Their items call Coordinator or close the frames whose titles match. The static
 * allEcon flag, set from outside, decides whether economics orders are offered for squares the
 * player does not control.
 */
package game.gui;

import game.data.LayoutSettings;
import game.geography.MapSquare;
import game.government.Civilization;
import game.libraries.general.AbstractExit;
import game.libraries.output.ErrorDisplay;
import game.manager.Coordinator;
import game.manager.Player;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/** This is the main window for the Clash application.
 */
public class ClashWindow extends JFrame {
    /** Single instance of the ClashWindow, created lazily.
     */

    private static ClashWindow instance = null;

    /**
     * Creates the shared window on the first call and returns that same instance on every later
     * call.
     */
    public static ClashWindow getInstance () {
        if (instance == null) {
            instance = new ClashWindow ();
        }
        return instance;
    }

    /**
     * When true, listEconOptions enables every economics item, whoever controls the selected
     * square.
     */
    private static boolean allEcon = false;

    public static void setAllEcon (boolean value) {
        allEcon = value;
    }

    private JDesktopPane desktop;
    JMenu fileMenu;
    JMenu viewMenu;
    JMenu actionMenu;
    JMenu optionMenu;
    JMenu econOptionMenu;

    /** Create MainWindow JFrame
     * The window is not set to visible until we know the
     * desired size and position
     */
    public ClashWindow() {
        setVisible (false);
        setTitle("Clash Demo 6.1");
        desktop = new JDesktopPane();
        desktop.setBackground(Color.lightGray);
        getContentPane().add(desktop, "Center");
        // With outline dragging, only an outline of an internal frame is drawn while it is moved,
        // not its contents.
        desktop.setDragMode(JDesktopPane.OUTLINE_DRAG_MODE);
        addWindowListener(AbstractExit.windowListener);
        setJMenuBar (createMenuBar());
        // Registering with FrameDimensions and LayoutSettings under the key clashwindow lets that
        // code size and place this frame.
        FrameDimensions.setClashWindow (this);
        LayoutSettings.register("clashwindow", this);
    }

    protected JMenuBar createMenuBar() {
        // Each menu starts empty; callers add their items to these same objects through the
        // getters.
        JMenuBar menuBar = new JMenuBar();
        fileMenu = new JMenu ("Files");
        menuBar.add (fileMenu);
        viewMenu = new JMenu ("Views");
        menuBar.add(viewMenu);
        actionMenu = new JMenu ("Actions");
        menuBar.add (actionMenu);
        optionMenu = new JMenu ("Options");
        menuBar.add (optionMenu);
        econOptionMenu = new JMenu ("Econ Options");
        menuBar.add (econOptionMenu);
        return menuBar;
    }

    public JMenu getFileMenu () {
        return fileMenu;
    }

    public JMenu getViewMenu () {
        return viewMenu;
    }

    public JMenu getActionMenu () {
        return actionMenu;
    }

    public JMenu getOptionMenu () {
        return optionMenu;
    }

    public JMenu getEconOptionMenu () {
        return econOptionMenu;
    }

    public JDesktopPane getDesktop () {
        return desktop;
    }

    public void addToDesktop (JInternalFrame frame) {
        desktop.add (frame);
    }

    public void listFrames () {
        // Makes one item per internal frame, in the order getAllFrames returns them. Each item
        // holds its own frame through a PopupFrame, so a click raises that exact frame. The popup
        // opens at the fixed point (100, 300) of the desktop.
        JInternalFrame [] frames = desktop.getAllFrames();
        JPopupMenu popup = new JPopupMenu ("Game views");
        for (int ind = 0; ind < frames.length; ind++) {
            JMenuItem item = new JMenuItem (frames[ind].getTitle());
            item.addActionListener(new PopupFrame (frames[ind]));
            popup.add (item);
        }
        popup.show (desktop, 100, 300);
    }

    /** Find the internal frame with a given title.
     * If frame is found, switch to it and send it to the front.
     * @param title Title of desired internal frame
     * @return true if frame found and restored
     */
    public boolean findFrame (String title) {
        // Titles are compared exactly and the loop stops at the first match, so when two frames
        // share a title only the first one returned by getAllFrames is raised. An iconified frame
        // is deiconified before toFront so the frame itself is shown again.
        JInternalFrame [] frames = desktop.getAllFrames();
        for (int ind = 0; ind < frames.length; ind++) {
            JInternalFrame frame = frames[ind];
            String frameTitle = frame.getTitle();
            if (title.equals(frameTitle)) {
                if (frame.isIcon()) {
                    try {
                        frame.setIcon(false);
                    } catch (PropertyVetoException e) {
                        // A veto of the restore ends the program through ErrorDisplay.
                        ErrorDisplay.exit("ClashWindow: Cannot happen "+e);
                    }
                } 
                frame.toFront();
                return true;
            }
        }
        return false;
    }

    /** closeEcon closes and removes all the internal frames that
     *  are used for economics information from the desktop.
     */
    final void closeEcon() {
        JInternalFrame [] frames = desktop.getAllFrames();
        for (int ind = 0; ind < frames.length; ind++) {
            JInternalFrame frame = frames[ind];
            String frameTitle = frame.getTitle();
            // Matches only " Econ " with a space on each side, so a title that begins or ends with
            // Econ stays open.
            if (frameTitle.indexOf (" Econ ") > -1) {
                // The frame is hidden and detached first, then setClosed runs its closing
                // listeners; a veto there is only printed, and the frame stays off the desktop
                // anyway.
                frame.setVisible(false);
                desktop.remove(frame);
                try {frame.setClosed(true);
                } catch (PropertyVetoException e) 
                    {System.out.println("Should not happen "+e);}
            } 
        }
    }
    /** closeEvents closes and removes all the internal frames that
     *  are used for event information from the desktop.
     */
    public void closeEvents() {
        JInternalFrame [] frames = desktop.getAllFrames();
        for (int ind = 0; ind < frames.length; ind++) {
            JInternalFrame frame = frames[ind];
            String frameTitle = frame.getTitle();
            // Matches any title containing "Events "; unlike closeEcon, these frames are only
            // hidden and removed and never passed to setClosed.
            if (frameTitle.indexOf ("Events ") > -1) {
                frame.setVisible(false);
                desktop.remove(frame);
            } 
        }
    }
    /** listEconOptions displays a popup menu showing the things
     * that the player can do with the economics information
     */
    public void listEconOptions () {
        MapSquare square = Coordinator.getSelectedSquare();
        Civilization civ = Player.getCiv();
        // Orders are allowed when allEcon is on, when no player civilization is set, or when the
        // square's controlling civilization is the same object as the player's. Example: the
        // player's civ A selects a square held by B with allEcon off, which gives false, so the
        // square and province items are greyed out while civ orders and hiding stay usable.
        boolean isPlayers = allEcon ||
                            (civ == null) ||
                            (square.getControllingCiv() == civ);
        JPopupMenu popup = new JPopupMenu ("Ecomonics views");
        JMenuItem squareItem = new JMenuItem ("Square Econ Orders");
        squareItem.addActionListener(new ActionListener ()
            {
                public void actionPerformed (ActionEvent evt) {
                    Coordinator.showEconSquareFrame();
                }
            });
        popup.add (squareItem);
        if (!isPlayers) {
            squareItem.setEnabled(false);
        }
        JMenuItem provinceItem = new JMenuItem ("Province Econ Orders");
        provinceItem.addActionListener(new ActionListener ()
            {
                public void actionPerformed (ActionEvent evt) {
                    Coordinator.showEconProvinceFrame();
                }
            });
        popup.add (provinceItem);
        if (!isPlayers) {
            provinceItem.setEnabled(false);
        }
        JMenuItem civItem = new JMenuItem ("Civ Econ Orders");
        civItem.addActionListener(new ActionListener ()
            {
                public void actionPerformed (ActionEvent evt) {
                    Coordinator.showEconCivilizationFrame();
                }
            });
        popup.add (civItem);
        popup.addSeparator();
        JMenuItem closeEconItem = new JMenuItem ("Hide economics information");
        closeEconItem.addActionListener(new ActionListener ()
            {
                public void actionPerformed (ActionEvent evt) {
                    closeEcon();
                }
            });
        popup.add (closeEconItem);
        // Opens at (50, 30) on the desktop, left of the event popup at (150, 30).
        popup.show(desktop, 50, 30);
    }
    /**  listEventOptions shows a popup with the options currently
     *  available for event information. Currently there is no way
     *  to actually create/modify events.
     */
    public void listEventOptions() {
        JPopupMenu popup = new JPopupMenu ("Event views");
        JMenuItem viewItem = new JMenuItem ("View events");
        viewItem.addActionListener(new ActionListener ()
            {
                public void actionPerformed (ActionEvent evt) {
                    Coordinator.viewEvents();
                }
            });
        popup.add (viewItem);
        JMenuItem removeItem = new JMenuItem ("Hide events");
        removeItem.addActionListener(new ActionListener ()
            {
                public void actionPerformed (ActionEvent evt) {
                    closeEvents();
                }
            });
        popup.add (removeItem);

        popup.show(desktop, 150, 30);
    }
    /** PopupFrame Class supports bringing a window to the front in response
     * to a mouse click.
     */

    private class PopupFrame implements ActionListener {
        JInternalFrame frame;

        PopupFrame (JInternalFrame _frame) {
            frame = _frame;
        }

        public void actionPerformed (ActionEvent evt) {
            if (frame.isIcon()) {
                try {
                    frame.setIcon(false);
                } catch (PropertyVetoException e) {
                    ErrorDisplay.exit ("ClashWindow: Cannot happen "+e);
                }
            } 
            frame.toFront();
        }
    }
}
