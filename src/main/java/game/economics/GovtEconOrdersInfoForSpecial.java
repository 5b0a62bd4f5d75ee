/*
 * Special kapital order type: it inherits the sector sites/labor validity check, sorts with value
 * 3000 and reports itself as special kapital.
 */
package game.economics;

class GovtEconOrdersInfoForSpecial extends GovtEconOrdersInfoForKapital {
	protected GovtEconOrdersInfoForSpecial(String _orderTypeName, String _orderClass, String _orderSubclass, String _orderTypeItMasks, boolean _genericOrder) {
		super(_orderTypeName, _orderClass, _orderSubclass, _orderTypeItMasks, _genericOrder);
	}

	protected int getComparisonValue() {
		return 3000;
	}
	
	public boolean isSpecialKapitalOrder() {
		return true;
	}
}
