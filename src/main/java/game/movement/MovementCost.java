/*
 * Works out whether a group of element archetypes can move between two squares and how many ticks
 * the move takes. A SingleSquare judges each end square: it checks every archetype against that
 * square's terrain and keeps the slowest time. The move is possible only if both ends can be
 * entered. Its time is the average of the two ends, multiplied by the distance and then by 2.5. A
 * road between the squares lets road-using categories skip the terrain checks and multipliers at
 * both ends.
 */
package game.movement;

import game.geography.MapSquare;
import game.geography.physical.BaseTerrainData;
import game.geography.physical.LandCover;
import game.geography.physical.MovementEffects;
import game.geography.physical.TerrainData;
import game.military.Category;
import game.military.ElementArchetype;

import java.util.Iterator;
import java.util.Set;

/**
 * Time needed to move between two squares, and whether the move can be made at all.
 **/

public class MovementCost 
{
   private boolean canEnterBoth;
   private float ticks;
   
   //------------------------------ constructors -----------------------------------------------

   public MovementCost(Set archetypes, MapSquare source, MapSquare destination)
   {
      boolean hasRoad = source.hasRoad(destination);
      float distance = Direction.distance(source, destination);
      SingleSquare singleSource = new SingleSquare(archetypes, source, hasRoad);
      SingleSquare singleDestination = new SingleSquare(archetypes, destination, hasRoad);
      canEnterBoth = singleSource.canEnterSquare && singleDestination.canEnterSquare;
      // For example, the movement-30 foot archetype that Path uses by default needs 100/90 ≈ 1.11
      // ticks per square with multipliers of 1, so at distance 1 the move costs 1.11 × 2.5 ≈ 2.78
      // ticks.
      ticks = distance * (singleSource.ticks + singleDestination.ticks) / 2.0f;
      ticks *= 2.5f;
   }  
      
   //---------------------------- utilities ---------------------------------------------------
      
   public boolean canMakeMove()
   {
      return canEnterBoth;
   }
   
   public float getTicks()
   {
      return ticks;
   }
   
   //-------------------------------- inner class SingleSquare ---------------------
   
   private static class SingleSquare
   {
      //----------------------------- instance variables -------------------------------------
      
      private boolean canEnterSquare = true;
      private boolean canUseRoads = true;
      /**
       * Largest time any archetype needs for this square. An empty archetype set leaves it at 0
       * and the square enterable.
       */
      private float ticks = 0.0f;
      private boolean hasRoad;
      BaseTerrainData baseTerrain;
      /**
       * Share of the square under natural cover; getMultiplier treats the rest as agricultural
       * cover.
       */
      float proportionOfNatural;

      //----------------------------- constructor --------------------------------------------
      
      private SingleSquare(Set archetypes, MapSquare square, boolean _hasRoad)
      {
         hasRoad = _hasRoad;
         TerrainData terrainData = square.getTerrainData();
         proportionOfNatural = terrainData.getProportionOfNatural();
         baseTerrain = terrainData.getBaseTerrain();
         Iterator iterator = archetypes.iterator();
         // The loop stops at the first archetype that cannot enter, since one such element blocks
         // the whole group.
         while (iterator.hasNext() && canEnterSquare)
         {
            ElementArchetype archetype = (ElementArchetype) iterator.next();
            check(archetype);
         }
      }
      
      //------------------------------- utilities ---------------------------------------------
      
      private void check(ElementArchetype archetype)
      {
         float newTicks = calculateTicks(archetype);
         Category category = archetype.getCategory();
         // Terrain rules are skipped only when there is a road and this category may use roads;
         // the base time then counts unmodified.
         if (!hasRoad || !category.canUseRoads())
         {
            if (!MovementEffects.isPossible(category, baseTerrain.getLandForm()))
            {
               canEnterSquare = false;
               return;
            }
            // Impassable natural cover can be avoided only through passable agricultural cover,
            // and only when natural cover is at most half the square: a share of 0.6 blocks the
            // move, 0.5 does not.
            if (!MovementEffects.isPossible(category, baseTerrain.getNaturalCover()))
            {
               if (!MovementEffects.isPossible(category, baseTerrain.getAgriculturalCover()))
               {
                  canEnterSquare = false;
                  return;
               }
               if (proportionOfNatural > 0.5)
               {
                  canEnterSquare = false;
                  return;
               }
            }
            newTicks *= getMultiplier(archetype);
         }
         // Keeping the maximum means the slowest archetype sets the pace for the whole group.
         if (newTicks > ticks)
         {
            ticks = newTicks;
         }
      }
   
      private float calculateTicks(ElementArchetype archetype)
      {
         float movement = archetype.getMovement();
         // Zero movement is treated as 1, giving 33.3 ticks instead of a division by zero.
         if (movement == 0)
         {
            movement = 1.0f;
         }
         return 100.0f / (3.0f * movement);
      }   
         
      /**
       * Multiplies the land-form adjustment by the cover adjustments weighted by area. For
       * example, land form 1.5, natural cover 2.0, agricultural cover 1.0 and natural share 0.25
       * give 1.5 × (0.25 × 2.0 + 0.75 × 1.0) = 1.875.
       */
      private float getMultiplier(ElementArchetype archetype)
      {
         Category category = archetype.getCategory();
         float multiplier = MovementEffects.getAdjustment(category, baseTerrain.getLandForm());
         float coverMultiplier = 1.0f;
         float naturalMultiplier = 0.0f;
         
         LandCover naturalCover = baseTerrain.getNaturalCover();
         if (naturalCover != null)
         {
            naturalMultiplier = proportionOfNatural * MovementEffects.getAdjustment(category, naturalCover);
         }
         float agriculturalMultiplier = 0.0f;
         LandCover agriculturalCover = baseTerrain.getAgriculturalCover();
         if (agriculturalCover != null)
         {
            agriculturalMultiplier = (1.0f - proportionOfNatural) * MovementEffects.getAdjustment(category, agriculturalCover);
         }
         // A missing cover contributes 0 for its share instead of being left out, while no cover
         // at all leaves the land-form adjustment unchanged.
         if (naturalCover != null || agriculturalCover != null)
         {
            coverMultiplier = naturalMultiplier + agriculturalMultiplier;
            multiplier *= coverMultiplier;
         }
         return multiplier;
      }

      
   }  // end class SingleSquare


}  // end class MovementCost
