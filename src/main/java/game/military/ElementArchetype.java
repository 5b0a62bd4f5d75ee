/*
 * Describes one kind of military element: its base combat and movement stats, movement category,
 * allowed order names, build cost, boarding space, image and the tech requirements that modify it.
 * Stats start at constructor values and change through the setters, or through setDefault, which
 * copies values from another archetype into fields that still hold those starting values. The
 * plain getters return base values. The getters taking a Civilization start from the base value
 * and pass it through every matching effect of each required tech, using the civ's level in that
 * tech minus the requirement's start level.
 */
package game.military;

import game.government.Civilization;
import game.gui.Images;
import game.technology.TechnologyInterface;

import java.awt.Image;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

public class ElementArchetype implements Observer {

  private String name;

  private float attack;
  private float defense;
  private float distance;
  private float movement;
  private float health;
  private float armor;
  private float armorPen;
  private float mobility;
  private float morale;
  /**
   * Names of orders this element may take; being a set, adding the same name twice keeps one
   * entry.
   */
  private HashSet allowedOrders;
  private Category category;
  /**
   * Left null until setCost or the first getCost call.
   */
  private ElementCost costToBuildIt;
  /**
   * Boarding space; setDefault treats 0 as unset.
   */
  private int space;
  /**
   * TechRequirement objects, walked in insertion order by each Civilization-taking getter.
   */
  private ArrayList requiredTechs;
  private Image image;
  private String imageName;

  /**
   * These starting values double as the markers setDefault uses to decide that a field is unset,
   * so changing one here means changing the matching check there. Every archetype is allowed the
   * Sentry order, and the image is first looked up by the unit's name.
   */
  public ElementArchetype(String unitName) {
    attack = 1;
    defense = 1;
    distance = 0;
    movement = 2.5f;
    health = 1;
    armor = 1;
    armorPen = 0;
    mobility = 0;
    morale = 10;
    space = 0;

    name = unitName;
    allowedOrders = new HashSet();
    allowOrder("Sentry");
    requiredTechs = new ArrayList();
    image = Images.get(name);
  }

  /**
   * Requirements feed the Civilization-taking getters; adding one also registers this archetype as
   * an observer of it.
   */
  public void addRequiredTech(TechRequirement requirement) {
    requiredTechs.add(requirement);
    requirement.addObserver(this);
    this.update(null, null);
  }

  /**
   * Negative values are ignored and the old value is kept, so setAttack(-2) leaves attack at 1;
   * the defense, distance and movement setters behave the same way.
   */
  public void setAttack(float newValue) {
    if (newValue >= 0) {
      this.attack = newValue;
    }
  }

  public void setDefense(float newValue) {
    if (newValue >= 0) {
      this.defense = newValue;
    }
  }

  public void setDistance(float newValue) {
    if (newValue >= 0) {
      this.distance = newValue;
    }
  }

  public void setMovement(float newValue) {
    if (newValue >= 0) {
      this.movement = newValue;
    }
  }

  /**
   * Stricter than the other checked setters: 0 is rejected too, so health stays positive.
   */
  public void setHealth(float newValue) {
    if (newValue > 0) {
      this.health = newValue;
    }
  }

  /**
   * Unlike the setters above, armor, armor penetration, mobility and morale accept any value,
   * including negatives.
   */
  public void setArmor(float newValue) {
    this.armor = newValue;
  }

  public void setArmorPen(float newValue) {
    this.armorPen = newValue;
  }

  public void setMobility(float newValue) {
    this.mobility = newValue;
  }

  public void setMorale(float newValue) {
    this.morale = newValue;
  }

  public void allowOrder(String order) {
    allowedOrders.add(order);
  }

  public boolean flies() {
    return category == Category.AIR;
  }

  /**
   * Reads the category field directly rather than through getCategory, so a category must have
   * been set before this or canGoOnSea is called.
   */
  public boolean canGoOnGround() {
    return category.canGoOnGround();
  }

  public boolean canGoOnSea() {
    return category.canGoOnSea();
  }

  public float getAttackStrength() {
    return attack;
  }

  public float getDefenseStrength() {
    return defense;
  }

  public float getDistanceStrength() {
    return distance;
  }

  public float getMovement() {
    return movement;
  }

  public float getHealth() {
    return health;
  }

  public float getArmor() {
    return armor;
  }

  public float getArmorPen() {
    return armorPen;
  }
  
  
  public float getMobility() {
    return mobility;
  }

  public float getMorale() {
    return morale;
  }
  
  public Iterator allowedOrders() {
    return allowedOrders.iterator();
  }

  public String getName() {
    return name;
  }
  public void setName(String newName) {
      name = newName;
  }

  public void update(Observable requirement,Object data) {

  }

  public void setCost(ElementCost cost) {
    costToBuildIt = cost;
  }

  /**
   * When no cost was set, a default with no food, 0.6 production, 0.4 services, 0.03 decay and a
   * training cost of 100 is created once and kept, so later calls return that same object.
   */
  public ElementCost getCost() {
    if (costToBuildIt == null) {
      costToBuildIt = new ElementCost(0.0f, 0.6f, 0.4f, 0.03f, 100);
    }

    return costToBuildIt;
  }

