/*
 * Holds simulation-wide tuning values as static fields, so every Technology owner reads the same
 * numbers and a setter call affects all later calculations. TechnologyLevel.calculate multiplies
 * growthRate, upkeep and diminishingReturns by the matching TechnologyData values and uses
 * multiplier and growthFactor directly. HelperTechnology.calculate divides by helperWeight.
 */
package game.technology;

/**
 * Class that holds global data
 */

public class GlobalData{
  /**
   * calculate divides by growthFactor and by log(multiplier), so growthFactor must be nonzero and
   * multiplier positive and not 1.
   */
  private static float growthRate = 0.01f,
                       upkeep = 0.02f,
                       diminishingReturns = 1,
                       helperWeight = 1.5f,
                       multiplier = 2.0f,
                       growthFactor = 10.0f;


  public static float getGrowthRate(){
    return growthRate;
  }

  public static void setGrowthRate(float value){
    growthRate = value;
  }

  public static float getUpkeep(){
    return upkeep;
  }

  public static void setUpkeep(float value){
    upkeep = value;
  }

  public static float getDiminishingReturns(){
    return diminishingReturns;
  }

  public static void setDiminishingReturns(float value){
    diminishingReturns = value;
  }

  public static float getHelperWeight(){
    return helperWeight;
  }

  public static void setHelperWeight(float value){
    helperWeight = value;
  }

  public static float getMultiplier(){
    return multiplier;
  }

  public static void setMultiplier(float value){
    multiplier = value;
  }

  public static float getGrowthFactor(){
    return growthFactor;
  }

  public static void setGrowthFactor(float value){
    growthFactor = value;
  }

}//GlobalData
