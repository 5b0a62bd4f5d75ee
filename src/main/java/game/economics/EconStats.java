/*
 * Holds one set of production statistics: the amount produced and the net marginal productivities
 * of labor, resources or sites, and kapital, each read and written through a plain getter and
 * setter pair.
 */
package game.economics;

class EconStats  {

	private float producedAmount;

	///< Net Marginal Productivity of Labor

	private float marginalProductivityOfLabor;

	///< Net Marginal Productivity of Resource

	private float marginalProductivityOfResourcesOrSites;

	///< Net Marginal Productivity of Kapital

	private float marginalProductivityOfKapital;

	private float wages;

	/**
	 * Sets nothing, so every figure starts at 0f until its setter is called.
	 */
	EconStats() {

	}

	/**
	 * Overwrites the produced amount rather than adding to it.
	 */
	void setProducedAmount(float newProducedAmount) {producedAmount=newProducedAmount;}

	float getProducedAmount() {return producedAmount;}

	void setMarginalProductivityOfLabor(float newMarginalProductivityOfLabor) {marginalProductivityOfLabor=newMarginalProductivityOfLabor;}

	float getMarginalProductivityOfLabor() {return marginalProductivityOfLabor;}

	void setMarginalProductivityOfResourcesOrSites(float newMarginalProductivityOfResourcesOrSites) {marginalProductivityOfResourcesOrSites=newMarginalProductivityOfResourcesOrSites;}

	float getMarginalProductivityOfResourcesOrSites() {return marginalProductivityOfResourcesOrSites;}

	void setMarginalProductivityOfKapital(float newMarginalProductivityOfKapital) {marginalProductivityOfKapital=newMarginalProductivityOfKapital;}
	float getMarginalProductivityOfKapital() {return marginalProductivityOfKapital;}

}
