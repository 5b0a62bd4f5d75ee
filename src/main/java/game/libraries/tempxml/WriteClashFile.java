/*
 * Saves the current game data to a file as XML: an opening xml tag, the globals block, then every
 * technology, application and activity from Lists in that order, and finally the closing tag.
 */
package game.libraries.tempxml;

import game.technology.ActivityData;
import game.technology.ApplicationData;
import game.technology.Lists;
import game.technology.TechnologyData;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

public class WriteClashFile {
    /**
     * Creates or overwrites fileName; each toXml block has no final newline, so println ends it.
     */
    public static void write(String fileName)
            throws IOException {
        out = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));

        out.println(Tags.tag("xml"));

        out.println(new ClashXMLGlobalData().toXml());

        writeTechnologies();

        writeApplications();

        writeActivities();

        out.println(Tags.endTag("xml"));

        out.close();
    }

    /**
     * Shared by the write helpers, which must run only after write has opened it.
     */
    private static PrintWriter out;

    private static void writeTechnologies() {
        // Entries are written in the order Lists iterates them; each one is wrapped, not copied,
        // just to call toXml.
        for (Iterator i = Lists.technologyIterator(); i.hasNext(); ) {
            TechnologyData data = (TechnologyData) i.next();

            out.println(new ClashXMLTechnology(data).toXml());
        }
    }

    private static void writeApplications() {
        for (Iterator i = Lists.applicationIterator(); i.hasNext(); ) {
            ApplicationData data = (ApplicationData) i.next();

            out.println(new ClashXMLApplication(data).toXml());
        }
    }

    private static void writeActivities() {
        for (Iterator i = Lists.activityIterator(); i.hasNext(); ) {
            ActivityData data = (ActivityData) i.next();

            out.println(new ClashXMLActivity(data).toXml());
        }
    }
}
