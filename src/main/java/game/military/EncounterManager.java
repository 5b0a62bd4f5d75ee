/*
 * Resolves combat on each map square every tick. newTick maps units onto squares and then runs
 * manageSquare on every square; a square with an encounter is reported, fought through meet and
 * reported again. meet flattens both sides' units into element lists and then runs phases in
 * order. Scouting yields a signed advantage, manoeuvring turns that into skirmish rounds and a
 * second signed advantage, engineers add a fortification bonus, and the main fight uses all of
 * these. Full fight results go to observers and the combat output, and the winner takes control of
 * the square.
 */
package game.military;

import game.geography.MapSquare;
import game.government.Civilization;
import game.libraries.general.Rand;
import game.libraries.output.Output;
import game.manager.Coordinator;
import game.military.lists.UnitList;
import game.military.lists.Units;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

 /**
 Resolves military encounters.
 @see Units
 */

public class EncounterManager extends Observable implements Observer{

  public void newTick() {
    // Mapping runs once per tick, before any square is resolved.
    Units.mapUnitsToSquares();

    Iterator iterator = Coordinator.mapIterator();
    while (iterator.hasNext()) {
      manageSquare((MapSquare)iterator.next());
    }
  }

  /**
      Handle an encounter in square.
  */
  public void manageSquare(MapSquare square) {
    Units.Encounter encounter = Units.getEncounter(square);
    // Squares without an encounter are skipped with no reports.
    if (encounter == null) {
      return;
    }

    UnitList firstUnits = encounter.tf0;
    UnitList secondUnits = encounter.tf1;

    //Report combatants
    Iterator firstIter = firstUnits.iterator();
    Iterator secondIter = secondUnits.iterator();

    while (firstIter.hasNext() ) {
      CombatReports.addEvent(square, (Combatant)firstIter.next());
    }
    while (secondIter.hasNext()) {
      CombatReports.addEvent(square, (Combatant)secondIter.next());
    }

    //Meet
    Civilization winner = meet(firstUnits, secondUnits, square);

    //Report winner
    CombatReports.addWinner(square, winner);

    //Report combatants after the fight
    firstIter = firstUnits.iterator();
    // Fresh iterators are needed because the earlier ones were used up before the fight.
    secondIter = secondUnits.iterator();

    while (firstIter.hasNext() ) {
      CombatReports.addEndEvent(square, (Combatant)firstIter.next());
    }
    while (secondIter.hasNext()) {
      CombatReports.addEndEvent(square, (Combatant)secondIter.next());
    }



  }

  /**
   * Both armies must be non-empty, because the first unit of each is read with next() without a
   * hasNext check to find its civ. Returns the winning civ or null.
   */
  private Civilization meet(Collection firstArmy, Collection secondArmy,
      MapSquare square) {
    Iterator firstIterator = firstArmy.iterator();
    Iterator secondIterator = secondArmy.iterator();
    Unit firstUnit = (Unit) firstIterator.next();
    Civilization firstCiv = firstUnit.getCiv();
    Unit secondUnit = (Unit) secondIterator.next();
    Civilization secondCiv = secondUnit.getCiv();
    Civilization controllingCiv = square.getControllingCiv();
    Collection defenders = new ArrayList();
    Collection attackers = new ArrayList();
    int terrainBonus = 0;
    Iterator secondUnits = secondArmy.iterator();

    while (secondUnits.hasNext()) {
      Unit next = (Unit) secondUnits.next();
      Iterator elements = next.listElements();

      while (elements.hasNext()) {
        defenders.add(elements.next());
      }
    }

    Iterator firstUnits = firstArmy.iterator();

    while (firstUnits.hasNext()) {
      Unit next = (Unit) firstUnits.next();

      Iterator elements = next.listElements();

      while (elements.hasNext()) {
        attackers.add(elements.next());
      }
    }
    // If the second army's civ controls the square, the lists are swapped so that its elements
    // become defenders. With either side in control, terrainBonus is -1, which scout turns into a
    // 15-point bonus for the collection passed as defenders; with neither in control it stays 0.
    if (firstCiv.equals(controllingCiv)) {
      terrainBonus = -1;
    }
 else
         if (secondCiv.equals(controllingCiv)) {
      Collection tmp = defenders;
     defenders = attackers;
     attackers = tmp;
     terrainBonus = -1;
    }
    Output.combat.println("---------------------------------");
    Output.combat.print("   -- Beginning of combat --");
    Output.combat.println("---------------------------------");

    float scoutOutput = scout(attackers, defenders, square, terrainBonus);
    Output.combat.print("Scout output phase: "+scoutOutput);

    float manoeuvreOutput = manoeuvre(attackers, defenders, square, scoutOutput);
    Output.combat.println("Manoeuver output phase: "+manoeuvreOutput);
    Output.combat.println();

    // Only the side favoured by the manoeuvre builds forts: one point per element allowed the
    // build order, positive for attackers and negative for defenders. A manoeuvre output of
    // exactly 0 goes to the attackers, since the first branch tests >= 0.
    float fortBonus = 0.0f;

    //Count engineers
    if (manoeuvreOutput >= 0) {
      fortBonus = buildForts(attackers);
    }
    else if (manoeuvreOutput <= 0) {
      fortBonus = -buildForts(defenders);
    }

    if (fortBonus != 0) {
      Output.combat.println("Fortifications built. Bonus of "+fortBonus);
    }

    //Now we have bonuses, let's start the real fight!!
    float attackerPower = 0.01f;
    float defenderPower = 0.01f;
    // The square root keeps the scout advantage's sign but damps its size: a scoutOutput of -16
    // gives -4, and the manoeuvre output is then added to it.
    float firebonus = (float) ( (scoutOutput > 0) ? Math.sqrt(scoutOutput) :
        -Math.sqrt( -scoutOutput));
    firebonus += manoeuvreOutput;
    Output.combat.println("Beginning of combat: ");

    Civilization fightWinner = null;

    fightWinner = fight(attackers, defenders, firebonus, fortBonus, true,
        square);

    Output.combat.println("---------------------------------");
    Output.combat.print("      -- End of combat --");

    Output.combat.println("---------------------------------");

    // A null winner, as when either side has no elements, leaves control of the square unchanged.
    if (fightWinner != null) {
      square.setControllingCiv(fightWinner);
    }

    //Log results
    Output.log.printline();
    Output.log.println("Outcome: winner is " + fightWinner);
    Output.log.println();
    return fightWinner;
  }

