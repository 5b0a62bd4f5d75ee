package game.libraries.gui;

/**
 * A selectable item that also carries a description, shown beside it in a DescribableList.
 */
public interface Describable extends Selectable
{
	public String getDescription();
}
