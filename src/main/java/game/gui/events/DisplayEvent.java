package game.gui.events;

import game.geography.MapSquare;
import game.gui.FrameDimensions;
import game.libraries.gui.ScrollingTextFrame;
import game.manager.Coordinator;

/**
 * This class allows you to associate a title of an event, which will display
 * in an EventList, with additional data which will display if you click on
 * it.
 */
public class DisplayEvent
   { private EventDetail detail;

     public DisplayEvent(String title, String data, int offset)
        { detail = new EventDetail(title, data, offset); }
        

     /**
      * Use this form when showing the detail should also select a map square.
      */
     public DisplayEvent(String title, String data, int offset, MapSquare square)
        { detail = new EventDetail(title, data, offset, square); }
        

     /**
      * This allows this class to be added to a JList.
      */
     public String toString()
        { return detail.getTitle(); }
        

     public void displayDetail()
        { detail.display(); }
        


     /**
      * A square can be optionally associated with the event.  If it is,
      * then when this detail is shown, the square will become the selected
      * square.
      */
     public class EventDetail
        { private String title;
          private String data;
          private int offset;
          /**
           * Null means that showing the detail leaves the selected square unchanged.
           */
          private MapSquare square = null;

          public EventDetail(String _title, String _data, int _offset)
             { title = _title; data = _data; offset = _offset; }
             

          public EventDetail(String _title, String _data, int _offset, MapSquare _square)
             { this(_title, _data, _offset);
               square = _square;
             }
             

          public String getTitle()
             { return title; }


          /**
           * The square is selected before the frame is built. Each call opens a new frame, so
           * clicking the same event twice opens two frames.
           */
          public void display()
             { if (square != null)
                  Coordinator.setSelectedSquare(square);
                  
               ScrollingTextFrame frame = new ScrollingTextFrame(title);
               
               // The offset comes from the EventList that created this event, so all details of
               // one category share it.
               FrameDimensions.setEventDetailFrame(frame, offset);
               
               frame.append(data);
               Coordinator.getDesktop().add(frame);
               frame.setVisible(true);
             }
             
        }
        


   }
