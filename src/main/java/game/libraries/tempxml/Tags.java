/*
 * Builds the XML text that WriteClashFile saves and holds the tag names shared by the readers and
 * writers. tag and endTag wrap a name in angle brackets, the xml overloads produce one indented
 * single-value line, and subList renders a list of helpers as nested blocks.
 */
package game.libraries.tempxml;

import game.libraries.general.NamedObjectList;
import game.technology.HelperTechnology;

import java.util.Iterator;

public class Tags {
    public static final String NAME = "name";
    public static final String DESCRIPTION = "description";
    public static final String GLOBALS = "globals";
    public static final String TECHNOLOGY = "technology";
    public static final String APPLICATION = "application";
    public static final String ACTIVITY = "activity";
    public static final String STARTLEVEL = "startlevel";
    public static final String LEVELOFFSET = "leveloffset";
    public static final String EFFECT = "effect";

    public static String tag(String string) {
        return "<" + string + ">";
    }

    public static String endTag(String string) {
        return "</" + string + ">";
    }

    /**
     * Example: xml("    ", "tier", "3") gives "    <tier>3</tier>\n". Markup characters in data
     * are written as entities, so "A & B" gives "A &amp; B".
     */
    public static String xml(String indent, String tag, String data) {
        return indent + tag(tag) + escape(data) + endTag(tag) + "\n";
    }

    /** Writes the markup characters of data as entities; a null is written as "null". */
    public static String escape(String data) {
        // The ampersand is replaced first; replacing it later would turn the ampersands of &lt;
        // and &gt; into &amp;lt; and &amp;gt;.
        return String.valueOf(data).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static String xml(String indent, String tag, int data) {
        return xml(indent, tag, new Integer(data).toString());
    }

    public static String xml(String indent, String tag, float data) {
        // Float.toString keeps a decimal point, so 1f is written as 1.0 and 0.25f as 0.25.
        return xml(indent, tag, new Float(data).toString());
    }

    /**
     * Each element must be a HelperTechnology or the cast throws, and an empty list gives an empty
     * string. One helper named X with start level 1 gives a block indented four spaces, holding
     * name, startlevel 1.0, leveloffset and effect lines indented six spaces.
     */
    public static String subList(NamedObjectList data, String tag) {
        String string = "";

        for (Iterator i = data.iterator(); i.hasNext(); ) {
            HelperTechnology help = (HelperTechnology) i.next();

            string = string
                    + "    " + tag(tag) + "\n"
                    + xml("      ", Tags.NAME, help.getName())
                    + xml("      ", STARTLEVEL, help.getStartLevel())
                    + xml("      ", LEVELOFFSET, help.getLevelOffset())
                    + xml("      ", EFFECT, help.getEffect())
                    + "    " + endTag(tag) + "\n";
        }

        return string;
    }
}
