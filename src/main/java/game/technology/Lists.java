/*
 * A static registry of four NamedObjectLists looked up by name: technology, application and
 * activity definitions, plus one Technology per owner. Technology's constructor builds one level
 * per technology registered at that moment, so an owner created before a technology is registered
 * has no level for it. When a technology is deleted, removeFromHelpers strips its name from the
 * helper list of every definition.
 */
package game.technology;

import game.libraries.general.NamedObjectList;

import java.util.Iterator;

/**
 * Holder for the NamedObjectLists used by the other technology classes
 */

public class Lists{
  /**
   * Each list is created when the class loads and is never replaced. The clear methods only empty
   * it, so references handed out by the getters stay current.
   */
  private static NamedObjectList technologies = new NamedObjectList(
    "Technologies", "all existing instances of TechnologyData", "\n\n"),

  applications = new NamedObjectList(
    "Applications", "all existing instances of ApplicationData", "\n\n"),

  activities = new NamedObjectList(
    "Activities", "all existing instances of ActivityData", "\n\n"),

  owners = new NamedObjectList(
    "Technology owners", "all technology owning entities", "\n\n");


  /**
   * Searches technologies, then activities, then applications, and returns the first hit. If one
   * name exists in several lists, the technology definition wins. Technology callers iterate the
   * returned list as HelperTechnology entries.
   */
  public static NamedObjectList getData(String name){
    Object object = technologies.get(name);

    if(object==null)object = activities.get(name);
    if(object==null)object = applications.get(name);
    return (NamedObjectList) object;
  }

  /**
   * Removes the named technology from the helpers of every technology, application and activity
   * definition, so none of them still lists it as a prerequisite or recipient. It does not remove
   * the definition itself; removeTechnology does that.
   */
  protected static void removeFromHelpers(TechnologyData technologyData){
    removeFromHelpers(technologies, technologyData);
    removeFromHelpers(applications, technologyData);
    removeFromHelpers(activities, technologyData);
  }

  private static void removeFromHelpers(NamedObjectList masterList, TechnologyData data){
    String name = data.getName();
    Iterator iterator = masterList.iterator();

    while(iterator.hasNext()){
      // Each entry of a master list is itself a definition list whose entries are helpers stored
      // by name, so removing by name drops that helper.
      NamedObjectList list = (NamedObjectList) iterator.next();
      list.remove(name);
    }
  }

//Technologies
  public static NamedObjectList getTechnologies(){
    return technologies;
  }

  public static TechnologyData getTechnologyData(String name){
    return (TechnologyData) technologies.get(name);
  }

  /**
   * Owners built after this call get a level for this technology; existing owners do not.
   */
  public static void putTechnologyData(TechnologyData value){
    technologies.put(value);
  }

  public static Iterator technologyIterator(){
    return technologies.iterator();
  }

  public static void clearTechnologies(){
    technologies.clear();
  }

  public static void removeTechnology(String name){
    technologies.remove(name);
  }

  public static void setUseTechnologyJLabels(){
    technologies.setUseJLabels();
  }

  public static String technologiesToString(){
    return technologies.toString();
  }

//Applications
  public static NamedObjectList getApplications(){
    return applications;
  }

  public static ApplicationData getApplicationData(String name){
    return (ApplicationData) applications.get(name);
  }

  public static void putApplicationData(ApplicationData value){
    applications.put(value);
  }

  public static Iterator applicationIterator(){
    return applications.iterator();
  }

  public static void clearApplications(){
    applications.clear();
  }

  public static void removeApplication(String name){
    applications.remove(name);
  }

  public static void setUseApplicationJLabels(){
    applications.setUseJLabels();
  }

  public static String applicationsToString(){
    return applications.toString();
  }

//Activities
  public static NamedObjectList getActivities(){
    return activities;
  }

  public static ActivityData getActivityData(String name){
    return (ActivityData) activities.get(name);
  }

  public static void putActivityData(ActivityData value){
    activities.put(value);
  }

  public static Iterator activityIterator(){
    return activities.iterator();
  }

  public static void clearActivities(){
    activities.clear();
  }

  public static void removeActivity(String name){
    activities.remove(name);
  }

  public static void setUseActivityJLabels(){
    activities.setUseJLabels();
  }

  public static String activitiesToString(){
    return activities.toString();
  }

//Owners
  public static NamedObjectList getOwners(){
    return owners;
  }

  public static boolean ownersIsEmpty(){
    return owners.isEmpty();
  }

  /**
   * This is index-based access to the first registered owner; ownersIsEmpty lets callers test for
   * an empty registry first.
   */
  public static NamedObjectList getFirstOwner(){
    return (NamedObjectList) owners.get(0);
  }

  public static Technology getTechnology(String name){
    return (Technology) owners.get(name);
  }

  /**
   * Owners are stored under the owner name that Technology passes to its superclass, which is the
   * key getTechnology and removeOwner use.
   */
  public static void putTechnology(Technology value){
    owners.put(value);
  }

  public static Iterator ownerIterator(){
    return owners.iterator();
  }

  public static void removeOwner(String name){
    owners.remove(name);
  }

  public static void clearOwners(){
    owners.clear();
  }

  public static String ownersToString(){
    return owners.toString();
  }

}//Lists
