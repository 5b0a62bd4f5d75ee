package game.military.parser;

import org.xml.sax.Attributes;

/**
 * handling of the Services element in a Cost element in an Element Archetype element in the
 * ElementArchetype.xml file
 */
public class ServicesElementMethod extends MilitaryXMLElementMethod {
    private MilitaryXMLElementMethod enclosingTag;
    private float value;

    public ServicesElementMethod() {
    }

    public void setContext(MilitaryXMLElementMethod context) {
        enclosingTag = context;
    }

    public void start(String raw,Attributes attr) {
    }
    
    public void end(String raw) {
        // Assumes the enclosing handler is a CostElementMethod.
        CostElementMethod me=(CostElementMethod)enclosingTag;
        me.services=value;
    }
    
    public void interpret(String content) {
        // Empty content leaves value as it was, and end still writes it to the cost.
        if (content.length()==0)
            return;
        value=Float.parseFloat(content);
    }
}
