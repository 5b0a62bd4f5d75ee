/*
 * Value holder for one planned government infrastructure purchase: type name, units, cost, goods
 * bundle and marketplace. Every field is assigned only in the constructor, and there are no
 * setters.
 */
package game.economics;

class GovtInfraPurchaseDetails {
	private String infraTypeName;
	private float unitsToBePurchased;
	private float costToPurchase;
	private GoodsBundle bundle;
	private Marketplace market;

	GovtInfraPurchaseDetails(
			String _infraTypeName,
			float _unitsToBePurchased,
			float _costToPurchase,
			GoodsBundle _bundle,
			Marketplace _market)
	{
		infraTypeName = _infraTypeName;
		unitsToBePurchased = _unitsToBePurchased;
		costToPurchase = _costToPurchase;
		bundle = _bundle;
		market = _market;
	}

	String getInfraTypeName() {
		return infraTypeName;
	}

	float getUnitsToBePurchased() {
		return unitsToBePurchased;
	}

	float getCostToPurchase() {
		return costToPurchase;
	}

	GoodsBundle getBundle_RememberQuantitiesAreNegative() {
		return bundle;
	}

	Marketplace getMarket() {
		return market;
	}

	/**
	 * Calls bundle.toString(), so a details object built with a null bundle cannot be printed.
	 */
	public String toString() {
		return ("\r\nGovtInfraPurchaseDetails for infraTypeName = " + infraTypeName
				+ "\r\nunitsToBePurchased = " + unitsToBePurchased
				+ ", costToPurchase = " + costToPurchase
				+ "\r\nGoodsBundle : " + bundle.toString()
				+ "\r\n");
	}
}
