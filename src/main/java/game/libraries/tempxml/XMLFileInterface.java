/*
 * Declares two operations for implementers: one receiving a parsed XMLTree element, one producing
 * XML text.
 */
package game.libraries.tempxml;

public interface XMLFileInterface {

	public void get(XMLTree.Element e);
	
	public String toXml();

}
