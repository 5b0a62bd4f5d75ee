/*
 * Tests the rules of one square's economy on a fresh 8 by 8 flat map, where square (1, 1) holds
 * 100000 people in a province of a test civilization. Set-up order matters: terrain effects come
 * before the map, and the economy is generated last, once the square has people and a province.
 */
package game.economics;

import static org.junit.jupiter.api.Assertions.*;

import game.geography.MapSquare;
import game.geography.map.MapFactory;
import game.geography.physical.SetTerrainEffects;
import game.government.Civilization;
import game.government.Province;
import game.manager.Coordinator;
import game.people.EthnicGroup;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Rules of a square's economy, on a peopled square of a small flat map. */
class EconRulesTest
{
	Civilization civ;
	MapSquareEconomy econ;

	@BeforeEach
	void square()
	{
		SetTerrainEffects.set();
		MapFactory.generateFlatMap(8, 8);
		civ = new Civilization("Test");
		MapSquare square = Coordinator.getMapSquare(1, 1);
		square.addEthnicGroup(new EthnicGroup("Test citizens", 100000));
		Province province = new Province("Test", civ);
		civ.addProvince(province);
		province.addMapSquare(square);
		econ = square.generateNewMapSquareEconomy();
	}

	@Test
	void aSectorWithoutLaborOrKapitalGainsFromItsFirstUnit()
	{
		// A sector given 0 labor must still show positive marginal and average labor productivity,
		// since its first unit of labor adds output.
		EconomicSector noLabor = new EconomicSector(econ, 0, 5.1f, 5.8f, "farm");
		noLabor.calculateProductionAndMarginalProductivity();
		assertTrue(noLabor.getMarginalProductivityOfLabor() > 0);
		assertTrue(noLabor.getAverageProductivityOfLabor() > 0);

		// Farm kapital is set to 0 before the second sector is made, so that sector, with 100
		// labor, tests the kapital side of the same rule.
		econ.getInfrastructureHere("farm kapital").setValue(0);
		EconomicSector noKapital = new EconomicSector(econ, 100, 5.1f, 5.8f, "farm");
		noKapital.calculateProductionAndMarginalProductivity();
		assertTrue(noKapital.getMarginalProductivityOfKapital() > 0);
		assertTrue(noKapital.getAverageProductivityOfKapital() > 0);
	}

	@Test
	void inputsStoredForProductionAreUsedUpAtTheirValue()
	{
		// Resources at 2 apiece: the 10 bought are worth 20, and production uses up those 20.
		econ.getMarketplace().getMarketForGood("Resources").setFinalPriceAndAmountForBasicGood(2.0f);
		econ.addToAmountAvailableOfGood("Resources", 10);
		Infrastructure storage = econ.getInfrastructureHere("res for prod");
		float stored = storage.getValue();
		EconomicSector production = econ.getEconSector("production");
		// Inputs are bought first and then used up by production, so the stored value ends where
		// it began, within 0.01.
		production.purchaseNextTurnsInputs();
		production.calculateProductionAndMarginalProductivity();
		assertEquals(stored, storage.getValue(), 0.01f);
	}

	@Test
	void anOrderCutBackToItsLimitReportsWhatItSpent()
	{
		// Food dearer on the market than its final price: 80 buys more than the 20 percent over
		// that the order may spend, so the purchase is cut back.
		econ.addToAmountAvailableOfGood("Services", 100000);
		econ.addToAmountAvailableOfGood("Manufactured Goods", 10000);
		econ.addToAmountAvailableOfGood("Food", 360000);
		econ.getMarketplace().getMarketForGood("Food").setFinalPriceAndAmountForBasicGood(0.3f);
		civ.addToTreasury(10000);
		// The order asks for 80 of Army Supplies. The cost it returns must equal what left the
		// 10000 treasury, within half a unit, and may not exceed 80 × 1.2 = 96 plus that half
		// unit.
		float cost = new GovtEconOrder("Army Supplies", 80, 0, 0.1f).handleOrder(econ.getPublicSector(), "real");
		assertEquals(10000 - civ.getTreasuryValue(), cost, 0.5f);
		assertTrue(cost <= 80 * 1.2f + 0.5f);
	}

	@Test
	void aGenericOrderKeepsItsSettingsWhenOrdersAreAddedAgain()
	{
		econ.addAllPossibleOrders();
		econ.getGovtEconOrders().getGovtEconOrder("Specials kapital").setPercentOfLocalTaxesToUse(25);
		// Adding all orders a second time must keep the existing Specials kapital order rather
		// than put a fresh one in its place, so the 25 percent survives.
		econ.addAllPossibleOrders();
		assertEquals(25, econ.getGovtEconOrders().getGovtEconOrder("Specials kapital").getPercentOfLocalTaxesToUse());
	}
}
