/*
 * Before each test, sets terrain effects, makes an 8 by 8 flat map and puts two civilizations on
 * square (1, 1), each with one level-4 command and one Phalanx. Helpers build probe elements with
 * a fixed frontage, a chosen attack, health 1000 and training 25, and lost() reads damage as 1000
 * minus health. The tests run BattleMatching on such lists and check carriers, command element
 * iteration, square unit lists and parsed unit costs.
 */
package game.military;

import static org.junit.jupiter.api.Assertions.*;

import game.geography.MapSquare;
import game.geography.map.MapFactory;
import game.geography.physical.SetTerrainEffects;
import game.government.Civilization;
import game.manager.Coordinator;
import game.military.command.Command;
import game.military.command.CommandLevel4;
import game.military.command.HighCommand;
import game.military.lists.Units;
import game.military.parser.MilitaryUnitParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Rules of battles, carriers, elements, commands and unit lists, on a small flat map. */
class MilitaryRulesTest
{
	MapSquare square;
	Command command1, command2;
	Unit unit1, unit2;

	@BeforeEach
	void map()
	{
		SetTerrainEffects.set();
		MapFactory.generateFlatMap(8, 8);
		square = Coordinator.getMapSquare(1, 1);
		// Each command belongs to its own civilization.
		command1 = command("One");
		command2 = command("Two");
		unit1 = enlist(command1, new Unit("Phalanx", 1, square));
		unit2 = enlist(command2, new Unit("Phalanx", 2, square));
	}

	static Command command(String name)
	{
		Civilization civ = new Civilization(name);
		civ.setHighCommand(new HighCommand(civ));
		Command command = new CommandLevel4(civ.getHighCommand());
		civ.getHighCommand().addSubCommand(command);
		return command;
	}

	static Unit enlist(Command command, Unit unit)
	{
		command.addNewUnit(unit);
		return unit;
	}

	/** An element of the given frontage, sure to hit and too healthy to fall in a few rounds. */
	static Element element(Unit owner, float attack, final float width, String order)
	{
		ElementArchetype archetype = new ElementArchetype("Probe");
		archetype.setAttack(attack);
		archetype.setHealth(1000);
		archetype.allowOrder(order);
		// The anonymous subclass fixes getDispersion at the given width, which the battle tests
		// use as frontage.
		Element element = new Element(archetype, owner) { public float getDispersion() { return width; } };
		element.setTraining(25);
		return element;
	}

	static List elements(Unit owner, int number, float width, String order)
	{
		List list = new ArrayList();
		for (int ind = 0; ind < number; ind++)
			list.add(element(owner, 1, width, order));
		return list;
	}

	static float lost(Object element)
	{
		// Because health starts at 1000, this gives the damage taken, and 0 means untouched.
		return 1000 - ((Element)element).getHealth();
	}

	// Battles

	@Test
	void narrowElementsMeetAWideOneAlongItsWholeFrontage()
	{
		// Six elements one wide face two elements three wide, so each side has a frontage of 6.
		List one = elements(unit1, 6, 1, "Attack");
		new BattleMatching(one, elements(unit2, 2, 3, "Attack")).combat(0, 0);
		// Each wing puts three narrow elements against one three wide, so each of them is struck
		// back in front.
		for (Iterator iterator = one.iterator(); iterator.hasNext(); )
			assertTrue(lost(iterator.next()) > 0);
	}

	@Test
	void everyLeftoverElementStrikesTheFlank()
	{
		List two = new ArrayList();
		two.add(element(unit2, 1, 1, "Attack"));
		two.add(element(unit2, 1, 5, "Attack"));
		List support = elements(unit2, 2, 1, "Support");
		two.addAll(support);
		new BattleMatching(elements(unit1, 6, 1, "Attack"), two).combat(0, 0);
		// The left wing's three meet one, and the two left over fall on the two in support.
		assertTrue(lost(support.get(0)) > 0);
		assertTrue(lost(support.get(1)) > 0);
	}

	@Test
	void flankersOfTheSecondSideHaveTheirOwnFireSupport()
	{
		Element front = element(unit1, 1, 1, "Attack"), archer = element(unit1, 1, 1, "Support");
		archer.getArchetype().setDistance(100);
		List one = new ArrayList();
		one.add(front);
		one.add(archer);
		BattleMatching match = new BattleMatching(one, elements(unit2, 2, 1, "Attack"));
		// fireSupport runs before combat, and the equal losses show that neither the front element
		// nor the archer was covered.
		match.fireSupport();
		match.combat(0, 0);
		// One enemy meets the front element, the other falls on the archer: neither has support.
		assertEquals(lost(front), lost(archer), 1e-4);
	}

