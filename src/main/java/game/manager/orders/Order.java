package game.manager.orders;

import game.geography.MapSquare;

import java.awt.Graphics2D;

public interface Order
{
    //effect order request. It is acceptable to call this multiple times.
    //If an order cannot possibly be achieved for some reason,
    //then isPossible() will need to be set to false
    public abstract void carryOut();

    //returns false if this can't be achieved for some reason
    //(military objective has become not possible or whatever)
    public abstract boolean isPossible();

    //returns true if this has actually been achieved
    public abstract boolean isFinished();

    /**
     * Also used as the toString text of OrderAdapter subclasses.
     */
    public abstract String describe();

    /**
     * ArmyOrder returns null when no end square is fixed.
     */
    public abstract MapSquare getFinalSquare();

    //time to carry out this plus any existing orders, assuming no interruptions, etc.
    public abstract float getFinalTime();

    /**
     * Orders with nothing to show may leave this empty.
     */
    public abstract void draw(Graphics2D g2);

    //stop carrying out an order
    public abstract void cancel();
}
