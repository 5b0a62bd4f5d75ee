/*
 * Records one step of a route from a source square to a destination square with its cost, and can
 * draw itself through Coordinator or build a road along itself.
 */
package game.movement;

import game.geography.MapSquare;
import game.manager.Coordinator;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Holds the information about a single movement, ie, crossing one square boundary.
 **/

public class Movement
{
   private MapSquare source;
   private MapSquare destination; 
   /**
    * In moves built by Path this is the running time from the route's start to this destination,
    * not the time of this step alone. It stays 0 when the two-argument constructor is used.
    */
   private float cost;
   
   public Movement()
   {}
   
   public Movement(MapSquare _source, MapSquare _destination)
   {
      source = _source;
      destination = _destination;      
   }
   
   public Movement(MapSquare _source, MapSquare _destination, float _cost)
   {
      source = _source;
      destination = _destination;  
      cost = _cost;
   }
   
   public MapSquare getSource()
   {
      return source;
   }
   
   public void setSource(MapSquare value)
   {
      source = value;
   }
         
   public MapSquare getDestination()
   {
      return destination;
   }
   
   public void setDestination(MapSquare value)
   {
      destination = value;
   }
   
   public float getCost()
   {
      return cost;
   }
   
   public void setCost(float value)
   {
      cost = value;
   }
   
   public String toString()
   {
      return source + " to " + destination + ", cost " + cost;
   }
   
   public void drawLine(Graphics2D g2, Color color)
   {
      Coordinator.drawLine(g2, color, this);
   }
   
   public void drawLine(Graphics2D g2, Color color, int time1, int time2)
   {
      Coordinator.drawLine(g2, color, time1, time2, this);
   }
   
   /**
    * Returns the funds spent: 0 when the road already exists, -1 when four times the cost exceeds
    * funds, and otherwise the road cost. For example, cost 10 with funds 35 gives -1, and with
    * funds 40 it builds and returns 40.
    */
   public float build(float funds)
   {
      if (source.hasRoad(destination))
      {
         return 0.0f;         // already built
      }
      float roadCost = cost * 4.0f;
      if (roadCost > funds)
      {
         return -1;
      }
      // The road is recorded on both squares, so hasRoad sees it from whichever end a later move
      // starts.
      source.buildRoad(destination);
      destination.buildRoad(source);
      return roadCost;
   }
   
   
}
