/*
 * Military supplies order type that changes only the comparison value, to 15000, the highest among
 * the shown types.
 */
package game.economics;

class GovtEconOrdersInfoForMilitarySupplies extends GovtEconOrdersInfoForMilitary {
	protected GovtEconOrdersInfoForMilitarySupplies(String _orderTypeName, String _orderClass, String _orderSubclass, String _orderTypeItMasks, boolean _genericOrder) {
		super(_orderTypeName, _orderClass, _orderSubclass, _orderTypeItMasks, _genericOrder);
	}

	protected int getComparisonValue() {
		return 15000;
	}
}
