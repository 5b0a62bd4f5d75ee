/*
 * Runs the turn cycle of the whole economy across every civilization. startUp alternates economics
 * and population turns twice before a technology test. allEconomicsTurns reports the player's
 * supply-driven attack loss, runs each civ's economics turn followed by its econTurnCompleted,
 * then merchant actions and unit orders. Merchant actions collect each civ's profits before its
 * merchants may seek new contracts.
 */
package game.economics;

import game.government.Civilization;
import game.gui.events.DisplayEvents;
import game.libraries.general.Rand;
import game.libraries.output.Output;
import game.manager.Player;
import game.military.lists.Units;
import game.technology.Technology;

import java.util.Iterator;

public class Economics {

	/**
	 * Two economics turns, each followed by a population turn that recalculates total population,
	 * so the second economics turn works from updated totals.
	 */
	public static void startUp() {

		allEconomicsTurns();

		allPopulationTurns();//recalculate total pop.

		allEconomicsTurns();

		allPopulationTurns();//recalculate total pop.

		testTechnology();

	}

	public static void allEconomicsTurns() {

		Civilization playerCiv = Player.getCiv();

		//test display

		if (playerCiv!=null) {

			// Computed before any civ updates, so it reflects last turn's military pay rate; e.g.
			// 50 percent pay gives .5*.75+.25=.625, truncated to 62, while full pay gives 100.
			int supplyAttackPercentage=

				(int)(100*playerCiv.getCivEconomy().getMilitaryAttackXDueToSupplies());

			String longString="";

			String shortString="Attack down to"+supplyAttackPercentage+"% [low supplies]";

			Output.economics.println("\r\n"+shortString);

			Output.economics.println("\r\n"+longString);

			// Only an actual reduction becomes a military display event.
			if (supplyAttackPercentage<100) {

				DisplayEvents.addMilitary(shortString,longString);

			}

		}

		//update all civs

		Iterator iterator = Civilization.iterator();

		while (iterator.hasNext()) {

			Civilization civ = (Civilization) iterator.next();

			civ.economicsTurn();

			// Must follow economicsTurn: it pays the army from the supplies on hand and sets the
			// supplies order for the next turn.
			civ.getCivEconomy().econTurnCompleted();

		}

		allMerchantActions();

		Units.issueOrders();

	}

	public static void allMerchantActions() {

		Civilization playerCiv = Player.getCiv();

		//Collect all profits

		Iterator iterator = Civilization.iterator();

		while (iterator.hasNext()) {

			Civilization civ = (Civilization) iterator.next();

			collectMerchantProfitsInCiv(civ);

			// Only the player's civ gets a report, made after its profits are collected just
			// above.
			if (playerCiv==civ) {

				// The shown value is twice the total merchant profits; an event is posted only
				// when it is positive.
				float totalValue=2*civ.getCivEconomy().getTotalMerchantProfits();

				String longString=civ.getCivEconomy().getAllMerchantsMakingProfitHereToString();

				String shortString="Merchant Value to "

					+civ.getName()+" Civ = "+Util.doubleToStringWithXDigits(totalValue,0);

				Output.economics.println("\r\n"+shortString);

				Output.economics.println("\r\n"+longString);

				if (totalValue>0) {

					DisplayEvents.addEconomics(shortString,longString);

				}

			}

			Iterator merchantIter=civ.getCivEconomy().getAllMerchantsWithHomeHere();

			while (merchantIter.hasNext()) {

				Merchant tempMerchant=(Merchant) merchantIter.next();

				//find a new contract

				if (Rand.nextFloat()>.5) {

					tempMerchant.findNewContract();

				}

			}

		}

	}

	private static void collectMerchantProfitsInCiv(Civilization civ) {

		Iterator merchantIter=civ.getCivEconomy().getAllMerchantsWithHomeHere();

		while (merchantIter.hasNext()) {

			Merchant tempMerchant=(Merchant) merchantIter.next();

			tempMerchant.collectProfitsFromAllMerchantContracts();

		}

	}

	public static void allPopulationTurns() {

		//update all civs

		Iterator iterator = Civilization.iterator();

		while (iterator.hasNext()) {

			Civilization civ = (Civilization) iterator.next();

			civ.populationTurn();

		}

	}

	public static void allProduction() {

		//update all civs

		Iterator iterator = Civilization.iterator();

		while (iterator.hasNext()) {

			Civilization civ = (Civilization) iterator.next();

			civ.getGovernment().productionCycle();

		}

	}

	//TESTING:

	public static void testTechnology() {

		// Posts the player's Production level, sets it to 10 and reposts, then runs
		// Technology.update before setting Metallurgy to 10; every event reuses the same long text
		// taken before any change.
		Civilization playerCiv = Player.getCiv();

		//test display

		if (playerCiv!=null) {

			Technology tech=(Technology)playerCiv.getTechnology();

			float techLevel=tech.getLevel("Production");

			String longString=tech.toString();

			String shortString="Tech Test: Production level = "+

			Util.doubleToStringWithXDigits(techLevel,1);

			DisplayEvents.addTechnology(shortString,longString);

			tech.setLevel("Production",10f);

			techLevel=tech.getLevel("Production");

			shortString="Production level (after = 10) = "+

				Util.doubleToStringWithXDigits(techLevel,1);

			DisplayEvents.addTechnology(shortString,longString);

			Technology.update();

			tech.setLevel("Metallurgy",10f);

			techLevel=tech.getLevel("Metallurgy");

			shortString="Metallurgy level (after = 10) = "+

				Util.doubleToStringWithXDigits(techLevel,1);

			DisplayEvents.addTechnology(shortString,longString);

		}

	}

}
