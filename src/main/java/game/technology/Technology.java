/*
 * Simulates research for one owner as a named list of TechnologyLevel entries, one per
 * TechnologyData registered when the owner is built. Callers feed points through addToResearch,
 * which spreads them over an activity's helpers and accumulates them in each level. The static
 * update then advances every registered owner in two passes: all new levels are computed from the
 * current ones first, then all are committed, so no technology sees another's updated value within
 * the same tick. An inactive technology becomes active one tick after all of its helpers reach
 * their own start levels.
 */
package game.technology;

import game.libraries.general.NamedObject;
import game.libraries.general.NamedObjectList;
import game.libraries.output.Output;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Class that simulates the development of a technology
 */

public class Technology extends NamedObjectList implements TechnologyInterface{

  public static TechnologyInterface newInstance(String owner){
    Technology technology = new Technology(owner);

    Lists.putTechnology(technology);
    return technology;
  }

  public static TechnologyInterface getInstance(String owner){
    return Lists.getTechnology(owner);
  }

  /**
   * Advances every registered owner by one tick. Each level's accumulated research points are
   * consumed during this call.
   */
  public static void update(){
    Iterator iterator = Lists.ownerIterator();
    while(iterator.hasNext()){
      Technology technology = (Technology) iterator.next();
      technology.calculateNewLevels();
    }
  }

  /**
   * Maps a neighbouring TechnologyInterface to its diffusion level stored as a Float. It is
   * created on first use and reset to null by copy and merge.
   */
  private Map neighbours = null;

  private Technology(String owner){
    super(owner);
    Iterator iterator = Lists.technologyIterator();

    while(iterator.hasNext()){
      // Levels are created in registry order. Each starts at its definition's start level and is
      // active only if the definition has no helpers.
      put(new TechnologyLevel((TechnologyData) iterator.next()));
    }
    Lists.putTechnology(this);
  }

  public void remove(){
     Lists.removeOwner(getName());
  }

//TechnologyInterface
  public TechnologyInterface copy(String newOwner){
    // Resets this owner's diffusion map; the new owner is built fresh and then passed to the
    // inherited clone(Object).
    neighbours = null;
    return (TechnologyInterface)clone(new Technology(newOwner));
  }

  public void merge(String merging){
    // Raises each of this owner's levels to the other owner's value when that value is higher;
    // active flags are left unchanged. Example: 3.0 here and 5.0 there gives 5.0, while 5.0 here
    // and 3.0 there stays 5.0. The other owner's getLevel reports 0 for its inactive technologies,
    // so those never raise a level.
    TechnologyInterface otherTechnology = getInstance(merging);
    Iterator iterator = iterator();

    while(iterator.hasNext()){
      TechnologyLevel level = (TechnologyLevel) iterator.next();
      float otherLevel = otherTechnology.getLevel(level.getName());
      if(level.getLevel() < otherLevel){
        level.setLevel(otherLevel);
      }
    }
    neighbours = null;
  }

  public boolean isActive(String name){
    TechnologyLevel level = (TechnologyLevel) get(name);
    return level.isActive();
  }

  public void setActive(String name, boolean value){
    TechnologyLevel level = (TechnologyLevel) get(name);
    level.setActive(value);
  }

  public float getLevel(String name){
    // The name must belong to a technology registered in this owner. An inactive technology reads
    // as 0 here, whatever level is stored.
    TechnologyLevel level = (TechnologyLevel) get(name);
    if(!level.isActive())
      return 0f;
    return level.getLevel();
  }

  public void setLevel(String name, float value){
    TechnologyLevel level = (TechnologyLevel) get(name);
    level.setLevel(value);
  }

  public boolean isBuildable(String name){
    // Accepts a technology, activity or application name via Lists.getData. Returns true when
    // every helper is strictly above its HelperTechnology start level, including when there are no
    // helpers.
    return getRequirements(Lists.getData(name));
  }

