/*
 * Gathers one turn's game events into military, government, economics and technology lists and
 * shows them together in one internal frame, with Previous and Next buttons that page through up
 * to ten recent turns. The static add methods create the current turn's instance on first use, and
 * its constructor appends it to a shared history list and links it to the turn before it. clear()
 * ends the turn: it trims the history when full and drops the current instance, so the next add
 * starts a new turn. show() builds the frame only if something was added since the last clear.
 */
package game.gui.events;

import game.data.LayoutSettings;
import game.geography.MapSquare;
import game.gui.FrameDimensions;
import game.manager.Coordinator;
import game.manager.TurnId;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

public class DisplayEvents
   { private static DisplayEvents instance = null;
     /**
      * History of turns, oldest first, each linked to its neighbours through previous and next.
      */
     private static List list = new ArrayList();


     private static DisplayEvents getInstance()
        { if (instance == null)
             instance = new DisplayEvents();
             
          return instance;
        }
        

     /**
      * Trimming happens before the next turn is built. Example: with ten turns held, clear removes
      * the oldest and leaves nine, and the next add builds the tenth. The new oldest turn loses
      * its previous link, so its Previous button is disabled.
      */
     public static void clear()
        { if (list.size() >= MAXIMUM_LIST_SIZE)
             { list.remove(0);
               DisplayEvents oldest = ((DisplayEvents)list.get(0));
               oldest.setPrevious(null);
             }
             
          instance = null;
        }

     /**
      * Empties the history without touching instance, so a turn still collecting events keeps its
      * links, but the next new turn will have no previous.
      */
     public static void clearList()
        { list.clear(); }
        

     /**
      * Does nothing when no event was added since the last clear().
      */
     public static void show()
        { if (instance != null)
             instance.showFrame();
        }


     public static void addMilitary(String title, String data)
        { getInstance().addMilitaryEvent(title, data); }

     public static void addMilitary(String title, String data, MapSquare square)
        { getInstance().addMilitaryEvent(title, data, square); }


     public static void addGovernment(String title, String data)
        { getInstance().addGovernmentEvent(title, data); }
        
     public static void addGovernment(String title, String data, MapSquare square)
        { getInstance().addGovernmentEvent(title, data, square); }


     public static void addEconomics(String title, String data)
        { getInstance().addEconomicsEvent(title, data); }

     public static void addEconomics(String title, String data, MapSquare square)
        { getInstance().addEconomicsEvent(title, data, square); }


     public static void addTechnology(String title, String data)
        { getInstance().addTechnologyEvent(title, data); }

     public static void addTechnology(String title, String data, MapSquare square)
        { getInstance().addTechnologyEvent(title, data, square); }


     private static final int MAXIMUM_LIST_SIZE = 10;
     
     /**
      * Set by the constructor and by clear(); showFrame reads them to enable or disable the paging
      * buttons.
      */
     DisplayEvents previous = null;
     DisplayEvents next = null;

     /**
      * Each category has its own offset, which is passed down to every event it holds and handed
      * to FrameDimensions.setEventDetailFrame when that event's detail frame opens.
      */
     private EventList militaryEventList = new EventList("Military events", 0);
     private EventList governmentEventList = new EventList("Government events", 100);
     private EventList economicsEventList = new EventList("Economics events", 200);
     private EventList technologyEventList = new EventList("Technology events", 300);
     /**
      * Taken from the turn that was current when the instance was built. It is both the frame
      * title and the key passed to Coordinator.findFrame.
      */
     private String title = "Events for " + TurnId.getCurrent();


     /**
      * Links to the current tail before appending, so the new turn's previous is the last turn and
      * that turn's next points back here.
      */
     private DisplayEvents()
        { if (list.size() > 0)
             { previous = ((DisplayEvents)list.get(list.size() - 1));
              previous.setNext(this);
             }
             
           list.add(this);
        }


     private void setPrevious(DisplayEvents value)
        { previous = value; }


     private void setNext(DisplayEvents value)
        { next = value; }


     public void addMilitaryEvent(String title, String data)
        { militaryEventList.add(title, data); }
        

     public void addMilitaryEvent(String title, String data, MapSquare square)
        { militaryEventList.add(title, data, square); }


     public void addGovernmentEvent(String title, String data)
        { governmentEventList.add(title, data); }
        

     public void addGovernmentEvent(String title, String data, MapSquare square)
        { governmentEventList.add(title, data, square); }

     public void addEconomicsEvent(String title, String data)
        { economicsEventList.add(title, data); }
        

     public void addEconomicsEvent(String title, String data, MapSquare square)
        { economicsEventList.add(title, data, square); }


     public void addTechnologyEvent(String title, String data)
        { technologyEventList.add(title, data); }
        

     private void addTechnologyEvent(String title, String data, MapSquare square)
        { technologyEventList.add(title, data, square); }
        

     /**
      * Returns early when Coordinator.findFrame reports a frame with this title, so one turn never
      * gets two frames.
      */
     final void showFrame()
        { if (Coordinator.findFrame(title))
             return;

          final JInternalFrame frame = new JInternalFrame(title, true, true, true);
          Coordinator.getDesktop().add(frame);

          JPanel panel = new JPanel();
          panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

          JPanel buttonPanel = new JPanel();
          Color background = new Color(255, 255, 205);
          buttonPanel.setBackground(background);
          
          JButton previousButton = new JButton("Previous");
          // A button is enabled only when a neighbour exists at the time the frame is built. A
          // click hides this frame and shows the neighbouring turn's frame.
          if (previous == null)
             previousButton.setEnabled(false);
          else
             previousButton.addActionListener(new ActionListener()
                {   public void actionPerformed(ActionEvent evt)
                       { frame.setVisible(false);
                         previous.showFrame();
                       }
                }
             );
             
          JButton nextButton = new JButton("Next");
          if (next == null)
             nextButton.setEnabled(false);
          else
             nextButton.addActionListener(new ActionListener()
                {   public void actionPerformed(ActionEvent evt)
                       { frame.setVisible(false);
                         next.showFrame();
                       }
                }
             );
             

          buttonPanel.add(previousButton);
          buttonPanel.add(nextButton);
          
          // The height is summed from the pieces, with a 20-pixel gap added after each one.
          int height = buttonPanel.getHeight() + 20;
          
          panel.add(buttonPanel);

          // Empty categories are left out entirely and add no height. A two-event list contributes
          // its panel height, 20 × 2 + 20 = 60 as sized by EventList.display, plus the 20-pixel
          // gap, so 80.
          if (!militaryEventList.isEmpty())
             { JPanel militaryPanel = militaryEventList.display();
               militaryPanel.setBackground(background);
               height += militaryPanel.getHeight() + 20;
               panel.add(militaryPanel);
             }


          if (!governmentEventList.isEmpty())
             { JPanel governmentPanel = governmentEventList.display();
               governmentPanel.setBackground(background);
               height += governmentPanel.getHeight() + 20;
               panel.add(governmentPanel);
             }


          if (!economicsEventList.isEmpty())
             { JPanel economicsPanel = economicsEventList.display();
               economicsPanel.setBackground(background);
               height += economicsPanel.getHeight() + 20;
               panel.add(economicsPanel);
             }


          if (!technologyEventList.isEmpty())
             { JPanel technologyPanel = technologyEventList.display();
               technologyPanel.setBackground(background);
               height += technologyPanel.getHeight() + 20;
               panel.add(technologyPanel);
             }


          FrameDimensions.setDisplayEventsPanel(panel);

          FrameDimensions.setEventsFrame(frame);
          frame.getContentPane().add(panel);
          
          LayoutSettings.register("eventframe", frame);

          // 300 pixels is the minimum width. A frame already wider than that at this point keeps
          // its width.
          int width = 300;

          if (frame.getWidth() > width)
             width = frame.getWidth();
             
          panel.setSize(width, height);
          // The frame is 50 pixels taller than its content panel, to leave room for the title bar
          // and borders.
          frame.setSize(width, height + 50);
          frame.setVisible(true);
          frame.toFront();
        }



     public String toString()
        { return title; }
        

   }
