/*
 * Defines one technology as a named list of HelperTechnology prerequisites, with a tier and
 * per-technology scaling factors. TechnologyLevel.calculate multiplies growthRate, upkeep and
 * diminishingReturns by the matching GlobalData values and uses startLevel both as the curve's
 * base and as the initial level. An empty helper list makes the technology start active in every
 * new owner.
 */
package game.technology;

import game.libraries.general.NamedObjectList;

/**
 * Holds data for technology
 */

public class TechnologyData extends NamedObjectList{
  private int tier = 1;
  /**
   * The defaults of 1 leave the global factors unchanged, and startLevel 0 places the curve's base
   * at zero.
   */
  private float growthRate = 1, upkeep = 1, diminishingReturns = 1, startLevel = 0;

  protected TechnologyData(){
  }

  public TechnologyData(String name, String description){
    super(name, description);
  }

  public TechnologyData(String name){
    super(name);
  }

//TechnologyData
  public int getTier(){
    return tier;
  }

  public void setTier(int value){
    tier = value;
  }

  public float getGrowthRate(){
    return growthRate;
  }

  public void setGrowthRate(float value){
    growthRate = value;
  }

  public float getUpkeep(){
    return upkeep;
  }

  public void setUpkeep(float value){
    upkeep = value;
  }

  public float getDiminishingReturns(){
    return diminishingReturns;
  }

  public void setDiminishingReturns(float value){
    diminishingReturns = value;
  }

  public float getStartLevel(){
    return startLevel;
  }

  public void setStartLevel(float value){
    startLevel = value;
  }

//NamedObject
  public Object clone(Object o){
    // clone() calls this with a fresh default instance. The result holds the inherited list copy
    // plus all five parameters, set explicitly below.
    TechnologyData data = (TechnologyData) super.clone(o);

    data.setTier(getTier());
    data.setGrowthRate(getGrowthRate());
    data.setUpkeep(getUpkeep());
    data.setDiminishingReturns(getDiminishingReturns());
    data.setStartLevel(getStartLevel());
    return data;
  }

  public Object clone(){
    return clone(new TechnologyData());
  }

  public String toString(){
    return super.toString()+
    "\nParameters:"+
    " Tier = "+getTier()+
    ", Growth rate = "+getGrowthRate()+
    ", Upkeep = "+getUpkeep()+
    ", Diminishing returns = "+getDiminishingReturns();
  }

}//TechnologyData