  public float getEffect(String name){
    // Returns the summed helper contribution for any definition that Lists.getData finds, or 0
    // when it has no helpers.
    return getHelperEffect(Lists.getData(name));
  }

  public void addToResearch(String name, float value){
    // The points do not change any level here; they accumulate in each recipient until the next
    // update consumes them.
    distribute(Lists.getActivityData(name), value);
  }

  public void setDiffusionFrom(String neighbour, float level){
    TechnologyInterface technology = getInstance(neighbour);
    setDiffusionFrom(technology, level);
  }

  public void setDiffusionFrom(TechnologyInterface neighbour, float level){
    // A null neighbour is ignored, and a level of 0 removes the entry instead of storing zero.
    if(neighbour!=null){
      if(neighbours==null)
        neighbours = new HashMap();
      if(level==0)
        neighbours.remove(neighbour);
      else
        neighbours.put(neighbour, new Float(level));
    }
  }

//Technology
  private float getLevel(HelperTechnology helper){
    // Reads the stored level and ignores the active flag, unlike the public getLevel(String), so
    // an inactive helper still contributes its stored value.
    return ((TechnologyLevel)get(helper.getName())).getLevel();
  }

  private TechnologyLevel getTechnologyLevel(NamedObject data){
    return (TechnologyLevel) get(data.getName());
  }

  private TechnologyLevel getTechnologyLevel(String name){
    return (TechnologyLevel) get(name);
  }

  private void calculateNewLevels(){
    // First pass: computes every newLevel from pre-tick levels and flags inactive technologies
    // whose helpers have all reached their start levels.
    Iterator iterator = iterator();
    while(iterator.hasNext()){
      TechnologyLevel level = (TechnologyLevel) iterator.next();
      level.calculate();
      if(!level.isActive())
        checkActive(Lists.getTechnologyData(level.getName()));
    }
    // Second pass: commits the results. Because it is separate, every calculate call in the first
    // pass reads unchanged levels.
    iterator = iterator();
    while(iterator.hasNext()){
      TechnologyLevel level = (TechnologyLevel) iterator.next();
      level.update();
    }
  }

//inner classes
  private class TechnologyLevel extends NamedObject{
    /**
     * checkActive sets becomeActive, and it is copied into active only by update, so activation
     * lands one tick after the check.
     */
    private boolean active = false, becomeActive = false;
    private float level = 0, newLevel = 0, researchPoints = 0;

    TechnologyLevel(TechnologyData data){
      super(data.getName());

      level = data.getStartLevel();
      setActive(data.isEmpty());
      // Logs each new level's definition together with its initial active state.
      Output.tech.println(data+"\r\nActive state = "+active);
    }

  //TechnologyLevel
    public boolean isActive(){
      return active;
    }

    public void setActive(boolean value){
      active = value;
    }

    public boolean isBecomingActive(){
      return becomeActive;
    }

    public void setBecomingActive(boolean value){
      becomeActive = value;
    }

    public float getLevel(){
      return level;
    }

    public void setLevel(float value){
      level = value;
    }

    public void setNewLevel(float value){
      newLevel = value;
    }

    public void update(){
      // A level that switches to active on this tick does not take newLevel, so its growth starts
      // on the following tick.
      if(isActive())
        setLevel(newLevel);
      else
        setActive(isBecomingActive());
    }

    public void incrementResearchPoints(float rp){
      researchPoints += rp;
    }

    public float getResearchPoints(){
      // Reading the pool empties it, so each tick's calculate consumes the accumulated points
      // exactly once.
      float rp = researchPoints;
      researchPoints = 0;
      return rp;
    }

  //NamedObject
    public String toString(){
      if(active)
        return super.toString()+
        " Level = "+level+
        ", New level = "+newLevel+
        ", RPs = "+researchPoints;
      return super.toString()+", inactive";
    }

