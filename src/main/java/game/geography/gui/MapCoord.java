package game.geography.gui;

import game.geography.MapSquare;
import game.gui.Images;
import game.manager.Coordinator;
import game.movement.Direction;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;

import javax.swing.JComponent;

/**
 * Utility class for dealing with the geographical map.  Main functions
 * are to provide coordinate transformations, between grid locations and
 * screen pixel locations inside a diamond grid, given pixel locations on
 * the screen.
 */
public class MapCoord {

    //holds pixel position when looking at the map
    private int x, y;
    /**
     * Left null by the grid-only constructor, so getSquare and drawMap rely on one of the other
     * constructors.
     */
    private MapSquare square;

    Graphics2D g2;
    JComponent parent;

    /**
     * Constructor specifying a MapSquare (and iff it has a pixel image, a
     * Graphics2D of a parent component for that image).
     */
    public MapCoord(Graphics2D g2,
                    MapSquare square,
                    JComponent parent) {
        this.square = square;
        this.g2 = g2;
        this.parent = parent;

        int gridX = square.getXLoc();
        int gridY = square.getYLoc();

        calculatePixelCoords(gridX, gridY);
    }



    /**
     * Constructor taking a pair of pixel coordinates on screen.
     */
    public MapCoord(int screenX, int screenY) {

        //internal variable to hold pixel position
        int sX;

        // Find row containing y.  Each row height is half a square.
        int gridY = screenY*2/40;

        // Odd rows are indented
        sX = screenX;
        // Odd rows are drawn 40 pixels to the right, so the indent is taken off before dividing by
        // the 80-pixel column width.
        if (gridY % 2 != 0) sX -= 40;

        // Columns are a full square width
        int gridX = sX/80;

        // Get the MapSquare at that coordinate
        square = Coordinator.getMapSquare(gridX, gridY);

        // Find the pixel coordinate of the MapSquare's upper left
        calculatePixelCoords(gridX, gridY);

        // Calculate the position within the square, to find whether the
        // point falls in a corner belonging to a neighbouring square
        int xDiff = 80*
            (screenX-x);
        // Scaling by 80 and 160 maps the full 80-pixel width and 40-pixel height each onto
        // 0..6400, which is 2*TPROD, so the corner tests below work in equal units on both axes.
        int yDiff = 160*
            (screenY-y);
        final int TPROD = 3200;

        // Top left neighbour
        if ( xDiff + yDiff < TPROD ) {
            square = Direction.NORTHWEST.nextSquare(gridX, gridY, 1);
        }

        // Top right neighbour
        else if ( (2*TPROD-xDiff) + yDiff < TPROD ){
            square = Direction.NORTHEAST.nextSquare(gridX, gridY, 1);
        }

        // Bottom left neighbour
        else if ( xDiff + (2*TPROD-yDiff) < TPROD ){
            square = Direction.SOUTHWEST.nextSquare(gridX, gridY, 1);
        }

        // Bottom right neighbour
        else if ( (4*TPROD-xDiff)-yDiff < TPROD ){
            square = Direction.SOUTHEAST.nextSquare(gridX, gridY, 1);
        }
    }



    /**
     * Constructor specifying only grid coordinates (and iff it has a pixel image, a
     * Graphics2D of a parent component for that image).
     */
    public MapCoord(Graphics2D g2, int gridX, int gridY,
                    JComponent parent) {
        // No square is stored here, only pixel coordinates.
        this.g2 = g2;
        this.parent = parent;

        calculatePixelCoords(gridX, gridY);
    }



    /**
     * Calculate the pixel coordinates of the upper left corner of the square
     * containing the pair of grid coordinates.
     */
    private void calculatePixelCoords(int gridX, int gridY) {

        // Each column is a full square width
        x = gridX*80;

        // Each row is half a square high
        y = gridY*20;

        // ODD ROWS ARE INDENTED HALF A SQUARE WIDTH
        if (gridY % 2 != 0) x += 40;
    }



    public int getX() {
        return x;
    }


    public int getY() {
        return y;
    }


    public MapSquare getSquare() {
        return square;
    }




    /**
     * Draw the image for the square.
     */
    public void drawMap() {
        // Unexplored squares are not drawn at all and show the panel background; explored squares
        // that are not visible are drawn fogged.
        if (getSquare().isExplored()) {
            if (getSquare().isVisible()) {
                drawImage(square.getImage());
            }
            else {
                Images.fogImage(g2, x, y, square.getImage());
            }
        }
    }



    /**
     * Draw the current image onto the GUI in its proper position.  Assumes that
     * the parent Panel has been specified.
     */
    public void drawImage(Image image) {
        // The parent is passed as the image observer.
        g2.drawImage(image, x, y, parent);
    }

    /**
     * Draw the current image onto the GUI in its proper position.  Assumes that
     * the parent Panel has been specified.  Used for drawing unit pixels.
     */
    public void drawImage(Image image, int xshift, int yshift) {
        g2.drawImage(image, x+xshift, y+yshift, parent);
    }



    /**
     * Draw a line between this position and another on the Map.  Line goes from
     * centre of square to centre of square.
     */
    public void drawLine(MapCoord coord) {
        // Adding 40 and 20 moves from the upper left to the centre of the 80 by 40 tile.
        g2.drawLine(x+40,
                    y+20,
                    coord.x+40,
                    coord.y+20);
    }


    /**
     * Outline the diamond
     */
    public void outlineTile() {
        g2.setColor(Color.white);
        // Two diamonds one pixel apart give a two-pixel outline.
        drawDiamond(0);
        drawDiamond(1);
    }

    private void drawDiamond(int shift) {
        Polygon diamond = new Polygon();
        int centreX = x+40;
        int centreY = y + 20;

        int inset = 6;

        // With shift 0 the points lie 21 above, 37 right of, 17 below and 37 left of the centre;
        // with shift 1 each point moves one pixel in.
        diamond.addPoint(centreX, centreY+inset/2 + shift
                         -20-4);
        diamond.addPoint(centreX-inset - shift
                         +40+3, centreY-1);
        diamond.addPoint(centreX, centreY-inset/2 - shift+20);
        diamond.addPoint(centreX+inset + shift
                         -40-3, centreY-1);
        g2.drawPolygon(diamond);
    }



    /**
     * Draw a number at this position on the Map.
     */
    public void drawNumber(Graphics2D g2, int moveNumber) {
        // Draws with the Graphics2D passed in, not the stored field: a red disc 12 pixels across
        // with the number on top.
        g2.setColor(Color.red);
        int centreX = x+40;
        int centreY = y+20;
        int radius = 6;

        g2.fillOval(centreX-radius, centreY-radius,
                    2*radius, 2*radius);
        g2.setColor(Color.white);
        Font f = new Font("SansSerif", Font.PLAIN, 9);
        FontMetrics fm = g2.getFontMetrics(f);
        // To get mid point of string
        String data = new Integer(moveNumber).toString();
        // Half the string width is subtracted to centre it horizontally, and the baseline is
        // placed 3 pixels below the centre.
        int dataLength= fm.stringWidth(data);
        g2.setFont (f);
        g2.drawString(data,
                      centreX-dataLength/2, centreY+3);
    }



    public String toString() {
        return x+", "+y;
    }
}
