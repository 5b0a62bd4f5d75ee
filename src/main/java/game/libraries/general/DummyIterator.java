package game.libraries.general;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator over nothing, for cells that hold no units.
 */
public class DummyIterator implements Iterator
{
	public boolean hasNext()
	{
		return false;
	}

	public Object next()
	{
		throw new NoSuchElementException();
	}

	public void remove()
	{
		throw new IllegalStateException();
	}
}
