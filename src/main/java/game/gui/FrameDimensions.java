/*
 * Computes screen positions and sizes for the game's main window, its internal frames, panels and
 * dialogs from the screen size read when the class loads. Every internal-frame value traces back
 * to clashWindowWidth and clashWindowHeight, which cap the shared static screenWidth and
 * screenHeight at 1024 and 768 as a side effect. From those, the map frame and a left column of
 * task force, information and detail frames are laid out as fractions of the capped window. The
 * public set methods push the values into Swing components through setBounds or setSize, while the
 * private getters only compute; dialogs are centred on the shared screen size.
 */
package game.gui;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

/**
 * FrameDimensions sets the size of all JFrames
 */
public class FrameDimensions {

    // The screen width and height can be forced to a different value
    // if they are too big
    public static void force800x600() {
        // Replaces the real screen size for every later calculation; frames sized before this call
        // keep the bounds they were given, since values are recomputed only when a set method
        // runs.
        screenWidth = 800;
        // 588 matches the 12-pixel reduction applied to the real height below, that is 600 − 12.
        screenHeight = 588;
    }
    /**
     * Read once when the class loads, so a later change of screen resolution is not seen.
     */
    private static Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
    private static int screenWidth = screenDimension.width;
    private static int screenHeight = screenDimension.height - 12;
    public boolean erorFile = false;
    /**
     * Because every internal-frame height derives from clashWindowHeight, this reserve also
     * shrinks all of them.
     */
    private static final int TASKBAR = 60;

    // *****************************************************************************
    // Clash Frame
    // *****************************************************************************
    public static void setClashWindow(JFrame clashWindow) {
        clashWindow.setBounds(
                clashWindowX(),
                clashWindowY(),
                clashWindowWidth(),
                clashWindowHeight());
    }

    // Clash frame
    private static int clashWindowX() {
        // Java reads screenWidth before clashWindowWidth() caps it, so the result depends on call
        // history: on a 1280-wide screen the first call gives (1280 − 1024) / 2 = 128, later calls
        // give (1024 − 1024) / 2 = 0.
        return (screenWidth - clashWindowWidth()) / 2;
    }

    private static int clashWindowY() {
        // Same order effect: on a 1024-pixel-high screen (screenHeight 1012) the first call gives
        // (1012 − 708) / 2 = 152, later calls give (768 − 708) / 2 = 30.
        return (screenHeight - clashWindowHeight()) / 2;
    }

    private static int clashWindowWidth() {
        // Caps the screen width at 1024
        if (screenWidth > 1024) {
            // The cap writes back to the shared field, so from then on the dialogs below are
            // centred within 1024 pixels rather than the full screen width.
            screenWidth = 1024;
        }
        return screenWidth;
    }

    private static int clashWindowHeight() {
        // Caps the screen height at 768
        if (screenHeight > 768) {
            screenHeight = 768;
        }
        // Leaves room for the taskbar
        return (screenHeight - TASKBAR);
    }

    // *****************************************************************************
    // Map and TaskForce Frames
    // *****************************************************************************
    public static void setMapFrame(JInternalFrame frame) {
        // The map frame sits directly right of the task force column, at X = 334 for a 1024-wide
        // window.
        frame.setBounds(mapFrameX(), mapFrameY(),
                mapFrameWidth(), mapFrameHeight());
    }

    public static void setTaskForceFrame(JInternalFrame frame) {
        frame.setBounds(taskForceFrameX(), taskForceFrameY(),
                taskForceFrameWidth(), taskForceFrameHeight());
    }

    public static void setTaskForcePanel(JPanel panel) {
        panel.setSize(taskForcePanelWidth(), taskForcePanelHeight());
    }

    public static void setEventsFrame(JInternalFrame frame) {
        frame.setBounds(eventsFrameX(), eventsFrameY(),
                eventsFrameWidth(), eventsFrameHeight());
    }

    public static void setEventPanel(JPanel panel) {
        panel.setSize(eventPanelWidth(), eventPanelHeight());
    }

    public static void setDisplayEventsPanel(JPanel panel) {
        panel.setSize(displayEventsPanelWidth(), displayEventsPanelHeight());
    }

