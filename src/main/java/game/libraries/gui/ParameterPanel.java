/*
 * Binds named text fields to Accessor objects. add appends a labelled row through the inherited
 * Edit layout and records a Parameter pairing the accessor with that row's field. showParameters
 * copies each accessor's value into its field and makes the panel visible. saveParameters writes
 * each field's text back through its accessor, in the order the rows were added.
 */
package game.libraries.gui;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

/*--------------------------------------------------------------------
 *  Panel of parameters
 *------------------------------------------------------------------*/

public class ParameterPanel extends CustomPanel.Edit
{
    ArrayList parameters;

    public ParameterPanel(String header)
    {
        setBorder(
            BorderFactory.createTitledBorder(
            BorderFactory.createEtchedBorder(), header));

        // The list is created after the Edit superclass constructor has already built the label
        // and field grids.
        parameters = new ArrayList();
    }
    
    public void add(String name, Accessor accessor)
    {
        // Uses Edit's one-argument add, so the new field starts empty until showParameters fills
        // it.
        JTextField text = add(name);

        Parameter parameter = new Parameter(name, accessor, text);

        parameters.add(parameter);
    }

    public void showParameters()
    {
        for (Iterator iterator = parameters.iterator(); iterator.hasNext(); )
        {
            Parameter parameter = (Parameter)iterator.next();
            
            parameter.showParameter();
        }
        
        // Fields are refreshed before the panel is shown, so it never appears with stale values.
        setVisible(true);
    }
    
    public void saveParameters()
    {
        for (Iterator iterator = parameters.iterator(); iterator.hasNext(); )
        {
            Parameter parameter = (Parameter)iterator.next();

            parameter.save();
        }
    }
 
    public void hideParameters()
    {
        setVisible(false);
    }

    /*--------------------------------------------------------------------
     *  Accessors that interface parameters and fields
     *------------------------------------------------------------------*/

    public interface Accessor
    {
        public String get();
        public void   set(String value);
    }
    
    /**
     * Converts between text and an int property. get formats getInteger(). set parses the text and
     * calls setInteger, but text that does not parse, such as "" or "abc", is silently ignored and
     * the stored value is left unchanged.
     */
    public static abstract class IntegerAccessor implements Accessor
    {
        public String get()
        {
            return(new Integer(getInteger()).toString());
        }
        
        public abstract void    setInteger(int value);
        public abstract int     getInteger();

        public void set(String value)
        {
            try
            {
                setInteger(new Integer(value).intValue());
            }
            catch (Exception e)
            {}
        }
    }
    
    /**
     * The float counterpart of IntegerAccessor. Unparseable text is ignored, while text such as
     * "2.5" calls setFloat(2.5f).
     */
    public static abstract class FloatAccessor implements Accessor
    {
        public String get()
        {
            return(new Float(getFloat()).toString());
        }
        
        public abstract void    setFloat(float value);
        public abstract float   getFloat();

        public void set(String value)
        {
            try
            {
                setFloat(new Float(value).floatValue());
            }
            catch (Exception e)
            {}
        }
    }
    
    /*--------------------------------------------------------------------
     *  Parameter objects mapping Accessors to JTextFields
     *------------------------------------------------------------------*/
    
    private class Parameter
    {
        Accessor   accessor;
        JTextField text;

        /**
         * The name is not kept; the row position alone ties the label to its field.
         */
        Parameter(String name, Accessor accessor, JTextField text)
        {
            this.text     = text;
            this.accessor = accessor;
        }
    
        //  Loading the object into the text field

        void showParameter()
        {
            text.setText(accessor.get());
        }
    
        //  Loading the text field into the object

        void save()
        {
            accessor.set(text.getText());
        }
    }
}
