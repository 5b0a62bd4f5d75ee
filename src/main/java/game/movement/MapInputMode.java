/*
 * Routes map mouse clicks, arrow keys and mode commands to the current input mode, a small state
 * machine held in the static instance field. Each mode is a Normal or a subclass of it. The static
 * methods forward to the current mode, and a mode switches state by assigning a new object to
 * instance, whose constructor sets the cursor. Normal selects squares, Move queues one movement
 * order for the selected owned task force, Road queues road building from the selected square,
 * Arrows steers a task force one square per key, and Keyboard only waits to be switched off. All
 * modes share the static selected square.
 */
package game.movement;

import game.geography.MapSquare;
import game.government.Civilization;
import game.libraries.output.Output;
import game.manager.Coordinator;
import game.manager.Player;
import game.manager.orders.MovementOrder;
import game.manager.orders.Order;
import game.military.command.Command;
import game.military.command.CommandLevel2;
import game.military.gui.Selection;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

public class MapInputMode
{
   //---------------------------- class variables ------------------------------------
   private static MapSquare selectedSquare = null;
   
   public static MapSquare getSelectedSquare()
   {
      return selectedSquare;
   }
   
   public static void setSelectedSquare(MapSquare value)
   {
      selectedSquare = value;   
   }
   
   //---------------------------- current mode ------------------------------------
   
   private static Normal instance = new Normal();
   
   public static Normal get()
   {
      return instance;
   }
   
   public static void arrowKey(Direction direction)
   {
      get().arrowKey(direction);   
   }
   
   public static void leftButton(MouseEvent event)
   {
      get().leftButton(event);   
   }

   public static void rightButton(MouseEvent event)
   {
      get().rightButton(event);   
   }
   
   public static void move()
   {
      get().move();      
   }
   
   public static void road()
   {
      get().road();      
   }
   
   /**
    * Leaves the current mode for Normal after resetting the cursor and redrawing only the map.
    * Unlike the per-mode toggles, it works from any mode.
    */
   public static void normal()
   {
      Coordinator.setNormalCursor();
      Coordinator.refreshMapOnly();
      instance = new Normal();
   }
    
  /**
   * Normal draws nothing, so previewed roads show only while Road is current.
   */
  public static void drawRoads(Graphics2D g2, MovementList extraRoads)
   {
      get().drawRoads(g2, extraRoads);
   }
                
   //--------------------------- inner class Normal -------------------------------------
   
   public static class Normal
   {     
      /**
       * Move and Road are toggles: calling the same method again in that mode returns to Normal,
       * as Move.move and Road.road show.
       */
      public void move()
      {
         instance = new Move();   
      }
      
      public void road()
      {
         instance = new Road();   
      }
      
      public void drawRoads(Graphics2D g2, MovementList extraRoads){}
      
      /**
       * The selection and both refreshes happen only when the clicked square differs from the
       * selected one, so clicking the same square again redraws nothing.
       */
      public void leftButton(MouseEvent event)
      {                   
         MapSquare square = Coordinator.getSquareAt(event);
         if (square != getSelectedSquare())
         {
            setSelectedSquare(square);
            Coordinator.refreshMap();
            Coordinator.refreshTaskForceFrame();
         }   
      }
    
      public void rightButton(MouseEvent event)
      {
      }
        
      /**
       * Arrows is entered only when a task force is selected and belongs to the player. The key
       * that triggers it already counts as the first step, because the Arrows constructor applies
       * it.
       */
      public void arrowKey(Direction direction)
      {
         Command taskForce = Selection.getTaskForce();
         if (taskForce != null && Player.has(taskForce.getCiv()))
         {
            instance = new Arrows(direction);
         }       
      }

      public void escape()
      {
         
      }
      
      /**
       * keyboard(true) enters Keyboard mode, and keyboard(false) does nothing in any other mode.
       */
      public void keyboard(boolean value)
      {
         if (value)
         {
            instance = new Keyboard();
         }
      }
   }  // end inner class Normal
   
   //-------------------------------- inner class Arrows ---------------------------------
   
   private static class Arrows extends Normal
   {
      /**
       * Squares visited while steering, starting with the task force's start square. Index 0 never
       * becomes an order.
       */
      private List moves = null;
      /**
       * End of the steered route. Each arrow key moves it one square.
       */
      MapSquare currentSquare = null;
   
      public Arrows(Direction direction)
      {
         Coordinator.getMapFrame().setNormalCursor();
         
         moves = new ArrayList();
         // The start square comes from Coordinator's selected square, not from this class's
         // selectedSquare field.
         currentSquare = Coordinator.getSelectedSquare();
         moves.add(currentSquare);
         arrowKey(direction);
      }
   
      public void arrowKey(Direction direction)
      {
         // When nextSquare gives null the key is ignored and the route does not grow.
         MapSquare destination = direction.nextSquare(currentSquare);
         if (destination != null)
         {
            currentSquare = destination;         
            moves.add(currentSquare);
         }
      }
   
