package game.government;

import game.economics.Economy;

import java.util.Iterator;

/**
 * Economic hierarchy: civilization, then province, then map square. Civilization returns itself as
 * its own parent.
 */
public interface GovernmentEntity
{
  /**
   * Let the economic functions iterate over all of the lower
   * level economic systems
   */
  public Iterator getAllSubEntities();
  
  public Economy getEconomy();
  
  /**
   * Find the higher level economic GovernmentEntity
   */
  public GovernmentEntity getGovernmentEntityOneStepUp();
  
  
  /**
   * Get the economy that is one step higher in the hierarchy than the present one.
   * ie:  a province economy's parent is the civ economy  
   */
  public Economy getEconomyOneStepUp();
  
}
