/*
 * Searches for the quickest route between two squares with a best-first search guided by a
 * straight-line estimate, in the manner of A*. Each Node holds a square, the node it was reached
 * from, the running cost in ticks from MovementCost and the cost plus the estimate; TiedMap orders
 * the waiting nodes by that total. evaluate expands nodes from the source until the destination
 * node is taken and keeps expanding while a cheaper node waits. It then turns the chain of
 * previous links into a MovementList and a total time. The working collections are emptied after
 * each evaluation, so only moves, time and possible remain.
 */
package game.movement;

import game.geography.MapSquare;
import game.libraries.general.Rand;
import game.military.Category;
import game.military.ElementArchetype;
import game.military.command.Command;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * Path to a destination.
 **/

public class Path
{
   private static Set standardArchetypeSet;

   /**
    * Two-argument paths, such as road plans, use a single foot archetype with movement 30.
    */
   static
   {
      ElementArchetype standardArchetype = new ElementArchetype(null);
      standardArchetype.setMovement(30);
      standardArchetype.setCategory(Category.FOOT);
      standardArchetypeSet = new HashSet();
      standardArchetypeSet.add(standardArchetype);
   }
   

   private MovementList moves = null;
   /**
    * -2 unless the last evaluation found a path.
    */
   private float time = -2.0f;
   /**
    * Squares already expanded, or found impassable when a node was built for them.
    */
   private Collection closed = new ArrayList();   
   /**
    * Squares that already have a node. A square enters the search at most once, so the first cost
    * found for it stands.
    */
   private Collection open = new ArrayList();   
   private boolean possible = false;
   private TiedMap potential = new TiedMap();
   private MapSquare source;
   private MapSquare destination;
   private Set archetypes;
   private static final float diagonalLength = (float) Math.sqrt(2.0);
   

   public Path(MapSquare _source, MapSquare _destination)
   {
      source = _source;
      destination = _destination;
      archetypes = standardArchetypeSet;
      evaluate();
   }
   
   public Path(Set _archetypes, MapSquare source, MapSquare destination)
   {
      // this(...) has already evaluated with the standard archetypes. Evaluating again with the
      // given set replaces that result, because evaluate starts from emptied collections and
      // rebuilds moves, time and possible.
      this(source, destination);
      archetypes = _archetypes;
      evaluate();
   }
   
   public Path(Command command, MapSquare source, MapSquare destination)
   {
      this(source, destination);
      // The archetypes come from the command for the source square; the earlier standard-set
      // result is then replaced as in the Set constructor.
      archetypes = command.getArchetypeSet(source);
      evaluate();
   }
   
   public void evaluate()
   {
      Node sourceNode = new Node(source, null, heuristic(source, destination));
      open.add(sourceNode);
      Node currentNode = sourceNode;
      // The loop ends when the node taken is the destination square, or when nothing is left to
      // take (null), which means no route exists.
      while (currentNode != null && !currentNode.equals(destination))
      {
         currentNode = nextNode(currentNode, destination);    
      }
      possible = currentNode != null;
      if (possible)
      {
         Node destinationNode = currentNode;
         // After the destination is reached, expansion continues while some waiting node has a
         // lower total than the destination node.
         while (canImprove(destinationNode))
         {
            currentNode = nextNode(currentNode, destination);    
         } 
         // The moves run back from the destination, not from the last node expanded.
         currentNode = destinationNode;
      }
      // Clearing here lets the same Path be evaluated again.
      closed.clear();
      open.clear();
      makeMoves(currentNode);
      potential.clear();
   }
   
   private boolean canImprove(Node destinationNode)
   {
      return potential.hasNodes() && 
                      potential.lowestCost() < destinationNode.getTotal().floatValue();
   }   
   
   
   
   public boolean isPossible()
   {
      return possible;      
   }

   public MovementList getMoves()
   {
      return moves;
   }
   
   public float getTime()
   {
      return time;
   }

   /**
    * Expands one node. Each neighbour that is neither closed nor open gets a Node, which either
    * joins the waiting set or is closed as impassable. The expanded square is then closed, and the
    * cheapest waiting node is returned, picked at random among equal totals, or null when none
    * remain.
    */
   private Node nextNode(Node currentNode, MapSquare destination)
   {
      MapSquare square = currentNode.getSquare();
      Iterator iterator = Direction.iterator();
      while (iterator.hasNext())
      {
         Direction direction = (Direction) iterator.next();
         MapSquare nextSquare = direction.nextSquare(square); 
         if (closed.contains(nextSquare))
         {
            continue;
         }
         if (open.contains(nextSquare))
         {
            continue;
         }
         if (nextSquare != null)
         {
            new Node(nextSquare, currentNode, heuristic(nextSquare, destination));
            open.add(nextSquare);
         }
      }
      open.remove(square);
      closed.add(square);
      return potential.retrieve();
   }
   
