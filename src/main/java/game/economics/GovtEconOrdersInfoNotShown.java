/*
 * Order type that isValidHere rejects for every economy; the registry uses it for "consumer stuff"
 * and "res for prod".
 */
package game.economics;

class GovtEconOrdersInfoNotShown extends GovtEconOrdersInfo {
	protected GovtEconOrdersInfoNotShown(String _orderTypeName, String _orderClass, String _orderSubclass, String _orderTypeItMasks, boolean _genericOrder) {
		super(_orderTypeName, _orderClass, _orderSubclass, _orderTypeItMasks, _genericOrder);
	}

	public boolean isOrderValidHere(Economy econ) {
		// internal order not to be shown
		return false;
	}
}
