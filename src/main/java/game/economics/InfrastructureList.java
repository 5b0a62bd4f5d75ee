package game.economics;

import game.libraries.general.Rand;
import game.libraries.output.Output;

import java.util.ArrayList;
import java.util.Iterator;

/**
* Lists all infrustructure within one map section's MapSquareEconomy
*
*/
class InfrastructureList {

      /**
       * Holds Infrastructure objects. Every lookup by name is a linear scan.
       */
      private ArrayList infrastructure;


      InfrastructureList() {
         initData();
      }




      private void initData() {
            infrastructure = new ArrayList();
      }




      /**
       * Returns the first entry with this exact name, or null if there is none.
       */
      Infrastructure getInfrastructure(String infraName) {
            Iterator it = getInfrastructure();
            while (it.hasNext()) {
                Infrastructure infra = (Infrastructure) it.next();
                if (infra.getName().equals(infraName))
                    return infra;
            }
            return null;
      }



      /**
 * Adds an infrustructure to the list
 * @param infra the infrastructure to add
 */
      void addInfrastructure(Infrastructure infra) {
            infrastructure.add(infra);
      }




      void removeInfrastructure(Infrastructure infra) {
            // Removes only the first element equal to infra.
            infrastructure.remove(infra);
      }




      Iterator getInfrastructure() {
            return infrastructure.iterator();
      }




      /**
 * Applies decay to all infrastructure in the list
 */
      void applyDepreciationToInfra() {
         Iterator it = getInfrastructure();
         while (it.hasNext()) {
            Infrastructure infra = (Infrastructure) it.next();

            infra.applyDecay();
         }
      }



      /**
 * Adds an infrastructure, warning if one of the same name is already here
 */
      void addInfraToEconomy(Infrastructure infra) {
            // A duplicate is still added after the warning. Name lookups and
            // addToInfrastructureXUnits then reach only the first one. addToInfrastructure reaches
            // every one.
            if (infrastructureExistsHere(infra.getName())) {
                  Output.economics.println(">>> Warning, trying to add infra type \"" + infra.getName() + "\""
                        + " that alredy exists here");
            }
            addInfrastructure(infra);
      }




      /**
       * Adds units to the first entry with this name. Returns false, changing nothing, when the
       * name is absent.
       */
      boolean addToInfrastructureXUnits(String infraTypeName, float unitsToAdd) {
            Iterator it = getInfrastructure();
            while (it.hasNext()) {
                  Infrastructure infra = (Infrastructure) it.next();
                  if (infra.getName().equals(infraTypeName)) {
                        infra.addToValue(unitsToAdd);
                        return true;
                  }
            }
            return false;
      }

      

/**
  * Looks through all infrastructure of the given type,
  * and adds the units that amountToBuy pays for at the final price
  * @param infraTypeName
  * @param amountToBuy
  */
void addToInfrastructure(String infraTypeName, float amountToBuy) {
           Iterator it = getInfrastructure();
           while (it.hasNext()) {
                 Infrastructure infra = (Infrastructure) it.next();
                 if (infra.getName().equals(infraTypeName)) {
                       // Converts money into units at the final price: 50 at a price of 2.5 adds
                       // 20 units. This happens for each matching entry.
                       infra.addToValue(amountToBuy/infra.getFinalPrice() );
                 }
           }
     }

      
      
      boolean infrastructureExistsHere(String infraTypeName) {
            Iterator it = getInfrastructure();
            while (it.hasNext()) {
                  Infrastructure infra = (Infrastructure) it.next();
                  if (infra.getName().equals(infraTypeName)) {
                        return true;
                  }
            }
            return false;
      }

      
      /**
  * Adds all infrastructure at start of game
  * @param econ
  * @param effPop
  */
   void addAllInfrastructureAtStart(MapSquareEconomy econ, double effPop) {
      float rand;

        // Each starting stock is a base amount times a random factor, divided by effPop. Example:
        // farm kapital with rand 1.0 and effPop 2 starts at 44.
        rand = Rand.nextRange(.9f, 1.1f);
        addInfrastructure(Infrastructure.factory("farm kapital", 88.0 * rand/effPop, econ));

        rand = Rand.nextRange(.8f, 1.2f);
        addInfrastructure(Infrastructure.factory("resources kapital", 4.4 * rand/effPop, econ));

        rand = Rand.nextRange(.8f, 1.2f);
        addInfrastructure(Infrastructure.factory("production kapital", 4.4 * rand/effPop, econ));

        rand = Rand.nextRange(.8f, 1.2f);
        addInfrastructure(Infrastructure.factory("services kapital", 13.2 * rand/effPop, econ));

        rand = Rand.nextRange(.8f, 1.2f);
        addInfrastructure(Infrastructure.factory("consumer stuff", 150 * rand/effPop, econ));

        // Food for people and Army Supplies start at zero, with no random factor.
        addInfrastructure(Infrastructure.factory("food for people", 0, econ));

        rand = Rand.nextRange(.8f, 1.2f);
        addInfrastructure(Infrastructure.factory("res for prod", 22.4 * rand/effPop, econ));

        addInfrastructure(Infrastructure.factory("Army Supplies", 0, econ));

    }
}
