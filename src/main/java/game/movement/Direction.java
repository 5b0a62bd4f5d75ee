package game.movement;

import game.geography.MapSquare;
import game.geography.map.MainMap;
import game.gui.Images;
import game.libraries.general.Rand;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.util.Iterator;

/**
 * one of north, northeast, east, southeast, south, southwest, west, northwest
 *
 * Support for rotation
 */
public abstract class Direction {
    /**
     * Must be declared before the constants: static initializers run in textual order and each
     * constructor stores itself here.
     */
    private static Direction[] directions=new Direction[8];
    
    /**
     * static initialization
     */
    public final static North NORTH=new North();
    public final static Northeast NORTHEAST=new Northeast();
    public final static East EAST=new East();
    public final static Southeast SOUTHEAST=new Southeast();
    public final static South SOUTH=new South();
    public final static Southwest SOUTHWEST=new Southwest();
    public final static West WEST=new West();
    public final static Northwest NORTHWEST=new Northwest();
    
    /**
     * @return an iterator over all the directions
     */
    public static Iterator iterator() {
        return new DirectionIterator();
    }
    
    /**
     * @return a random direction
     */
    public static Direction random() {
        return directions[Rand.nextInt(8)];
    }
    

    /**
     * @return an instance of a direction based on a KeyEvent
     * @param event key event
     */
    public static Direction instance(KeyEvent event) {
        // Keypad-style layout: Home, PageUp, End and PageDown give the diagonals. Any other key
        // gives null.
        switch (event.getKeyCode()) {
            case KeyEvent.VK_PAGE_UP:
                return NORTHEAST;

            case KeyEvent.VK_PAGE_DOWN:
                return SOUTHEAST;

            case KeyEvent.VK_END:
                return SOUTHWEST;

            case KeyEvent.VK_HOME:
                return NORTHWEST;

            case KeyEvent.VK_LEFT:
                return WEST;

            case KeyEvent.VK_UP:
                return NORTH;

            case KeyEvent.VK_RIGHT:
                return EAST;

            case KeyEvent.VK_DOWN:
                return SOUTH;

            default:
                return null;
        }
    }
    
    /**
     * orthogonal coordinates quote map coordinates.  This useful as
     * arithmetic in these coordiantes corresponds to the proper movement
     * on a map that is really square.
     * @return orthogonal coordinates
     * @param source source
     * @param destination destination
     */
    public static Dimension orthogonal(MapSquare source,MapSquare destination) {
        int x1=source.getXLoc();
        int y1=source.getYLoc();
        int x2=destination.getXLoc();
        int y2=destination.getYLoc();
        
        // Doubling x and adding row parity gives columns in half-square units, since odd rows sit
        // half a square over. Java's % gives -1 for negative odd y, so parity matches only for y
        // >= 0.
        x1=2*x1+y1%2;
        x2=2*x2+y2%2;
        
        int dx=x2-x1;
        int dy=y2-y1;
        
        // Rotates 45 degrees. dx and dy share parity, so the halving is exact. Example: (0,0) to
        // (0,1) gives dx=1, dy=1, result (0,1), which is southeast.
        return new Dimension((dx-dy)/2,(dx+dy)/2);
    }
    
    /**
     * @param dimension orthogonal dimension
     * @return approximate directon from dimension
     */
    public static Direction convert(Dimension dimension) {
        // Uses only the signs: width runs toward northeast, height toward southeast. The same
        // square gives null.
        if (dimension.width<0) {
            
            if (dimension.height<0) 
                return WEST;
            else if (dimension.height==0) 
                return SOUTHWEST;
            else 
                return SOUTH;
            
        } else if (dimension.width==0) {
            
            if (dimension.height<0) 
                return NORTHWEST;
            else if (dimension.height==0) 
                return null;
            else 
                return SOUTHEAST;
            
        } else {
            
            if (dimension.height<0) 
                return NORTH;
            else if (dimension.height==0) 
                return NORTHEAST;
            else 
                return EAST;
        }
    }
    
    /**
     * @param source source
     * @param destination destination
     * @return approximate direction from source to destination
     */
    public static Direction convert(MapSquare source,MapSquare destination) {
        return convert(orthogonal(source,destination));
    }
    
    /**
     * convert to a direction from the dimension which is used to construct a path
     * @param source source
     * @param destination destination
     * @return direction to indicate road
     */
    public static Image getRoadImage(MapSquare source,MapSquare destination) {
        // For source equal to destination, convert returns null and this call throws
        // NullPointerException.
        return convert(orthogonal(source,destination)).getRoadImage();
    }

