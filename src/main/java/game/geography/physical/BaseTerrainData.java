/*
 * Bundles a land form with natural and agricultural covers into one terrain record whose image and
 * road cost depend on the share of natural cover. The static get caches one instance per
 * combination, keyed by form, then natural cover, then agricultural cover; instances from the
 * public constructor stay outside that cache.
 */
package game.geography.physical;

import java.awt.Image;
import java.util.HashMap;
import java.util.Map;

public class BaseTerrainData {

  private static Map forms = new HashMap();


  static BaseTerrainData get (LandForm landForm, LandCover naturalCover, LandCover agriculturalCover) {
      Map form = (Map)forms.get (landForm);
      if (form == null) {
        form = new HashMap();
        forms.put (landForm, form);
      }
      Map natural = (Map)form.get (naturalCover);
      if (natural == null) {
        natural = new HashMap();
        form.put (naturalCover, natural);
      }
      // Keys are the terrain objects themselves, so the same three objects always yield the same
      // instance.
      BaseTerrainData base = (BaseTerrainData)natural.get (agriculturalCover);
      if (base == null) {
        base = new BaseTerrainData (landForm, naturalCover, agriculturalCover);
        natural.put (agriculturalCover, base);
      }
      return base;
  }

  private LandForm landForm;
  private LandCover naturalCover;
  private LandCover agriculturalCover;
  private java.awt.Image mainImage;
  private java.awt.Image agriculturalImage;


  public BaseTerrainData (LandForm landForm, LandCover naturalCover, LandCover agriculturalCover) {
    this.landForm = landForm;
    this.naturalCover = naturalCover;
    this.agriculturalCover = agriculturalCover;
    

      // A null natural-cover image falls back to the land form's image, and a null agricultural
      // image falls back to the resulting main image.
      mainImage = this.naturalCover.getImage();
      agriculturalImage = this.agriculturalCover.getImage();
      if (mainImage == null) {
        mainImage = this.landForm.getImage();
      }
      if (agriculturalImage == null) {
        agriculturalImage = mainImage;
      }
  }

    public LandForm getLandForm() {
        return landForm;
    }

    public LandCover getNaturalCover() {
        return naturalCover;
    }

    public LandCover getAgriculturalCover() {
        return agriculturalCover;
    }


    public Image getImage (float proportionOfNaturalCover) {
        // A share of exactly 0.5 gets the agricultural image.
        if (proportionOfNaturalCover > .5f) {
            return mainImage;
        } else {
            return agriculturalImage;
        }
    }

    public float getRoadCost (float proportionOfNaturalCover) {
       float result = landForm.getRoadCost();
       // Negative land-form costs, which water returns, pass through unscaled; otherwise the cost
       // is multiplied by the cover costs weighted by the natural share. Flat (10) with forest
       // (1.5) and crops (1.0) at 0.6 gives 10 × 1.3 = 13.
       if (result >= 0.0f) {
          float multiplier = naturalCover.getRoadCost() * proportionOfNaturalCover +
                                    agriculturalCover.getRoadCost() * (1.0f - proportionOfNaturalCover);
          result *= multiplier;
       }
       return result;
    }

}
