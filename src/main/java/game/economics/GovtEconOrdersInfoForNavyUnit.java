/*
 * Navy unit order type: valid for any non-null economy, like its military parent, and sorts with
 * comparison value 12000.
 */
package game.economics;

class GovtEconOrdersInfoForNavyUnit extends GovtEconOrdersInfoForMilitary {
	protected GovtEconOrdersInfoForNavyUnit(String _orderTypeName, String _orderClass, String _orderSubclass, String _orderTypeItMasks, boolean _genericOrder) {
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
		return 12000;
	}
}
