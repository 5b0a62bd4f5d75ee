package game.libraries.gui;

/**
 * An item that a DisplayList or DescribableList offers by name; only selectable items can be
 * chosen.
 */
public interface Selectable
{
	public String getName();

	public boolean isSelectable();
}
