package game.military;

import game.government.Civilization;
import game.libraries.general.Rand;
import game.libraries.output.Output;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * <BattleMatching>
 * 
 * <p>
 * This class is used to find out the most likely matches for a battle. It's the
 * one deciding whom fights who.
 * </p>
 */
public class BattleMatching {
	/** The first civ (retrieved from the first Element in the battle. */
	private Civilization civ1;

	/** The second civ (retrieved from the first Element in the battle. */
	private Civilization civ2;

	/** The fighting front line of the first civ */
	private ArrayList frontLine1;

	/** The fighting front line of the second civ */
	private ArrayList frontLine2;

	/** The supporting secondary line of the first civ */
	private ArrayList support1;

	/** The supporting secondary line of the second civ */
	private ArrayList support2;

	/** The reserve third line of the first civ */
	private ArrayList reserve1;

	/** The reserve third line of the second civ */
	private ArrayList reserve2;

	/** Elements who lost the engagement and are definitively out of it */
	private ArrayList elementsToRemove;

	/** Modifier for the first civ when in fireSupport. */
	float fireSupport1;

	/** Modifier for the second civ when in fireSupport. */
	float fireSupport2;

	/**
	 * Contains the smallest frontage between the armies in this battle, used as
	 * the tolerance when balancing the two front lines.
	 */
	private float smallest;

	/**
	 * Normal Constructor for the BattleMatching. It deploys the two given
	 * Collections of Elements into front, support and reserve lines according
	 * to the preferred position of their current orders.
	 */
	public BattleMatching(Collection armies1, Collection armies2) {
		elementsToRemove = new ArrayList();
		frontLine1 = new ArrayList();
		frontLine2 = new ArrayList();
		support1 = new ArrayList();
		support2 = new ArrayList();
		reserve1 = new ArrayList();
		reserve2 = new ArrayList();
		fireSupport1 = 0;
		fireSupport2 = 0;
		// Start high so getFrontage can lower it to the narrowest element dispersion it sees.
		smallest = 1000;

		// Deployment runs before the civs are read; a side whose collection is empty keeps a null
		// civ.
		deploy(armies1, armies2);

		Iterator iter = armies1.iterator();
		if (iter.hasNext())
			civ1 = ((Element)iter.next()).getCiv();
		iter = armies2.iterator();
		if (iter.hasNext())
			civ2 = ((Element)iter.next()).getCiv();
	}

	private void deploy(Collection armies1, Collection armies2) {
		Output.combat.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		Output.combat.println("BattleMatching deploy ============================");
		// set up the two opposing ArrayLists
		int armies1Size = armies1.size();
		int armies2Size = armies2.size();
		// With either side empty no line is filled, so combat() returns false and winner() returns
		// civ2, which is null when the second side is the empty one.
		if (armies1Size == 0 || armies2Size == 0) {
			return;
		}
		frontLine1 = new ArrayList(armies1Size);
		support1 = new ArrayList(armies1Size);
		reserve1 = new ArrayList(armies1Size);
		frontLine2 = new ArrayList(armies2Size);
		support2 = new ArrayList(armies2Size);
		reserve2 = new ArrayList(armies2Size);

		// The main deployment stuff
		// todo: add visibility as a way to choose != deployment for a side
		// todo: add formations (one day)
		initialSetup(armies1, frontLine1, support1, reserve1);
		initialSetup(armies2, frontLine2, support2, reserve2);
		matchThem();

		Output.combat.println("BattleMatching deploy end ========================");
		Output.combat.println("*******************************************************\r\n");
	}

