/*
 * Passes a fixed provider authority and an OAID path to its superclass constructor; nothing else
 * is added.
 */
package unnamed;

public class OaidProvider extends ContentProviderIdSource {
    public OaidProvider() {
        super("com.vivo.vms.IdProvider", "IdentifierId/OAID");
    }
}
