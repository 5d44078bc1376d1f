/*
 * Wraps one GiftBean in a final field; getGift returns exactly the object passed to the
 * constructor.
 */
package unnamed;

import com.mm.michat.chat.entity.GiftsListsInfo;

/**
 * A gift was picked (or unpicked) in a gift panel.
 */
public class GiftSelectedEvent {

    private final GiftsListsInfo.GiftBean gift;

    public GiftSelectedEvent(GiftsListsInfo.GiftBean gift) {
        this.gift = gift;
    }

    public GiftsListsInfo.GiftBean getGift() {
        return gift;
    }
}
