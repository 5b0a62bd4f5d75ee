/*
 * Callback used during a parse to pick elements by tag and to receive them.
 */
package game.libraries.tempxml;

public interface ProcessInterface {
    public boolean isOfInterest(String tag);

    public void endElement(XMLTree.Element element);
}
