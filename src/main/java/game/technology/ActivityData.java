/*
 * Describes one research activity as a named list of HelperTechnology recipients plus a
 * multiplier. When research points are added for this activity, Technology.distribute applies that
 * multiplier to every recipient's effect.
 */
package game.technology;

import game.libraries.general.NamedObjectList;

/**
 * Holds data on an activity
 */

public class ActivityData extends NamedObjectList{
  private float multiplier = 1.0f;

  protected ActivityData(){
  }

  public ActivityData(String name, String description){
    super(name, description);
  }

  public ActivityData(String name){
    super(name);
  }

//ActivityData
  public float getMultiplier(){
    return multiplier;
  }

  public void setMultiplier(float value){
    multiplier = value;
  }

//NamedObject
  public Object clone(Object o){
    return (ActivityData) super.clone(o);
  }

  public Object clone(){
    // The multiplier is set here before calling clone(Object), because clone(Object) only casts
    // the inherited copy and copies no field itself.
    ActivityData data = new ActivityData();
    data.setMultiplier(getMultiplier());
    return clone(data);
  }

  public String toString(){
    return super.toString()+
    "\nParameters:"+
    " Multiplier = "+getMultiplier();
  }

}//ActivityData
