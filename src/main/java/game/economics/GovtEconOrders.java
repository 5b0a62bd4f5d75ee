package game.economics;

import game.libraries.output.Output;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds at most one order per name. Adding an order under an existing name replaces it.
 */
public class GovtEconOrders
{
private HashMap theOrders; //the orders, keyed by order name

{
  theOrders = new HashMap();
}

/**  returns a Iterator object of the orders */
public Iterator getCopyOfAllGovtEconOrders() {
  // A shallow copy of the map. The orders themselves are shared, but later adds and removes on
  // theOrders do not disturb this iterator.
  return ((HashMap)theOrders.clone()).values().iterator();
}

/**  returns a Iterator object of the orders */
Iterator getAllGovtEconOrders() { return theOrders.values().iterator(); }

/**  returns an Iterator object of the order names */
Iterator getAllGovtEconOrderNames() { return theOrders.keySet().iterator(); }

/**  returns an Iterator object of the order names used in this object.
*/
Iterator getAllOrderNamesInOrders()
{ return theOrders.keySet().iterator(); }

/**  returns true if the order exists */
boolean hasOrder(String _orderName) {
   return theOrders.get(_orderName) != null;
}

/**  Adds an order for each infrastructure type valid here and for each generic order type. */
void addAllPossibleOrders(Economy econ) {
   // The try covers only the infrastructure loop. An exception there is printed, and generic
   // orders are still added below.
   try
   {
   String tempInfraName;
   GovtEconOrdersInfo orderInfo;
   Iterator allInfraPossible = InfrastructureInfo.getAllInfrastructureNames();
   while (allInfraPossible.hasNext())
   {
      tempInfraName = (String)allInfraPossible.next();
      // Existing orders are kept, so their settings are not overwritten.
      if ( !hasOrder(tempInfraName) )
      {
        orderInfo = GovtEconOrdersInfo.getGovtEconOrdersInfo(tempInfraName);

        if (orderInfo != null) {
           if (orderInfo.isOrderValidHere(econ)) addToOrders( new GovtEconOrder(tempInfraName) );

        }

        else
          Output.economics.println("ERROR in addAllPossibleOrders, no order associated with name: "
            +tempInfraName);
      }
   }
   }catch (Exception e) {e.printStackTrace(System.err);}

   // Generic orders already here are kept too, so their settings are not overwritten.
   Iterator iter = GovtEconOrdersInfo.getAllGenericGovtEconOrdersInfo();
   while (iter.hasNext()) {
      GovtEconOrdersInfo orderInfo = (GovtEconOrdersInfo)iter.next();
      if ( !hasOrder(orderInfo.getOrderTypeName()) ) addToOrders( new GovtEconOrder(orderInfo.getOrderTypeName()) );
   }
}

/**  Adds the name/value pair -- name / order -- to the current Map,orders. */
void addToOrders(GovtEconOrder govtEconOrder) {
   String orderName = govtEconOrder.getOrderName();
   theOrders.put(orderName,govtEconOrder);
}


void removeOrder(String _orderName) {
   if (hasOrder(_orderName)) {
      theOrders.remove(_orderName);

   }
}

void clearGovtEconOrders() {
   theOrders.clear();
}

/** @return false if the order is not found.
*/
boolean removeOrder(GovtEconOrder order) {
   // containsValue scans every value. The order is then removed under its own name.
   if ( theOrders.containsValue(order) ) {
      theOrders.remove(order.getOrderName());
      return true;
   }
   return false;
}

GovtEconOrder getGovtEconOrder(String _orderName) {
   return ((GovtEconOrder)theOrders.get(_orderName));
}

float getAmountToSpendLumpSumOfOrder(String _orderName) {
GovtEconOrder govtEconOrder;
   govtEconOrder = (GovtEconOrder)theOrders.get(_orderName);
   // A missing order yields 0 silently, whereas getTurnNeededBy logs before returning 0.
   if (govtEconOrder == null) return 0.0f;
   return govtEconOrder.getAmountToSpendLumpSum();
}

float getPercentOfLocalTaxesToUse(String _orderName) {
GovtEconOrder govtEconOrder;
   govtEconOrder = (GovtEconOrder)theOrders.get(_orderName);
   if (govtEconOrder == null) return 0.0f;
   return govtEconOrder.getPercentOfLocalTaxesToUse();
}

int getTurnNeededBy(String _orderName) {
GovtEconOrder govtEconOrder;
  govtEconOrder = (GovtEconOrder)theOrders.get(_orderName);
  if (govtEconOrder == null) {
   Output.economics.println("Error: Request for order that doesn't exist. ");
   return 0;
  }
   return govtEconOrder.getTurnNeededBy();
}

public String toString()
{
// Orders appear in HashMap iteration order.
StringBuffer str = new StringBuffer();
Iterator iter = getAllGovtEconOrders();
GovtEconOrder tempGovtEconOrder;
  while (iter.hasNext())
  {
     tempGovtEconOrder =(GovtEconOrder) iter.next();
     str.append( tempGovtEconOrder.toString()+"\r\n");
  }
  return str.toString();
}

} // Class GovtEconOrders