   /**
    * Walks the previous links back from the given node, inserting at the front so the list runs
    * from source to destination. Each Movement carries the running cost at its destination end:
    * nodes A (0), B (2.8) and C (6.3) give A→B 2.8 and B→C 6.3, with time 6.3. A path whose source
    * is its destination gives no moves and a time of 0.
    */
   private void makeMoves(Node node)
   {
      moves = new MovementList();
      // no path was found, whatever an earlier evaluation found
      if (node == null)
      {
         time = -2.0f;
         return;
      }
      MapSquare next = destination;
      time = node.getCost();
      float cost = node.getCost();
      node = node.getPrevious();
      while (node != null)
      {
         MapSquare square = node.getSquare();
         Movement movement = new Movement(square, next, cost);
         moves.add(0, movement);
         next = square;
         cost = node.getCost();
         node = node.getPrevious();         
      }
   }
   
   public MapSquare getImmediateDestination()
   {
      // No moves means no route was found or the source is the destination.
      if (moves.size() < 1)
      {
         return null;   
      }
      Movement movement = (Movement) moves.get(0);
      return movement.getDestination();
   }
   
   public float getImmediateCost()
   {
      // The first step's running cost equals its own cost because the route starts at 0; -1
      // signals that there is no step.
      if (moves.size() < 1)
      {
         return -1;   
      }
      Movement movement = (Movement) moves.get(0);
      return movement.getCost();      
   }
   
   /**
    * Estimate in squares: diagonal steps cover min(dx, dy) at √2 each, and the rest are straight
    * steps. For dx 3 and dy 1 this is 1.414 + 2 ≈ 3.41.
    */
   private float heuristic(MapSquare source, MapSquare destination)
   {
      Dimension ortho = Direction.orthogonal(source, destination);
      float dx = (float) Math.abs(ortho.getWidth());
      float dy = (float) Math.abs(ortho.getHeight());
      return diagonalLength * Math.min(dx, dy) + Math.abs(dx - dy);
   }
   
   public String toString()
   {
      return moves.toString();
   }

   // --------------------------------- Node class ----------------------------------------
   
   private class Node
   {
      //----------------------------- instance variables ------------------------------------
      
      private MapSquare square;
      private Node previous;
      /**
       * Running ticks from the source; stays 0 for the source node.
       */
      private float cost = 0;
      /**
       * Cost plus estimate, used as the TiedMap key. It stays null for a node that cannot be
       * entered, and such a node is never queued.
       */
      private Float total;
      
      //----------------------------- constructor ----------------------------------------
      
      public Node(MapSquare _square, Node _previous, float heuristic)
      {
         square = _square;
         previous = _previous;
         if (previous != null)
         {
            MapSquare previousSquare = previous.getSquare();
            MovementCost movementCost = new MovementCost(archetypes, previousSquare, square);
            // An impassable square is closed at once so that no later neighbour tries it again,
            // and the half-built node is not queued.
            if (!movementCost.canMakeMove())
            {
               closed.add(square);
               return;
            }
            cost = previous.getCost() + movementCost.getTicks();
         }
         total = new Float(cost + heuristic);
         potential.add(this);
         open.add(square);
      }
      
      //------------------------------ get/set methods ---------------------------------------
      
      public float getCost()
      {
         return cost;
      }
      
      public Float getTotal()
      {
         return total;
      }
      
      public MapSquare getSquare()
      {
         return square;
      }
      
      public Node getPrevious()
      {
         return previous;   
      }
      
      /**
       * Matches either another Node or a bare MapSquare by square, which lets evaluate compare a
       * node directly with the destination square.
       */
      public boolean equals(Object object)
      {
         try
         {
            Node node = (Node) object;
            return square.equals(node.square);   
         }
         catch (ClassCastException cce){}
         
         try
         {
            MapSquare newSquare = (MapSquare) object;
            return square.equals(newSquare);            
         }
         catch (ClassCastException cce){}
         return false;
      }
      
      public String toString()
      {
         return square + ", cost: " + cost + ", total: " + total;
      }
      
      
   }  // end class Node

   //----------------------------  TiedMap inner class ------------------------------------

   protected class TiedMap extends TreeMap
   {
      // -------------------------------- constructors ------------------------------
      
      public TiedMap()
      {}
      //------------------------------- utilities -----------------------------------
      
      public void add(Node node)
      {
         // Nodes with equal totals share one list under the same key, since a TreeMap key holds
         // only one value.
         Float total = node.getTotal();
         List list = (List) get(total);
         if (list == null)
         {
            list = new ArrayList();
         }
         list.add(node);
         put(total, list);
      }
      
      public Node retrieve()
      {
         if (!hasNodes())
         {
            return null;
         }
         Float best = (Float) firstKey();
         List list = (List) get(best);
         Node node;
         // A lone node removes its key. Otherwise a random node is drawn from the ties, so
         // equal-cost routes may differ between runs.
         if (list.size() == 1)
         {
            node = (Node) list.get(0);
            remove(best);
         }
         else
         {
            int index = Rand.nextInt(list.size());
            node = (Node) list.get(index);
            list.remove(index);
         }
         return node;
      }
      
      public float lowestCost()
      {
         if (hasNodes())
         {
            return ((Float) firstKey()).floatValue();
         }
         // Gives 0 for an empty map. canImprove checks hasNodes first, so that value is never
         // compared there.
         return 0.0f ;           
      }
         
      public boolean hasNodes()
      {
         return size() > 0;
      }
         
   } // end inner class TiedMap
   
   }  // end class Path