    private final static float ROOT2=(float)Math.sqrt(2);
    /**
     * Equals sqrt(2)-1, about 0.414, the tangent of 22.5 degrees.
     */
    private final static float TAN=(float)Math.sqrt((ROOT2-1)/(ROOT2+1));
    //this stuff is for nearest - tan45/2
    
    /**
     * closest of the 8 directions from source to destination
     * @return nearest direction
     * @param source source
     * @param destination destination
     */
    public static Direction nearest(MapSquare source,MapSquare destination) {
        // Within 22.5 degrees of an orthogonal axis gives that axis direction, otherwise the
        // diagonal between axes. Example: (3,1) gives northeast; (2,2) gives east. The same square
        // falls through to west.
        Direction result=null;
        Dimension ortho=orthogonal(source,destination);
        
        float dx=(float)ortho.getWidth();
        float dy=(float)ortho.getHeight();
        float adx=Math.abs(dx);
        float ady=Math.abs(dy);
        
        if (adx<ady) {
            if (TAN*ady>adx) {
                if (dy>0) {
                    result=SOUTHEAST;
                } else {
                    result=NORTHWEST;
                }
            }
        } else {
            if (TAN*adx>ady) {
                if (dx>0)
                    result=NORTHEAST;
                else
                    result=SOUTHWEST;
            }
        }
        if (result==null) {
            if (dx>0) {
                if (dy>0) {
                    result=EAST;
                } else {
                    result=NORTH;
                }
            } else {
                if (dy>0) {
                    result=SOUTH;
                } else {
                    result=WEST;
                }
            }
        }
        return result;
    }
    
    /**
     * in units into which a unit traverses a DIRECT direction, this method
     * gives the distance to from source to destination
     * @param source source
     * @param destination destination
     * @return distance
     */
    public static float distance(MapSquare source,MapSquare destination) {
        Dimension ortho=orthogonal(source,destination);
        float dx=(float)ortho.getWidth();
        float dy=(float)ortho.getHeight();
        
        // An east step is ortho (1,1), distance about 1.414; a northeast step is (1,0), distance
        // 1.
        return (float)Math.sqrt(dx*dx+dy*dy);
    }

    /**
     * randomly perturb a direction
     * @param direction original direction
     * @param quantity number of units left at same direction
     * @param peturbation number of units each for the clockwise and the counterclockwise direction
     * @return new direction
     */
    public static Direction perturb(Direction direction,int quantity,int peturbation) {
        // Example: quantity 6, perturbation 1 turns clockwise with odds 1/8, counterclockwise 1/8,
        // and keeps the direction 6/8.
        int rand=Rand.nextInt(quantity+peturbation+peturbation);
        if (rand<peturbation) {
            return direction.clockwise();
        } else if (rand<peturbation+peturbation) {
            return direction.counterClockwise();
        } else {
            return direction;
        }        
    }
    
    public static class DirectionIterator implements Iterator {
        int current=0;
        
        public boolean hasNext() {
            return current<8;
        }
        
        public Object next() {
            // Calling next after all eight directions throws ArrayIndexOutOfBoundsException.
            return directions[current++];
        }
        public void remove() throws UnsupportedOperationException {
            throw new UnsupportedOperationException("Remove not supported for Direction");
        }
    }
    
    /**
     * variables
     */
    
    String name;
    int index;
    
    protected Direction oppositeDirection,clockwiseDirection,counterClockwiseDirection;
    
    /**
     * constructor
     */
    private Direction(String _name,int _index) {
        name=_name;
        index=_index;
        // Each index 0 to 7 must be used once, or a direction is overwritten and another slot
        // stays null.
        directions[index]=this;
    }
    
    /**
     * get the next square in this direction at a particular square
     * @param square square to go from
     * @return an adjacent map square in this direction
     */
    public MapSquare nextSquare(MapSquare square) {
        return nextSquare(square,1);
    }
    
    /**
     * get square in this direction at a particular square
     * @param square square to go fron
     * @param distance number of squares to go
     * @return an adjacent map square in this direction
     */
    public MapSquare nextSquare(MapSquare square,int distance) {
        return nextSquare(square.getXLoc(),square.getYLoc(),distance);
    }

