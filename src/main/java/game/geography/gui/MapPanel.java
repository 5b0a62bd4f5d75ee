package game.geography.gui;

import game.geography.MapSquare;
import game.geography.map.MainMap;
import game.manager.Coordinator;
import game.manager.Player;
import game.manager.orders.Order;
import game.military.command.Command;
import game.military.gui.Selection;
import game.military.lists.Units;
import game.movement.MapInputMode;
import game.movement.Movement;
import game.movement.MovementList;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A JPanel which provides the full screen map surface.  This is just a
 * view into the Map in fact.
 *
 */
public class MapPanel extends JPanel{

    // Orders for paths.
    private Order moves = null;
    /**
     * Overlays stay on the map until refreshMap() clears them.
     */
    private MovementList roadList = null;

    // Size of map.
    int mapWidth, mapHeight;

    // Size of screen for layout.
    int screenWidth, screenHeight;

    /**
     * Constructor.  Assumes that it will be given a Map to work with from
     * Coordinator and sets layout, size and gets mouse events for Movement
     * handling.
     */
    public MapPanel() {

        // Get size of map in squares.
        getMapSize();

        // Set preferred size from map size.
        setPreferredSize(new Dimension(screenWidth, screenHeight));
        // Shows through wherever a square is not drawn, such as unexplored squares.
        setBackground(Color.black);

        addMouseListener(new MouseAdapter() {
                public void mouseClicked (MouseEvent event)
                {
                    // Any button that is not the right button counts as a left click.
                    if (SwingUtilities.isRightMouseButton(event)) {
                        MapInputMode.rightButton(event);
                    }
                    else {
                        MapInputMode.leftButton(event);
                    }
                }
            });
    }


    /**
     * Get size of map in screen squares (not MapSquares), and work out
     * size of screen component.
     */
    private void getMapSize() {
        MainMap map = Coordinator.getMainMap();
        // The size is read once, in the constructor; the panel is not resized if the map changes
        // later.
        mapWidth = map.getWidth();
        mapHeight = map.getHeight();

        // NB If map has odd height, additional row of screen squares is
        // shown - an odd row is the sort of screen square which comes in
        // on the left side of the screen and therefore is not full width.
        screenWidth = mapWidth*80 +
            40;
        // Rows are 20 pixels apart but each tile is 40 high. 10 rows give 5*40+20 = 220; 11 rows
        // give 240, since the last row starts at 200. The extra 40 on the width makes room for the
        // indented odd rows: a map 10 wide is 840 pixels.
        screenHeight = mapHeight/2*40
            + 20;
        if (mapHeight%2 != 0) screenHeight += 20;
    }

    /**
     * Paints the panel (using the Graphics2D, paintComponent).
     */
    public void paintComponent(Graphics g) {

        // Get the Graphics2D context
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;

        // Get active squarte.
        MapSquare activeSquare = Coordinator.getSelectedSquare();

        // Draw the Map, iterating over all MapSquares one by one.
        for (int j=0; j<mapHeight; j++) {

            // A null square ends only the current row; the outer loop goes on to the next row.
            for (int i=0; i<mapWidth; i++) {

                // Get the square at this location
                MapSquare square = Coordinator.getMapSquare(i,j);

                // Quit loop if no more squares in this row
                if (square==null) break;

                // Pass the square data to a MapCoord and use it to calculate
                // drawing coordinates
                MapCoord coord = new MapCoord(g2, square, this);

                // Draw the square on the Map
                coord.drawMap();

                // Outline the active square.
                if (square == activeSquare) coord.outlineTile();
            }
        }

        // Draw Orders for task force, if any.
        Command command = Selection.getTaskForce();
        // Task force orders are drawn only when the player holds the command's civ.
        if (command!=null && Player.has(command.getCiv()))
            command.drawOrders(g2);

        // Now additional army or marker orders (e.g. for pathfinder).
        if (moves!=null) moves.draw(g2);

        // Draw lines for roads.
        Coordinator.drawRoads(g2, roadList);

        // Now draw units.
        // NB We iterate again so that units are drawn after the whole
        // ground map, orders and roads.
        for (int j=0; j<mapHeight; j++) {

            // This second pass draws units after the ground, orders and roads so that none of them
            // cover a unit.
            for (int i=0; i<mapWidth; i++) {

                // Get the square at this location
                MapSquare square = Coordinator.getMapSquare(i,j);

                // Quit loop if no more squares in this row
                if (square==null) break;

                // If the square is visible.
                if (square.isVisible()) {

                    // Get the army image for the square.
                    Image image = Units.getMapImage(square);
                    if (image!=null) {

                        // Draw it if present.
                        MapCoord coord = new MapCoord(g2, square, this);
                        // The unit image is placed 40 pixels left of and 35 pixels above the
                        // tile's upper left corner.
                        coord.drawImage(image, -40,
                                        -35);
                    }
                }
            }
        }
    }



    /**
     * Draw a line between the source and destination - a jump.
     */
    public void drawLine(Graphics2D g2,
                         Color color,
                         Movement movement) {
        // A time1 of -1 draws the line without move numbers.
        drawLine(g2, color, -1, 0, movement);
    }



    /**
     * Draw a line between the source and destination - a jump.
     */
    public void drawLine(Graphics2D g2,
                         Color color,
                         int time1, int time2,
                         Movement movement) {
        g2.setColor(color);

        MapCoord sourceCoord = new MapCoord(g2, movement.getSource(), this);
        MapCoord destinationCoord = new MapCoord(g2, movement.getDestination(), this);

        sourceCoord.drawLine(destinationCoord);

        // Numbers are drawn only for a non-negative time1.
        if (time1>=0) {
            sourceCoord.drawNumber(g2, time1);
            destinationCoord.drawNumber(g2, time2);
        }
    }



    /**
     * @return the square represented by the given pixel coords in the window.
     */
    public MapSquare getSquareAt(int x_coord, int y_coord) {
        // Builds a MapCoord from the screen position, which also resolves clicks in a tile's
        // corners to the neighbouring square.
        MapCoord coord = new MapCoord(x_coord, y_coord);
        return coord.getSquare();
    }



    /**
     * @return the square represented by the given coords in the window.
     */
    public MapSquare getSquareAt(MouseEvent event) {
        int x = event.getX();
        int y = event.getY();
        return getSquareAt(x, y);
    }



    /**
     * Remove all junk from the main map and repaint.
     */
    public void refreshMap() {
        moves = null;
        roadList = null;
        repaint();
    }


    /**
     * Set orders to draw and repaint.
     */
    public void refreshMap(Order moves) {
        this.moves = moves;
        repaint();
    }


    /**
     * Set MovementList of roads to draw and repaint.
     */
    public void refreshMap(MovementList list) {
        roadList = list;
        repaint();
    }
}
