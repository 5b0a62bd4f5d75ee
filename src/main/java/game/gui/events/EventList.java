package game.gui.events;

import game.geography.MapSquare;
import game.libraries.gui.CustomBorder;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;

/**
 * Each panel is associated with an event list, which holds the list of events
 * for that category.  The list contains DisplayEvents, so that the event list
 * can contain the obvious information in a JList, but if you click on an item
 * you will see more extended information displayed in another frame.
 */
public class EventList
   { Vector list = new Vector();
     private String heading;
     private int offset;


     public EventList(String _heading, int _offset)
        { heading = _heading; offset = _offset; }
        

     public boolean isEmpty()
        { return list.isEmpty(); }
        

     /**
      * Every event in this list is created with the list's offset.
      */
     public void add(String title, String data)
        { list.add(new DisplayEvent(title, data, offset)); }
        

     public void add(String title, String data, MapSquare square)
        { list.add(new DisplayEvent(title, data, offset, square)); }
        

     public void clear()
        { list.clear(); }
        

     public JPanel display()
        { JPanel panel = new JPanel();
          panel.setBorder(CustomBorder.createBorder(heading, 4));

          final JList listComponent = new JList(list);
          int width = 300;
          // Each event gets 20 pixels. For example, 5 events give a list of 300 by 100 and a panel
          // of 320 by 120. DisplayEvents sums these panel heights to size its frame.
          int height = 20 * list.size();
          panel.setSize(width + 20, height + 20);

          Dimension dimension = new Dimension(width, height);
          listComponent.setMaximumSize(dimension);
          listComponent.setMinimumSize(dimension);
          listComponent.setPreferredSize(dimension);

          MouseListener mouseListener = new MouseAdapter()
             {   public void mouseClicked(MouseEvent event)
                    { int index = listComponent.locationToIndex(event.getPoint());
                      DisplayEvent displayEvent = ((DisplayEvent)list.get(index));
                      displayEvent.displayDetail();
                    }
             };

          listComponent.addMouseListener(mouseListener);
          panel.add(listComponent);
          panel.setVisible(true);
          

          return panel;
        }
        

   }