    /**
     * The offset is added only to Y, letting a caller shift successive detail frames down from the
     * map frame's top.
     */
    public static void setEventDetailFrame(JInternalFrame frame, int offset) {
        frame.setBounds(eventDetailFrameX(), eventDetailFrameY() + offset,
                eventDetailFrameWidth(), eventDetailFrameHeight());
    }

    /**
     * Builds a new Dimension on each call from the same values setTaskForcePanel uses.
     */
    public static Dimension getTaskForcePanelDimension() {
        return new Dimension(taskForcePanelWidth(), taskForcePanelHeight());
    }

    public static int getTaskForcePanelWidth() {
        return taskForcePanelWidth();
    }

    public static int getTaskForcePanelHeight() {
        return taskForcePanelHeight();
    }

    // *****************************************************************************
    // Detail and Information Frames
    // *****************************************************************************
    public static void setDetailFrame(JInternalFrame frame) {
        frame.setBounds(detailFrameX(), detailFrameY(),
                detailFrameWidth(), detailFrameHeight());
    }

    public static void setInformationFrame(JInternalFrame frame) {
        frame.setBounds(informationFrameX(), informationFrameY(),
                informationFrameWidth(), informationFrameHeight());
    }

    // *****************************************************************************
    // Economy frames
    // *****************************************************************************
    public static void setEconOrdersFrame(JInternalFrame frame) {
        frame.setBounds(econOrdersFrameX(), econOrdersFrameY(),
                econOrdersFrameWidth(), econOrdersFrameHeight());
    }

    public static void setEconInfoFrame(JInternalFrame frame) {
        frame.setBounds(econInfoFrameX(), econInfoFrameY(),
                econInfoFrameWidth(), econInfoFrameHeight());
    }

    // *****************************************************************************
    // Dialogs. They do not need to be internal
    // *****************************************************************************
    public static void setSettingsDialog(JDialog dialog) {
        dialog.setBounds(
                settingsDialogX(),
                settingsDialogY(),
                settingsDialogWidth(),
                settingsDialogHeight());
    }

    public static void setVictoryDialog(JDialog dialog) {
        dialog.setBounds(victoryDialogX(), victoryDialogY(),
                victoryDialogWidth(), victoryDialogHeight());
    }

    // *****************************************************************************
    // All getter methods are private
    // *****************************************************************************
    private static int mapFrameX() {
        return taskForceFrameX() + taskForceFrameWidth();
    }

    private static int taskForceFrameX() {
        return 0;
    }

    private static int mapFrameY() {
        return 0;
    }

    private static int taskForceFrameY() {
        return mapFrameY();
    }

    private static int mapFrameWidth() {
        // Integer division truncates: 1024 * 2 / 3 = 682, and an 800-wide window gives 533.
        return clashWindowWidth() * 2 / 3;
    }

    private static int taskForceFrameWidth() {
        // The task force column takes the rest minus an 8-pixel gap: 1024 − 682 − 8 = 334.
        return clashWindowWidth() - mapFrameWidth() - 8;
    }

    private static int mapFrameHeight() {
        // 80 pixels inside the clash window stay free below the map frame: 708 − 80 = 628 under
        // the 768 cap.
        return clashWindowHeight() - 80;
    }

    private static int taskForceFrameHeight() {
        // Two fifths of the map height, 628 * 2 / 5 = 251, for the top frame of the left column.
        return mapFrameHeight() * 2 / 5;
    }

    /**
     * taskForcePanelWidth is the screen width of the taskForce panel. It is
     * slightly less than the frame width
     */
    private static int taskForcePanelWidth() {
        return taskForceFrameWidth() - 6;
    }

    /**
     * taskForcePanelHeight is the screen height of the taskForce panel
     */
    private static int taskForcePanelHeight() {
        return taskForceFrameHeight() - 24;
    }

    // *****************************************************************************
    // Detail and Information frames
    // *****************************************************************************
    private static int detailFrameX() {
        return taskForceFrameX();
    }

    private static int informationFrameX() {
        return detailFrameX();
    }

