/*
 * Military order type whose only change from its parent is comparison value 11000, used by
 * compareTo when sorting.
 */
package game.economics;

class GovtEconOrdersInfoForArmyUnit extends GovtEconOrdersInfoForMilitary {
	protected GovtEconOrdersInfoForArmyUnit(String _orderTypeName, String _orderClass, String _orderSubclass, String _orderTypeItMasks, boolean _genericOrder) {
		super(_orderTypeName, _orderClass, _orderSubclass, _orderTypeItMasks, _genericOrder);
	}

	protected int getComparisonValue() {
		return 11000;
	}
}
