/*
 * Defines a fixed set of shared site-type constants, each built once at class initialization from
 * a nested subclass whose constructor passes a fixed display name to the base constructor.
 * toString returns that name, which Resource.toString prints before the site count.
 */
package game.geography;

/**
 * Site Type Data - basic buildings to be improved.
 *
 */
public class SiteType
{
    /**
     * equals is not overridden, so each constant is a distinct object and two site types with the
     * same name still compare unequal.
     */
    public static final SiteType FARM = new Farm();
    public static final SiteType MINE = new Mine();
    public static final SiteType FOREST = new Forest();
    public static final SiteType RESOURCES = new Resources();
    public static final SiteType SERVICES = new Services();

    // Specific mines
    public static final SiteType GOLD_MINE = new GoldMine();
    public static final SiteType TIN_MINE = new TinMine();
    public static final SiteType SALT_MINE = new SaltMine();

    // Factories/production sites
    public static final SiteType CLOTH = new Cloth();

    private String name;

    /**
     * Being public, this lets other code create further site types with any name, including null,
     * which toString would then return.
     */
    public SiteType(String name) {this.name=name;}

    public String toString() {
        return name;
    }

    /**
     * Each nested subclass adds no behaviour beyond fixing the name; its protected constructor
     * limits creation to this package and subclasses.
     */
    protected static class Farm extends SiteType {
        protected Farm() {super("farm");}
    }

    protected static class Mine extends SiteType {
        protected Mine() {super("mine");}
    }

    protected static class Forest extends SiteType {
        protected Forest() {super("forest");}
    }

    protected static class Resources extends SiteType {
        protected Resources() {super("resources");}
    }

    protected static class Services extends SiteType {
        protected Services() {super("services");}
    }

    // Specific mine types
    protected static class GoldMine extends SiteType {
        protected GoldMine() {super("gold mine");}
    }

    protected static class TinMine extends SiteType {
        protected TinMine() {super("tin mine");}
    }

    protected static class SaltMine extends SiteType {
        protected SaltMine() {super("salt mine");}
    }

    protected static class Cloth extends SiteType {
        protected Cloth() {super("cloth");}
    }
}
