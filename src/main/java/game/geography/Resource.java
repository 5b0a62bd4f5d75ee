package game.geography;

/**
 * Class which represents a natural resource available for economics.  A resource
 * is specified by type - to differentiate this from Infrastructure, which is
 * also a natural resource, but of a slightly fuzzier character.  A resource can
 * therefore be considered to be a resource applied to a site.
 *
 */
public class Resource
{
    /**
     * Both fields are set only in the constructor; there are no setters.
     */
    private SiteType siteType;
    private float sites;

    /**
     * Basic Constructor
     *
     *
     * @param siteType
     * @param sites
     */
    public Resource(SiteType siteType, float sites){
        this.siteType = siteType;
        this.sites = sites;
    }


    public SiteType getSiteType(){
        return siteType;
    }

    public float getSites(){
        return sites;
    }

    public String toString(){
        // For example "gold mine 2.5".
        return siteType.toString() +
            " " + sites;
    }




}