  /**
   * Returns null without fighting when either side is empty; this also covers skirmish rounds
   * where one side has no skirmishers.
   */
  private Civilization fight(Collection attackers, Collection defenders,
      float fireBonus, float fortBonus, boolean goOnAfterFirstRound, MapSquare square) {
    if (attackers.isEmpty() || defenders.isEmpty()) {
      return null;
    }

    return assault(attackers, defenders, fireBonus, fortBonus, goOnAfterFirstRound,
        square);
  }

  /**
   * Copies both sides into fresh lists for BattleMatching, runs its fire support once, then
   * repeats combat while it returns true. With goOnAfterFirstRound false, combat runs exactly
   * once, as in skirmish rounds, and observers are only notified for full fights.
   */
  private Civilization assault(Collection attackers, Collection defenders,
      float fireBonus, float fortBonus, boolean goOnAfterFirstRound,
      MapSquare square) {
    ArrayList elements1 = new ArrayList();
    ArrayList elements2 = new ArrayList();
    Element next;
    Iterator it1;

    it1 = attackers.iterator();

    while (it1.hasNext()) {
      next = (Element) it1.next();
      elements1.add(next);
    }
    it1 = defenders.iterator();

    while (it1.hasNext()) {
      next = (Element) it1.next();
      elements2.add(next);
    }

    BattleMatching match = new BattleMatching(elements1, elements2);

    match.fireSupport();

    while (match.combat(fireBonus, fortBonus) && goOnAfterFirstRound) {}
    if (goOnAfterFirstRound) {
      notifyObservers("Fight won by " + match.winner());
    }
    return match.winner();
  }

  /**
   * Returns the attackers' scouting advantage minus the defenders'. Each side's strength is the
   * sum of mobility plus health over elements allowed the scout order, square-rooted. Example:
   * strengths 16 and 9 with terrainBonus -1 give 4 - (3 + 15) = -14. Returns 0 when either army is
   * empty.
   */
  private float scout(Collection army1, Collection army2, MapSquare square,
      int terrainBonus) {
    if (army1.isEmpty() || army2.isEmpty()) {
      Output.combat.println("Scout but no armies here");
      return 0.0f;
    }

    ScoutOrder order = ScoutOrder.ORDER;
    int number1 = 0;
    int number2 = 0;
    float value1;
    float value2;

    Iterator iterate = army1.iterator();
    Element next;
    ArrayList scouts1 = new ArrayList();
    ArrayList scouts2 = new ArrayList();

    while (iterate.hasNext()) {
      next = (Element) iterate.next();
      if (next.allows(order)) {
        scouts1.add(next);
      }
    }
    iterate = army2.iterator();

    while (iterate.hasNext()) {
      next = (Element) iterate.next();
      if (next.allows(order)) {
        scouts2.add(next);
      }
    }

    value1 = computeScoutStrength(scouts1, square) + number1 + number2 / 2;
    value2 = computeScoutStrength(scouts2, square) + number2 + number1 / 2;

    value1 = (float) Math.sqrt(value1);
    value2 = (float) Math.sqrt(value2);

    float ownership = 15.0f;
    if (terrainBonus > 0) {
      value1 += ownership;
    } else if (terrainBonus < 0) {
      value2 += ownership;
    }
    return value1 - value2;
  }

