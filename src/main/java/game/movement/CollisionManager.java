package game.movement;

import game.geography.MapSquare;
import game.government.Civilization;
import game.libraries.general.Rand;
import game.manager.orders.MovementOrder;
import game.military.command.Command;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * solves collision problems if and only if two enemy units are moving towards each other
 */
public class CollisionManager {
    /**
     * Shared static state; reset must run before save, listCollisions or mediate, or the null list
     * throws.
     */
    private static List collisions;

    /**
     * start a new automove
     */
    public static void reset() {
        collisions=new ArrayList();
    }
    
    /**
     * accumulate collisions during the current move
     * @param order the order with the collision
     */
    public static void save(MovementOrder.SingleMovement order) {
        collisions.add(order);
    }

    /**
     * debug routine
     * @return string describing the collisions
     */
    public static String listCollisions() {
        String result="Collison list:";
        
        if (collisions.size()==0) {
            result+=" no collisions";
        } else {
            Iterator iter=collisions.iterator();
            while (iter.hasNext()) {
                MovementOrder.SingleMovement move=(MovementOrder.SingleMovement)iter.next();
                result+=move.toString();
            }
            result+="-----------------------";
        }
        return result;
    }
    
    /**
     * mediate a (possibly empty) list of collisions.
     */
    public static void mediate() {
        if (collisions.size()==0)
            return;
        
        //make a map of the collisions sorted by source
        Map sourceMap=new HashMap();
        Iterator iter=collisions.iterator();
        while (iter.hasNext()) {
            MovementOrder.SingleMovement order=(MovementOrder.SingleMovement)iter.next();
            
            MapSquare source=order.getSource();
            MapSquare destination=order.getImmediateDestination();

            //find source sublist - after this block, intermap will be the destination map
            Map intermap=(Map)sourceMap.get(source);
            if (intermap==null) {
                intermap=new HashMap();
                sourceMap.put(source,intermap);
            }
            //find destination sublist
            List collisionList=(List)intermap.get(destination);
            if (collisionList==null) {
                collisionList=new ArrayList();
                intermap.put(destination,collisionList);
            }
            //save collision in destination sublist
            collisionList.add(order);
        }
        
        //make a list of all the sources
        List sources=new ArrayList();
        iter=sourceMap.keySet().iterator();
        while (iter.hasNext()) {
            sources.add(iter.next());
        }
        iter=sources.iterator();
        while (iter.hasNext()) {
            MapSquare source=(MapSquare)iter.next();
            Map intermap=(Map)sourceMap.get(source);
            // A source may already be gone after being handled as the reverse side of an earlier
            // pair.
            if (intermap!=null) {
                Iterator interiter=intermap.entrySet().iterator();
                while (interiter.hasNext()) {
                    Map.Entry entry=(Map.Entry)interiter.next();
                    MapSquare destination=(MapSquare)entry.getKey();
                    List collisionList=(List)(entry.getValue());
                    Map destinationMap=(Map)sourceMap.get(destination);
                    // Nobody is leaving the destination, so these moves run unmediated.
                    if (destinationMap==null) {
                        execute(collisionList);
                    } else {
                        List fromDestinationList=(List)destinationMap.get(source);
                        // The reverse bucket is removed so the same head-on pair is not mediated
                        // twice; an emptied map is dropped so its source is skipped later.
                        destinationMap.remove(source);
                        if (destinationMap.size()==0)
                            sourceMap.remove(destination);
                        if (fromDestinationList==null) {
                            execute(collisionList);
                        } else {
                            // Units are moving in both directions across the same border.
                            checkEnemies(collisionList,fromDestinationList);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * private class to save the minimum residual for a collision
     */
    private static class BestResidual {
        Civilization civ;
        float residual;
        
        public String toString() {
            return ""+civ+", "+residual;
        }
    }
    
    /**
     * check if collisions involve enemies, and mediate
     * @param list1 orders on one side of the border
     * @param list2 orders on the other side of the border
     */
    private static void checkEnemies(List list1,List list2) {
        BestResidual residual1=minimumResidual(list1);
        BestResidual residual2=minimumResidual(list2);
        Civilization exemptCiv=null;
        
        // The civ on the side with the smallest residual is exempt; a tie is a coin flip. Example:
        // residuals 0.5 against 1.2 exempt the first side's civ.
        if (residual1.residual<residual2.residual) {
            exemptCiv=residual1.civ;
        } else if (residual1.residual>residual2.residual) {
            exemptCiv=residual2.civ;
        } else {
            if (Rand.nextInt(2)==0)
                exemptCiv=residual1.civ;
            else
                exemptCiv=residual2.civ;
        }
        // Only orders whose civ is not an enemy of the exempt civ are carried out; enemies' orders
        // are dropped on both sides.
        execute(list1,exemptCiv);
        execute(list2,exemptCiv);
    }
    
    /**
     * @param list of SingleMovement orders
     * @return the civ with the smallest residual, where residual=minimum over entry in list of order.getImmediateCost()
     */
    private static BestResidual minimumResidual(List list) {
        BestResidual best=null;
        Iterator iter=list.iterator();
        while (iter.hasNext()) {
            MovementOrder.SingleMovement order=(MovementOrder.SingleMovement)iter.next();
            float residual=order.getImmediateCost();
            // Strict comparison keeps the first order on a tie.
            if (best==null || best.residual>residual) {
                best=new BestResidual();
                best.civ=order.getCiv();
                best.residual=residual;
            }
        }
        return best;
    }
    
    /**
     * move all the entries in a loop ignoring collisions
     * @param list list of SingleMovement orders
     */
    private static void execute(List list) {
        Iterator iter=list.iterator();
        while (iter.hasNext()) {
            MovementOrder.SingleMovement order=(MovementOrder.SingleMovement)iter.next();
            order.carryOut(false);
        }
    }

    /**
     * move non-exempt entries in a loop ignoring collisions
     * @param list list of SingleMovement orders
     * @param exemptCiv the civilization to exempt
     */
    private static void execute(List list,Civilization exemptCiv) {
        Iterator iter=list.iterator();
        while (iter.hasNext()) {
            MovementOrder.SingleMovement order=(MovementOrder.SingleMovement)iter.next();
            Command command=order.getCommandForSingle();
            // With a null exempt civ no order moves.
            if (exemptCiv!=null && !command.getCiv().isEnemy(exemptCiv))
                order.carryOut(false);
        }
    }
}
