/*
 * Kapital order type that reports itself as kapital and sorts with value 5000. Generic orders are
 * always valid; others are valid only where the economy shows sites or labor in the matching
 * sector.
 */
package game.economics;

class GovtEconOrdersInfoForKapital extends GovtEconOrdersInfo {
	protected GovtEconOrdersInfoForKapital(String _orderTypeName, String _orderClass, String _orderSubclass, String _orderTypeItMasks, boolean _genericOrder) {
		super(_orderTypeName, _orderClass, _orderSubclass, _orderTypeItMasks, _genericOrder);
	}

	public boolean isOrderValidHere(Economy econ) {
		if ( isGenericOrder() ) {
			// generic kapital orders are always accepted
			return true;
		}
		else {
			// The order name is mapped to an economic sector. For example, 0 sites and 2.5 labor
			// still make the order valid, while 0 and 0 do not.
			String economicSectorName = SectorInfo.getSectorNameFromInfraName(orderTypeName);
			float sites = econ.getEconomicSectorInfo(economicSectorName, "sites");
			float labor = econ.getEconomicSectorInfo(economicSectorName, "labor");
			return sites > 0 || labor > 0;
		}
	}

	public boolean isKapitalOrder() {
		return true;
	}

	protected int getComparisonValue() {
		return 5000;
	}
}
