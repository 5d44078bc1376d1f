/*
 * Built by GiftSender after the server accepts a send. The constructors fix what was sent, and the
 * sender fills in the public mutable counters afterwards. The shorter constructors delegate to the
 * full one with "" for missing texts and false for fromDraw.
 */
package unnamed;

import com.mm.michat.home.entity.SendGiftBean;

/**
 * A gift was sent (posted on the app's EventBus and handed to the sender's callback): what was
 * sent to whom and the server's answer. count is how many were sent this time; sendCount the
 * same for the sender's own bookkeeping, giftCount the running total the server reports, combo
 * the current combo (multiplier) and threshold the count at which a combo run restarts.
 */
public class GiftSendResult {
    public final String giftImg;
    public final int count;
    public final String giftId;
    public final String giftName;
    public final String targetUserId;
    public final String animType;
    public final SendGiftBean bean;
    public final String mark;
    public final String desc;
    public final String svgUrl;
    /** Sent from a lucky draw / turntable rather than the gift panel. */
    public final boolean fromDraw;

    /**
     * sendCount and giftCount start equal to count; combo and threshold start at 0, and animated
     * starts at false until the sender sets them.
     */
    public int sendCount;
    public int giftCount;
    public int combo;
    public int threshold;
    /** Whether the sender already played the gift's animation. */
    public boolean animated;

    public GiftSendResult(String giftImg, int count, String giftId, String giftName, String targetUserId,
                          String animType, SendGiftBean bean) {
        // mark, desc and svgUrl become "" rather than null, so they are never null from this
        // constructor.
        this(giftImg, count, giftId, giftName, targetUserId, animType, bean, "", "", "", false);
    }

    public GiftSendResult(String giftImg, int count, String giftId, String giftName, String targetUserId,
                          String animType, SendGiftBean bean, String mark, boolean fromDraw) {
        // desc and svgUrl become "" here; mark and fromDraw come from the caller.
        this(giftImg, count, giftId, giftName, targetUserId, animType, bean, mark, "", "", fromDraw);
    }

    public GiftSendResult(String giftImg, int count, String giftId, String giftName, String targetUserId,
                          String animType, SendGiftBean bean, String mark, String desc, String svgUrl,
                          boolean fromDraw) {
        this.giftImg = giftImg;
        this.count = count;
        this.giftId = giftId;
        this.giftName = giftName;
        this.targetUserId = targetUserId;
        this.animType = animType;
        this.bean = bean;
        this.mark = mark;
        this.desc = desc;
        this.svgUrl = svgUrl;
        this.fromDraw = fromDraw;
        // Both counters default to count, so a result used without further setup still reports the
        // amount sent.
        this.sendCount = count;
        this.giftCount = count;
    }
}
