package game.military.parser;

import org.xml.sax.Attributes;

/**
 * handling of the Type element in an Effect element in an Element Archetype element in the
 * ElementArchetype.xml file
 */
public class TypeElementMethod extends MilitaryXMLElementMethod {
    private MilitaryXMLElementMethod enclosingTag;

    public TypeElementMethod() {
    }

    public void setContext(MilitaryXMLElementMethod context) {
        enclosingTag = context;
    }

    public void start(String raw,Attributes attr) {
    }
    
    public void end(String raw) {       
    }
    
    public void interpret(String content) {
        if (content.length()==0) {
            return;
        }
        // Requires an enclosing Effect handler whose effect already exists; empty content leaves
        // the type unchanged.
        EffectElementMethod method=(EffectElementMethod)enclosingTag;
        method.effect.setType(content);
    }
}