	/**
	 * Sorts one side by its orders' preferred position (0 front, 1 support, anything else
	 * reserve), then moves elements forward from the head of each list until front >= support >=
	 * reserve in count.
	 */
	private void initialSetup(Collection armies, ArrayList front, ArrayList support, ArrayList reserve) {
		Output.combat.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		Output.combat.println("BattleMatching.initialSetup ============================");
		Output.combat.print("BattleMatching.initialSetup() start", armies);
		int position = 0;
		Iterator iterator = armies.iterator();
		while (iterator.hasNext()) {
			Element next = (Element)iterator.next();
			UnitOrder itsOrder = next.getCurrentOrder();
			position = itsOrder.getPreferredPosition();
			switch (position) {
				case 0:
					front.add(next);
					break;
				case 1:
					support.add(next);
					break;
				default:
					reserve.add(next);
					break;
			}
		}

		// To simplify matchmaking, we generate a set of sizes for the support index and reserve index
		int frontSize = front.size();
		int supportSize = support.size();
		int reserveSize = reserve.size();
		Object toMove = null;
		// balance the lines: surplus reserve moves to support, surplus support
		// moves to the front line.
		while (reserveSize > frontSize) {
			toMove = reserve.get(0);
			reserve.remove(0);
			reserveSize--;
			support.add(toMove);
			supportSize++;
		}
		while (supportSize > frontSize) {
			toMove = support.get(0);
			support.remove(0);
			supportSize--;
			front.add(toMove);
			frontSize++;
		}
		// Moves reserve up to support until it no longer outnumbers it; 3 front, 0 support, 2
		// reserve ends as 3, 1, 1.
		while (reserveSize > supportSize) {
			if (frontSize == supportSize) {
				toMove = support.get(0);
				support.remove(0);
				front.add(toMove);
				frontSize++;
				supportSize--;
			}
			toMove = reserve.get(0);
			reserve.remove(0);
			reserveSize--;
			supportSize++;
			support.add(toMove);
		}

		Output.combat.println("BattleMatching.initialSetup end ========================");
		Output.combat.println("*******************************************************\r\n");
	}

	/**
	 * Rebalances the front lines. If one side's frontage exceeds the other's by more than the
	 * narrowest front-line element, the narrower side pulls support forward and the check repeats.
	 * Example: frontages 10 and 3 with narrowest element 3 leave a gap of 7 to close.
	 */
	private void matchThem() {
		// Reset before the two getFrontage calls, which lower it to the narrowest element on
		// either front line.
		smallest = 1000;
		float frontage1 = getFrontage(frontLine1);
		float frontage2 = getFrontage(frontLine2);
		if (frontage1 > frontage2 + smallest) {
			frontage2 = frontage1 - frontage2;
			// Recursion only follows at least one move, because an empty support returns false, so
			// it ends once support runs out.
			if (bringBackSupport(frontLine2, support2, frontage2))
				matchThem();
		} else if (frontage2 > frontage1 + smallest) {
			frontage1 = frontage2 - frontage1;
			if (bringBackSupport(frontLine1, support1, frontage1))
				matchThem();
		}
	}

	/**
	 * Takes elements from the end of the support list until the gap is within smallest or support
	 * is empty; returns whether the gap closed.
	 */
	private boolean bringBackSupport(ArrayList frontLine, ArrayList support, float frontDifference) {
		Element next;
		int last;
		while (!support.isEmpty() && frontDifference > smallest) {
			last = support.size() - 1;
			next = (Element)support.get(last);
			frontDifference -= getFrontage(next);
			frontLine.add(next);
			support.remove(last);
		}
		return frontDifference <= smallest;
	}

	private float getFrontage(Element army) {
		return army.getDispersion();
	}

	/**
	 * Also lowers smallest to the narrowest element seen, a side effect matchThem relies on.
	 */
	private float getFrontage(Collection frontLine) {
		float result = 0;
		Iterator elements = frontLine.iterator();
		float nextFrontage;
		while (elements.hasNext()) {
			nextFrontage = getFrontage((Element)elements.next());
			result += nextFrontage;
			if (smallest > nextFrontage) {
				smallest = nextFrontage;
			}
		}
		return result;
	}

	/**
	 * Each side's bonus is its support line's total distance strength divided by its front-line
	 * element count; with no front line the whole sum is used. partialFight adds fireSupport1 to
	 * its first element and fireSupport2 to its second.
	 */
	public void fireSupport() {
		fireSupport1 = 0;
		Iterator sup = support1.iterator();
		Element next;
		while (sup.hasNext()) {
			next = (Element)sup.next();
			fireSupport1 += next.getDistanceStrength();
		}
		int front = frontLine1.size();
		if (front != 0)
			fireSupport1 /= front;

		fireSupport2 = 0;
		sup = support2.iterator();
		while (sup.hasNext()) {
			next = (Element)sup.next();
			fireSupport2 += next.getDistanceStrength();
		}
		front = frontLine2.size();
		if (front != 0)
			fireSupport2 /= front;
	}



