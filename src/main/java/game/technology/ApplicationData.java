/*
 * Describes a real-world application as a named list of HelperTechnology prerequisites with three
 * growth-related parameters, all starting at zero. Lists.getData can return one of these.
 * Technology.isBuildable and getEffect then walk its entries as helpers. clone() hands a fresh
 * default instance to clone(Object), which takes the inherited list copy and adds the three
 * parameters.
 */
package game.technology;

import game.libraries.general.NamedObjectList;

/**
 * Holds data for a Technology real world Application
 */

public class ApplicationData extends NamedObjectList{
  private float longTermGrowth = 0, shortTermGrowth = 0,
                lossModifier = 0;

  protected ApplicationData(){
  }

  public ApplicationData(String name, String description){
    super(name, description);
  }

  public ApplicationData(String name){
    super(name);
  }

//ApplicationData
  public float getLongTermGrowth(){
    return longTermGrowth;
  }

  public void setLongTermGrowth(float value){
    longTermGrowth = value;
  }

  public float getShortTermGrowth(){
    return shortTermGrowth;
  }

  public void setShortTermGrowth(float value){
    shortTermGrowth = value;
  }

  public float getLossModifier(){
    return lossModifier;
  }

  public void setLossModifier(float value){
    lossModifier = value;
  }

//NamedObject
  public Object clone(Object o){
    ApplicationData data = (ApplicationData) super.clone(o);

    // The parameters are copied one by one after the inherited copy, so a field added to this
    // class needs its own line here.
    data.setLongTermGrowth(getLongTermGrowth());
    data.setShortTermGrowth(getShortTermGrowth());
    data.setLossModifier(getLossModifier());
    return data;
  }

  public Object clone(){
    return clone(new ApplicationData());
  }
  public String toString(){
    return super.toString()+
    "\nParameters:"+
    " Long term growth rate = "+getLongTermGrowth()+
    " Short term growth rate = "+getShortTermGrowth()+
    " Loss modifier = "+getLossModifier();
  }

}//ApplicationData
