package game.military.command;

import game.geography.MapSquare;
import game.manager.orders.Order;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class 
	OrderQueue 
{
	private List queue = new ArrayList();
	
//Orders

	public boolean hasOrders() {
		checkOrders();
		return !queue.isEmpty();
	}
	
	/**
	 * Removing inside the iteration would invalidate the iterator. So each removal breaks out and
	 * the list is rescanned until no finished order remains.
	 */
	private void checkOrders() {
		//delete any finished orders until list is empty or only unfinished orders remain
		boolean dirty = true; //need at least a first run through list
		while(dirty) {
			dirty = false;
			for (Iterator iterator = queue.iterator(); iterator.hasNext();) {
				Order order = (Order) iterator.next();
				if (order.isFinished()) {
					dirty = true;
					queue.remove(order);
					break;
				}
			}
		}
	}
	
	/**
	 * Prunes finished orders first, so the head returned is never a finished order.
	 */
	public Order getNext() {
		if(hasOrders()) {
			return (Order) queue.get(0);
		} else {
			return null;
		}
	}
	
	private Order getLast() {
		if(hasOrders()) {
			return (Order) queue.get(queue.size() - 1) ;
		} else {
			return null;
		}
	}

	public void addOrder(Order order) {
		// Null orders are ignored and never queued.
		if(order != null){queue.add(order);}
	}

	
	public void cancelOrders() { queue.clear(); }

	
	/**
	 * Draws every unfinished order; a cancelled one may have no destination to draw.
	 */
	public void drawOrders(Graphics2D g2) {
		checkOrders();
		for (Iterator iterator = queue.iterator(); iterator.hasNext();) {
			Order order = (Order) iterator.next();
			order.draw(g2);
		}
	}
	
	//Quick methods for calculations as if ordered now
	
	public MapSquare getFinalSquare() {
		MapSquare endSquare = null;
		if(hasOrders()) {
			Order order = getLast();
			endSquare = order.getFinalSquare();
		}
		return endSquare;
	}
	
	public float getFinalTime() {
		if(hasOrders()) {
			Order order = getLast();
			return order.getFinalTime();
		}
		// Returns 0 when no unfinished orders remain.
		return 0;
	}
	
	public String toString() {
		if(queue.size() == 0) {
			return "No orders";
		} else {
			String result = "Orders:";
			for (Iterator iterator = queue.iterator(); iterator.hasNext();) {
				Order order = (Order) iterator.next();
				result += "\n" + order.describe();
			}
			return result;
		}
	}
}
