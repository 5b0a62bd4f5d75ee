/*
 * Builds one TechRequirement per Requirement element: start creates it, nested handlers such as
 * StartLevelElementMethod fill it through getTechRequirement, and end attaches it to the
 * ElementArchetype of the enclosing handler.
 */
package game.military.parser;

import game.military.ElementArchetype;
import game.military.TechRequirement;

import org.xml.sax.Attributes;

/**
 * handling of the Requirement element in an Element Archetype element in the
 * ElementArchetype.xml file
 */
public class RequirementElementMethod extends MilitaryXMLElementMethod {
    private MilitaryXMLElementMethod enclosingTag;
    private TechRequirement requirement;

    public RequirementElementMethod() {
    }

    public void setContext(MilitaryXMLElementMethod context) {
        enclosingTag = context;
    }

    public void start(String raw,Attributes attr) {
        requirement=new TechRequirement();
    }
    
    public void end(String raw) {
        // setContext must have supplied an ElementArchetypeElementMethod before this runs, or the
        // cast fails.
        ElementArchetypeElementMethod me=(ElementArchetypeElementMethod)enclosingTag;
        ElementArchetype element=me.getElement();
        element.addRequiredTech(requirement);
    }
    
    public void interpret(String content) {
    }
    
    public TechRequirement getTechRequirement() {
        return requirement;
    }

    public void setName(String name) {
        requirement.setTech(name);
    }
}