  //This gives a cost for given training level
  public ElementCost getCost(float trainingLevel) {
    // Training is folded into services: with the default cost and training level 0.5, services
    // become 0.4 + 100 × 0.5 = 50.4, and the returned cost has a training cost of 0.
    return getCost().costAtTraining(trainingLevel);
  }

  public void setBoardingSpace(int newValue) {
    space = newValue;
  }

  public int boardingSpace() {
    return space;
  }

  public void setMovementType(String moveType) {
    // Replaces any category set before with the one Category.get finds for this name.
    category = Category.get(moveType);
  }

  public void setCategory(Category iCategory) {
    category = iCategory;
  }

  /**
   * The FOOT fallback is not stored, so the field stays null for setDefault, and flies returns
   * false.
   */
  public Category getCategory() {
    if (category == null) {
      return Category.FOOT;
    }//Just a default for now
    return category;
  }

  /**
   * Copies a value from defaultValues into each field that still holds its constructor value.
   * Fields are detected by value, so one explicitly set to that same value, such as attack 1 or
   * movement 2.5, is replaced too. Allowed orders are merged and never removed.
   */
  public void setDefault(ElementArchetype defaultValues) {
    if (attack == 1.0f) {
      attack = defaultValues.attack;
    }
    if (defense == 1.0f) {
      defense = defaultValues.defense;
    }
    if (distance == 0.0f) {
      distance = defaultValues.distance;
    }
    if (movement == 2.5f) {
      movement = defaultValues.movement;
    }
    if (health == 1.0f) {
      health = defaultValues.health;
    }
    if (armor == 1.0f) {
      armor = defaultValues.armor;
    }
    if (armorPen == 0.0f) {
      armorPen = defaultValues.armorPen;
    }
        if (mobility == 0.0f) {
      mobility = defaultValues.mobility;
    }
            if (morale == 10.0f) {
      morale = defaultValues.morale;
            }
    if (category == null) {
      category = defaultValues.category;
    }
       if (this.space == 0) {
     this.space = defaultValues.space;
     }
    Iterator defaultOrders = defaultValues.allowedOrders();
    while (defaultOrders.hasNext()) {
      this.allowOrder( (String) defaultOrders.next());
    }
  }

  /**
   * Only name, attack, defense and movement are shown, e.g. "Archer att = 1.0 def = 1.0 move =
   * 2.5".
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer(name);
    buffer.append(" att = ").append(attack).append(" def = ").append(
        defense).append(" move = ").append(movement);
    return buffer.toString();
  }

  public void setImageName(String value) {
    imageName = value;
  }

  /**
   * Falls back to imageName only when the lookup by unit name gave null; a non-null result is
   * cached, and a null one is retried on the next call.
   */
  public Image getImage() {
    if (image == null) {
      image = Images.get(imageName);
    }
    return image;
  }

  /**
   * For each required tech in list order, the running value is passed through every effect of type
   * "attack", so the effects chain and each one sees the previous one's output. The civ's
   * technology is fetched again for each requirement.
   */
  public float getAttackStrength(Civilization civ) {
    float result = this.getAttackStrength();
    Iterator techs = this.requiredTechs.iterator();
    while (techs.hasNext()) {
      TechRequirement req = (TechRequirement) techs.next();
      float reqLevel = req.getStartLevel();
      TechnologyInterface tech = civ.getTechnology();
      // A civ below the requirement's start level gives a negative techLevel, which is passed to
      // the effect's getValue as it is.
      float techLevel = tech.getLevel(req.getTech()) - reqLevel;
      for (Iterator effects = req.effectsIterator(); effects.hasNext(); ){
      MilitaryTechEffect next = (MilitaryTechEffect) effects.next();
      if ( next.getType().equals("attack") ) {
      
    result = next.getValue(result, techLevel);
    }
    }
  }
    return result;
  }

  /**
   * Same scheme as the attack version, matching effects of type "defense".
   */
  public float getDefenseStrength(Civilization civ) {
    float result = this.getDefenseStrength();
    Iterator techs = this.requiredTechs.iterator();
    while (techs.hasNext()) {
      TechRequirement req = (TechRequirement) techs.next();
      float reqLevel = req.getStartLevel();
      TechnologyInterface tech = civ.getTechnology();
      float techLevel = tech.getLevel(req.getTech()) - reqLevel;
     for (Iterator effects = req.effectsIterator(); effects.hasNext(); ){
    MilitaryTechEffect next = (MilitaryTechEffect) effects.next();
      if ( next.getType().equals("defense") ) {
    result = next.getValue(result, techLevel);
  }
    }
  }
    return result;
  }

