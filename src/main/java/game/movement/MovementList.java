/*
 * Keeps a route as an ordered list of Movement steps that can be drawn with a colour or listed as
 * text.
 */
package game.movement;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;

public class MovementList extends ArrayList 
{
   /**
    * Times are in tens of cost units: startTime plus each step's running cost, cast to int and
    * divided by 10. With startTime 25 and running costs 10 and 30, the lines get 2 to 3 and 3 to
    * 5. A negative startTime leaves time2 at 0 for every step.
    */
   public void draw(Graphics2D g2, Color color, float startTime)
   {
      int time1 = (int) startTime / 10;
      int time2 = 0;
      Iterator iterator = iterator();
      while (iterator.hasNext())
      {
         Movement movement = (Movement) iterator.next();
         if (startTime >= 0)
         {
            time2 = (int) (startTime + movement.getCost()) / 10;
         }
         movement.drawLine(g2, color, time1, time2);
         time1 = time2;
      }
   }
   
   public void draw(Graphics2D g2, Color color)
   {
      Iterator iterator = iterator();
      while (iterator.hasNext())
      {
         Movement movement = (Movement) iterator.next();
         movement.drawLine(g2, color);
      }
   }
   
   
   public String toString()
   {
      String result = "Movement list";
      Iterator iterator = iterator();
      while (iterator.hasNext())
      {
         Movement movement = (Movement) iterator.next();
         result += "\r\n  " + movement;         
      }
      return result;
   }
   
}