	/**
	 * @param fireBonus 100 means a catapult or an air raid works twice as well.
	 * @param fortBonus fortification bonus; positive favours the first side,
	 *            negative the second.
	 * @return true if the combat has happened, false if something had impeded
	 *         it.
	 */
	public boolean combat(float fireBonus, float fortBonus) {
		// Losses from the previous call are only taken out of the lines by the clear below, so
		// emptiness here and in winner() reflects the round before.
		if (frontLine1 == null || frontLine2 == null || frontLine1.isEmpty() || frontLine2.isEmpty())
			return false;

		// Clearing must precede matchThem so dead and fled elements neither count toward frontage
		// nor get pulled forward.
		clearDeadAndFled();
		matchThem();

		// left wing attack first
		ArrayList leftWing1 = new ArrayList();
		ArrayList leftWing2 = new ArrayList();
		ArrayList rightWing1 = new ArrayList();
		ArrayList rightWing2 = new ArrayList();

		// Odd sizes give the extra element to the right wing: 5 splits 2 left, 3 right.
		int half1 = frontLine1.size() / 2;
		int half2 = frontLine2.size() / 2;

		leftWing1.addAll(frontLine1.subList(0, half1));
		leftWing2.addAll(frontLine2.subList(0, half2));
		rightWing1.addAll(frontLine1.subList(half1, frontLine1.size()));
		rightWing2.addAll(frontLine2.subList(half2, frontLine2.size()));

		// Reversed so both wings start pairing from the elements next to the split point.
		Collections.reverse(leftWing1);
		Collections.reverse(leftWing2);

		frontFight(leftWing1, leftWing2, fireBonus, fortBonus);

		// right wing attack second
		Collections.reverse(support1);
		Collections.reverse(support2);
		Collections.reverse(reserve1);
		Collections.reverse(reserve2);

		frontFight(rightWing1, rightWing2, fireBonus, fortBonus);

		// after the exchange, morale checks decide who flees, weighted by the
		// ratio of total attack strength of the two sides.

		ArrayList elements1 = new ArrayList();
		elements1.addAll(frontLine1);
		elements1.addAll(support1);
		elements1.addAll(reserve1);
		ArrayList elements2 = new ArrayList();
		elements2.addAll(frontLine2);
		elements2.addAll(support2);
		elements2.addAll(reserve2);

		Iterator fL1 = elements1.iterator();
		Iterator fL2 = elements2.iterator();
		float attack1 = 0;
		float attack2 = 0;
		while (fL1.hasNext()) {
			attack1 += ((Element)fL1.next()).getAttackStrength();
		}
		while (fL2.hasNext()) {
			attack2 += ((Element)fL2.next()).getAttackStrength();
		}
		// Side one is checked against attack1 / attack2 and side two against its inverse; the ratio
		// stays 1 when either total is zero.
		float ratio = 1.0F;
		if (0 != attack2 && 0 != attack1)
			ratio = attack1 / attack2;

		fL1 = frontLine1.iterator();
		fL2 = frontLine2.iterator();
		while (fL1.hasNext()) {
			Element attacker = (Element)fL1.next();
			checkMorale(attacker, ratio);
		}
		while (fL2.hasNext()) {
			Element defender = (Element)fL2.next();
			checkMorale(defender, 1 / ratio);
		}
		return true;
	}

	/**
	 * Pairs two wings element by element along their frontage. A partly engaged element brings
	 * only its unused frontage into the next pair, and each factor is the element's frontage over
	 * the shared width. Example: widths 4 and 6 share 4, giving factors 1 and 1.5; the wider
	 * element then meets the next with 2 left.
	 */
	private void frontFight(ArrayList line1, ArrayList line2, float fireBonus, float fortBonus) {
		int size1 = line1.size();
		int size2 = line2.size();
		float currentArmyFrontage = 0;
		int oldI = 0, oldJ = 0;
		int i = 0, j = 0;
		while (i < size1 && j < size2) {
			Element element1 = (Element)line1.get(i);
			Element element2 = (Element)line2.get(j);
			// the following is necessary to avoid finding of bigger than expected
			// fronts
			float front1 = getFrontage(element1);
			float front2 = getFrontage(element2);
			if (oldI == i) {
				front1 -= currentArmyFrontage;
			} else if (oldJ == j) {
				front2 -= currentArmyFrontage;
			}
			float actualFrontage = front1 < front2 ? front1 : front2;
			float factor1 = front1 / actualFrontage;
			float factor2 = front2 / actualFrontage;
			partialFight(element1, element2, factor1, factor2, fireBonus, fortBonus);
			// What the element left partly engaged has now used of its own frontage.
			currentArmyFrontage = (front1 < front2 ? getFrontage(element2) - front2 : getFrontage(element1) - front1) + actualFrontage;

			oldI = i;
			oldJ = j;
			if (actualFrontage >= front1)
				i++;
			if (actualFrontage >= front2)
				j++;
			if (oldI != i && oldJ != j) {
				currentArmyFrontage = 0;
			}
		}
		// Leftover elements attack the other side in the flank; the second call swaps sides, so
		// the bonuses are negated to keep favouring the same side.
		if (i < size1) {
			flankAttack(line1, i, support2, line2, reserve2, fireBonus, fortBonus);
		}
		if (j < size2) {
			// partialFight gives fireSupport1 to its first element, here side two's, so the supports
			// are swapped for this call as well.
			float swap = fireSupport1;
			fireSupport1 = fireSupport2;
			fireSupport2 = swap;
			flankAttack(line2, j, support1, line1, reserve1, -fireBonus, -fortBonus);
			fireSupport2 = fireSupport1;
			fireSupport1 = swap;
		}
	}

