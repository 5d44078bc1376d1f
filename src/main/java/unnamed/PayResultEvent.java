/*
 * Carries three strings in public, mutable fields set as given by the constructor; nothing here
 * checks them for null or format.
 */
package unnamed;

/**
 * Posted when a guard was bought for an anchor: the product, its days and the anchor.
 */
public class PayResultEvent {

    public String productId;
    public String guardDays;
    public String anchorId;

    public PayResultEvent(String productId, String guardDays, String anchorId) {
        this.productId = productId;
        this.guardDays = guardDays;
        this.anchorId = anchorId;
    }
}
