/*
 * Stores a transport type's name and description; only the name is readable, and it serves as the
 * registry key and in toString, which ends with a line break.
 */
package game.economics;

class MerchantTransportSpecs {
    private String name;
    private String description;

    MerchantTransportSpecs(String _name, String _description) {
        initData(_name, _description);
    }

    private void initData(String _name, String _description) {
        name = _name;
        description = _description;
    }

    String getName() {
        return name;
    }

    public String toString() {
        return "MerchantTransport: " + getName() + "\r\n";
    }

}
