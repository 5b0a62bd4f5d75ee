/*
 * Holds a width by height grid of map squares, indexed x first. Lookups return null outside the
 * grid, and an iterator walks every cell. One shared instance can be stored and read through the
 * static accessors; the constructor never sets it.
 */
package game.geography.map;

import game.geography.MapSquare;

import java.util.Iterator;

public class MainMap {

    /**
     * Null until setInstance is called.
     */
    private static MainMap instance = null;

    MapSquare[][] map;
    private int height;
    private int width;

    public static MainMap getInstance () {
       return instance;
    }

    public static void setInstance (MainMap value) {
       instance = value;
    }

    public MainMap (int width, int height) {
        this.width = width;
        this.height = height;
        map = new MapSquare [this.width][this.height];
    }

    public void setMapSquare (MapSquare square) {
        // The square is placed at its own coordinates, so a coordinate outside the grid throws
        // ArrayIndexOutOfBoundsException, unlike getMapSquare.
        map [square.getXLoc()][square.getYLoc()] = square;
    }

    public MapSquare getMapSquare (int x, int y) {
        if (x >= 0 && y >= 0 && x < width && y < height) {
            return map[x][y];    
        } else {
            return null;
        }
    }

    public Iterator getAllMapSquares () {
        return new MapIterator ();
    }

    public Iterator iterator () {
        return new MapIterator ();
    }

    public int getHeight () {
        return height;
    }

    public int getWidth () {
        return width;
    }

    public class MapIterator implements Iterator {
        int x = 0;
        int y = 0;

        public boolean hasNext () {
            return y < height;
        }

        public Object next () {
            MapSquare square = getMapSquare (x, y);
            x += 1;
            // Cells come out row by row: with width 3 the order is (0,0), (1,0), (2,0), then
            // (0,1), and hasNext turns false once y reaches height.
            if (x >= width) {
                x = 0;
                y += 1;
            }
            return square;
        }

        public void remove () throws UnsupportedOperationException {
            throw new UnsupportedOperationException ();
        }
    }

}
