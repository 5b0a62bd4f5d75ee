/*
 * Base military order type: valid for any non-null economy, comparison value 10000; the army, navy
 * and supplies types extend it.
 */
package game.economics;

class GovtEconOrdersInfoForMilitary extends GovtEconOrdersInfo {
	protected GovtEconOrdersInfoForMilitary(String _orderTypeName, String _orderClass, String _orderSubclass, String _orderTypeItMasks, boolean _genericOrder) {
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
		return 10000;
	}
}
