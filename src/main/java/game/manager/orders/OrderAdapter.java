/*
 * Gives orders their default state: possible and finished flags with public setters, no drawing, a
 * final time of zero, and toString reporting describe().
 */
package game.manager.orders;

import game.geography.MapSquare;

import java.awt.Graphics2D;

//must implement carryOut(), describe(), getFinalSquare()
public abstract class OrderAdapter implements Order
{
    private boolean possible = true;
    private boolean finished = false;

    public boolean isPossible()
    {
        return possible;
    }

    public void setPossible(boolean value)
    {
        possible = value;
    }

    public boolean isFinished()
    {
        return finished;
    }

    public void setFinished(boolean value)
    {
        finished = value;
    }

    public void draw(Graphics2D g2) {}

    public void cancel()
    {
        // Cancelling only marks the order finished, so isPossible stays true and
        // MovementOrder.carryOut returns at once afterward.
        setFinished(true);
    }

    public float getFinalTime()
    {
        return 0f;
    }

    public String toString()
    {
        return describe();
    }

    public abstract MapSquare getFinalSquare();

    public abstract String describe();

    public abstract void carryOut();
}
