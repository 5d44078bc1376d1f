/*
 * Carries the reloaded list in a mutable public field; receivers get the same LinkedList instance
 * that was passed in.
 */
package unnamed;

import java.util.LinkedList;

/**
 * Posted after a wish-list gift was sent and the list reloaded, carrying the new wish list.
 */
public class GiftListUpdateEvent {

    public LinkedList<RoomGiftData.WishItem> wishList;

    public GiftListUpdateEvent(LinkedList<RoomGiftData.WishItem> wishList) {
        this.wishList = wishList;
    }
}
