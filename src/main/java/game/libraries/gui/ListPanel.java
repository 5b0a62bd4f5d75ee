package game.libraries.gui;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;

/*--------------------------------------------------------------------
 *
 *  Panel for selection from a list
 *
 *------------------------------------------------------------------*/

public class ListPanel extends JPanel
{
    NamePanel          namePanel;
    ParameterPanel     parameterPanel;

    /**
     * Width and height reach ScrollingList, where 0 selects the default size.
     */
    public ListPanel(
        String title, ListModel listModel, String parameterHeader,
        int width, int height)
    {
        //  Construct the panel showing the list

        namePanel = new NamePanel(title, listModel, width, height);
        
        //  Construct the parameter panel

        initialize(parameterHeader);
    }

    public ListPanel(String title, ListModel listModel, String parameterHeader)
    {
        //  Construct the panel showing the list

        namePanel = new NamePanel(title, listModel);
        
        //  Construct the parameter panel

        initialize(parameterHeader);
    }
                                           
    /**
     * namePanel must already be built, since it is added to the main panel here.
     */
    private void initialize(String parameterHeader)
    {
        //  Create panel to hold the list and the parameters

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.X_AXIS));
    
        //  Construct a panel for parameters

        parameterPanel = new ParameterPanel(parameterHeader);

        // The list sits to the left of the parameters in the horizontal box.
        mainPanel.add(namePanel);
            
        mainPanel.add(parameterPanel);

        add(mainPanel);
    
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    /*** 
     *
     *  Methods that communicate with JList (through NamePanel)
     *
     ***/

    public void setCellRenderer(ListCellRenderer value)
    {
        namePanel.setCellRenderer(value);
        return;
    }
    
    public String getText()
    {
        return(namePanel.getText());
    }

    /*** 
     *
     *  Methods that communicate with Parameter Panel
     *
     ***/

    public void add(String name, ParameterPanel.Accessor accessor)
    {
        // Parameters added after showParameters stay blank until it is called again.
        parameterPanel.add(name, accessor);
    }

    public void showParameters()
    {
        parameterPanel.showParameters();
    }

    public void saveParameters()
    {
        // Copies the field text back through each accessor; the numeric accessors ignore text they
        // cannot parse.
        parameterPanel.saveParameters();
    }
    
    public void hideParameters()
    {
        parameterPanel.setVisible(false);
    }

    // Add another component to the name panel

    public void addToNamePanel(Component component)
    {
        // Goes into the name panel's vertical stack, below the list and name field.
        namePanel.add(component);
    }
}
