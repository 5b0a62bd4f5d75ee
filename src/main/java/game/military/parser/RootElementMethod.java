package game.military.parser;

import org.xml.sax.Attributes;

/**
 * top level tag - a place holder for the inner tags
 */
public class RootElementMethod extends MilitaryXMLElementMethod {
    public RootElementMethod() {
    }

    public void start(String raw,Attributes attr) {
        // Attributes on the root are reported to standard error and otherwise ignored; parsing
        // goes on.
        int numberAttributes=attr.getLength();
        if (numberAttributes>0) {
            System.err.println("Unexpected attributes in Root tag");
        }
    }

    public void end(String raw) {
    }

    public void interpret(String content) { 
    }
}
