/*
 * The contract that owners of technology state use, implemented by Technology. Names refer to
 * technology, activity or application definitions held in Lists, and neighbour arguments refer to
 * other registered owners.
 */
package game.technology;

public interface TechnologyInterface{

  public void remove();

  public TechnologyInterface copy(String newOwner);

  public void merge(String name);

  public boolean isActive(String helper);

  public void setActive(String helper, boolean value);

  public float getLevel(String helper);

  public void setLevel(String helper, float value);

  public boolean isBuildable(String name);

  public float getEffect(String name);

  public void addToResearch(String helper, float value);

  public void setDiffusionFrom(String neighbour, float level);

  public void setDiffusionFrom(TechnologyInterface neighbour, float level);

}//TechnologyInterface
