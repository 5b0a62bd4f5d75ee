package game.geography.gui;

import game.data.LayoutSettings;
import game.geography.MapSquare;
import game.gui.FrameDimensions;
import game.manager.orders.Order;
import game.movement.Movement;
import game.movement.MovementList;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;

/**
 * Frame for displaying the whole game model, i.e. the big map.
 *
 */
public class MapFrame extends JInternalFrame {
    /**
     * Created on the first getInstance call.
     */
    private static MapFrame instance = null;
    private MapPanel mapPanel;

    JScrollPane scroller;

    public static MapFrame getInstance() {
        if (instance == null) {
            instance = new MapFrame();
        }
        return instance;
    }


    /**
     * Constructor
     */
    public MapFrame () {

        // Title, resizable, closable, maximizable, iconifiable
        super("Full Screen Map", true, false, false, true);
        FrameDimensions.setMapFrame(this);

        // Add panel
        mapPanel = new MapPanel();
        scroller = new JScrollPane(mapPanel);
        // The scroll pane takes the frame's size as it stands at this point in construction.
        scroller.setPreferredSize(getSize());
        getContentPane().add(scroller,
                             BorderLayout.CENTER);

        //Put up and show the window
        LayoutSettings.register("mainmap", this);

        // Shown from the constructor, so the first getInstance call also displays the frame.
        setVisible(true);
    }






    /**
     * Forwarder method to cause the MapPanel to re-paint
     */
    public void refreshMap() {
        // Clears both the order and the road overlays; the overloads below replace one overlay and
        // keep the other.
        mapPanel.refreshMap();
    }



    /**
     * Forwarder method to cause the MapPanel to re-paint, including the
     * given Order.
     */
    public void refreshMap(Order order) {
        mapPanel.refreshMap(order);
    }



    /**
     * Forwarder method to cause the MapPanel to re-paint, including the
     * given MovementList.
     */
    public void refreshMap(MovementList list) {
        mapPanel.refreshMap(list);
    }





    /**
     * Forwarder method
     */
    public void drawLine(Graphics2D g2, Color color, Movement movement) {
        mapPanel.drawLine(g2, color, movement);
    }



    /**
     * Forwarder method
     */
    public void drawLine(Graphics2D g2, Color color, int time1, int time2,
                         Movement movement) {
        mapPanel.drawLine(g2, color, time1, time2, movement);
    }



    /**
     * Set the Cursor for the MapPanel.
     */
    public void setMoveCursor() {
        mapPanel.setCursor(new Cursor(Cursor.MOVE_CURSOR));
    }



    /**
     * Set the Cursor for the MapPanel.
     */
    public void setRoadCursor() {
        // The crosshair is used for road input, and the move cursor for movement.
        mapPanel.setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
    }



    /**
     * Set the Cursor for the MapPanel.
     */
    public void setNormalCursor() {
        mapPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }



    /**
     * Get the square at the given MouseEvent.
     */
    public MapSquare getSquareAt(MouseEvent event) {
        // Pixel-to-square conversion is done by MapCoord.
        return mapPanel.getSquareAt(event);
    }


}
