package game.government;

import game.economics.Economy;
import game.economics.ProvEconomy;
import game.geography.MapSquare;

import java.util.Iterator;
import java.util.Vector;

/**
 * Provinces are the second step in management of the economy.
 */
public class Province implements GovernmentEntity

{
  //--------------------------------------------------------------------------
 // Fields
 //--------------------------------------------------------------------------
 /**
  * Name of the province
  */
 private String prov_name;

 /**
  * Number of the province from 1 to n
  */
 private int prov_number;


 /**
  * Map Squares belonging to this province
  */
 private Vector mapSquares;

 /**
  * The civilization that owns the province
  */
 private Civilization owningCiv;

 /**
  * The provincial economy.  Manages growth of population
  */
 ProvEconomy provEconomy;

 //--------------------------------------------------------------------------
 // Constructors
 //--------------------------------------------------------------------------

 /**
  * Default no arg constructor
  */
 public Province()
 {
   initData();
 }


 /**
  * Constructor
  * @param _name The name of the province
  */
 public Province(String _name)
 {
   prov_name = _name;
   initData();
 }


 /**
  * Constructor to be used.
  */
 public Province(String _name , Civilization _owningCiv)
 {
   prov_name = _name;
   owningCiv = _owningCiv;
   initData();
 }


 /**
  * Initialize data fields
  */
 private void initData()
 {
   mapSquares = new Vector();
   // Every constructor ends here, so mapSquares and provEconomy are never null. owningCiv stays
   // null for the first two constructors.
   provEconomy = new ProvEconomy(this);
 }


 /**
  * Get the province economy
  */
 public ProvEconomy getProvEconomy()
 {
   return provEconomy;
 }

 //--------------------------------------------------------------------------
 // Implements GovernmentEntity
 //--------------------------------------------------------------------------
 /**
  * Get all Map Squares in the province
  */
 public Iterator getAllSubEntities()
 {
   return getAllMapSquares();
 }

 /**
  * Get the Civilization that controls the Province
  */
 public GovernmentEntity getGovernmentEntityOneStepUp()
 {
   return getCivilization();
 }

 /**
  * Get the governing civ's economy
  */
 public Economy getEconomyOneStepUp()
 {
   // Fails on a null when the province was built without a civilization.
   return getGovernmentEntityOneStepUp().getEconomy();
 }

 /**
  * Get the province economy
  */
 public Economy getEconomy()
 {
   return getProvEconomy();
 }

 //--------------------------------------------------------------------------
 // Province specific functions
 //--------------------------------------------------------------------------
 /**
  * Get the Civilization that controls the Province
  */
 public Civilization getCivilization()
 {
   return owningCiv;
 }

 /**
  * Associate the Map Square with this province and its civilization,
  * unless it already belongs to this province.
  */
 public void addMapSquare(MapSquare msq)
 {
   // A square already in this province is skipped, so it appears only once in mapSquares.
   if (msq.getControllingProv() != this)
   {
     msq.setControllingProv(this);
     // Passes null as the controlling civ when the province has no owning civilization.
     msq.setControllingCiv(getCivilization());
     mapSquares.addElement(msq);
   }
 }

 /**
  *  Release a map square from civilization control and drop it
  *  from the province
  */
 public void loseMapSquare(MapSquare msq)
 {
   // Both links are cleared, so a later addMapSquare takes the square back.
   msq.setControllingCiv(null);
   msq.setControllingProv(null);
   // Does nothing if the square is not in the province.
   mapSquares.remove(msq);
   
 }
 
 /**
  * Release a map square from civilization control and remove it
  * from the province's list of squares
  */
 public void removeMapSquare(MapSquare msq)
 {    
   msq.setControllingCiv(null);  //remove the connection between the civ and map square
   msq.setControllingProv(null);
   //remove the map square from the vector
   int index = mapSquares.indexOf(msq);
   // The square must belong to the province. indexOf gives -1 when it is absent, and
   // removeElementAt(-1) throws.
   mapSquares.removeElementAt(index);
 }


 /**
  *  Get an iterator over the map squares of this province
  */
 public Iterator getAllMapSquares()
 {
   return mapSquares.iterator();
 }


 /**
  * determine if the specific location is within this province
  * @param m The square under test to see if inside the province
  * @return true if inside the province otherwise false
  */
 public boolean controls(MapSquare m)
 {
   //get all of the map squares in the province
   for (Iterator it = getAllMapSquares(); it.hasNext(); )
   {
     MapSquare msq = (MapSquare)it.next();
     // Compares by identity, not equals.
     if (msq == m)
       return true;
   }
   return false;
 }

 public String getName()
 {
   return prov_name;
 }


 /**
  * Simulate economic processes that occur during a turn
  */
 public void economicTurn()
 {
   // Every square runs its turn before the military-build check, and cleanup comes last.
   for (Iterator msqIterator = getAllMapSquares(); msqIterator.hasNext() ;)
   {
     MapSquare msq = (MapSquare)msqIterator.next();
     msq.economicsTurn();
   }

   //check for military units to be built from the economy
   getProvEconomy().checkForDistributedMilitaryBuild();

   //do any economic cleanup necessary
   getProvEconomy().econTurnCompleted();
 }

 /**
  * Determine what happens during a population turn
  */
 public void populationTurn()
 {
   for (Iterator msqIterator = getAllMapSquares(); msqIterator.hasNext() ;)
   {
     MapSquare msq = (MapSquare)msqIterator.next();
     msq.populationTurn();
   }
 }
 
 /**
  * Provinces have no warehouses, so the food is not stored here
  * @param f amount of grain to add to the warehouses
  */
 public void addFoodToWarehouses(int f){}
 
 
 /**
  * Provinces have no storage, so this is always zero.
  */
 public int getFoodInWarehouses()
 {
   // Always zero, to match addFoodToWarehouses, which discards its argument.
   return 0;
 }
}
