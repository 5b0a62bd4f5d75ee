package game.economics;

import game.geography.MapSquare;
import game.libraries.general.Rand;

import java.util.HashMap;
import java.util.Iterator;

/* Holds the economic sectors of a local economy, keyed by sector name.
 */
public class EconomicSectorList {
	/**
	 * Keyed by sector name; putting a sector under an existing name replaces the old one.
	 */
	private HashMap econSectors; //base ones, plus the extra sectors for each site

	public EconomicSectorList() {
		econSectors=new HashMap();
	}

	final HashMap getEconSectors() {
		return econSectors;
	}

	/************************************************************
	 * This returns an iterator of all the economic sectors attached
	 * to this local economy.
	 * 
	 */
	Iterator getAllEconSectors() {
		return econSectors.values().iterator();
	}

	/************************************************************
	 * Returns the econSector attached to this local economy based
	 * on the sectorName.
	 * 
	 */
	EconomicSector getEconSector(String sectorName) {
		return (EconomicSector) econSectors.get(sectorName);
	}

	void addNormalEconomicSectors(MapSquareEconomy economy, double effPop) {
		// Labor per unit of effective population is 80 for farm, 4 for resources, 11 for services
		// and 4 for production. All start at tech factor 5.1 with different ideals.
		econSectors.put("farm", 
				new EconomicSector(economy,effPop*80,5.1f,5.8f,"farm"));
		econSectors.put("resources", 
				new EconomicSector(economy,effPop*4,5.1f,5.6f,"resources"));
		econSectors.put("services", 
				new EconomicSector(economy,effPop*11,5.1f,5.5f,"services"));
		//production here:
		EconomicSector tempSector = new
		EconomicSector(economy,effPop*4,5.1f,5.5f,"production");
		// Production is wrapped as a secondary sector that draws on the "res for prod"
		// infrastructure.
		SecondaryEconomicSector prod = new
		SecondaryEconomicSector(tempSector,"Resources",effPop*22.4,
				economy.getInfrastructureHere("res for prod"));
		econSectors.put("production", prod);

	}

	void addSectorsForSpecials(double effPop, MapSquare square, 
			MapSquareEconomy economy, InfrastructureList infrastructureList) {
		//Create sector from all available kapital types
		Iterator iter=GovtEconOrdersInfo.getAllGovtEconOrdersInfo();
		while (iter.hasNext()) {
			GovtEconOrdersInfo tempGovtEconOrdersInfo=
				(GovtEconOrdersInfo) iter.next();
			if (tempGovtEconOrdersInfo.isSpecialKapitalOrder()==true) {
				//we have a special kapital order.  Make the sector and 
				//infrastructure if the site is available in the map square
				String orderTypeName=tempGovtEconOrdersInfo.getOrderTypeName();
				String sectorName=SectorInfo.getSectorNameFromInfraName(orderTypeName);
				// An existing sector is left alone, and a special sector is created only where the
				// square has sites for it.
				if (getEconSector(sectorName)==null) {
					if (square.getSites(sectorName)>0) {
						//create both sector and infrastructure
						float rand=Rand.nextRange(.8f,1.2f);
						// Starting kapital is rand divided by effective population, with rand from
						// Rand.nextRange(.8, 1.2); effPop 4 with rand 1 gives 0.25.
						infrastructureList.addInfrastructure(Infrastructure.
								factory(orderTypeName,1*rand/effPop,economy));
						econSectors.put(sectorName, 
								new EconomicSector(economy,effPop*1,5.1f,5.5f,sectorName));
					}
				}
			}
		}
	}

}
