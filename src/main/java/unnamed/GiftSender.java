/*
 * A singleton that turns a gift choice into a server send and, on success, into the on-screen
 * effect and notifications; the three play methods skip the server and only drive
 * GiftAnimationManager. sendMode and callback are shared fields. setSendMode has to be called just
 * before the sendGift it applies to, because sendGift resets it. The callback set last hears every
 * later result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.login.entity.UserSession;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends gifts from the live/blind-date rooms and plays their effect. A send goes to the server
 * (GiftApi.sendLiveGift); on success a GiftSendResult is posted on the EventBus, the effect
 * plays and the callback set with setCallback hears onSuccess(giftId, result); on failure the
 * message is shown (a URL answer, e.g. the recharge page when the balance is short, is opened)
 * and the callback hears onFail(code, message, null).
 */
public final class GiftSender {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final GiftSender INSTANCE = new GiftSender();

    /** Mode 1: the count is a combo multiplier (wish-list sends), otherwise a plain count. */
    private int sendMode;
    @SuppressWarnings("rawtypes")
    private GiftSendCallback callback;
    private final GiftApi api = new GiftApi();

    private GiftSender() {
    }

    public static GiftSender getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("rawtypes")
    public void setCallback(GiftSendCallback callback) {
        this.callback = callback;
    }

    public void setSendMode(int sendMode) {
        this.sendMode = sendMode;
    }

    /**
     * Sends count of gift to targetUserId in roomId. anchorId is the room's anchor (the server
     * links the gift to a guest on the mic), addFriend "1" also asks to add the target as a friend,
     * giftMode is where the gift comes from ("live", "dating", "live_knapsack", ...).
     */
    public void sendGift(String addFriend, String anchorId, final Context context, final GiftsListsInfo.GiftBean gift,
                         final String targetUserId, String giftMode, String roomId, final int count) {
        if (gift == null) {
            return;
        }
        // Mode 1 sends one gift with count as the multiplier; otherwise count gifts go with
        // multiplier 1. Count 5 gives sendCount 1 and multCount 5 in mode 1, and 5 and 1
        // otherwise, 5 in total either way; counts below 1 become 1.
        final int multCount = sendMode == 1 ? Math.max(1, count) : 1;
        final int sendCount = sendMode == 1 ? 1 : Math.max(1, count);
        // Reset at once so the mode applies to one send only; a null gift returns before this
        // line, so the mode then carries over to the next call.
        sendMode = 0;
        String record = UserSession.getInstance().getUserid() + System.currentTimeMillis();
        // Null string arguments become "" before the request is made.
        api.sendLiveGift(addFriend == null ? "" : addFriend, anchorId == null ? "" : anchorId,
                targetUserId == null ? "" : targetUserId, gift, String.valueOf(sendCount), String.valueOf(multCount),
                giftMode == null ? "" : giftMode, "", roomId == null ? "" : roomId, record,
                new HttpCallback2<SendGiftBean>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(SendGiftBean bean) {
                        // One of the two factors is always 1, so total equals count, or 1 when
                        // count is below 1.
                        int total = sendCount * multCount;
                        GiftSendResult result = new GiftSendResult(gift.url, total, gift.id, gift.name, targetUserId,
                                gift.anim_type, bean, gift.mark, gift.desc, gift.svg_url, false);
                        result.sendCount = sendCount;
                        result.combo = multCount;
                        result.threshold = gift.needcount;
                        // The server's running count when the answer has one, with total passed as
                        // the fallback.
                        result.giftCount = bean != null ? StringUtils.toInt(bean.count, total) : total;
                        // A null svg_url is passed as "0", which fails the http test in
                        // playGiftAnimation, so the picture is shown instead.
                        playGiftAnimation(gift.url, total, gift.id, gift.name, targetUserId, gift.anim_type,
                                gift.svg_url == null ? "0" : gift.svg_url);
                        // Set before posting so subscribers can tell the effect has already
                        // played.
                        result.animated = true;
                        // The EventBus post comes before the callback, so subscribers see the
                        // result first.
                        EventBus.getDefault().post(result);
                        if (callback != null) {
                            callback.onSuccess(gift.id, result);
                        }
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onFail(int code, String message) {
                        // A message counts as a link when it starts with http or contains "://";
                        // an empty message shows nothing.
                        if (message != null && (message.startsWith("http") || message.contains("://"))) {
                            SchemeRouter.handleUri(message, context);
                        } else if (!TextUtils.isEmpty(message)) {
                            ToastUtil2.show(message);
                        }
                        if (callback != null) {
                            // The callback hears the failure after any toast or navigation, with
                            // null as the third argument.
                            callback.onFail(code, message, null);
                        }
                    }
                });
    }

    /**
     * Plays a gift's effect on the screen on top: its SVGA animation when svgUrl is a URL, else
     * its picture, count times.
     */
    public void playGiftAnimation(String url, int count, String giftId, String name, String targetUserId,
                                  String animType, String svgUrl) {
        // Only a value starting with http counts as an animation; anything else, such as "0",
        // becomes "", so GiftAnimationManager falls back to the picture.
        String svga = svgUrl != null && svgUrl.startsWith("http") ? svgUrl : "";
        // The combo values are passed as 0 and the remaining texts as "".
        GiftAnimationManager.getInstance().play(targetUserId, url, svga, count, giftId, name, "", animType, 0, 0, "");
    }

    /** The effect of a single gift the user just sent from the bottom gift panel. */
    public void sendGiftSingle(String targetUserId, String giftPic, int count, String giftId, String giftName,
                               String animType, String svgUrl, String jifens) {
        String svga = svgUrl != null && svgUrl.startsWith("http") ? svgUrl : "";
        GiftAnimationManager.getInstance().play(targetUserId, giftPic, svga, count, giftId, giftName, "", animType,
                0, 0, jifens);
    }

    /**
     * The effect of a combo send from the bottom gift panel: batCount is the combo threshold and
     * batDrum the clicks so far; the background picture is used when there is no animation.
     */
    public void sendGiftCombo(String targetUserId, String giftPic, String giftPicBackground, int count, String giftId,
                              String giftName, String animType, String svgUrl, int batCount, int batDrum, String jifens) {
        String svga = svgUrl != null && svgUrl.startsWith("http") ? svgUrl : "";
        // With no animation, a non-empty background picture replaces giftPic; with an animation,
        // the plain giftPic is passed.
        String picture = TextUtils.isEmpty(svga) && !TextUtils.isEmpty(giftPicBackground) ? giftPicBackground : giftPic;
        GiftAnimationManager.getInstance().play(targetUserId, picture, svga, count, giftId, giftName, "", animType,
                batCount, batDrum, jifens);
    }
}
