package game.military.parser;

import game.military.TechRequirement;

import org.xml.sax.Attributes;

/**
 * handling of the StartLevel element in a Requirement element in an Element Archetype element in the
 * ElementArchetype.xml file
 */
public class StartLevelElementMethod extends MilitaryXMLElementMethod {
    private MilitaryXMLElementMethod enclosingTag;

    public StartLevelElementMethod() {
    }

    public void setContext(MilitaryXMLElementMethod context) {
        enclosingTag = context;
    }

    public void start(String raw,Attributes attr) {
    }
    
    public void end(String raw) {       
    }
    
    public void interpret(String content) {
        // Empty content leaves the start level untouched.
        if (content.length()==0)
            return;
        // Requires an enclosing Requirement handler whose start already ran; otherwise the
        // requirement is null.
        RequirementElementMethod me=(RequirementElementMethod)enclosingTag;
        TechRequirement req=me.getTechRequirement();
        // Non-numeric text throws NumberFormatException.
        float floatValue=Float.parseFloat(content);
        req.setStartLevel(floatValue);
    }
}
