/*
 * Fills the MovementEffects tables with default adjustments for every land form and land cover,
 * then with overrides for six military categories. Until set runs, every lookup reports movement
 * impossible. Since a category entry wins over the default, an override either changes the number
 * or closes the terrain to that category; terrains a category does not list keep the default.
 */
package game.geography.physical;

public class SetTerrainEffects {

    public static void set () {
        MovementEffects.add (LandForm.FLAT, 1.5f);
        MovementEffects.add (LandForm.ROLLING, 2.0f);
        MovementEffects.add (LandForm.BROKEN, 3.0f);
        MovementEffects.add (LandForm.MASSIF, 6.0f);
        // With no adjustment given, ocean and coastal are impassable by default for any category
        // that does not list them.
        MovementEffects.add (LandForm.OCEAN);
        MovementEffects.add (LandForm.COASTAL);
        
        
        MovementEffects.add (LandCover.NONE, 1.0f);
        MovementEffects.add (LandCover.CROPS, 1.2f);
        MovementEffects.add (LandCover.PASTURE, 1.0f);
        MovementEffects.add (LandCover.SCRUB, 1.2f);
        MovementEffects.add (LandCover.SWAMP, 3.0f);
        MovementEffects.add (LandCover.FOREST, 1.2f);
        MovementEffects.add (LandCover.JUNGLE, 2.0f);
        MovementEffects.add (LandCover.DUNES, 3.0f);
        
        
        // For horses, broken costs 5.0 instead of the default 3.0 and massif and jungle are
        // closed; unlisted terrains such as rolling keep their defaults.
        MovementEffects.add (game.military.Category.HORSE, LandForm.BROKEN, 5.0f);
        MovementEffects.add (game.military.Category.HORSE, LandForm.MASSIF);
        MovementEffects.add (game.military.Category.HORSE, LandCover.SWAMP, 6.0f);
        MovementEffects.add (game.military.Category.HORSE, LandCover.FOREST, 4.0f);
        MovementEffects.add (game.military.Category.HORSE, LandCover.JUNGLE);
        MovementEffects.add (game.military.Category.HORSE, LandCover.DUNES, 2.0f);
        
        // For wheels, flat costs 3.0, and every rougher land form and every cover except none,
        // crops, pasture and scrub is closed.
        MovementEffects.add (game.military.Category.WHEEL, LandForm.FLAT, 3.0f);
        MovementEffects.add (game.military.Category.WHEEL, LandForm.ROLLING);
        MovementEffects.add (game.military.Category.WHEEL, LandForm.BROKEN);
        MovementEffects.add (game.military.Category.WHEEL, LandForm.MASSIF);
        MovementEffects.add (game.military.Category.WHEEL, LandCover.SWAMP);
        MovementEffects.add (game.military.Category.WHEEL, LandCover.FOREST);
        MovementEffects.add (game.military.Category.WHEEL, LandCover.JUNGLE);
        MovementEffects.add (game.military.Category.WHEEL, LandCover.DUNES);
        
        // Track has no dunes entry, so dunes falls back to the default 3.0.
        MovementEffects.add (game.military.Category.TRACK, LandForm.BROKEN, 6.0f);
        MovementEffects.add (game.military.Category.TRACK, LandForm.MASSIF);
        MovementEffects.add (game.military.Category.TRACK, LandCover.SWAMP);
        MovementEffects.add (game.military.Category.TRACK, LandCover.FOREST, 4.0f);
        MovementEffects.add (game.military.Category.TRACK, LandCover.JUNGLE);

        // Riverine is closed on every land form, water included, while its covers keep their
        // defaults.
        MovementEffects.add (game.military.Category.RIVERINE, LandForm.FLAT);
        MovementEffects.add (game.military.Category.RIVERINE, LandForm.ROLLING);
        MovementEffects.add (game.military.Category.RIVERINE, LandForm.BROKEN);
        MovementEffects.add (game.military.Category.RIVERINE, LandForm.MASSIF);
        MovementEffects.add (game.military.Category.RIVERINE, LandForm.OCEAN);
        MovementEffects.add (game.military.Category.RIVERINE, LandForm.COASTAL);

        // The coastal category can move only on coastal water, at 1.0.
        MovementEffects.add (game.military.Category.COASTAL, LandForm.FLAT);
        MovementEffects.add (game.military.Category.COASTAL, LandForm.ROLLING);
        MovementEffects.add (game.military.Category.COASTAL, LandForm.BROKEN);
        MovementEffects.add (game.military.Category.COASTAL, LandForm.MASSIF);
        MovementEffects.add (game.military.Category.COASTAL, LandForm.OCEAN);
        MovementEffects.add (game.military.Category.COASTAL, LandForm.COASTAL, 1.0f);

        // Naval moves only on water: ocean at 1.0 and coastal at 1.2.
        MovementEffects.add (game.military.Category.NAVAL, LandForm.FLAT);
        MovementEffects.add (game.military.Category.NAVAL, LandForm.ROLLING);
        MovementEffects.add (game.military.Category.NAVAL, LandForm.BROKEN);
        MovementEffects.add (game.military.Category.NAVAL, LandForm.MASSIF);
        MovementEffects.add (game.military.Category.NAVAL, LandForm.OCEAN, 1.0f);
        MovementEffects.add (game.military.Category.NAVAL, LandForm.COASTAL, 1.2f);

    }

}