  /**
   * Same scheme as the attack version, matching effects of type "distance".
   */
  public float getDistanceStrength(Civilization civ) {
    float result = this.getDistanceStrength();
    Iterator techs = this.requiredTechs.iterator();
    while (techs.hasNext()) {
      TechRequirement req = (TechRequirement) techs.next();
      float reqLevel = req.getStartLevel();
      TechnologyInterface tech = civ.getTechnology();
      float techLevel = tech.getLevel(req.getTech()) - reqLevel;
      for (Iterator effects = req.effectsIterator(); effects.hasNext(); ){
 MilitaryTechEffect next = (MilitaryTechEffect) effects.next();
      if ( next.getType().equals("distance") ) {
  
    result = next.getValue(result, techLevel);
    }
  }
    }
    return result;
  }

  /**
   * Same scheme as the attack version, matching effects of type "movement".
   */
  public float getMovement(Civilization civ) {
    float result = this.getMovement();
    Iterator techs = this.requiredTechs.iterator();
    while (techs.hasNext()) {
      TechRequirement req = (TechRequirement) techs.next();
      float reqLevel = req.getStartLevel();
      TechnologyInterface tech = civ.getTechnology();
      float techLevel = tech.getLevel(req.getTech()) - reqLevel;
      for (Iterator effects = req.effectsIterator(); effects.hasNext(); ){
    MilitaryTechEffect next = (MilitaryTechEffect) effects.next();
      if ( next.getType().equals("movement") ) {
  
    result = next.getValue(result, techLevel);
  }
    }
  }
    return result;
  }

  /**
   * Same scheme as the attack version, matching effects of type "health".
   */
  public float getHealth(Civilization civ) {
    float result = this.getHealth();
    Iterator techs = this.requiredTechs.iterator();
    while (techs.hasNext()) {
      TechRequirement req = (TechRequirement) techs.next();
      float reqLevel = req.getStartLevel();
      TechnologyInterface tech = civ.getTechnology();
      float techLevel = tech.getLevel(req.getTech()) - reqLevel;
     for (Iterator effects = req.effectsIterator(); effects.hasNext(); ){
 MilitaryTechEffect next = (MilitaryTechEffect) effects.next();
      if ( next.getType().equals("health") ) {
  
    result = next.getValue(result, techLevel);
  }
    }
  }
    return result;
  }

  /**
   * Same scheme as the attack version, matching effects of type "armor".
   */
  public float getArmor(Civilization civ) {
    float result = this.getArmor();
    Iterator techs = this.requiredTechs.iterator();
    while (techs.hasNext()) {
      TechRequirement req = (TechRequirement) techs.next();
      float reqLevel = req.getStartLevel();
      TechnologyInterface tech = civ.getTechnology();
      float techLevel = tech.getLevel(req.getTech()) - reqLevel;
 for (Iterator effects = req.effectsIterator(); effects.hasNext(); ){
 MilitaryTechEffect next = (MilitaryTechEffect) effects.next();
      if ( next.getType().equals("armor") ) {

    result = next.getValue(result, techLevel);
  }
    }
  }
    return result;
  }

  public float getArmorPen(Civilization civ) {
    float result = this.getArmorPen();
    Iterator techs = this.requiredTechs.iterator();
    while (techs.hasNext()) {
      TechRequirement req = (TechRequirement) techs.next();
      float reqLevel = req.getStartLevel();
      TechnologyInterface tech = civ.getTechnology();
      float techLevel = tech.getLevel(req.getTech()) - reqLevel;
 for (Iterator effects = req.effectsIterator(); effects.hasNext(); ){
 MilitaryTechEffect next = (MilitaryTechEffect) effects.next();
      // The type string is the all-lowercase "armorpen", not the getter's spelling.
      if ( next.getType().equals("armorpen") ) {
      result = next.getValue(result, techLevel);
    }
    }
  }
    return result;
  }
  
  /**
   * Same scheme as the attack version, matching effects of type "mobility".
   */
  public float getMobility(Civilization civ) {
    float result = this.getMobility();
    Iterator techs = this.requiredTechs.iterator();
    while (techs.hasNext()) {
      TechRequirement req = (TechRequirement) techs.next();
      float reqLevel = req.getStartLevel();
      TechnologyInterface tech = civ.getTechnology();
      float techLevel = tech.getLevel(req.getTech()) - reqLevel;
 for (Iterator effects = req.effectsIterator(); effects.hasNext(); ){
 MilitaryTechEffect next = (MilitaryTechEffect) effects.next();
      if ( next.getType().equals("mobility") ) {
  
    result = next.getValue(result, techLevel);
  }
    }
  }
    return result;
  }

  /**
   * Same scheme as the attack version, matching effects of type "morale".
   */
  public float getMorale(Civilization civ) {
    float result = this.getMorale();
    Iterator techs = this.requiredTechs.iterator();
    while (techs.hasNext()) {
      TechRequirement req = (TechRequirement) techs.next();
      float reqLevel = req.getStartLevel();
      TechnologyInterface tech = civ.getTechnology();
      float techLevel = tech.getLevel(req.getTech()) - reqLevel;
  for (Iterator effects = req.effectsIterator(); effects.hasNext(); ){
 MilitaryTechEffect next = (MilitaryTechEffect) effects.next();
      if ( next.getType().equals("morale") ) {
  
    result = next.getValue(result, techLevel);
   }
    }
  }
    return result;
  }
}
