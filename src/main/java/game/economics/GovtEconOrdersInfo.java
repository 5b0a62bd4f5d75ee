/*
 * Registry of government economic order types, keyed by exact name in one shared static map that
 * the static block fills when the class loads. The factory picks a subclass from the class and
 * subclass strings, compared case-insensitively, and the subclasses override validity checks,
 * kapital flags and a comparison value. Static lookups read the shared map, and a generic order
 * stands for every other registered order with the same class and subclass. Sorting through
 * compareTo orders entries first by the subclass comparison value, then by name. One static flag
 * flips the numeric direction for every instance at once.
 */
package game.economics;

import game.libraries.output.Output;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class GovtEconOrdersInfo {
	public static final String MILITARY = "military";
	public static final String ARMY_UNIT = "army unit";
	public static final String NAVY_UNIT = "navy unit";
	public static final String SUPPLIES = "supplies";

	public static final String CIVILIAN = "civilian";

	public static final String KAPITAL = "kapital";
	public static final String SPECIAL = "special";

	public static final String NOT_SHOWN = "not shown";

	/**
	 * Shared by all instances, so toggling it changes the result of every later compareTo call,
	 * including sorts that are already in progress.
	 */
	static boolean compareToIsAscending = true;	

	/**
	 * Raw map from order name to info object; HashMap iteration order is unspecified, so every
	 * iterator and listing built from it comes out in no fixed order.
	 */
	protected static HashMap theOrderTypes = new HashMap();
	static {
		// Every class string used in this block is one the factory recognises, so none of these
		// calls takes the factory's null-returning branch.
		GovtEconOrdersInfo tempOrderInfo = GovtEconOrdersInfo.factory("farm kapital", KAPITAL, "", "", false);
		theOrderTypes.put(tempOrderInfo.getOrderTypeName(), tempOrderInfo);

		tempOrderInfo = GovtEconOrdersInfo.factory("resources kapital", KAPITAL, "", "", false);
		theOrderTypes.put(tempOrderInfo.getOrderTypeName(), tempOrderInfo);

		tempOrderInfo = GovtEconOrdersInfo.factory("production kapital", KAPITAL, "", "", false);
		theOrderTypes.put(tempOrderInfo.getOrderTypeName(), tempOrderInfo);

		tempOrderInfo = GovtEconOrdersInfo.factory("services kapital", KAPITAL, "", "", false);
		theOrderTypes.put(tempOrderInfo.getOrderTypeName(), tempOrderInfo);


		// The only entry registered here with the generic flag set; its class and subclass match
		// the mine, cloth and "Special kapital" entries below.
		tempOrderInfo = GovtEconOrdersInfo.factory("Specials kapital", KAPITAL, SPECIAL, "Special kapital", true);
		theOrderTypes.put(tempOrderInfo.getOrderTypeName(), tempOrderInfo);

		tempOrderInfo = GovtEconOrdersInfo.factory("gold mine kapital", KAPITAL, SPECIAL, "Special kapital", false);
		theOrderTypes.put(tempOrderInfo.getOrderTypeName(), tempOrderInfo);

		tempOrderInfo = GovtEconOrdersInfo.factory("tin mine kapital", KAPITAL, SPECIAL, "Special kapital", false);
		theOrderTypes.put(tempOrderInfo.getOrderTypeName(), tempOrderInfo);

		tempOrderInfo = GovtEconOrdersInfo.factory("salt mine kapital", KAPITAL, SPECIAL, "Special kapital", false);
		theOrderTypes.put(tempOrderInfo.getOrderTypeName(), tempOrderInfo);

		tempOrderInfo = GovtEconOrdersInfo.factory("cloth kapital", KAPITAL, SPECIAL, "Special kapital", false);
		theOrderTypes.put(tempOrderInfo.getOrderTypeName(), tempOrderInfo);



		// Registered as a non-generic special entry, so the generic "Specials kapital" order also
		// covers this entry.
		tempOrderInfo = GovtEconOrdersInfo.factory("Special kapital", KAPITAL, SPECIAL, "", false);
		theOrderTypes.put(tempOrderInfo.getOrderTypeName(), tempOrderInfo);

		tempOrderInfo = GovtEconOrdersInfo.factory("consumer stuff", NOT_SHOWN, "", "", false);
		theOrderTypes.put(tempOrderInfo.getOrderTypeName(), tempOrderInfo);

		tempOrderInfo = GovtEconOrdersInfo.factory("res for prod", NOT_SHOWN, "", "", false);
		theOrderTypes.put(tempOrderInfo.getOrderTypeName(), tempOrderInfo);

		tempOrderInfo = GovtEconOrdersInfo.factory("food for people", CIVILIAN, "", "", false);
		theOrderTypes.put(tempOrderInfo.getOrderTypeName(), tempOrderInfo);

		// MILITARY with SUPPLIES makes the factory build a GovtEconOrdersInfoForMilitarySupplies,
		// which has comparison value 15000.
		tempOrderInfo = GovtEconOrdersInfo.factory("Army Supplies", MILITARY, SUPPLIES, "", false);
		theOrderTypes.put(tempOrderInfo.getOrderTypeName(), tempOrderInfo);

		tempOrderInfo = GovtEconOrdersInfo.factory("education", CIVILIAN, "", "", false);
		theOrderTypes.put(tempOrderInfo.getOrderTypeName(), tempOrderInfo);

		tempOrderInfo = GovtEconOrdersInfo.factory("Road Building", CIVILIAN, "", "", false);
		theOrderTypes.put(tempOrderInfo.getOrderTypeName(), tempOrderInfo);

		
	}

	static Iterator getAllGovtEconOrdersInfoNames() {
		return theOrderTypes.keySet().iterator();
	}

	static Iterator getAllGovtEconOrdersInfo() {
		return theOrderTypes.values().iterator();
	}

	/**
	 * Builds a fresh list, so callers may keep it after the map changes; of the statically
	 * registered entries only "Specials kapital" qualifies.
	 */
	static Iterator getAllGenericGovtEconOrdersInfo() {
		ArrayList list = new ArrayList();
		Iterator iter = theOrderTypes.values().iterator();
		while (iter.hasNext()) {
			GovtEconOrdersInfo orderInfo = (GovtEconOrdersInfo)iter.next();
			if (orderInfo.isGenericOrder()) {
				list.add(orderInfo);
			}
		}
		return list.iterator();
	}
	
	/**
	 * The name must be registered, because the lookup returns null otherwise. Example: for
	 * "Specials kapital" this yields the gold, tin and salt mine, cloth and "Special kapital"
	 * entries, which are all the KAPITAL/SPECIAL entries other than the generic one itself.
	 */
	static Iterator getAllGovtEconOrdersInfoCoveredByGenericOrder(String genericOrderName) {
		ArrayList list = new ArrayList();
		Iterator iter = theOrderTypes.values().iterator();
		GovtEconOrdersInfo genericOrder = getGovtEconOrdersInfo(genericOrderName);
		while (iter.hasNext()) {
			GovtEconOrdersInfo orderInfo = (GovtEconOrdersInfo)iter.next();
			// equals is not overridden in the shown classes, so this is an identity check that
			// leaves out only the generic object itself.
			if ( genericOrder.getOrderClass().equalsIgnoreCase(orderInfo.getOrderClass()) &&
					!orderInfo.equals(genericOrder) &&
					genericOrder.getOrderSubclass().equalsIgnoreCase(orderInfo.getOrderSubclass()) ) {
				list.add(orderInfo);
			}
		}
		return list.iterator();
	}
	


	protected GovtEconOrdersInfo() {
	}

	protected GovtEconOrdersInfo(String _orderTypeName, String _orderClass, String _orderSubclass, String _orderTypeItMasks, boolean _genericOrder) {
		orderTypeName = _orderTypeName;
		orderClass = _orderClass;
		orderSubclass = _orderSubclass;
		orderTypeItMasks = _orderTypeItMasks;
		genericOrder = _genericOrder;
	}

	/**
	 * An unrecognised military subclass falls back to the plain military type, and any non-special
	 * kapital order becomes the plain kapital type. An unknown class is logged and yields null.
	 */
	public static GovtEconOrdersInfo factory(String _orderTypeName, String _orderClass, String _orderSubclass, String _orderTypeItMasks, boolean _genericOrder) {
		if ( _orderClass.equalsIgnoreCase(MILITARY) ) {
			if ( _orderSubclass.equalsIgnoreCase(ARMY_UNIT) ) {
				return new GovtEconOrdersInfoForArmyUnit(_orderTypeName, _orderClass, _orderSubclass, _orderTypeItMasks, _genericOrder);
			}
			else if ( _orderSubclass.equalsIgnoreCase(NAVY_UNIT) ) {
				return new GovtEconOrdersInfoForNavyUnit(_orderTypeName, _orderClass, _orderSubclass, _orderTypeItMasks, _genericOrder);
			}
			else if ( _orderSubclass.equalsIgnoreCase(SUPPLIES) ) {
				return new GovtEconOrdersInfoForMilitarySupplies(_orderTypeName, _orderClass, _orderSubclass, _orderTypeItMasks, _genericOrder);
			}
			else {
				return new GovtEconOrdersInfoForMilitary(_orderTypeName, _orderClass, _orderSubclass, _orderTypeItMasks, _genericOrder);				
			}
		}
		else if ( _orderClass.equalsIgnoreCase(KAPITAL) ) {
			if ( _orderSubclass.equalsIgnoreCase(SPECIAL) ) {
				return new GovtEconOrdersInfoForSpecial(_orderTypeName, _orderClass, _orderSubclass, _orderTypeItMasks, _genericOrder);
			}
			else {
				return new GovtEconOrdersInfoForKapital(_orderTypeName, _orderClass, _orderSubclass, _orderTypeItMasks, _genericOrder);				
			}
		}
		else if ( _orderClass.equalsIgnoreCase(CIVILIAN) ) {
			return new GovtEconOrdersInfoForCivilian(_orderTypeName, _orderClass, _orderSubclass, _orderTypeItMasks, _genericOrder);
		}
		else if ( _orderClass.equalsIgnoreCase(NOT_SHOWN) ) {
			return new GovtEconOrdersInfoNotShown(_orderTypeName, _orderClass, _orderSubclass, _orderTypeItMasks, _genericOrder);
		}
		else {
			Output.economics.println("ERROR: GovtEconOrdersInfo.factory class: " +
					_orderClass + " or subclass: " + 
					_orderSubclass + " invalid");	
			return null;
		}
	}

	/**
	 * Uses an exact, case-sensitive key match, unlike the case-insensitive class comparisons in
	 * the factory.
	 */
	static boolean orderExists(String _orderName) {
		GovtEconOrdersInfo theOrder = (GovtEconOrdersInfo)theOrderTypes.get(_orderName);
		if (theOrder != null) {
			return true;
		}
		else
			return false;
	}

	/**
	 * A miss is logged and null is returned, so callers that dereference the result need a
	 * registered name.
	 */
	public static GovtEconOrdersInfo getGovtEconOrdersInfo(String _orderName) {
		GovtEconOrdersInfo theOrder = (GovtEconOrdersInfo)theOrderTypes.get(_orderName);
		if (theOrder == null) {
			Output.economics.println("ERROR: GovtEconOrdersInfo " + _orderName + " Not Found");
		}
		return theOrder;
	}	

	static boolean orderDoesntExist(String _orderName) {
		return !orderExists(_orderName);		
	}

	public static int getNumberOfOrderTypes() {
		return theOrderTypes.size();
	}

	protected String orderTypeName;
	protected String orderClass;
	protected String orderSubclass;
	/**
	 * Holds another order's name; each mine and cloth entry carries "Special kapital" here.
	 */
	protected String orderTypeItMasks;
	protected boolean genericOrder = false;

	public String getOrderTypeName() {return orderTypeName;}
	public String getOrderClass() {return orderClass;}
	public String getOrderSubclass() {return orderSubclass;}
	public String getOrderTypeItMasks() {return orderTypeItMasks;}

	/**
	 * A later entry with the same name replaces the earlier one rather than adding a duplicate.
	 */
	public static void addToGovtEconOrdersInfo(GovtEconOrdersInfo tempOrderInfo) {
		theOrderTypes.put(tempOrderInfo.getOrderTypeName(), tempOrderInfo);
	}

	/**
	 * Default rule: any non-null economy accepts the order.
	 */
	public boolean isOrderValidHere(Economy econ) {
		if (econ != null) {
			return true;
		}
		else
			return false;
	}

	public boolean isKapitalOrder() {
		return false;
	}
	
	public boolean isSpecialKapitalOrder() {
		return false;
	}
	
	public boolean isGenericOrder() {
		return genericOrder;
	}

	/**
	 * Numbers are compared before names, in the direction the flag sets. With the flag true,
	 * supplies (15000) against kapital (5000) gives (5000-15000)*1 = -10000, so supplies sorts
	 * first. Equal values fall back to plain name order, which the flag does not affect.
	 */
	public int compareTo(GovtEconOrdersInfo otherOrder) {
		final int thisValue = getComparisonValue();
		final int otherValue = otherOrder.getComparisonValue();
		if (thisValue != otherValue) {
			return ((otherValue - thisValue) * getMultForCompareToIsAscending());
		}
		return getOrderTypeName().compareTo(otherOrder.getOrderTypeName());
	}

	protected int getComparisonValue() {
		return 0;
	}

	/**
	 * Returns the new flag value after flipping it.
	 */
	public static boolean toggleCompareToIsAscending() {
		return (compareToIsAscending = !compareToIsAscending);
	}

	private final int getMultForCompareToIsAscending() {
		return (compareToIsAscending ? 1 : -1 );
	}

	public String toString() {
		return (getOrderTypeName()
				+ " [class: " + orderClass + "]"
				+ " [subclass: " + orderSubclass + "]");
	}

	/**
	 * Writes one toString line per entry, each ending in CRLF, in the map's unspecified order.
	 */
	public static String allOrdersToString() {
		StringBuffer str = new StringBuffer();
		Iterator iter = theOrderTypes.values().iterator();
		while (iter.hasNext()) {
			GovtEconOrdersInfo orderInfo = (GovtEconOrdersInfo)iter.next();
			str.append((orderInfo.toString() + "\r\n"));
		}
		return str.toString();
	}
}
