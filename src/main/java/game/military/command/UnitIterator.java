package game.military.command;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Creates continuous Iterator over the units of a list of commands,
 *	by chaining each accepted command's unitIterator()
 */
public class
	UnitIterator
	implements Iterator
{
	Iterator iterator ;
	Iterator unitIterator = null ;
	Command nextCommand = null ;
	
	Filter filter ;
	
	public UnitIterator(Iterator _iterator) {
		iterator = _iterator ;
		// The default filter accepts every command.
		filter = new Filter() { public boolean accept(Command command) {return true;} } ;
		getCommandIterator() ;
	}
	
	public UnitIterator(Iterator _iterator, Filter _filter) {
		iterator = _iterator ;
		filter = _filter ;
		getCommandIterator() ;
	}
	
	private void getCommandIterator() {
		//If command has units, get next sub-iterator, else try next sub-command
		//Don't wait for next() to be called, so that hasNext() works immediately
		while(iterator.hasNext()) {
			nextCommand = (Command) iterator.next() ;
			if(filter.accept(nextCommand)) {
				// Commands that pass the filter but have no units are skipped. This way
				// unitIterator only stays on a non-empty iterator.
				unitIterator = nextCommand.unitIterator() ;
				if(unitIterator.hasNext()) {
					return ;
				}
			}
		}
		// A null nextCommand marks exhaustion, and hasNext checks it first.
		nextCommand = null ;
		return ;
	}
	
	//Iterator methods
	
	public boolean hasNext() {
		if(nextCommand == null) {return false;}
		//First check if any units left in current sub-iterator
		if(unitIterator.hasNext()) {
			return true ;
		} else {
			//Try to get an iterator with units
			this.getCommandIterator();
			return nextCommand != null;
		}
	}

	public Object next() throws NoSuchElementException {
		if(!hasNext()) {throw new NoSuchElementException("Iterator next without hasNext") ;}
		return unitIterator.next() ;
	}
	
	public void remove() throws UnsupportedOperationException {throw new UnsupportedOperationException("Cannot remove in element iterator") ;}
	
	public static interface Filter { public boolean accept(Command command) ; }

}