    private void calculate(){
      TechnologyData data = Lists.getTechnologyData(getName());

      float multiplier = GlobalData.getMultiplier();
      float growth = GlobalData.getGrowthFactor();
      float growthRate = GlobalData.getGrowthRate() * data.getGrowthRate();
      float upkeep = GlobalData.getUpkeep() * data.getUpkeep();
      float diminishingReturns = GlobalData.getDiminishingReturns() * data.getDiminishingReturns();
      float startLevel = data.getStartLevel();
      // A technology with no helpers gets a helperEffect of 0, so research adds nothing to it and
      // only upkeep applies.
      float helperEffect = getHelperEffect(data);

      float levelValue = getLevel();
      // calculate also runs for inactive levels, so their points are consumed here even though
      // update then ignores newLevel.
      float rps = getResearchPoints();
      float k, V, newLevel;

      // new level: current level plus research gain minus upkeep scaled by k
      k = (float) Math.pow(multiplier, (levelValue-startLevel)/growth);
      V = growthRate*(float)Math.pow(rps, diminishingReturns)*helperEffect - upkeep*k;
      // growth/ln(multiplier)*ln(k) recovers level-startLevel, so newLevel = level + V. Example
      // with the defaults, per-technology factors of 1, level at start+10, 100 points and
      // helperEffect 1: V = 0.01*100*1 - 0.02*2 = 0.96, so the level rises by 0.96.
      newLevel = growth/(float)Math.log(multiplier) * (float)Math.log(k) + V + startLevel;
      setNewLevel(newLevel);
    }

    public boolean pastStartLevel(){
      TechnologyData data = Lists.getTechnologyData(getName());
      // The test is inclusive, unlike HelperTechnology.acceptable, which needs a strictly greater
      // level.
      return getLevel() >= data.getStartLevel();
    }
  }//TechnologyLevel

  /**
   * Sums each helper's calculate result over that helper's stored level in this owner. The sum is
   * 0 for an empty list.
   */
  private float getHelperEffect(NamedObjectList data){
    Iterator iterator = data.iterator();
    float result = 0f;

    while(iterator.hasNext()){
      HelperTechnology helper = (HelperTechnology) iterator.next();

      float helperLevel = getLevel(helper);
      result += helper.calculate(helperLevel);
    }
    return result;
  }

  /**
   * Compares each helper's level with that technology's own TechnologyData start level, not the
   * HelperTechnology start level that isBuildable uses. It returns at the first helper still
   * below, so the flag is set only when all helpers pass or there are none.
   */
  private void checkActive(TechnologyData data){
    Iterator iterator = data.iterator();
    while(iterator.hasNext()){
      HelperTechnology helper = (HelperTechnology) iterator.next();
      TechnologyLevel helperLevel = getTechnologyLevel(helper);

      if(!helperLevel.pastStartLevel())
        return;
    }
    TechnologyLevel level = getTechnologyLevel(data.getName());
    level.setBecomingActive(true);
  }

  /**
   * Stops at the first helper whose stored level is not strictly above its HelperTechnology start
   * level.
   */
  private boolean getRequirements(NamedObjectList data){
    Iterator iterator = data.iterator();

    while(iterator.hasNext()){
      HelperTechnology helper = (HelperTechnology) iterator.next();
      float level = getLevel(helper);

      if(!helper.acceptable(level))
        return false;
    }
    return true;
  }

  private void distribute(ActivityData activity, float value){
    // Each recipient gets value * its effect * the activity multiplier. Example: value 10, effect
    // 0.5 and multiplier 2 give 10 points. Shares are not normalised, so the total handed out can
    // exceed value.
    Iterator iterator = activity.iterator();
    float multiplier = activity.getMultiplier();

    while(iterator.hasNext()){
      HelperTechnology recipient = (HelperTechnology) iterator.next();

      String name = recipient.getName();
      float effect = recipient.getEffect() * multiplier;
      TechnologyLevel technologyLevel = getTechnologyLevel(name);

      technologyLevel.incrementResearchPoints(value*effect);
    }
  }

//NamedObject
  public Object clone(Object o){
    // Only casts the inherited copy; no Technology-specific field is copied here.
    return (Technology) super.clone(o);
  }

}//Technology