      public void leftButton(MouseEvent event)
      {            
         Command taskForce = Selection.getTaskForce();
         // No ownership check is made here. The check happened in Normal.arrowKey before this mode
         // was entered. The click commits the steered squares, one order a step, wherever it falls.
         for (int ind = 1; ind < moves.size(); ind++)
         {
            // Starting at index 1 skips the start square, so three accepted arrow presses give
            // three orders, one per square reached.
            Order order = new MovementOrder(taskForce, (MapSquare) moves.get(ind));
            taskForce.addOrder(order);
         }
         // The Arrows constructor already set the normal cursor, so returning to Normal needs no
         // cursor change.
         instance = new Normal();
      }
      
   
      public void rightButton(MouseEvent event){}
      
      /**
       * Pressing move while steering drops the steered squares and enters Move mode.
       */
      public void move()
      {
         Coordinator.setNormalCursor();
         instance = new Move();
      }
      
      
   } // end inner class Arrows

   //----------------------------- inner class Move ---------------------------------------
   
   private static class Move extends Normal
   {
      public Move()
      {
         // The move cursor marks this mode until move() or MapInputMode.normal replaces it.
         Coordinator.setMoveCursor();
         Coordinator.refreshMapOnly();
      }
      
      /**
       * One successful click queues one order and then calls move(), which toggles back to Normal.
       * An impossible path leaves the mode active so the player can click again.
       */
      public void leftButton(MouseEvent event)
      {
         Command command = Selection.getTaskForce();
         if (command != null && Player.has(command.getCiv()))
         {
            Order order = getPath(event);
            if (order != null)
            {
               command.addOrder(order);
               Coordinator.refreshMapOnly();
               move();
            }
         }
      }
      
      /**
       * A right click only previews: the order is passed to refreshMap for drawing and is never
       * added to the command.
       */
      public void rightButton(MouseEvent event)
      {
         Command command = Selection.getTaskForce();
         if (command != null && Player.has(command.getCiv()))
         {
            Order order = getPath(event);
            if (order != null)
            {
               Coordinator.refreshMap(order);
            }
         }
      }
      
      /**
       * Callers must check first that a task force is selected, because command is used here
       * without a null check. The path starts from the command's final square, or from the
       * selected square when that is null, and uses the command's archetypes; only the destination
       * goes into the order.
       */
      private Order getPath(MouseEvent event)
      {
         CommandLevel2 command = Selection.getTaskForce();
         MapSquare square = command.getFinalSquare();
         if (square == null)
         {
            square = getSelectedSquare();
         }
         MapSquare destination = Coordinator.getSquareAt(event);
         Path path = new Path(command, square, destination);
         if (!path.isPossible())
         {
            Output.out.println("Movement is not possible");
            return null;
         }
         return new MovementOrder(command, destination);
      }
      
      public void move()
      {
         Coordinator.setNormalCursor();
         Coordinator.refreshMapOnly();
         instance = new Normal();
      }
      
   } // end inner class Move
   
   //----------------------------------- inner class Road -------------------------
   
   private static class Road extends Normal
   {
      public Road()
      {
         Coordinator.setRoadCursor();
         Coordinator.refreshMapOnly();
      }
      
      /**
       * On success the clicked square becomes the selected square, so the next click continues the
       * road from where this one ended. The moves go to the player's production queue rather than
       * being built here.
       */
      public void leftButton(MouseEvent event)
      {
         List list = getRoadList(event);
         if (list != null)
         {
            setSelectedSquare(Coordinator.getSquareAt(event));
            Civilization civ = Player.getCiv();
            civ.getGovernment().getProductionQueue().addRoads(list);
            Coordinator.refreshMap();
         }
      }
      
      public void rightButton(MouseEvent event)
      {
         MovementList list = getRoadList(event);
         if (list != null)
         {
            Coordinator.refreshMap(list);
         }
      }
      
      /**
       * Road paths start at the selected square and use the standard foot archetype through the
       * two-argument Path constructor.
       */
      private MovementList getRoadList(MouseEvent event)
      {
         MapSquare source = getSelectedSquare();
         MapSquare destination = Coordinator.getSquareAt(event);
         Path path = new Path(source, destination);
         if (!path.isPossible())
         {
            Output.out.println("Road is not possible"); 
            return null;
         }
         return path.getMoves();        
      }
      
      /**
       * Draws the previewed road in blue; a null list draws nothing.
       */
      public void drawRoads(Graphics2D g2, MovementList roads)
      {
         if (roads != null)
         {
            roads.draw(g2, Color.blue);
         }
      }
      
      public void road()
      {
        Coordinator.setNormalCursor();
        Coordinator.refreshMapOnly();
        instance = new Normal();   
      }
      
   } // end inner class Road
   
   private static class Keyboard extends Normal
   {
      /**
       * Keyboard overrides only keyboard(), so clicks and keys behave as in Normal while it is
       * current.
       */
      public Keyboard()
      {
         Coordinator.getMapFrame().setNormalCursor();
      }
      
      public void keyboard(boolean value)
      {
         if (!value)
         {
            instance = new Normal(); 
         }
      }
      
   } // end inner class Keyboard


} // end class MapInputMode
