/*
 * Civilian order type that accepts any non-null economy and sorts with comparison value 7000,
 * between kapital (5000) and military (10000).
 */
package game.economics;

class GovtEconOrdersInfoForCivilian extends GovtEconOrdersInfo {
	protected GovtEconOrdersInfoForCivilian(String _orderTypeName, String _orderClass, String _orderSubclass, String _orderTypeItMasks, boolean _genericOrder) {
		super(_orderTypeName, _orderClass, _orderSubclass, _orderTypeItMasks, _genericOrder);
	}

	public boolean isOrderValidHere(Economy econ) {
		if (econ != null) {
			return true;
		}
		else
			return false;
	}

	protected int getComparisonValue() {
		return 7000;
	}
}
