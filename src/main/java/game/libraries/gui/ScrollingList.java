/*
 * Wraps a JList in a scroll pane of fixed preferred and minimum size inside a panel. The list
 * itself is reached through delegating methods for listeners, cell rendering, visible rows and the
 * current selection.
 */
package game.libraries.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

/*--------------------------------------------------------------------
 *
 *  Wrap a scrolling list in a panel
 *
 *------------------------------------------------------------------*/

public class ScrollingList extends JPanel
{
    /**
     * These are mutable statics, so changing them affects every list built afterwards with a 0 or
     * default size.
     */
    public static int WIDTH  = 250;

    public static int HEIGHT = 160;

    protected JList      list;

    protected JTextArea  textArea;
      
    public ScrollingList(ListModel listModel, int givenWidth, int givenHeight)
    {
        // A size of 0 selects the default, so (model, 0, 300) gives a 250 by 300 scroll pane.
        int width  = (givenWidth  == 0 ? WIDTH  : givenWidth);
        int height = (givenHeight == 0 ? HEIGHT : givenHeight);

        //  Construct the panel showing the list

        list = new JList(listModel);
        // Allows one contiguous run of entries to be selected. getSelectedValue then returns the
        // first entry of the run.
        list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

        JScrollPane scroller = new JScrollPane(list);

        scroller.setPreferredSize(new Dimension(width, height));
        // Setting the minimum equal to the preferred size stops box-layout parents from shrinking
        // the list below it.
        scroller.setMinimumSize(new Dimension(width, height));
        scroller.setAlignmentX(0.0f);
        
        setLayout(new BorderLayout());
        // Placed at NORTH, the scroll pane keeps its preferred height instead of stretching to
        // fill the panel.
        add(scroller,  BorderLayout.NORTH);
    }

    public ScrollingList(ListModel listModel)
    {
        this(listModel, WIDTH, HEIGHT);
    }
    
    public void setListener(ListSelectionListener listener)
    {
        list.addListSelectionListener(listener);
    }

    public void setCellRenderer(ListCellRenderer value)
    {
        list.setCellRenderer(value);
    }
    
    public void setVisibleRowCount(int value)
    {
        list.setVisibleRowCount(value);
    }
    
    public boolean isSelectionEmpty()
    {
        return(list.isSelectionEmpty());
    }
       
    public Object getSelectedValue()
    {
        return(list.getSelectedValue());
    }
}
