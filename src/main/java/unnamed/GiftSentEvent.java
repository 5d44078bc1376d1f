/*
 * Carries the one gift that was sent, set when the event is built and never changed afterwards.
 */
package unnamed;

import com.mm.michat.chat.entity.GiftsListsInfo;

/**
 * A gift was sent from the gift panel.
 */
public class GiftSentEvent {
    private final GiftsListsInfo.GiftBean gift;

    public GiftSentEvent(GiftsListsInfo.GiftBean gift) {
        this.gift = gift;
    }

    public GiftsListsInfo.GiftBean getGift() {
        return gift;
    }
}
