/*
 * Pairs a gift bean with an index that defaults to 0. It can be built empty, with a gift, or with
 * both.
 */
package unnamed;

import com.mm.michat.home.entity.SendGiftBean;

public class GiftSendInfo {
    public GiftSendInfo(){};
    public SendGiftBean gift;
    public int index = 0;
    public SendGiftBean getGift() {
        return gift;
    }
    public GiftSendInfo(SendGiftBean gift) {
        this.gift = gift;
    }
    public GiftSendInfo( SendGiftBean gift,int index) {
        this.gift = gift;
        this.index = index;
    }
}