    private static int detailFrameY() {
        // Stacks the detail frame under the information frame, which itself sits under the task
        // force frame: Y = 251 + 252 = 503.
        return informationFrameY() + informationFrameHeight();
    }

    private static int informationFrameY() {
        return taskForceFrameY() + taskForceFrameHeight();
    }

    private static int detailFrameWidth() {
        return taskForceFrameWidth();
    }

    private static int informationFrameWidth() {
        return taskForceFrameWidth();
    }

    private static int detailFrameHeight() {
        return mapFrameHeight() / 5;
    }

    private static int informationFrameHeight() {
        // The information frame takes whatever height remains, so the three stacked left-column
        // frames sum to mapFrameHeight: 628 − 251 − 125 = 252.
        return mapFrameHeight() - taskForceFrameHeight() - detailFrameHeight();
    }

    // Economy frames
    private static int econOrdersFrameX() {
        return taskForceFrameX();
    }

    private static int econInfoFrameX() {
        // The info frame starts right after the fixed 535-pixel orders frame, so the two economy
        // frames span 1015 pixels and do not scale with the screen.
        return econOrdersFrameX() + econOrdersFrameWidth();
    }

    private static int econOrdersFrameY() {
        return mapFrameY();
    }

    private static int econInfoFrameY() {
        return mapFrameY();
    }

    private static int econOrdersFrameWidth() {
        return 535;
    }

    private static int econOrdersFrameHeight() {
        int height = 660;
        // Capped at the map height so on small screens the orders frame is no taller than the map
        // frame; under the 768 cap 660 becomes 628.
        if (height > mapFrameHeight()) {
            height = mapFrameHeight();
        }
        return height;
    }

    private static int econInfoFrameWidth() {
        return 480;
    }

    private static int econInfoFrameHeight() {
        int height = 380;
        if (height > mapFrameHeight()) {
            height = mapFrameHeight();
        }
        return height;
    }

    // *****************************************************************************
    // The events frame and panels
    // *****************************************************************************
    private static int eventsFrameX() {
        return informationFrameX() + 40;
    }

    private static int eventsFrameY() {
        // Starts 20 pixels above the information frame (251 − 20 = 231) and, having the full map
        // height, reaches below the left column.
        return informationFrameY() - 20;
    }

    private static int eventsFrameWidth() {
        return taskForceFrameWidth();
    }

    private static int eventsFrameHeight() {
        return mapFrameHeight();
    }

    private static int displayEventsPanelWidth() {
        // Room for two event panels side by side plus 20 pixels: 2 * 200 + 20 = 420.
        return 2 * eventPanelWidth() + 20;
    }

    private static int displayEventsPanelHeight() {
        return 380;
    }

    private static int eventPanelWidth() {
        return 200;
    }

    private static int eventPanelHeight() {
        return 40;
    }

    /** The event detail frame is placed 40 pixels right of the map frame's left edge */
    private static int eventDetailFrameX() {
        return mapFrameX() + 40;
    }

    private static int eventDetailFrameY() {
        return mapFrameY();
    }

    private static int eventDetailFrameWidth() {
        return mapFrameWidth() / 2;
    }

    private static int eventDetailFrameHeight() {
        return 300;
    }

    // *****************************************************************************
    // Dialogs. They do not need to be internal
    // *****************************************************************************
    private static int settingsDialogX() {
        // Centres on the shared screen size, which is capped only once a clash-window calculation
        // has run; a 1024 width gives (1024 − 300) / 2 = 362.
        return (screenWidth - settingsDialogWidth()) / 2;
    }

    private static int settingsDialogY() {
        return (screenHeight - settingsDialogHeight()) / 2;
    }

    private static int settingsDialogWidth() {
        return 300;
    }

    private static int settingsDialogHeight() {
        return 150;
    }

    private static int victoryDialogX() {
        return (screenWidth - victoryDialogWidth()) / 2;
    }

    private static int victoryDialogY() {
        return (screenHeight - victoryDialogHeight()) / 2;
    }

    private static int victoryDialogWidth() {
        return 200;
    }

    private static int victoryDialogHeight() {
        return 150;
    }
}