  private float computeScoutStrength(Collection scouts, MapSquare square) {
    float returnValue = 0.0f;
    Iterator elements = scouts.iterator();

    while (elements.hasNext()) {
      Element next = (Element) elements.next();
      returnValue += next.getMobility() + next.getHealth();
    }
    return returnValue;
  }

  /**
   * Runs a random number of skirmish rounds between elements allowed the skirmish order, each a
   * single combat step with a fire bonus of scoutOutput / 100. Then compares the square roots of
   * each side's manoeuvre value, with the second side receiving the scout output with its sign
   * flipped.
   */
  private float manoeuvre(Collection army1, Collection army2, MapSquare square,
      float scoutOutput) {
    if (army1.isEmpty() || army2.isEmpty()) {
      Output.combat.println("Manoeuvre but no armies here");
      return 0.0f;
    }

    SkirmishOrder order = SkirmishOrder.ORDER;
    int number1 = 0;
    int number2 = 0;
    float value1;
    float value2;

    Iterator iterate = army1.iterator();
    Element next;
    ArrayList skirmishers1 = new ArrayList();
    ArrayList skirmishers2 = new ArrayList();

    while (iterate.hasNext()) {
      next = (Element) iterate.next();
      if (next.allows(order)) {
        skirmishers1.add(next);
      }
    }
    iterate = army2.iterator();

    while (iterate.hasNext()) {
      next = (Element) iterate.next();
      if (next.allows(order)) {
        skirmishers2.add(next);
      }
    }
    int roundsOfFight = numberOfManoeuvreRounds();
    Output.combat.println(
        "Skirmishing between " + skirmishers1.size() + " and " + skirmishers2.size() +
        " elements. " + roundsOfFight + " rounds of fight");
    for (int i = 1; i <= roundsOfFight; i++) {
      fight(skirmishers1, skirmishers2, scoutOutput / 100, 0.0f, false, square);
    }

    value1 = (float) Math.sqrt(manoeuvreValue(skirmishers1, army1, scoutOutput, square));
    value2 = (float) Math.sqrt(manoeuvreValue(skirmishers2, army2, -scoutOutput, square));
    float result = value1 - value2;
    Output.combat.println("Manoeuvre output = " + result);
    return result;
  }

  //Each extra round becomes less likely than the previous one
  private int numberOfManoeuvreRounds() {
    int result = 1;
    float increment = 0.10f;

    // The first round is always fought; a second needs a draw above 0.30, a third a further draw
    // above 0.40, and so on, with the threshold rising by 0.10 each time.
    for (float chance = 0.30f; Rand.nextFloat() > chance; chance += increment) {
      result++;
    }

    return result;
  }

  /**
   * Adds half the mobility of each skirmisher and 2 for each element of the whole army, then
   * scales the sum by 1 + scoutOutput / 100. Example: three skirmishers of mobility 4 in a
   * ten-element army give 6 + 20 = 26, and a scoutOutput of -14 makes that 26 × 0.86 = 22.36.
   */
  private float manoeuvreValue(Collection skirmishers, Collection wholeArmy,
      float scoutOutput, MapSquare square) {
    float result = 0;
    Iterator skirmishIterator = skirmishers.iterator();
    while (skirmishIterator.hasNext()) {
      Element next = (Element) skirmishIterator.next();
      result += next.getMobility() / 2; //mobility
    }
    Iterator armies = wholeArmy.iterator();
    while (armies.hasNext()) {
      Element next = (Element) armies.next();
      result += 2;
    }

    result = result * (1 + scoutOutput / 100);
    return result;
  }

  /**
   * Counts the elements allowed the build order; that count is itself the fortification bonus.
   */
  private float buildForts(Collection armies) {
    int engineer = 0;
    Iterator elements = armies.iterator();
    Element next;

    while (elements.hasNext()) {
      next = (Element) elements.next();
      if (next.allows(BuildOrder.ORDER)) {
        engineer++;
      }
    }
    return engineer;

  }

  //Marks a change, notifies observers and echoes the message to the combat output
  public void notifyObservers(Object data) {
    // setChanged comes first because Observable only notifies after a change is marked; data must
    // be non-null, since its toString is printed.
    setChanged();
    super.notifyObservers(data);
    Output.combat.print(data.toString());
  }

  //Forwards updates from observed objects to our own observers
  public void update(Observable observed,Object message) {
    notifyObservers(message);
  }

  private void status(Collection list1, Collection list2) {
    Output.combat.println("Status:");
    Output.combat.print("First army:", list1);
    Output.combat.print("Second army:", list2);

    Output.combat.println();
  }
}