    /**
     * get square in this direction at a particular square
     * @param x x coordinate
     * @param y y coordinate
     * @param distance number of squares to go
     * @return an adjacent map square in this direction
     */
    public MapSquare nextSquare(int x,int y,int distance) {
        // The x step depends on the parity of the row each step starts from. Example: northeast
        // from (3,4) reaches (3,3), and from (3,3) reaches (4,2).
        for (int step=0;step<distance;step++) {
            x+=xOffset(y);
            y+=yOffset();
        }
        return MainMap.getInstance().getMapSquare(x,y);
    }

    /**
     * component needed to calculate the "next x" for a given y, made 
     * the necessary ugly magic work for this transformation
     * @param y y value
     * @return x offset to go to next square
     */
    protected abstract int xOffset(int y);
    
    /**
     * component needed to calculate the "next y" for a given y, made 
     * the necessary ugly magic work for this transformation
     * @return y offset to go to next square
     */
    protected abstract int yOffset();
    
    /**
     * get the direction opposite
     */
    public Direction opposite() {
        return directions[(index+4)%8];
    }
    
    /**
     * get the clockwise direction
     */
    public Direction clockwise() {
        // Wraps around: northwest (7) goes to north (0).
        return directions[(index+1)%8];
    }
    
    /**
     * get the counterclockwise direction
     */
    public Direction counterClockwise() {
        // Adding 7 rather than subtracting 1 keeps the index non-negative: north (0) goes to
        // northwest (7).
        return directions[(index+7)%8];
    }

    /**
     * get the associated road image
     */
    public abstract Image getRoadImage();
    
    /**
     * print this direction
     */
    public String toString() {
        return name;
    }
    
    //the 8 directions
    
    /**
     * North
     */
    public static class North extends Direction {
        public North() {
            super("north",0);
        }
        public Image getRoadImage() {
            return Images.get("roadN");
        }
        protected int xOffset(int y) {
            return 0;
        }
        protected int yOffset() {
            // On the staggered grid, the same column two rows up is straight north; one row up is
            // a diagonal.
            return -2;
        }
    }
    
    /**
     * Northeast
     */
    public static class Northeast extends Direction {
        public Northeast() {
            super("northeast",1);
        }
        public Image getRoadImage() {
            return Images.get("roadNE");
        }
        protected int xOffset(int y) {
            // From an odd row a diagonal step up lands in the next column; from an even row it
            // stays in the same column.
            return y%2;
        }
        protected int yOffset() {
            return -1;
        }
    }
    
    /**
     * East
     */
    public static class East extends Direction {
        public East() {
            super("east",2);
        }
        public Image getRoadImage() {
            return Images.get("roadE");
        }
        protected int xOffset(int y) {
            return 1;
        }
        protected int yOffset() {
            return 0;
        }
    }
    
    /**
     * Southeast
     */
    public static class Southeast extends Direction {
        public Southeast() {
            super("southeast",3);
        }
        public Image getRoadImage() {
            return Images.get("roadSE");
        }
        protected int xOffset(int y) {
            return y%2;
        }
        protected int yOffset() {
            return 1;
        }
    }
    
    /**
     * South
     */
    public static class South extends Direction {
        public South() {
            super("south",4);
        }
        public Image getRoadImage() {
            return Images.get("roadS");
        }
        protected int xOffset(int y) {
            return 0;
        }
        protected int yOffset() {
            return 2;
        }
    }
    
    /**
     * Southwest
     */
    public static class Southwest extends Direction {
        public Southwest() {
            super("southwest",5);
        }
        public Image getRoadImage() {
            return Images.get("roadSW");
        }
        protected int xOffset(int y) {
            // From an even row this gives -1, from an odd row 0.
            return y%2-1;
        }
        protected int yOffset() {
            return 1;
        }
    }
    
    /**
     * West
     */
    public static class West extends Direction {
        public West() {
            super("west",6);
        }
        public Image getRoadImage() {
            return Images.get("roadW");
        }
        protected int xOffset(int y) {
            return -1;
        }
        protected int yOffset() {
            return 0;
        }
    }
    
    /**
     * Northwest
     */
    public static class Northwest extends Direction {
        public Northwest() {
            super("northwest",7);
        }
        public Image getRoadImage() {
            return Images.get("roadNW");
        }
        protected int xOffset(int y) {
            return y%2-1;
        }
        protected int yOffset() {
            return -1;
        }
    }
}
