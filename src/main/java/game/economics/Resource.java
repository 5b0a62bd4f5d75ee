package game.economics;

import game.libraries.output.Output;

/**
 * This stores the resources within the province
 * Resources include arable land (with slope parameters), wilderness,
 * animal herds (e.g., mustangs, steppes... ), fuel, metals store
 * later: economic activity associated with these: SettlerWave: if (province.getCivilization() < 5), 
 * 						the land in a previously unclaimed area is subject to settlement
 */
class Resource {
	String resourceName = "None";
	float sites = 0;
	//only examine things like animals, iron sites, fish, arable land, etc. that have unique
	//characteristics we need to keep track of separately
	//they should be extremely limited in quantity and render the society on the road to higher development,
	//i.e., full of wanderers, AmerInds, or small tribes, more gather/hunt/fish societies versus industrial ones
	//note: we don't need fuel etc. since they are largely interchangeable amongst themselves but not between regions
	//note: should also create an equivalent to fishing... i.e., based on population NOT availability.... unless depleted... i.e., deplete water by half
	
	Resource (String _resourceName, float _sites){
		// An unknown name leaves the resource as "None" with 0 sites and only logs.
		if (ResourceInfo.resourceExists(_resourceName)){
			resourceName = _resourceName;
			sites = _sites;
		}
		else {
			Output.economics.println("Error: in Resource Constructor -- Resource of name " + _resourceName
					+ " does not exist ");
		}
	}
	
	String getName() {
		return resourceName;
	}
	
	float getSites() {
		return sites;
	}
	
	float addToSites(float additional) {
		sites += additional;
		// Sites never go below zero: 3 plus -5 gives 0.
		if (sites < 0) sites = 0;
		return sites;
	}
	
	public String toString() {
		return resourceName + ": " + sites;
	}
}