	/**
	 * Leftover attackers hit the enemy support first, then its wing front line from the far end,
	 * then its reserve, stopping when all three are used up.
	 */
	private void flankAttack(ArrayList attacker, int start, ArrayList support, ArrayList frontLine, ArrayList reserve, float fireBonus, float fortBonus) {
		int size1 = attacker.size();
		int j = 0, oldI = start, oldJ = 0;
		float currentArmyFrontage = 0;
		ArrayList target = support;
		for (int i = start; i < size1;) {
			Element element1 = (Element)attacker.get(i);
			if (target == support && j >= target.size()) {
				target = frontLine;
				// Reverses the wing copy only; the stored front line keeps its order.
				Collections.reverse(frontLine);
				j = 0;
				oldJ = -1; // -1 marks no previous target in the new line
			}
			if (target == frontLine && j >= target.size()) {
				target = reserve;
				j = 0;
				oldJ = -1; // -1 marks no previous target in the new line
			}
			if (target == reserve && j >= target.size()) {
				break;
			}
			Element element2 = (Element)target.get(j);
			float front1 = getFrontage(element1);
			float front2 = getFrontage(element2);
			if (oldI == i) {
				front1 -= currentArmyFrontage;
			} else if (oldJ == j) {
				front2 -= currentArmyFrontage;
			}
			float actualFrontage = front1 < front2 ? front1 : front2;
			float factor1 = front1 / actualFrontage;
			float factor2 = front2 / actualFrontage;

			// Front-line elements struck in the flank deal no damage back.
			if (target == frontLine) {
				factor2 = 0;
			}

			partialFight(element1, element2, factor1, factor2, fireBonus, fortBonus);
			currentArmyFrontage = (front1 < front2 ? getFrontage(element2) - front2 : getFrontage(element1) - front1) + actualFrontage;
			oldI = i;
			oldJ = j;
			if (actualFrontage >= front1) {
				i++;
			}
			if (actualFrontage >= front2) {
				j++;
			}
			if (oldI != i && oldJ != j) {
				currentArmyFrontage = 0;
			}
		}
	}

	/**
	 * One exchange: each element rolls separately to hit, so both, one or neither may take damage.
	 * Damage is own firepower over enemy defence, times own factor, over 10.
	 */
	private void partialFight(Element element1, Element element2, float factor1, float factor2, float fireBonus, float fortBonus) {
		float firePower1 = element1.getAttackStrength() + this.fireSupport1;
		float firePower2 = element2.getAttackStrength() + this.fireSupport2;

		// A positive fireBonus scales side one, anything else side two: -50 multiplies side two's
		// firepower by 1.5, 0 leaves it unchanged.
		if (fireBonus > 0) {
			firePower1 *= 1 + fireBonus / 100;
		} else {
			firePower2 *= 1 - fireBonus / 100;
		}
		// A positive fortBonus adds to the first element's defence; a negative one is subtracted
		// from the second's, so -3 adds 3.
		float fortBonus1 = fortBonus > 0 ? fortBonus : 0.0f;
		float fortBonus2 = fortBonus < 0 ? fortBonus : 0.0f;

		float defence1 = (element1.getDefenseStrength() + element1.getTraining() + element1.getCurrentOrder().getDefenseBonus() + fortBonus1) * computeArmor(element1.getArmor(), element2.getArmorPen());
		float defence2 = (element2.getDefenseStrength() + element2.getTraining() + element2.getCurrentOrder().getDefenseBonus() - fortBonus2) * computeArmor(element2.getArmor(), element1.getArmorPen());

		float damage1 = (firePower1 / defence2) * factor1 / 10;
		float damage2 = (firePower2 / defence1) * factor2 / 10;
		float baseChance = 0.1f;
		float factor = 0.04f;
		// Hit chance grows by 0.04 per training point: training 5 gives 0.3, and from 22.5 up
		// every roll hits.
		float chanceToHit = baseChance + factor * element1.getTraining();
		if (Rand.nextFloat() < chanceToHit) {
			element2.takeDamage(damage1);
			if (element2.isDead()) { // removed at the next clearDeadAndFled
				elementsToRemove.add(element2);
			}
		}
		chanceToHit = baseChance + factor * element2.getTraining();
		if (Rand.nextFloat() < chanceToHit) {
			element1.takeDamage(damage2);
			if (element1.isDead()) { // removed at the next clearDeadAndFled
				elementsToRemove.add(element1);
			}
		}
	}

