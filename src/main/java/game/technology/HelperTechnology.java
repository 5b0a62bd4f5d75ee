/*
 * Ties a named technology into a definition's helper list, with a start level, an offset and an
 * effect weight. calculate turns that technology's level into a contribution that
 * Technology.getHelperEffect sums. acceptable decides whether the level meets the prerequisite
 * tested by Technology.isBuildable.
 */
package game.technology;

import game.libraries.general.NamedObject;

/**
 * Class that handles prerequisite technologies between two technologies
 */

public class HelperTechnology extends NamedObject{
  private TechnologyData data;
  private float startLevel = 0, levelOffset = 0, effect = 1;

  protected HelperTechnology(){
  }

  public HelperTechnology(String name){
    super(name);
    // The shared TechnologyData is resolved once, by name, from Lists at construction time.
    data = Lists.getTechnologyData(name);
  }

//HelperTechnology
  public TechnologyData getTechnologyData(){
    return data;
  }

  public float getStartLevel(){
    return startLevel;
  }

  public void setStartLevel(float value){
    startLevel = value;
  }

  public float getLevelOffset(){
    return levelOffset;
  }

  public void setLevelOffset(float value){
    levelOffset = value;
  }

  public float getEffect(){
    return effect;
  }

  public void setEffect(float value){
    effect = value;
  }

  public float calculate(float level){
    // The result is linear in level. Example: effect 2, offset 1, level 4 and the default
    // helperWeight 1.5 give 2*(4-1)/1.5 = 4. Levels below the offset give negative contributions.
    return effect * (level - levelOffset) / GlobalData.getHelperWeight();
  }

  public boolean acceptable(float level){
    // The test is strictly greater, so a level exactly equal to startLevel does not satisfy the
    // prerequisite.
    return level > startLevel;
  }

//NamedObject
  public Object clone(Object o){
    HelperTechnology helper = (HelperTechnology) super.clone(o);

    // The clone shares the same TechnologyData reference rather than getting a copy.
    helper.data = data;
    helper.setStartLevel(getStartLevel());
    helper.setLevelOffset(getLevelOffset());
    helper.setEffect(getEffect());
    return helper;
  }

  public Object clone(){
    return clone(new HelperTechnology());
  }

  public String toString(){
    return super.toString()+": "+
    "Start level "+startLevel+", "+
    "Offset "+levelOffset+", "+
    "Effect "+effect;
  }

}//HelperTechnology