	@Test
	void theWeakerSideHoldsItsGroundByItsOwnOdds()
	{
		Element strong = element(unit1, 40, 1, "Attack");
		strong.setTraining(0);
		List one = new ArrayList(), two = elements(unit2, 10, 1, "Attack");
		one.add(strong);
		for (Iterator iterator = two.iterator(); iterator.hasNext(); )
		{
			Element weak = (Element)iterator.next();
			weak.setTraining(0);
			// With training and morale at 0, only the odds decide: ten elements of attack 1
			// against one of 40.
			weak.getArchetype().setMorale(0);
		}
		BattleMatching match = new BattleMatching(one, two);
		// Thirty rounds give the check many chances to end in flight.
		for (int round = 0; round < 30; round++)
			match.combat(0, 0);
		// At a quarter of the enemy's strength a failed check never ends in flight.
		assertNull(match.winner());
	}

	// Elements and carriers

	@Test
	void aKillingBlowPassesOnOnlyTheExcess()
	{
		ElementArchetype archetype = new ElementArchetype("Probe");
		archetype.setHealth(10);
		Element element = new Element(archetype, unit1);
		// Health 10 absorbs 10 of the 15, and the remaining 5 are returned.
		assertEquals(5, element.takeDamage(15), 1e-6);
		assertTrue(element.isDead());
	}

	/** Two hulls that each carry the given number of elements. */
	static UnitArchetype fleet(int space)
	{
		ElementArchetype hull = new ElementArchetype("Hull");
		hull.allowOrder("Carry");
		// Space is counted per hull, so fleet(1) holds two elements in all and fleet(2) holds
		// four.
		hull.setBoardingSpace(space);
		UnitArchetype fleet = new UnitArchetype("Fleet", null);
		fleet.addElements(hull, 2);
		return fleet;
	}

	@Test
	void unloadedUnitsLeaveTheCarrier()
	{
		Unit ship = enlist(command1, new Unit("Fleet 1", fleet(1), square));
		Unit troops = enlist(command1, new Unit("Phalanx", 3, square));
		BoardingElement carrier = ship.isCarrier();
		assertTrue(troops.getMovementData().board(carrier));
		// Unloading onto (1, 2) frees both spaces and empties the carried list.
		carrier.unload(Coordinator.getMapSquare(1, 2));
		assertEquals(2, carrier.spaceLeft());
		assertFalse(carrier.carriedUnits().hasNext());
		Units.mapUnitsToSquares();
		((Element)ship.listElements().next()).dies();
		// Once unloaded, the troops keep their element when the first hull is lost.
		assertEquals(1, troops.getNumberOfElements());
	}

	@Test
	void aLostHullTakesDownAsManyAsItCarried()
	{
		Unit ship = enlist(command1, new Unit("Fleet 1", fleet(2), square));
		Unit first = enlist(command1, new Unit("Phalanx", 3, square)), second = enlist(command1, new Unit("Phalanx", 4, square));
		assertTrue(first.getMovementData().board(ship.isCarrier()));
		assertTrue(second.getMovementData().board(ship.isCarrier()));
		Units.mapUnitsToSquares();
		((Element)ship.listElements().next()).dies();
		assertEquals(0, first.getNumberOfElements());
		assertEquals(0, second.getNumberOfElements());
	}

	// Commands, unit lists and unit data

	@Test
	void aCommandsElementsPassOverAUnitWithNone()
	{
		// A unit whose archetype has no elements joins command1, so the one element counted is
		// unit1's.
		enlist(command1, new Unit("Empty 1", new UnitArchetype("Empty", null), square));
		int count = 0;
		// next() sits in the update clause, so each pass counts one element.
		for (Iterator iterator = command1.elementIterator(); iterator.hasNext(); iterator.next())
			count++;
		assertEquals(1, count);
	}

	@Test
	void aSquareWithNoUnitsHasNoUnitIterator()
	{
		Units.mapUnitsToSquares();
		// (7, 7) holds no units, and the result is null rather than an empty iterator.
		assertNull(Units.squareIterator(unit1.getCiv(), Coordinator.getMapSquare(7, 7)));
	}

	@Test
	void aCostTagLeavesOutFieldsAtTheirDefaults()
	{
		// UnitBuilder is created before parsing, and the parsed archetypes are then read from that
		// same instance.
		UnitBuilder.getInstance();
		// Rich lists every cost field, while Plain gives only production and services.
		String xml = "<root><element><name>Rich</name><cost><food>9</food><production>18</production>"
			+ "<services>9</services><decay>0.04</decay><training>1</training></cost></element>"
			+ "<element><name>Plain</name><cost><production>18</production><services>9</services></cost></element></root>";
		// The XML is plain ASCII, so the platform default charset used by getBytes does not change
		// it.
		new MilitaryUnitParser().parseStream(new ByteArrayInputStream(xml.getBytes()));
		// No food given, so none is counted: (0 + 18 + 9) / 10.
		assertEquals(2.7f, UnitBuilder.getInstance().getElementArchetype("Plain").getCost().upkeepCost(0), 1e-5);
	}
}