	/**
	 * Chance to keep ground is (morale + mobility/2 + training)/20 times ratio; morale 10,
	 * mobility 4, training 2 gives 0.7 at ratio 1.
	 */
	private void checkMorale(Element army, float ratio) {
		float moraleCheck = army.getMorale() + army.getMobility() / 2 + army.getTraining();
		moraleCheck /= 20;
		moraleCheck *= ratio;
		Output.combat.println("Chance to keep ground = " + moraleCheck);
		if (Rand.nextFloat() > moraleCheck) {
			float oddToFlee = 0.0f;
			// A failed check removes the element only if a second roll beats 0.1 + 0.5/ratio: 40%
			// at ratio 1, never at ratio 0.5 or below.
			if (ratio != 0) {
				oddToFlee = 0.1f + 0.5f / ratio;
			}
			if (Rand.nextFloat() > oddToFlee) {
				elementsToRemove.add(army);
				Output.combat.println("Successful flight of " + army);
			}
		}
	}

	/**
	 * Armor above penetration multiplies defence, floored at 1 so penetration never lowers it.
	 */
	private float computeArmor(float armor, float armorPen) {
		float delta = armor - armorPen;
		delta = delta > 1 ? delta : 1;
		return delta;
	}

	private String deploymentInfo() {
		String output = "Deployment for battle:\n";

		Iterator iterator;

		output += "Front line:";
		iterator = frontLine1.iterator();
		while (iterator.hasNext()) {
			output += "\t" + iterator.next();
		}
		iterator = support1.iterator();
		if (iterator.hasNext()) {
			output += "\nSupported by:";
			while (iterator.hasNext()) {
				output += "\t" + iterator.next();
			}
		}
		iterator = reserve1.iterator();
		if (iterator.hasNext()) {
			output += "\nWith reserves:";
			while (iterator.hasNext()) {
				output += "\t" + iterator.next();
			}
		}

		output += "\nAgainst frontLine:";
		iterator = frontLine2.iterator();
		while (iterator.hasNext()) {
			output += "\t" + iterator.next();
		}
		iterator = support2.iterator();
		if (iterator.hasNext()) {
			output += "\nSupported by:";
			while (iterator.hasNext()) {
				output += "\t" + iterator.next();
			}
		}
		iterator = reserve2.iterator();
		if (iterator.hasNext()) {
			output += "\nWith reserves:";
			while (iterator.hasNext()) {
				output += "\t" + iterator.next();
			}
		}

		return output;
	}


	/**
	 * Returns the winning civ if any, or null while both front lines still
	 * stand.
	 */
	public Civilization winner() {
		// Side one is checked first, so when both lines are empty civ2 is returned.
		if (frontLine1 == null || frontLine1.isEmpty()) {
			return civ2;
		} else if (frontLine2 == null || frontLine2.isEmpty()) {
			return civ1;
		}
		return null;
	}

	/**
	 * Removes elements that died or fled from the list.
	 */
	private void clearDeadAndFled() {
		// Every line is cleared because the removal list does not record where an element sits;
		// duplicates in it are harmless.
		frontLine1.removeAll(elementsToRemove);
		frontLine2.removeAll(elementsToRemove);
		support1.removeAll(elementsToRemove);
		support2.removeAll(elementsToRemove);
		reserve1.removeAll(elementsToRemove);
		reserve2.removeAll(elementsToRemove);
		elementsToRemove.clear();
	}

	private float fortifications(Element element) {
		return 0.0f;
	}
}
