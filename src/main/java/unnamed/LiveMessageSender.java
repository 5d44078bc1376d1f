/*
 * Builds live-room chat and control messages and sends most of them over the Zego room messaging
 * channels; the anchor link and link cancel messages instead go to a single user through
 * ChatSender. Most public helpers fill a ChatEntity with either the caller's values or the session
 * user's profile. Some of them also add the entity to the local chat list through LiveChatManager.
 * They then pass it to sendMessage, which serialises it with buildMessageJson and chooses the room
 * or big-room channel. Typed text can go through uploadRoomMessage first, which submits it over
 * HTTP and broadcasts it only after the server accepts it or returns one of two handled error
 * codes. Shared state is the singleton instance, the static lastEntity, the one-shot
 * prefixToStrip, and messageSender with pendingMessage for link requests. The post* helpers wrap
 * decoded JSON in Handler messages under the "data" key.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveMultipleValueBean;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.bean.SvgBean;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;
import com.mm.michat.zego.model.LinkCancelMsgEntity;
import com.mm.michat.zego.model.LinkMemberInfo;
import com.mm.michat.zego.model.PkDataUpdateEntity;
import com.mm.michat.zego.model.StreamUpdateEntity;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.im.IZegoBigRoomMessageCallback;
import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Used as a lazily created singleton. Nearly every send helper calls getInstance().sendMessage
 * rather than this.sendMessage, so the zegoLiveRoom and bigRoomThreshold actually used are always
 * those of the singleton.
 */
public class LiveMessageSender {

    /**
     * Log tag shared by every AppLogger and FileLogger call in this class, including those inside
     * the anonymous callbacks.
     */
    private String tag = getClass().getSimpleName();
    // The app's one Zego room object, so notices sent outside a room screen fail instead of throwing.
    private ZegoLiveRoom zegoLiveRoom = ZegoManager.getInstance().getLiveRoom();
    /**
     * Written by both setLiveCallback and setCallback, which assign the same field. Within this
     * class it is only read back through getCallback.
     */
    public LiveRoomListener callback;
    /**
     * sendRoomMessage, sendRoomMessageCallback and sendRoomMessageWithListener use the ordinary
     * room channel while LiveConstants.zeroFlag is at most this value, and the big-room channel
     * above it. For example, 90 stays on the room channel and 91 switches to big-room.
     */
    private int bigRoomThreshold = 90;
    /**
     * One-shot prefix. uploadRoomMessage removes every occurrence of it from the text it submits,
     * then clears it, so it affects only the next upload. The broadcast content keeps the prefix.
     */
    private String prefixToStrip;
    /**
     * Assigned by sendAnchorLinkMessage just before it starts its worker thread. The thread reads
     * this field, not a local copy, at the moment it runs.
     */
    public ChatMessage pendingMessage;
    /**
     * Replaced on every sendAnchorLinkMessage and sendLinkCancelMessage call by a sender aimed at
     * that call's target user.
     */
    private ChatSender messageSender;
    /**
     * Static, so it is shared across all instances; uploadRoomMessage overwrites it with each
     * entity it uploads.
     */
    private static ChatEntity lastEntity;
    private static LiveMessageSender instance;


    /**
     * Returns the entity most recently handed to uploadRoomMessage, or null if no upload has
     * happened yet.
     */
    public static ChatEntity getLastEntity() {
        return lastEntity;
    }

    /**
     * Produces the compact JSON payload for every sendMessage call. An outer object carries the
     * sender's profile. A gift object is nested under "u" only when the gift has a non-empty id;
     * otherwise the text fields are written instead. Honor_list_Url, pretty_url_default and
     * pretty_url_png_default, which many callers set, are not written here, and the entity's own
     * userid is not written at all.
     */
    private String buildMessageJson(ChatEntity p) {
        // Stays empty if anything inside the try throws, because it is assigned only after the
        // whole object is built; the caller then sends an empty payload.
        String pointsJson = "";

        try {
            JSONObject jsonStringcontent = new JSONObject();
            // g is only used for this null check; every later read calls getGiftdata() again.
            ChatEntity.GiftdataBean g = p.getGiftdata();
            if (g != null) {
                // Keys "a" to "g" are written for every gift object; the keys after them are
                // optional.
                jsonStringcontent.put("a", p.getGiftdata().getGifturl());//礼物
                jsonStringcontent.put("b", p.getGiftdata().getUserid());
                jsonStringcontent.put("c", p.getGiftdata().getCount());
                jsonStringcontent.put("d", p.getGiftdata().getGiftid());
                jsonStringcontent.put("e", p.getGiftdata().getName());
                jsonStringcontent.put("f", p.getGiftdata().getAnimaltype());
                //礼物价格
                jsonStringcontent.put("g", p.getGiftdata().getGift_price());
                //连击次数
                int serialCont = p.getGiftdata().getDoubleHintCount();
                //只有单个礼物的时候发送
                if (serialCont <= 0) {
                    // Description (a2) and SVG URL (a3) are only attached when serialCont is zero
                    // or negative. A description equal to "span>" is skipped in this check.
                    if (!TextUtils.isEmpty(p.getGiftdata().getDesc()) && !TextUtils.equals("span>", p.getGiftdata().getDesc())) {
                        jsonStringcontent.put("a2", p.getGiftdata().getDesc());
                    }
                    if (!TextUtils.isEmpty(p.getGiftdata().getSvg_url())) {
                        jsonStringcontent.put("a3", p.getGiftdata().getSvg_url());
                    }
                }

                // a5 is written for any non-zero count, negatives included. So serialCont 3 gives
                // only a5=3; 0 gives possible a2/a3 and no a5; -1 gives a2/a3 and a5=-1.
                if (serialCont != 0) {
                    jsonStringcontent.put("a5", serialCont);
                }

                // a6 and a7 are written only for positive values; zero and negative counts leave
                // the keys out.
                if (p.getGiftdata().getNeedDoubleHintCount() > 0) {
                    jsonStringcontent.put("a6", p.getGiftdata().getNeedDoubleHintCount());
                }
                if (p.getGiftdata().getCurrentDoubleCount() > 0) {
                    jsonStringcontent.put("a7", p.getGiftdata().getCurrentDoubleCount());
                }
                //倍数与次数列表
                if (p.getGiftdata().getTs_arr() != null && p.getGiftdata().getTs_arr().size() > 0) {
                    // Each list entry becomes {"m": multiple, "t": times}. Null entries are
                    // skipped, and the per-entry catch keeps one bad entry from losing the rest.
                    // "ms" is left out when no entry produced an object.
                    int ts_size = p.getGiftdata().getTs_arr().size();
                    JSONArray newTsArray = new JSONArray();
                    for (int i = 0; i < ts_size; i++) {
                        try {
                            LiveMultipleValueBean ts = p.getGiftdata().getTs_arr().get(i);
                            if (ts != null) {
                                JSONObject newTsar = new JSONObject();
                                newTsar.put("m", ts.multiple);
                                newTsar.put("t", ts.times);
                                newTsArray.put(newTsar);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (newTsArray.length() > 0) {
                        jsonStringcontent.put("ms", newTsArray);
                    }
                } else {
                    // With no multiplier list, a non-empty description is written as a2 again when
                    // serialCont <= 0. This check tests only emptiness, so it can set a2 where the
                    // earlier check did not.
                    if (!TextUtils.isEmpty(p.getGiftdata().getDesc())) {
                        if (serialCont <= 0) {
                            jsonStringcontent.put("a2", p.getGiftdata().getDesc());
                        }
                    }
                }
                //旧礼物信息
                if (!TextUtils.isEmpty(p.getGiftdata().getGiftidOld())) {
                    // Old gift id (od), old name (nd) and ts_info (ti) are each optional and
                    // written only when non-empty.
                    jsonStringcontent.put("od", p.getGiftdata().getGiftidOld());
                }
                if (!TextUtils.isEmpty(p.getGiftdata().getNameOld())) {
                    jsonStringcontent.put("nd", p.getGiftdata().getNameOld());
                }

                if (!TextUtils.isEmpty(p.getGiftdata().getTs_info())) {
                    jsonStringcontent.put("ti", p.getGiftdata().getTs_info());
                }
            }

            JSONObject js = new JSONObject();

            // Nickname, sex and head URL fall back to the session user when the entity's value is
            // empty. Key "h" is always the session user's id, whatever userid the entity holds.
            js.put("g", TextUtils.isEmpty(p.getNickname()) ? UserSession.getInstance().getRealName() : p.getNickname());
            js.put("s", TextUtils.isEmpty(p.getSex()) ? UserSession.getInstance().getUserSex() : p.getSex());
            js.put("i", TextUtils.isEmpty(p.getHeadurl()) ? UserSession.getInstance().getSelfHeadpho() : p.getHeadurl());
            js.put("h", UserSession.getInstance().getUserid());
            // JSONObject.put with a null value removes the key, so a null level or guard id leaves
            // "m" or "o" out rather than writing null. Usernum is forced to "" instead.
            js.put("k", p.getType());
            js.put("m", p.getUser_level());
            js.put("o", p.getGuard_id());
            js.put("t", TextUtils.isEmpty(p.getUsernum()) ? "" : p.getUsernum());

            // Age is omitted when it is empty or exactly "0".
            if (!TextUtils.isEmpty(p.getAge()) && !"0".equals(p.getAge())) {
                js.put("b1", p.getAge());
            }
            if (!TextUtils.isEmpty(p.getArea())) {
                js.put("b2", p.getArea());
            }
            // Only non-negative ids are sent. Random ids from the text senders (0 to 99,999,999)
            // are kept, while the -1 that uploadRoomMessage stores when a response lacks messageId
            // drops the key.
            if (p.getMsg_id() > -1) {
                js.put("msgid", p.getMsg_id());
            }

            //幸运猫礼物；
            if (!TextUtils.isEmpty(p.getLuckycat_type())) {
                js.put("lc_type", p.getLuckycat_type());
            }

            if (!TextUtils.isEmpty(p.getLuckycat_cat_type())) {
                js.put("lcc_type", p.getLuckycat_cat_type());
            }

            //荣誉列表 hl 只在没有倍数与次数列表时发送
            if ((p.getGiftdata() == null || p.getGiftdata().getTs_arr() == null || p.getGiftdata().getTs_arr().size() == 0)
                    && p.getHonor_list() != null && p.getHonor_list().size() > 0) {
                JSONArray newhl = new JSONArray();
                for (int i = 0; i < p.getHonor_list().size(); i++) {
                    newhl.put(p.getHonor_list().get(i));
                }
                if (newhl.length() > 0) {
                    js.put("hl", newhl);
                }
            }

            // inn is written only for positive values.
            if (p.getIs_nice_num() > 0) {
                js.put("inn", p.getIs_nice_num());
            }

            //美化
            if (!TextUtils.isEmpty(p.getPretty_list_bg_user_in())) {
                // The four style strings that fillPrettyStyle or an individuality entity put on
                // the entity; each is written only when non-empty.
                js.put("pbui", p.getPretty_list_bg_user_in());
            }

            if (!TextUtils.isEmpty(p.getPretty_list_color_user_in())) {
                js.put("pcui", p.getPretty_list_color_user_in());
            }

            if (!TextUtils.isEmpty(p.getPretty_list_bg_msg_out())) {
                js.put("pbmo", p.getPretty_list_bg_msg_out());
            }

            if (!TextUtils.isEmpty(p.getPretty_list_color_msg_out())) {
                js.put("pcmo", p.getPretty_list_color_msg_out());
            }

            //坐骑信息
            if (p.getMountdata() != null) {
                // The mount object goes under "mtd" only when at least one of its six fields is
                // non-empty.
                JSONObject newMounNameInfo = new JSONObject();

                if (!TextUtils.isEmpty(p.getMountdata().getMount_url())) {
                    newMounNameInfo.put("md_u", p.getMountdata().getMount_url());
                }
                if (!TextUtils.isEmpty(p.getMountdata().getMount_id())) {
                    newMounNameInfo.put("md_id", p.getMountdata().getMount_id());
                }
                if (!TextUtils.isEmpty(p.getMountdata().getMountname())) {
                    newMounNameInfo.put("md_nm", p.getMountdata().getMountname());
                }
                //坐骑动作
                if (!TextUtils.isEmpty(p.getMountdata().getMount_buy_action())) {
                    newMounNameInfo.put("md_ba", p.getMountdata().getMount_buy_action());
                }
                if (!TextUtils.isEmpty(p.getMountdata().getMount_is_show_buy())) {
                    newMounNameInfo.put("md_show", p.getMountdata().getMount_is_show_buy());
                }
                //坐骑购买
                if (!TextUtils.isEmpty(p.getMountdata().getMount_buy_text())) {
                    newMounNameInfo.put("md_bt", p.getMountdata().getMount_buy_text());
                }
                if (newMounNameInfo.length() > 0) {
                    js.put("mtd", newMounNameInfo);
                }
            }

            // 自定义文字部分，a8
            if (p.getWeb_content() != null && p.getWeb_content().size() != 0) {
                // Every WebContent produces an object, even one with all three fields empty. For
                // example, two entries with the second blank give [{"wc1":...},{}].
                JSONArray a8Content = new JSONArray();
                for (ChatEntity.WebContent con : p.getWeb_content()) {
                    JSONObject newCon = new JSONObject();
                    if (!TextUtils.isEmpty(con.getContent())) {
                        newCon.put("wc1", con.getContent());
                    }
                    if (!TextUtils.isEmpty(con.getColor())) {
                        newCon.put("wc2", con.getColor());
                    }
                    if (!TextUtils.isEmpty(con.getImg_url())) {
                        newCon.put("wc3", con.getImg_url());
                    }
                    a8Content.put(newCon);
                }
                if (a8Content.length() > 0) {
                    js.put("a8", a8Content);
                }
            }
            // x, y and z are written here for every message. The text branch below writes them
            // again with the same values, so the output does not change.
            if (!TextUtils.isEmpty(p.getFirst_punch())) {
                js.put("x", p.getFirst_punch());
            }
            if (!TextUtils.isEmpty(p.getFans_medal_name())) {
                js.put("y", p.getFans_medal_name());
            }
            if (!TextUtils.isEmpty(p.getFans_medal_level())) {
                js.put("z", p.getFans_medal_level());
            }

            // "n" carries the target's nickname for gift, admin and similar messages.
            if (!TextUtils.isEmpty(p.getPointnickname())) {
                js.put("n", p.getPointnickname());
            }

            // Gift versus text is decided by the gift id alone. An entity whose giftdata has an
            // empty id falls into the text branch, and its gift object is not sent.
            if (p.getGiftdata() != null && !TextUtils.isEmpty(p.getGiftdata().getGiftid())) {
                js.put("u", jsonStringcontent);
            } else {
                // A null content removes "j" rather than writing null. Senders that never set
                // content, such as the blind-date notices, rely on ChatEntity's default here.
                js.put("j", p.getMsgContent());

                if (!TextUtils.isEmpty(p.getPointid())) {
                    js.put("l", p.getPointid());
                }
                if (!TextUtils.isEmpty(p.getGuard_days())) {
                    js.put("p", p.getGuard_days());
                }
                if (!TextUtils.isEmpty(p.getMounts_name())) {
                    js.put("q", p.getMounts_name());
                }
                if (!TextUtils.isEmpty(p.getMount_url())) {
                    js.put("a1", p.getMount_url());
                }

                // The text branch always writes v, including any default value.
                js.put("v", p.getDan_dazzle());

                if (!TextUtils.isEmpty(p.getFirst_punch())) {
                    js.put("x", p.getFirst_punch());
                }
                if (!TextUtils.isEmpty(p.getFans_medal_name())) {
                    js.put("y", p.getFans_medal_name());
                }
                if (!TextUtils.isEmpty(p.getFans_medal_level())) {
                    js.put("z", p.getFans_medal_level());
                }

                // Close fields are skipped for type 4098, the type sendSvgaMessage uses, even when
                // they are set.
                if (4098 != p.getType()) {
                    if (!TextUtils.isEmpty(p.getIs_close())) {
                        js.put("c_is", p.getIs_close());
                    }

                    if (!TextUtils.isEmpty(p.getClose_liveroom())) {
                        js.put("c_room", p.getClose_liveroom());
                    }
                }

                // 警告信息
                if (p.getWarningMsg() != null) {
                    // Warning styling goes out as "cc" with keys cc1 to cc7, and only when at
                    // least one field is non-empty.
                    JSONObject newWarningObject = new JSONObject();

                    if (!TextUtils.isEmpty(p.getWarningMsg().getUsertitle())) {
                        newWarningObject.put("cc1", p.getWarningMsg().getUsertitle());
                    }
                    if (!TextUtils.isEmpty(p.getWarningMsg().getUsertitlecolor())) {
                        newWarningObject.put("cc2", p.getWarningMsg().getUsertitlecolor());
                    }
                    if (!TextUtils.isEmpty(p.getWarningMsg().getUserdescribe())) {
                        newWarningObject.put("cc3", p.getWarningMsg().getUserdescribe());
                    }
                    if (!TextUtils.isEmpty(p.getWarningMsg().getUserdescribecolor())) {
                        newWarningObject.put("cc4", p.getWarningMsg().getUserdescribecolor());
                    }
                    if (!TextUtils.isEmpty(p.getWarningMsg().getUserbutton())) {
                        newWarningObject.put("cc5", p.getWarningMsg().getUserbutton());
                    }
                    if (!TextUtils.isEmpty(p.getWarningMsg().getUserbuttoncolor())) {
                        newWarningObject.put("cc6", p.getWarningMsg().getUserbuttoncolor());
                    }
                    if (!TextUtils.isEmpty(p.getWarningMsg().getUserbuttonbackgroundcolor())) {
                        newWarningObject.put("cc7", p.getWarningMsg().getUserbuttonbackgroundcolor());
                    }
                    if (newWarningObject.length() > 0) {
                        js.put("cc", newWarningObject);
                    }
                }
            }

            // The blind object sits outside the gift/text branch, so it is sent with either kind.
            // A field equal to -1 counts as unset and is left out. mic_time has no such check and
            // is always written.
            if (p.getBlind_date() != null) {
                JSONObject jsonBlindObj = new JSONObject();

                ChatEntity.BlindDate blindDate = p.getBlind_date();

                if (!TextUtils.isEmpty(blindDate.getInfo())) {
                    jsonBlindObj.put("info", blindDate.getInfo());
                }

                if (blindDate.getAnchor_friend() != -1) {
                    jsonBlindObj.put("anchor_friend", blindDate.getAnchor_friend());
                }

                if (blindDate.getGuest_friend() != -1) {
                    jsonBlindObj.put("guest_friend", blindDate.getGuest_friend());
                }

                if (!TextUtils.isEmpty(blindDate.getNotice_id())) {
                    jsonBlindObj.put("notice_id", blindDate.getNotice_id());
                }
                if (blindDate.getMute() != -1) {
                    jsonBlindObj.put("mute", blindDate.getMute());
                }
                if (blindDate.getIsPrivate() != -1) {
                    jsonBlindObj.put("isPrivate", blindDate.getIsPrivate());
                }
                if (blindDate.getIn_back() != -1) {
                    jsonBlindObj.put("in_back", blindDate.getIn_back());
                }
                if (blindDate.getAuto_pay() != -1) {
                    jsonBlindObj.put("auto_pay", blindDate.getAuto_pay());
                }
                jsonBlindObj.put("mic_time", blindDate.getMic_time());
                if (blindDate.getDelay_time() != -1) {
                    jsonBlindObj.put("delay_time", blindDate.getDelay_time());
                }
                if (blindDate.getHold_mic_time() != -1) {
                    jsonBlindObj.put("hold_mic_time", blindDate.getHold_mic_time());
                }
                js.put("blind", jsonBlindObj);
            }
            pointsJson = js.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pointsJson;
    }

    /**
     * Red-envelope payload: only {"w": envelope id}, with no sender profile. It returns "" if
     * building fails.
     */
    private String buildEnvelopeJson(ChatEntity p) {
        String pointsJson = "";

        try {
            JSONObject jsonStringcontent = new JSONObject();
            jsonStringcontent.put("w", p.getEnvelopes_id());

            pointsJson = jsonStringcontent.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pointsJson;
    }

    /**
     * Creates the shared instance on the first call and returns it; later calls return the same
     * object.
     */
    public static LiveMessageSender getInstance() {
        if (instance == null) {
            synchronized (LiveMessageSender.class) {
                if (instance == null) {
                    instance = new LiveMessageSender();
                }
            }
        }

        return instance;
    }

    /**
     * Replaces the room object used by every send path; sends after this call go through the new
     * object.
     */
    public void setZegoLiveRoom(ZegoLiveRoom zegoRoom) {
        zegoLiveRoom = zegoRoom;
    }

    /**
     * 设置回调函数引用
     */
    public void setLiveCallback(LiveRoomListener rcb) {
        // Same field that setCallback writes.
        callback = rcb;
    }

    public LiveRoomListener getCallback() {
        return callback;
    }

    public void setCallback(LiveRoomListener callback) {
        this.callback = callback;
    }

    /**
     * Applies only to the next uploadRoomMessage call, which clears it after use.
     */
    public void setPrefixToStrip(String prefixToStrip) {
        this.prefixToStrip = prefixToStrip;
    }

    /*
     * @发送用户信息消息
     */
    public void sendUserInfoMessage(final int type, String headurl, String userid,
                                    String uLevel, String guardType, String dan_dazzle, String nickname, String usernum,
                                    String guard_name, String guard_level, String mount_url, String mounts_name,
                                    String age, String area, ChatEntity individuality) {

        // Builds the entry or profile broadcast for the given type. individuality must be non-null
        // because several of its getters are called unconditionally.
        ChatEntity p = new ChatEntity();
        p.setMsgContent("");
        p.setHeadurl(headurl);
        p.setUserid(userid);
        p.setAge(age);
        // Area is set only while LiveConstants.currentStatus is 0; in any other status the "b2"
        // key is absent from the payload.
        if (LiveConstants.currentStatus == 0) {
            p.setArea(area);
        }
        p.setUser_level(uLevel);
        p.setNickname(nickname);
        p.setUsernum(usernum);
        p.setGuard_id(guardType);
        // dan_dazzle is stored as first_punch (key x), and guard_name and guard_level become the
        // fans medal name and level (keys y and z).
        p.setFirst_punch(dan_dazzle);
        p.setFans_medal_name(guard_name);
        p.setFans_medal_level(guard_level);
        // The individuality entity supplies the nice-number flag, honors, four style strings and
        // mount data. This method does not call fillPrettyStyle, so these style values are the
        // ones sent.
        p.setIs_nice_num(individuality.getIs_nice_num());
        p.setHonor_list(individuality.getHonor_list());
        p.setHonor_list_Url(individuality.getHonor_list_Url());
        //美化
        p.setPretty_list_bg_user_in(individuality.getPretty_list_bg_user_in());
        p.setPretty_list_color_user_in(individuality.getPretty_list_color_user_in());
        p.setPretty_list_bg_msg_out(individuality.getPretty_list_bg_msg_out());
        p.setPretty_list_color_msg_out(individuality.getPretty_list_color_msg_out());
        //坐骑信息
        if (!TextUtils.isEmpty(mounts_name)) {
            p.setMounts_name(mounts_name);
        }
        if (!TextUtils.isEmpty(mount_url)) {
            p.setMount_url(mount_url);
        }
        //坐骑信息
        if (individuality.getMountdata() != null) {
            p.setMountdata(individuality.getMountdata());
        }
        // The same type is stored on the entity as "k" and passed as the channel message type.
        p.setType(type);

        // Failures are only logged; the caller gets no result back.
        getInstance().sendMessage(type, p, new SendCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                AppLogger.log(tag, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity p) {
                AppLogger.log(tag, "sendGroupCmdCommon onSuccess");
            }
        });
    }

    /*
     * @发送隐私连麦标识的自定义消息
     * isPrivate  true 为隐私状态  false 为正常状态
     */
    public void sendPrivateFlagMessage(String userid,
                                       String nickname, String uLevel, boolean isPrivate) {

        // Sends a type-1 message whose blind object carries isPrivate as 1 or 0. Head URL and sex
        // are not set, so the payload builder fills them from the session user.
        ChatEntity p = new ChatEntity();
        p.setMsgContent("");
        p.setUserid(userid);

        p.setUser_level(uLevel);
        p.setNickname(nickname);
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setIsPrivate(isPrivate ? 1 : 0);
        p.setBlind_date(blindDate);
        p.setType(1);

        getInstance().sendMessage(1, p, new SendCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                AppLogger.log(tag, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity p) {
                AppLogger.log(tag, "sendGroupCmdCommon onSuccess");
            }
        });
    }

    /**
     * Sends the bean's user as a type-4098 message. The SVGA URL travels as the mount URL (a1) and
     * the mount name as q. Because the type is 4098, close fields are never written.
     */
    public void sendSvgaMessage(SvgBean bean) {

        ChatEntity p = new ChatEntity();
        p.setMsgContent("");
        p.setHeadurl(bean.getUser_head());
        p.setUserid(bean.getUser_id());
        p.setAge(bean.getAge());
        if (LiveConstants.currentStatus == 0) {
            p.setArea(bean.getArea());
        }
        p.setUser_level(bean.getUser_level());
        p.setNickname(bean.getNick_name());
        p.setUsernum(bean.getUser_num());
        p.setGuard_id(bean.getGuard_id());
        p.setFirst_punch(bean.getFirst_pay_medal());
        p.setFans_medal_name(bean.getFans_medal_name());
        p.setFans_medal_level(bean.getFans_medal_level());

        String mounts_name = bean.getMount_name();
        String mount_url = bean.getSvga_url();

        if (!TextUtils.isEmpty(mounts_name)) {
            p.setMounts_name(mounts_name);
        }
        if (!TextUtils.isEmpty(mount_url)) {
            p.setMount_url(mount_url);
        }

        // 4098 is also the type the builder checks to skip the close fields.
        p.setType(4098);

        getInstance().sendMessage(4098, p, new SendCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                AppLogger.log(tag, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity p) {
                AppLogger.log(tag, "sendGroupCmdCommon onSuccess");
            }
        });
    }


    /*
     * @发送警告状态
     */
    public void sendWarningMessage(final int type, ChatEntity.WarningMsgBean warningMsg) {

        // Only the type and warning data are set. Name, sex, head and id all come from the session
        // user when the payload is built.
        ChatEntity p = new ChatEntity();
        p.setType(type);
        p.setWarningMsg(warningMsg);


        getInstance().sendMessage(type, p, new SendCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                AppLogger.log(tag, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity p) {
                AppLogger.log(tag, "sendGroupCmdCommon showWarnindDialog onSuccess");
            }
        });
    }

    /**
     * 发送坐骑信息消息
     */
    public void sendMountMessage(final int type, String userid, String uLevel, String guardType, String dan_dazzle,
                                 String nickname, String usernum, String guard_name, String guard_level, String mount_url, String mounts_name, ChatEntity individuality) {

        // Like sendUserInfoMessage but with no head, age or area. It also copies the default
        // pretty URLs, which the payload builder does not serialise.
        ChatEntity p = new ChatEntity();
        p.setMsgContent("");
        p.setUserid(userid);
        p.setUser_level(uLevel);
        p.setNickname(nickname);
        p.setUsernum(usernum);
        p.setGuard_id(guardType);
        p.setFirst_punch(dan_dazzle);
        p.setFans_medal_name(guard_name);
        p.setFans_medal_level(guard_level);
        p.setIs_nice_num(individuality.getIs_nice_num());
        p.setPretty_list_bg_user_in(individuality.getPretty_list_bg_user_in());
        p.setPretty_list_color_user_in(individuality.getPretty_list_color_user_in());
        p.setPretty_list_bg_msg_out(individuality.getPretty_list_bg_msg_out());
        p.setPretty_list_color_msg_out(individuality.getPretty_list_color_msg_out());
        p.setHonor_list(individuality.getHonor_list());
        p.setHonor_list_Url(individuality.getHonor_list_Url());
        p.setPretty_url_default(individuality.getPretty_url_default());
        p.setPretty_url_png_default(individuality.getPretty_url_png_default());
        //坐骑信息
        if (!TextUtils.isEmpty(mounts_name)) {
            p.setMounts_name(mounts_name);
        }
        if (!TextUtils.isEmpty(mount_url)) {
            p.setMount_url(mount_url);
        }
        //坐骑信息
        if (individuality.getMountdata() != null) {
            p.setMountdata(individuality.getMountdata());
        }
        p.setType(type);

        getInstance().sendMessage(type, p, new SendCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                AppLogger.log(tag, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity p) {
                AppLogger.log(tag, "sendGroupCmdCommon onSuccess");
            }
        });
    }

    /**
     * 发送普通消息
     */
    public void sendCommonMessage(final int type, final ChatEntity p) {

        // Broadcasts p and shows a toast on failure. The send paths pass the channel's data value
        // as text in the third argument, so the "0" check compares that value, not Zego's error
        // text.
        getInstance().sendMessage(type, p, new SendCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                AppLogger.log(tag, "sendCommonMsg failed errCode|" + errCode + "|errMsg|" + errMsg);
                if (!"0".equals(errMsg)) {
                    ToastUtil2.show(errMsg);
                }
            }

            @Override
            public void onSuccess(ChatEntity p) {
                AppLogger.log(tag, "sendCommonMsg onSuccess");
            }
        });
    }

    /*
     * @发送上麦时长
     */
    public void sendBlindDateMicTime(String noticeId, int micTime) {

        // Type-13 report of on-mic time. The notice id is stored as pointid, which is sent as "l"
        // in the text branch. auto_pay is set to 1 only while BaseLiveActivityK1.isAutoRenewing is
        // true.
        ChatEntity p = new ChatEntity();
        p.setUserid(UserSession.getInstance().getUserid());
        p.setPointid(noticeId);
        p.setNickname(UserSession.getInstance().getRealName());
        p.setUser_level(UserSession.getInstance().getLevel());
        p.setType(13);
        p.setHeadurl(UserSession.getInstance().getSelfHeadpho());
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setMic_time(micTime);
        if (BaseLiveActivityK1.isAutoRenewing) {
            blindDate.setAuto_pay(1);
        }
        p.setBlind_date(blindDate);
        // Overwrites the style fields with the session user's current style.
        fillPrettyStyle(p);
        getInstance().sendMessage(13, p, new SendCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                AppLogger.log(tag, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity p) {
                AppLogger.log(tag, "sendGroupCmdCommon onSuccess");
            }
        });
    }

    public void sendBlindDateNoticeIfPresent(String noticeId) {
        // An empty or null notice id sends nothing. The other notice senders have no such check.
        if (TextUtils.isEmpty(noticeId)) {
            return;
        }
        ChatEntity p = new ChatEntity();
        p.setUserid(UserSession.getInstance().getUserid());
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setNotice_id(noticeId);
        p.setBlind_date(blindDate);
        p.setType(10);

        getInstance().sendMessage(10, p, new SendCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                AppLogger.log(tag, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity p) {
                AppLogger.log(tag, "sendGroupCmdCommon onSuccess");
            }
        });
    }

    /**
     * Type-7 notice that hands the caller's callback straight to sendMessage. A null scb is
     * allowed, because the send paths check it before use.
     */
    public void sendBlindDateNoticeWithCallback(String noticeId, SendCallback scb) {
        ChatEntity p = new ChatEntity();
        p.setUserid(UserSession.getInstance().getUserid());
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setNotice_id(noticeId);
        p.setBlind_date(blindDate);
        p.setType(7);

        getInstance().sendMessage(7, p, scb);
    }

    /**
     * Type-5 notice with only the notice id; the id "h" still comes from the session user.
     */
    public void sendBlindDateNotice(String noticeId) {
        ChatEntity p = new ChatEntity();
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setNotice_id(noticeId);
        p.setBlind_date(blindDate);
        p.setType(5);

        getInstance().sendMessage(5, p, new SendCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                AppLogger.log(tag, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity p) {
                AppLogger.log(tag, "sendGroupCmdCommon onSuccess");
            }
        });
    }

    /**
     * Type-8 notice carrying the session user id and the notice id.
     */
    public void sendBlindDateUserNotice(String noticeId) {
        ChatEntity p = new ChatEntity();
        p.setUserid(UserSession.getInstance().getUserid());
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setNotice_id(noticeId);
        p.setBlind_date(blindDate);
        p.setType(8);

        getInstance().sendMessage(8, p, new SendCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                AppLogger.log(tag, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity p) {
                AppLogger.log(tag, "sendGroupCmdCommon onSuccess");
            }
        });
    }

    /**
     * Type-2 notice; gender is sent as sex "s", replacing the session fallback.
     */
    public void sendBlindDateSexNotice(String noticeId, String gender) {
        ChatEntity p = new ChatEntity();
        p.setSex(gender);
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setNotice_id(noticeId);
        p.setBlind_date(blindDate);
        p.setType(2);

        getInstance().sendMessage(2, p, new SendCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                AppLogger.log(tag, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity p) {
                AppLogger.log(tag, "sendGroupCmdCommon onSuccess");
            }
        });
    }

    /**
     * Type-4 mute state, sent as 1 for muted and 0 otherwise, together with the notice id and
     * gender.
     */
    public void sendBlindDateMute(String noticeId, boolean mute, String gender) {
        ChatEntity p = new ChatEntity();
        p.setSex(gender);
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setNotice_id(noticeId);
        blindDate.setMute(mute ? 1 : 0);
        p.setBlind_date(blindDate);
        p.setType(4);

        getInstance().sendMessage(4, p, new SendCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                AppLogger.log(tag, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity p) {
                AppLogger.log(tag, "sendGroupCmdCommon onSuccess");
            }
        });
    }

    /*
     * @加入单身团
     */
    public void sendJoinSinglesGroup() {
        // Type-9 join message. It is added to the local chat list before sending, so the sender
        // sees it even if the broadcast fails.
        ChatEntity p = new ChatEntity();
        p.setUserid(UserSession.getInstance().getUserid());
        p.setNickname(UserSession.getInstance().getRealName());
        p.setUser_level(UserSession.getInstance().getLevel());
        p.setType(9);
        p.setMsgContent("加入了单身团");
        p.setHeadurl(UserSession.getInstance().getSelfHeadpho());
        fillPrettyStyle(p);
        LiveChatManager.getInstance().addChatMessage(p);
        getInstance().sendMessage(9, p, new SendCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                AppLogger.log(tag, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity p) {
                AppLogger.log(tag, "sendGroupCmdCommon onSuccess");
            }
        });
    }

    /*
     * @退出单身团
     */
    public void sendQuitSinglesGroup() {
        // Type-12 quit message, also shown locally before sending.
        ChatEntity p = new ChatEntity();
        p.setUserid(UserSession.getInstance().getUserid());
        p.setNickname(UserSession.getInstance().getRealName());
        p.setUser_level(UserSession.getInstance().getLevel());
        p.setType(12);
        p.setMsgContent("退出了单身团");
        p.setHeadurl(UserSession.getInstance().getSelfHeadpho());
        fillPrettyStyle(p);
        LiveChatManager.getInstance().addChatMessage(p);
        getInstance().sendMessage(12, p, new SendCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                AppLogger.log(tag, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity p) {
                AppLogger.log(tag, "sendGroupCmdCommon onSuccess");
            }
        });
    }

    /**
     * Minimal command message with only identity fields; sex and head fall back to the session
     * user in the builder.
     */
    public void sendUserCommandMessage(final int type, String userid, String uLevel, String nickname, String usernum, String guardType) {
        ChatEntity p = new ChatEntity();
        p.setMsgContent("");
        p.setUserid(userid);
        p.setUser_level(uLevel);
        p.setNickname(nickname);
        p.setUsernum(usernum);
        p.setGuard_id(guardType);
        p.setType(type);

        getInstance().sendMessage(type, p, new SendCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                AppLogger.log(tag, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity p) {
                AppLogger.log(tag, "sendGroupCmdCommon onSuccess");
            }
        });
    }

    /*
     * @发送抱麦时长
     */
    public void sendBlindDateHoldMic(String noticeId, int holdMicTime) {

        // Type-14 report of hold-mic time, with the notice id as pointid.
        ChatEntity p = new ChatEntity();
        p.setUserid(UserSession.getInstance().getUserid());
        p.setPointid(noticeId);
        p.setNickname(UserSession.getInstance().getRealName());
        p.setUser_level(UserSession.getInstance().getLevel());
        p.setType(14);
        p.setHeadurl(UserSession.getInstance().getSelfHeadpho());
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setHold_mic_time(holdMicTime);
        p.setBlind_date(blindDate);
        fillPrettyStyle(p);
        getInstance().sendMessage(14, p, new SendCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                AppLogger.log(tag, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity p) {
                AppLogger.log(tag, "sendGroupCmdCommon onSuccess");
            }
        });
    }

    /**
     * Type-15 seat-join message, shown locally and then broadcast.
     */
    public void sendSeatJoin(String noticeId) {

        ChatEntity p = new ChatEntity();
        p.setUserid(UserSession.getInstance().getUserid());
        p.setPointid(noticeId);
        p.setNickname(UserSession.getInstance().getRealName());
        p.setUser_level(UserSession.getInstance().getLevel());
        p.setType(15);
        p.setHeadurl(UserSession.getInstance().getSelfHeadpho());
        fillPrettyStyle(p);
        LiveChatManager.getInstance().addChatMessage(p);
        getInstance().sendMessage(15, p, new SendCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                AppLogger.log(tag, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity p) {
                AppLogger.log(tag, "sendGroupCmdCommon onSuccess");
            }
        });
    }

    /**
     * Type-3 acceptance. mine becomes blind info, and both friend flags, mic time and delay time
     * are copied in. auto_pay follows BaseLiveActivityK1.isAutoRenewing, as in
     * sendBlindDateMicTime.
     */
    public void sendBlindDateAccept(String mine, String gender, int anchor_friend, int guest_friend, int mic_time, int delay_time) {

        ChatEntity p = new ChatEntity();
        p.setUserid(UserSession.getInstance().getUserid());
        p.setUser_level(UserSession.getInstance().getLevel());
        p.setMsgContent("上麦相亲了");
        p.setHeadurl(UserSession.getInstance().getSelfHeadpho());
        p.setNickname(UserSession.getInstance().getRealName());
        p.setSex(gender);
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setMic_time(mic_time);
        blindDate.setDelay_time(delay_time);
        blindDate.setInfo(mine);
        blindDate.setAnchor_friend(anchor_friend);
        blindDate.setGuest_friend(guest_friend);
        if (BaseLiveActivityK1.isAutoRenewing) {
            blindDate.setAuto_pay(1);
        }
        p.setBlind_date(blindDate);
        p.setType(3);

        getInstance().sendMessage(3, p, new SendCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                AppLogger.log(tag, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity p) {
                AppLogger.log(tag, "sendGroupCmdCommon onSuccess");
            }
        });
    }

    /**
     * Type-6 cancel. Unlike the other notice senders it always shows the failure text as a toast.
     */
    public void sendBlindDateCancel(String noticeId) {

        ChatEntity p = new ChatEntity();
        p.setUserid(UserSession.getInstance().getUserid());
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setNotice_id(noticeId);
        p.setBlind_date(blindDate);
        p.setType(6);

        getInstance().sendMessage(6, p, new SendCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                AppLogger.log(tag, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
                ToastUtil2.show(errMsg);
            }

            @Override
            public void onSuccess(ChatEntity p) {
                AppLogger.log(tag, "sendGroupCmdCommon onSuccess");
            }
        });
    }

    /*
     * 发送关闭直播间的警告
     */
    public void sendCloseWarning(int type, String isClose, String closeMsg) {
        // Sends the close fields as "c_is" and "c_room". The builder writes them only when the
        // type is not 4098, because they sit in the text branch.
        ChatEntity p = new ChatEntity();
        p.setType(type);
        p.setIs_close(isClose);
        p.setClose_liveroom(closeMsg);
        getInstance().sendMessage(type, p, new SendCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                AppLogger.log(tag, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
                // On failure it posts ShowWarningEvent("0"), and on success ShowWarningEvent("1"),
                // so listeners learn the outcome either way.
                EventBus.getDefault().post(new ShowWarningEvent("0"));
            }

            @Override
            public void onSuccess(ChatEntity p) {
                AppLogger.log(tag, "sendGroupCmdCommon showWarnindDialog onSuccess");
                EventBus.getDefault().post(new ShowWarningEvent("1"));
            }
        });
    }

    /**
     * 发送带 in_back 标识的直播间消息
     */
    public void sendBlindDateMessage(String msg, int type, final int msg_type) {

        // The type parameter is stored as the blind in_back flag, while msg_type is the actual
        // message type. The message goes out through sendCommonMessage, so failures show a toast.
        ChatEntity p = new ChatEntity();

        p.setMsgContent(msg);
        p.setUsernum(UserSession.getInstance().getUserName());
        p.setNickname(UserSession.getInstance().getNickname());
        p.setUserid(UserSession.getInstance().getUserid());
        p.setUser_level(UserSession.getInstance().getLevel());
        p.setType(msg_type);
        // Random id in [0, 99,999,999], since nextInt excludes its bound; the builder sends it as
        // "msgid".
        p.setMsg_id(new Random().nextInt(100000000));
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setIn_back(type);
        p.setBlind_date(blindDate);
        fillPrettyStyle(p);
        sendCommonMessage(msg_type, p);
    }


    /*
     * @发送连麦者自定义消息
     */
    public void sendLinkMemberMessage(final int linkType, LinkMemberInfo info, final RoomMessageCallback rcb) {

        // Writes long key names directly and bypasses buildMessageJson. On success the listener
        // receives the info object itself.
        try {
            JSONObject js = new JSONObject();

            js.put("nickname", info.getNickname());
            js.put("userId", info.getUserId());
            js.put("headurl", info.getHeadurl());
            js.put("streamid", info.getStreamid());
            js.put("userNum", info.getUserNum());
            js.put("linkTime", info.getLinkTime());
            sendRoomMessageWithListener(linkType, js.toString(), info, rcb);

        } catch (Exception e) {
            AppLogger.log(tag, "sendStreamUpdateGrounpMsg exception  = " + e.toString());
        }

    }

    /*
     * @发送连麦状态消息
     */
    public void sendLinkStatusMessage(final int linkType, int linkStatus, final RoomMessageCallback rcb) {

        // Payload is just {"status": linkStatus}. On success the callback receives this JSON
        // string.
        try {
            JSONObject js = new JSONObject();

            js.put("status", linkStatus);
            sendRoomMessageCallback(linkType, js.toString(), rcb);
        } catch (Exception e) {
            AppLogger.log(tag, "sendStreamUpdateGrounpMsg exception  = " + e.toString());
        }

    }

    /**
     * 发送移除/禁言的自定义消息
     */
    public void sendAdminRemoveMessage(final int removeType, String userid, String anchor_Id, final String pointId, final String pointnickName, int duration, String reason) {
        // Falls back to the session user id when userid is empty. It is used only in the
        // server-request branch.
        String giftUserId = TextUtils.isEmpty(userid) ? UserSession.getInstance().getUserid() : userid;

        // Types other than 4100 and 4101 are broadcast at once with a fixed content string and no
        // server request.
        if (removeType != 4100 && removeType != 4101) {
            final ChatEntity entity = new ChatEntity();
            entity.setMsgContent(" 被管理员解除禁言");
            entity.setNickname(UserSession.getInstance().getNickname());
            entity.setUserid(UserSession.getInstance().getUserid());
            entity.setPointid(pointId);
            entity.setPointnickname(pointnickName);
            entity.setType(removeType);

            getInstance().sendMessage(removeType, entity, new SendCallback() {
                @Override
                public void onError(String module, int errCode, String errMsg) {
                    AppLogger.log(tag, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
                }

                @Override
                public void onSuccess(ChatEntity p) {
                    AppLogger.log(tag, "sendCustomRemoveMsg onSuccess");
                }
            });

        } else {

            // For 4100 and 4101 the server call goes first, with duration sent as a decimal
            // string. The room broadcast happens only when the response code is 0; other codes
            // show the server message.
            LiveChatManager.getInstance().sendLinkRequestDetailed(giftUserId, anchor_Id, duration + "", pointId, reason, new HttpCallback2<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse response) {
                    if (response.getCode() == 0) {
                        final ChatEntity entity = new ChatEntity();
                        // Content is chosen by removeType: 4100 takes the removal text and 4101
                        // the mute text.
                        entity.setMsgContent(removeType == 4100 ? " 被管理员移除直播间" : removeType == 4101 ? " 被管理员禁言" : "");
                        entity.setNickname(UserSession.getInstance().getNickname());
                        entity.setUsernum(UserSession.getInstance().getUserName());
                        entity.setUserid(UserSession.getInstance().getUserid());
                        entity.setPointid(pointId);
                        entity.setPointnickname(pointnickName);
                        entity.setType(removeType);

                        getInstance().sendMessage(removeType, entity, new SendCallback() {
                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                AppLogger.log(tag, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
                            }

                            @Override
                            public void onSuccess(ChatEntity p) {
                                AppLogger.log(tag, "sendCustomRemoveMsg onSuccess");
                                // The success toast is shown only after the broadcast succeeds,
                                // not when the server call succeeds.
                                ToastUtil2.show(removeType == 4100 ? "移除成功" : "禁言成功");
                            }
                        });
                    } else {
                        ToastUtil2.show(response.getMessage());
                    }
                }

                @Override
                public void onFail(int err, String msg) {
                    // Request failures show a toast only for error -2; any other code is silent.
                    if (err == -2) {
                        ToastUtil2.show(msg);
                    }
                }
            });
        }
    }

    /*
     * @发送PK相关数据的自定义消息
     */
    public void sendPkDataMessage(final int type, PkDataUpdateEntity entity, final RoomMessageCallback rcb) {

        // Sends four PK values with full key names. The nested try keeps a failure in the log call
        // itself from escaping.
        try {
            JSONObject js = new JSONObject();

            js.put("self_pk_result_value", entity.getSelf_pk_result_value());
            js.put("other_pk_result_value", entity.getOther_pk_result_value());
            js.put("pk_status", entity.getPk_status());
            js.put("pk_remain_time", entity.getPk_remain_time());

            sendRoomMessageCallback(type, js.toString(), rcb);

        } catch (Exception e) {
            try {

                AppLogger.log(tag, "sendPKDaatToGroup exception  = " + e.toString());

            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }

    }

    /*
     * @发送流更新自定义消息
     */
    public void sendStreamUpdateMessage(final int type, StreamUpdateEntity entity, final RoomMessageCallback rcb) {

        // Eight stream fields are sent as named keys. On success the listener receives the entity
        // object.
        try {
            JSONObject js = new JSONObject();

            js.put("room_id", entity.getRoom_id());
            js.put("type", entity.getType());
            js.put("user_id", entity.getUser_id());
            js.put("stream_id", entity.getStream_id());
            js.put("mix_stream_id", entity.getMix_stream_id());
            js.put("timeOut", entity.getTimeOut());
            js.put("pkTime", entity.getPkTime());
            js.put("pkPuniTime", entity.getPkPuniTime());
            sendRoomMessageWithListener(type, js.toString(), entity, rcb);

        } catch (Exception e) {
            AppLogger.log(tag, "sendStreamUpdateGrounpMsg exception  = " + e.toString());
        }

    }

    /*
     * @发送主播连麦请求消息
     */
    public void sendAnchorLinkMessage(final AnchorLinkMsgEntity anchor, final int type, final LinkMessageCallback rcb) {

        try {

            // The message goes to the other party: if the session user is the inviter, the target
            // is the invitee; otherwise it is the inviter. A null inviter throws into the outer
            // catch.
            String targetId = anchor.getInvite().equals(UserSession.getInstance().getUserid()) ? anchor.getBeInvite() : anchor.getInvite();

            FileLogger.writeLogToFile(tag, "sendAuchorLinkMsg 0000000000000");

            messageSender = new ChatSender(targetId, 1);
            FileLogger.writeLogToFile(tag, "sendAuchorLinkMsg 111111111111111");

            CustomMessage customMessage = new CustomMessage(anchor, type);

            pendingMessage = customMessage;
            FileLogger.writeLogToFile(tag, "sendAuchorLinkMsg 222222222222222222");

            // The send runs on a new thread, which reads messageSender and pendingMessage from the
            // fields at run time.
            new Thread(new Runnable() {
                public void run() {

                    try {

                        AppLogger.log(tag, "sendAuchorLinkMsg thread sendmessage");
                        FileLogger.writeLogToFile(tag, "sendAuchorLinkMsg thread sendmessage");
                        messageSender.send(pendingMessage, new HttpCallback2<ChatMessage>() {
                            @Override
                            public void onSuccess(ChatMessage msg) {
                                FileLogger.writeLogToFile(tag, "sendAuchorLinkMsg thread sendmessage ok =" + msg.getDesc());
                                if (rcb != null) {
                                    rcb.onSuccess(msg);
                                }

                            }

                            @Override
                            public void onFail(int err, String msg) {
                                AppLogger.log(tag, "error =-" + err + " message = " + msg);
                                FileLogger.writeLogToFile(tag, "sendAuchorLinkMsg thread sendmessage error =-" + err + " message = " + msg);

                                if (rcb != null) {
                                    rcb.onFail(err, msg);
                                }

                            }
                        });
                    } catch (Exception e) {
                        // Exceptions on the worker thread are only logged, and rcb gets neither
                        // onSuccess nor onFail.
                        AppLogger.logError("tmessages", e.getMessage());
                    }

                }
            }).start();


        } catch (Exception e) {
            // This toast covers only failures in the setup steps before the thread starts.
            ToastUtil2.show("发送请求异常，无法通知到对方");
        }

    }

    /*
     * @发送连麦取消消息
     */
    public void sendLinkCancelMessage(final String uid, final int type, final LinkMessageCallback rcb) {

        try {

            // Unlike sendAnchorLinkMessage, this sends on the calling thread with an empty
            // LinkCancelMsgEntity and a local message object.
            messageSender = new ChatSender(uid, 1);

            LinkCancelMsgEntity cancel = new LinkCancelMsgEntity();
            CustomMessage customMessage = new CustomMessage(cancel, type);

            messageSender.send(customMessage, new HttpCallback2<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage msg) {
                    if (rcb != null) {
                        rcb.onSuccess(msg);
                    }

                }

                @Override
                public void onFail(int err, String msg) {
                    AppLogger.log(tag, "error =-" + err + " message = " + msg);
                    if (rcb != null) {
                        rcb.onFail(err, msg);
                    }

                }
            });

        } catch (Exception e) {
            ToastUtil2.show("发送请求异常，无法通知到对方");
        }

    }

    /**
     * Text that fails the violation check is rejected with a toast and never shown or sent.
     * Accepted text is filtered, shown locally, and then goes through uploadRoomMessage, which
     * broadcasts only after the server responds.
     */
    public void sendFilteredTextMessage(int dan_dazzle, String guard_level, String first_punch, String msgConent, String guard_name, String guard_days, int is_nice_num, String pretty_url_png_default, List<String> honorList, List<String> honorListUrl, final int type) {
        String filterStr = "";
        //消息过滤
        boolean msgCheck = SensitiveWordFilter.getInstance().containsViolation(msgConent);
        if (msgCheck) {
            ToastUtil2.show("消息违规或留联系方式，请检查后发送");
            return;
        }
        filterStr = SensitiveWordFilter.getInstance().filter(msgConent, msgConent);
        final ChatEntity p = new ChatEntity();
        p.setDan_dazzle(dan_dazzle);
        p.setGuard_id(guard_level);
        p.setFirst_punch(first_punch);
        p.setMsgContent(filterStr);
        p.setUsernum(UserSession.getInstance().getUserName());
        p.setNickname(UserSession.getInstance().getNickname());
        p.setUserid(UserSession.getInstance().getUserid());
        p.setType(type);
        p.setUser_level(UserSession.getInstance().getLevel());
        p.setFans_medal_name(guard_name);
        // guard_days is stored as the fans medal level (key z).
        p.setFans_medal_level(guard_days);
        p.setIs_nice_num(is_nice_num);
        p.setPretty_url_png_default(pretty_url_png_default);
        p.setHonor_list(honorList);
        p.setHonor_list_Url(honorListUrl);
        p.setMsg_id(new Random().nextInt(100000000));
        fillPrettyStyle(p);
        LiveChatManager.getInstance().addChatMessage(p);
        uploadRoomMessage(type, p);
    }

    /**
     * 发送礼物消息
     */
    public void sendGiftMessage(String mHeadUrl, String pointId, String pointnickingName, ChatEntity.GiftdataBean giftdata, String guard_level, String first_punch, String guard_name, String guard_days, int is_show_dialog, int is_nice_num, String pretty_url_png_default, List<String> honorList, List<String> honorListUrl) {
        int msgType;
        int type;
        // is_show_dialog <= 0 sends on channel type 4103 with entity type 200; any positive value
        // uses 4115 for both. For example, 0 gives 4103/200 and 2 gives 4115/4115. 4103 always
        // takes the big-room path in sendMessage.
        if (is_show_dialog <= 0) {
            msgType = 4103;
            type = 200;
        } else {
            msgType = 4115;
            type = 4115;
        }

        final ChatEntity p = new ChatEntity();
        p.setMsgContent("");
        p.setNickname(UserSession.getInstance().getNickname());
        p.setSex(UserSession.getInstance().getUserSex());
        p.setHeadurl(mHeadUrl);
        p.setUsernum(UserSession.getInstance().getUserName());
        p.setUserid(UserSession.getInstance().getUserid());

        p.setGiftdata(giftdata);
        p.setPointid(pointId);
        p.setPointnickname(pointnickingName);
        p.setType(type);
        p.setUser_level(UserSession.getInstance().getLevel());
        p.setGuard_id(guard_level);
        p.setFans_medal_name(guard_name);
        p.setFans_medal_level(guard_days);
        p.setFirst_punch(first_punch);
        p.setIs_nice_num(is_nice_num);
        p.setPretty_url_png_default(pretty_url_png_default);
        p.setHonor_list(honorList);
        p.setHonor_list_Url(honorListUrl);

        // An empty nickname is normalised to "", which the builder then replaces with the session
        // real name.
        if (TextUtils.isEmpty(p.getNickname())) {
            p.setNickname("");
        }

        fillPrettyStyle(p);

        //特殊礼物消息，添加到特殊的list中显示
        if (p.getGiftdata() != null && TextUtils.equals("2242", p.getGiftdata().getGiftidOld())) {
            if (!TextUtils.isEmpty(giftdata.getTs_info())) {
                LiveChatManager.getInstance().addGiftMessage(giftdata.getTs_info(), p, 4200);
            }
        } else if (p.getGiftdata() != null && TextUtils.equals("2243", p.getGiftdata().getGiftid())) {
            // Without ts_info a summary is built. For example, with an empty name and the list
            // [(2,3),(5,1)] it reads "恭喜"+nick+"赠送经验宝箱获得: 2倍经验*3、 5倍经验*1 ".
            StringBuffer buffer = new StringBuffer();
            if (TextUtils.isEmpty(giftdata.getTs_info())) {
                buffer.append("恭喜" + p.getNickname());
                int giftCount = 0;
                String giftName = p.getGiftdata().getName();
                if (TextUtils.isEmpty(giftName)) {
                    buffer.append("赠送经验宝箱获得:");
                } else {
                    buffer.append("赠送" + giftName + "获得:");
                }

                if (p.getGiftdata().getTs_arr() != null) {
                    giftCount = p.getGiftdata().getTs_arr().size();
                }
                if (giftCount > 0) {
                    for (int i = 0; i < giftCount; i++) {
                        try {
                            // A null entry throws inside the per-entry try, so that entry and its
                            // separator are left out of the text.
                            LiveMultipleValueBean multipleValueBean = p.getGiftdata().getTs_arr().get(i);
                            buffer.append(" " + multipleValueBean.multiple + "倍经验*" + multipleValueBean.times);

                            if (i == giftCount - 1) {
                                buffer.append(" ");
                            } else {
                                buffer.append("、");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // With no multiplier entries, the text falls back to one multiplier entry
                    // using the gift count.
                    buffer.append(" 1倍经验*" + p.getGiftdata().getCount());
                }
            } else {
                buffer.append(giftdata.getTs_info());
            }

            LiveChatManager.getInstance().addGiftMessage(buffer.toString(), p, 4201);
        } else {
            // In the ordinary case the gift is shown locally unless is_show_dialog is exactly -1;
            // -1 still broadcasts with 4103/200.
            if (is_show_dialog != -1) {
                LiveChatManager.getInstance().addChatMessage(p);
            }
        }
        // The broadcast happens in every branch, whether or not anything was added locally.
        getInstance().sendMessage(msgType, p, new SendCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                AppLogger.log(tag, "sendCustomGiftMsg message module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity p) {
                AppLogger.log(tag, "sendCustomGiftMsg message onSuccess");
            }
        });
    }

    /**
     * Works like sendGiftMessage but takes the sender identity and web content from the caller.
     * isshowOnChat decides only whether to broadcast; is_show_dialog still decides the local add.
     */
    public void showGiftMessage(boolean isshowOnChat, List<ChatEntity.WebContent> web_content, String pointId, String pointnickingName, ChatEntity.GiftdataBean giftdata, String username, String nickname, String userid, String level, String guard_level, String dan_dazzle, String guard_name, String guard_days, int is_show_dialog, int is_nice_num, String pretty_url_png_default, List<String> honorList, List<String> honorListUrl) {
        int msgType;
        int type;
        if (is_show_dialog <= 0) {
            msgType = 4103;
            type = 200;
        } else {
            msgType = 4115;
            type = 4115;
        }

        final ChatEntity p = new ChatEntity();
        p.setMsgContent("");
        p.setNickname(nickname);
        p.setUsernum(username);
        p.setUserid(userid);
        p.setGiftdata(giftdata);
        p.setPointid(pointId);
        p.setPointnickname(pointnickingName);
        p.setType(type);
        p.setUser_level(level);
        p.setGuard_id(guard_level);
        p.setFirst_punch(dan_dazzle);
        p.setFans_medal_name(guard_name);
        p.setFans_medal_level(guard_days);
        p.setWeb_content(web_content);
        p.setIs_nice_num(is_nice_num);
        p.setPretty_url_png_default(pretty_url_png_default);
        p.setHonor_list(honorList);
        p.setHonor_list_Url(honorListUrl);
        fillPrettyStyle(p);
        if (is_show_dialog != -1) {
            LiveChatManager.getInstance().addChatMessage(p);
        }
        if (isshowOnChat) {
            getInstance().sendMessage(msgType, p, new SendCallback() {
                @Override
                public void onError(String module, int errCode, String errMsg) {
                    AppLogger.log(tag, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
                }

                @Override
                public void onSuccess(ChatEntity p) {
                    AppLogger.log(tag, "sendCustomGiftMsg onSuccess");
                }
            });

        }
    }

    /**
     * Always adds the text locally. It broadcasts through sendCommonMessage only when isshowOnChat
     * is true, with no filtering or server upload. dan_dazz is sent as v and dan_dazzle as
     * first_punch.
     */
    public void showTextMessage(boolean isshowOnChat, List<ChatEntity.WebContent> web_content, String msgConent, int dan_dazz, String username, String nickname, String userid, String level, String guard_level, String dan_dazzle, String guard_name, String guard_days, int is_nice_num, String pretty_url_png_default, List<String> honorList, List<String> honorListUrl, final int type) {

        final ChatEntity p = new ChatEntity();
        p.setMsgContent(msgConent);
        p.setUsernum(username);
        p.setNickname(nickname);
        p.setUserid(userid);
        p.setGuard_id(guard_level);
        p.setFirst_punch(dan_dazzle);
        p.setFans_medal_name(guard_name);
        p.setFans_medal_level(guard_days);
        p.setUser_level(level);
        p.setType(type);
        p.setDan_dazzle(dan_dazz);
        p.setMsg_id(new Random().nextInt(100000000));
        p.setWeb_content(web_content);
        p.setIs_nice_num(is_nice_num);
        p.setPretty_url_png_default(pretty_url_png_default);
        p.setHonor_list(honorList);
        p.setHonor_list_Url(honorListUrl);
        fillPrettyStyle(p);
        LiveChatManager.getInstance().addChatMessage(p);
        if (isshowOnChat) {
            sendCommonMessage(type, p);
        }
    }

    /**
     * Local-only entry with the session user's level and a random id; nothing is broadcast.
     */
    public void addLocalMessage(String msgConent, String username, String nickname, String userid, String guard_level, final int type) {

        final ChatEntity p = new ChatEntity();
        p.setMsgContent(msgConent);
        p.setUsernum(username);
        p.setNickname(nickname);
        p.setUserid(userid);
        p.setGuard_id(guard_level);
        p.setUser_level(UserSession.getInstance().getLevel());
        p.setType(type);
        p.setMsg_id(new Random().nextInt(100000000));
        fillPrettyStyle(p);
        LiveChatManager.getInstance().addChatMessage(p);
    }

    //发送主持标签
    public synchronized void sendHostLabelMsg(String content) {
        final ChatEntity p = new ChatEntity();
        p.setMsgContent("" + content);
        p.setNickname(UserSession.getInstance().getNickname());
        p.setUsernum(UserSession.getInstance().getUserName());
        p.setUserid(UserSession.getInstance().getUserid());
        p.setUser_level(UserSession.getInstance().getLevel());

        getInstance().sendMessage(4116, p, new SendCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                AppLogger.log(tag, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity p) {
                AppLogger.log(tag, "sendHostLabelMsg onSuccess");
            }
        });
    }

    /**
     * 发送幸运猫
     */
    public synchronized void sendLuckyCatMessage(String pointId, String pointnickingName, String guard_level, String guard_name, String dan_dazzle, ChatEntity.GiftdataBean giftdata, String g_type, String cat_g_type) {
        int msgType;
        int type;
        final ChatEntity p = new ChatEntity();

        // g_type must be non-null, since equals is called on it. "1" maps to 4103/200, and "2",
        // "3" or any other value maps to 4114/700.
        if (g_type.equals("1")) {
            msgType = 4103;
            type = 200;

        } else if (g_type.equals("2")) {
            msgType = 4114;
            type = 700;

        } else if (g_type.equals("3")) {
            msgType = 4114;
            type = 700;

        } else {
            msgType = 4114;
            type = 700;
        }

        p.setLuckycat_cat_type(cat_g_type);
        p.setLuckycat_type(g_type);

        p.setMsgContent("");
        p.setNickname(UserSession.getInstance().getNickname());
        p.setUsernum(UserSession.getInstance().getUserName());
        p.setUserid(UserSession.getInstance().getUserid());

        p.setGiftdata(giftdata);
        p.setPointid(pointId);
        p.setPointnickname(pointnickingName);
        p.setType(type);
        p.setUser_level(UserSession.getInstance().getLevel());
        p.setGuard_id(guard_level);
        p.setFans_medal_name(guard_name);
        // dan_dazzle is stored as the fans medal level, and first_punch is not set here.
        p.setFans_medal_level(dan_dazzle);

        fillPrettyStyle(p);

        // giftdata must be non-null, because its name is read in this log line.
        AppLogger.log(tag, " name " + giftdata.getName() + " g_type = " + g_type);

        LiveChatManager.getInstance().addChatMessage(p);
        // Both 4103 and 4114 always take the big-room path inside sendMessage.
        getInstance().sendMessage(msgType, p, new SendCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                AppLogger.log(tag, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity p) {
                AppLogger.log(tag, "sendCustomGiftMsg onSuccess");
            }
        });

    }

    /**
     * Broadcasts plain text with a random id and the session identity. It adds nothing locally,
     * and failures show a toast.
     */
    public void sendSimpleMessage(String msgContent, final int type) {
        final ChatEntity p = new ChatEntity();
        p.setMsgContent(msgContent);
        p.setUsernum(UserSession.getInstance().getUserName());
        p.setNickname(UserSession.getInstance().getNickname());
        p.setUserid(UserSession.getInstance().getUserid());
        p.setUser_level(UserSession.getInstance().getLevel());
        p.setType(type);
        p.setMsg_id(new Random().nextInt(100000000));
        fillPrettyStyle(p);
        sendCommonMessage(type, p);
    }

    /**
     * 发送文本消息，不经过过滤和上传
     */
    public void sendLocalTextMessage(final String msgConent, String headUrl, String guard_level, String dan_dazzle, String guard_name, String guard_days, int is_nice_num, String pretty_url_png_default, List<String> honorList, List<String> honorListUrl, final int type) {
        // Shown locally and broadcast directly, with no filtering or server upload.
        final ChatEntity p = new ChatEntity();
        p.setMsgContent(msgConent);
        p.setUsernum(UserSession.getInstance().getUserName());
        p.setNickname(UserSession.getInstance().getNickname());
        p.setUserid(UserSession.getInstance().getUserid());
        p.setHeadurl(headUrl);
        p.setSex(UserSession.getInstance().getUserSex());
        p.setGuard_id(guard_level);
        p.setFirst_punch(dan_dazzle);
        p.setFans_medal_name(guard_name);
        p.setFans_medal_level(guard_days);
        p.setUser_level(UserSession.getInstance().getLevel());
        p.setIs_nice_num(is_nice_num);
        p.setPretty_url_png_default(pretty_url_png_default);
        p.setHonor_list(honorList);
        p.setHonor_list_Url(honorListUrl);
        p.setType(type);
        p.setMsg_id(new Random().nextInt(100000000));
        fillPrettyStyle(p);
        LiveChatManager.getInstance().addChatMessage(p);
        sendCommonMessage(type, p);
    }

    /**
     * 对外发送文本消息
     */
    public void sendTextMessage(String msgConent, String headUrl, String guard_level, String dan_dazzle, String guard_name, String guard_days, int is_nice_num, String pretty_url_png_default, List<String> honorList, List<String> honorListUrl, final int type) {
        // Applies the word filter but not the violation check that sendFilteredTextMessage uses.
        // It then shows the text locally and uploads it before any broadcast.
        String filterStr = "";
        //消息过滤
        filterStr = SensitiveWordFilter.getInstance().filter(msgConent, msgConent);
        final ChatEntity p = new ChatEntity();
        p.setMsgContent(filterStr);
        p.setUsernum(UserSession.getInstance().getUserName());
        p.setNickname(UserSession.getInstance().getNickname());
        p.setUserid(UserSession.getInstance().getUserid());
        p.setHeadurl(headUrl);
        p.setSex(UserSession.getInstance().getUserSex());
        p.setGuard_id(guard_level);
        p.setFirst_punch(dan_dazzle);
        p.setFans_medal_name(guard_name);
        p.setFans_medal_level(guard_days);
        p.setUser_level(UserSession.getInstance().getLevel());
        p.setIs_nice_num(is_nice_num);
        p.setPretty_url_png_default(pretty_url_png_default);
        p.setHonor_list(honorList);
        p.setHonor_list_Url(honorListUrl);
        p.setType(type);
        p.setMsg_id(new Random().nextInt(100000000));
        fillPrettyStyle(p);
        LiveChatManager.getInstance().addChatMessage(p);
        uploadRoomMessage(type, p);
    }

    // 填充当前用户的美化样式
    public void fillPrettyStyle(ChatEntity p) {
        // A null entity is ignored. For a non-null one, getMyPersonalInfo() must return an object,
        // and any style already on p is overwritten.
        if (p != null) {
            p.setPretty_list_bg_user_in(UserSession.getInstance().getMyPersonalInfo().pretty_list_bg_user_in);
            p.setPretty_list_color_user_in(UserSession.getInstance().getMyPersonalInfo().pretty_list_color_user_in);
            p.setPretty_list_bg_msg_out(UserSession.getInstance().getMyPersonalInfo().pretty_list_bg_msg_out);
            p.setPretty_list_color_msg_out(UserSession.getInstance().getMyPersonalInfo().pretty_list_color_msg_out);
        }
    }

    /**
     * 发送红包信息
     * @param type 消息类型
     * @param guard_id 用户护法等级
     * @param honorList 荣誉名称列表
     * @param honorListUrl 荣誉图片url列表
     */
    public void sendRedEnvelopeInRoom(final int type, String guard_id, String medal_level, String medal_name, int is_nice_num, String pretty_url_png_default, List<String> honorList, List<String> honorListUrl) {

        String nickname = UserSession.getInstance().getNickname();

        if (!TextUtils.isEmpty(nickname)) {
            nickname = UserSession.getInstance().getNickname();
        } else {
            nickname = UserSession.getInstance().getUserName();
        }
        // An empty guard id is sent as "0".
        if (TextUtils.isEmpty(guard_id)) {
            guard_id = "0";
        }

        final ChatEntity p = new ChatEntity();
        p.setMsgContent("在房间发了一个红包");
        p.setUserid(UserSession.getInstance().getUserid());
        p.setNickname(UserSession.getInstance().getNickname());
        p.setUsernum(UserSession.getInstance().getUserName());
        p.setUser_level(UserSession.getInstance().getLevel());
        p.setGuard_id(guard_id);
        // Empty pointid and pointnickname mean "l" and "n" are left out of the payload. No
        // fillPrettyStyle call is made, so style fields keep their defaults.
        p.setPointid("");
        p.setPointnickname("");
        p.setType(type);
        p.setFans_medal_name(medal_level);
        p.setFans_medal_level(medal_name);
        p.setIs_nice_num(is_nice_num);
        p.setPretty_url_png_default(pretty_url_png_default);
        p.setHonor_list(honorList);
        p.setHonor_list_Url(honorListUrl);
        getInstance().sendMessage(type, p, new SendCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                AppLogger.log(tag, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity p) {
                AppLogger.log(tag, "sendEnvelopes onSuccess");
            }
        });
    }

    /*
     * @发送直播间红包信息
     */
    public void sendRedEnvelopeInLive(final int type, String guard_id, String medal_level, String medal_name, int is_nice_num, String pretty_url_png_default, List<String> honorList, List<String> honorListUrl) {

        String nickname = UserSession.getInstance().getNickname();

        if (!TextUtils.isEmpty(nickname)) {
            nickname = UserSession.getInstance().getNickname();
        } else {
            nickname = UserSession.getInstance().getUserName();
        }
        // An empty guard id is sent as "0", as in sendRedEnvelopeInRoom.
        if (TextUtils.isEmpty(guard_id)) {
            guard_id = "0";
        }

        final ChatEntity p = new ChatEntity();
        p.setMsgContent("在直播间发了一个红包");
        p.setUserid(UserSession.getInstance().getUserid());
        p.setNickname(UserSession.getInstance().getNickname());
        p.setUsernum(UserSession.getInstance().getUserName());
        p.setUser_level(UserSession.getInstance().getLevel());
        p.setGuard_id(guard_id);
        // Empty point fields again keep "l" and "n" out of the payload, and this message uses the
        // live-room content text.
        p.setPointid("");
        p.setPointnickname("");
        p.setType(type);
        p.setFans_medal_name(medal_level);
        p.setFans_medal_level(medal_name);
        p.setIs_nice_num(is_nice_num);
        p.setPretty_url_png_default(pretty_url_png_default);
        p.setHonor_list(honorList);
        p.setHonor_list_Url(honorListUrl);
        getInstance().sendMessage(type, p, new SendCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                AppLogger.log(tag, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity p) {
                AppLogger.log(tag, "sendEnvelopes onSuccess");
            }
        });
    }


    /*
     * @发送红包消息
     */
    public void sendEnvelopeIdMessage(final String id) {

        final ChatEntity p = new ChatEntity();
        p.setEnvelopes_id(id);
        // Sent as type 4111 through sendEnvelopeMessage, so the payload is only the envelope id
        // and the channel follows the size threshold.
        getInstance().sendEnvelopeMessage(4111, p, new SendCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                AppLogger.log(tag, "sendCommonMsg failed errCode|" + errCode + "|errMsg|" + errMsg);
                ToastUtil2.show(errMsg);
            }

            @Override
            public void onSuccess(ChatEntity p) {
                AppLogger.log(tag, "sendCommonMsg onSuccess");
            }
        });
    }

    public void sendEnvelopeMessage(int type, ChatEntity p, final SendCallback scb) {

        // Uses the envelope payload rather than buildMessageJson, then always takes the size-based
        // channel choice.
        final String data = buildEnvelopeJson(p);

        sendRoomMessage(type, data, p, scb);

    }

    public void sendMessage(int type, ChatEntity p, final SendCallback scb) {

        final String data = buildMessageJson(p);

        // 4103、4114 走大房间消息，其余按房间人数选择
        switch (type) {
            case 4103:
            case 4114:
                sendBigRoomMessage(type, data, p, scb);
                break;
            default:
                sendRoomMessage(type, data, p, scb);
                break;
        }

    }

    public void uploadRoomMessage(final int type, final ChatEntity p) {
        //liveInfo 为 null 时使用当前用户和记录的房间号
        String anchid = "";
        String room_id = "";
        // With no current live info, it uses the session user as anchor and
        // LiveConstants.lastMessage as the room id. Null values in either case become "".
        if (LiveConstants.liveListInfo != null) {
            anchid = LiveConstants.liveListInfo.anchor;
            room_id = LiveConstants.liveListInfo.room_id;
        } else {
            anchid = UserSession.getInstance().getUserid();
            room_id = LiveConstants.lastMessage;
        }

        if (anchid == null) {
            anchid = "";
        }

        if (room_id == null) {
            room_id = "";
        }

        // lastEntity is overwritten before the upload starts. The HTTP callbacks below act on p,
        // the entity of their own request.
        lastEntity = p;
        String text = p.getMsgContent();
        // The prefix is removed only from the submitted text; p's content, which is what gets
        // broadcast and shown, keeps it.
        if (!TextUtils.isEmpty(prefixToStrip)) {
            text = text.replace(prefixToStrip, "");
            prefixToStrip = "";
        }
        // The message id is sent as a decimal string, so the same id later appears as "msgid" in
        // the broadcast.
        LiveRoomApi.getInstance().requestSubmitMessage(anchid, room_id, p.getMsg_id() + "", text, new HttpCallback2<String>() {

            @Override
            public void onSuccess(String data) {

                AppLogger.log("UploadLiveRoomMsgUtils", "uploadRoomMsg onSuccess data =  " + data);
                // Success broadcasts through sendCommonMessage, so a broadcast failure shows a
                // toast.
                sendCommonMessage(type, p);

            }

            @Override
            public void onFail(int error, String msg) {

                AppLogger.log("UploadLiveRoomMsgUtils", "uploadRoomMsg failed error =  " + error + " message = " + msg);

                try {

                    // Error -1101 carries JSON in msg. The local entry takes the server's message
                    // and messageId, and is broadcast only when isWithdraw is 0. A missing
                    // isWithdraw defaults to 1, so nothing is broadcast. For example,
                    // {"message":"x","messageId":42,"isWithdraw":0} sets id 42 and content "x",
                    // then broadcasts.
                    if (error == -1101) {

                        String messageinfo = "";
                        long messageId = -1;
                        int isWithdraw = 1;

                        JSONObject json = new JSONObject(msg);
                        messageinfo = json.has("message") ? json.getString("message") : "";
                        messageId = json.has("messageId") ? json.getLong("messageId") : -1;
                        isWithdraw = json.has("isWithdraw") ? json.getInt("isWithdraw") : 1;
                        p.setMsg_id(messageId);
                        p.setMsgContent(messageinfo);
                        LiveChatManager.getInstance().updateMessage(p);
                        if (isWithdraw == 0) {
                            sendCommonMessage(type, p);
                        }

                    } else if (error == -8888) {
                        // The event carries the original content, posted before the server text
                        // replaces it. This path never broadcasts and ends by opening the
                        // bind-phone screen.
                        EventBus.getDefault().post(new MessageErrorEvent(p.getMsgContent()));
                        String messageinfo = "";
                        long messageId = -1;

                        JSONObject json = new JSONObject(msg);
                        messageinfo = json.has("message") ? json.getString("message") : "";
                        messageId = json.has("messageId") ? json.getLong("messageId") : -1;
                        p.setMsg_id(messageId);
                        p.setMsgContent(messageinfo);
                        LiveChatManager.getInstance().updateMessage(p);
                        AppUtils.showBindPhone(ActivityStack.getInstance().getTopActivity());
                    }

                } catch (Exception e) {
                    // A msg that is not valid JSON shows the bind-phone toast only for -8888. A
                    // parse failure on -1101 leaves the local entry unchanged and unbroadcast;
                    // other error codes are only logged.
                    if (error == -8888) {
                        ToastUtil2.show("请先绑定手机");
                    }
                }
            }
        });
    }

    /**
     * Success hands the caller's entity to scb. On error, Zego's error text becomes the first
     * argument and the returned data becomes the third. A thrown exception shows a toast instead
     * of calling scb.
     */
    public void sendBigRoomMessage(final int type, final String data, final ChatEntity p, final SendCallback scb) {
        try {

            zegoLiveRoom.sendBigRoomMessage(type, 1, data, new IZegoBigRoomMessageCallback() {

                @Override
                public void onSendBigRoomMessage(int errorCode, String errorMsg, String data) {

                    if (errorCode == 0) {
                        if (scb != null) {
                            scb.onSuccess(p);
                        }
                    } else {
                        if (scb != null) {
                            scb.onError(errorMsg, errorCode, "" + data);
                        }
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLogToFile(tag, "sendMsg exception = " + e.toString());
            ToastUtil2.show("发送消息异常");
        }
    }

    public void sendRoomMessage(final int type, final String data, final ChatEntity p, final SendCallback scb) {
        try {

            // Uses the same boundary as the other two channel selectors: zeroFlag <= 90 means
            // room, anything higher means big-room.
            if (LiveConstants.zeroFlag <= bigRoomThreshold) {
                zegoLiveRoom.sendRoomMessage(type, 1, data, new IZegoRoomMessageCallback() {
                    @Override
                    public void onSendRoomMessage(int errorCode, String errorMsg, final long data) {
                        if (errorCode == 0) {
                            if (scb != null) {
                                scb.onSuccess(p);
                            }
                        } else {
                            if (scb != null) {
                                scb.onError(errorMsg, errorCode, "" + data);
                            }
                        }
                    }
                });
            } else {
                zegoLiveRoom.sendBigRoomMessage(type, 1, data, new IZegoBigRoomMessageCallback() {
                    @Override
                    public void onSendBigRoomMessage(int errorCode, String errorMsg, final String data) {
                        if (errorCode == 0) {
                            if (scb != null) {
                                scb.onSuccess(p);
                            }
                        } else {
                            if (scb != null) {
                                scb.onError(errorMsg, errorCode, "" + data);
                            }
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLogToFile(tag, "sendMsg exception = " + e.toString());
            ToastUtil2.show("发送消息异常");
        }
    }

    /**
     * Channel choice is the same as in sendRoomMessage. Success hands back the JSON string that
     * was sent, not an entity.
     */
    public void sendRoomMessageCallback(final int type, final String data, final RoomMessageCallback rcb) {
        try {

            if (LiveConstants.zeroFlag <= bigRoomThreshold) {
                zegoLiveRoom.sendRoomMessage(type, 1, data, new IZegoRoomMessageCallback() {
                    @Override
                    public void onSendRoomMessage(int errorCode, String errorMsg, final long msgId) {
                        if (errorCode == 0) {
                            if (rcb != null) {
                                rcb.onSuccess(data);
                            }
                        } else {
                            if (rcb != null) {
                                rcb.onError(errorMsg, errorCode, "" + msgId);
                            }
                        }
                    }
                });
            } else {
                zegoLiveRoom.sendBigRoomMessage(type, 1, data, new IZegoBigRoomMessageCallback() {
                    @Override
                    public void onSendBigRoomMessage(int errorCode, String errorMsg, final String msgId) {
                        if (errorCode == 0) {
                            if (rcb != null) {
                                rcb.onSuccess(data);
                            }
                        } else {
                            if (rcb != null) {
                                rcb.onError(errorMsg, errorCode, "" + msgId);
                            }
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLogToFile(tag, "sendMsg exception = " + e.toString());
            ToastUtil2.show("发送消息异常");
        }

    }

    /**
     * Channel choice is the same as in sendRoomMessage. Success hands back the caller's msg object
     * unchanged.
     */
    public void sendRoomMessageWithListener(final int type, final String data, final Object msg, final RoomMessageCallback rcb) {
        try {

            if (LiveConstants.zeroFlag <= bigRoomThreshold) {
                zegoLiveRoom.sendRoomMessage(type, 1, data, new IZegoRoomMessageCallback() {
                    @Override
                    public void onSendRoomMessage(int errorCode, String errorMsg, final long msgId) {
                        if (errorCode == 0) {
                            if (rcb != null) {
                                // Success passes msg in both the room and the big-room branch.
                                rcb.onSuccess(msg);
                            }
                        } else {
                            if (rcb != null) {
                                rcb.onError(errorMsg, errorCode, "" + msgId);
                            }
                        }
                    }
                });
            } else {
                zegoLiveRoom.sendBigRoomMessage(type, 1, data, new IZegoBigRoomMessageCallback() {
                    @Override
                    public void onSendBigRoomMessage(int errorCode, String errorMsg, final String msgId) {
                        if (errorCode == 0) {
                            if (rcb != null) {
                                rcb.onSuccess(msg);
                            }
                        } else {
                            if (rcb != null) {
                                rcb.onError(errorMsg, errorCode, "" + msgId);
                            }
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLogToFile(tag, "sendMsg exception = " + e.toString());
            ToastUtil2.show("发送消息异常");
        }

    }

    /**
     * Wraps text in a one-element list under the "data" key and posts it to mHandler with what set
     * to flag. A null handler throws, and the exception is caught and printed.
     */
    public void postStringList(int flag, String text, Handler mHandler) {

        // The list is created per call, so each Message owns its own Bundle.
        try {
            Bundle bundle = new Bundle();
            ArrayList<String> chatlist_json = new ArrayList<String>();
            chatlist_json.add(text);
            bundle.putStringArrayList("data", chatlist_json);

            Message msg = new Message();
            msg.what = flag;
            msg.setData(bundle);
            mHandler.sendMessage(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the JSON with JsonUtils and stores the resulting ChatEntity in a raw list under
     * "data". The element is the entity object, not a string, even though putStringArrayList is
     * used. Decode or handler failures are only printed.
     */
    public void postChatEntity(int flag, String json, Handler mHandler) {
        try {
            ChatEntity p = JsonUtils.fromJson(json, ChatEntity.class);

            Bundle bundle = new Bundle();
            ArrayList chatlist_json = new ArrayList<>();
            chatlist_json.add(p);
            bundle.putStringArrayList("data", chatlist_json);

            Message msg = new Message();
            msg.what = flag;
            msg.setData(bundle);
            mHandler.sendMessage(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same wrapping as postChatEntity, with a StreamUpdateEntity as the single element.
     */
    public void postStreamUpdate(int flag, String json, Handler mHandler) {
        try {
            StreamUpdateEntity entity = JsonUtils.fromJson(json, StreamUpdateEntity.class);

            Bundle bundle = new Bundle();
            ArrayList chatlist_json = new ArrayList<>();
            chatlist_json.add(entity);
            bundle.putStringArrayList("data", chatlist_json);

            Message msg = new Message();
            msg.what = flag;
            msg.setData(bundle);
            mHandler.sendMessage(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same wrapping as postChatEntity, with a LinkMemberInfo as the single element.
     */
    public void postLinkMember(int flag, String json, Handler mHandler) {
        try {
            LinkMemberInfo p = JsonUtils.fromJson(json, LinkMemberInfo.class);

            Bundle bundle = new Bundle();
            ArrayList chatlist_json = new ArrayList<>();
            chatlist_json.add(p);
            bundle.putStringArrayList("data", chatlist_json);

            Message msg = new Message();
            msg.what = flag;
            msg.setData(bundle);
            mHandler.sendMessage(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The server request comes first. Only on response code 0 does it post AdminChangeEvent, with
     * true when status is "1" and false otherwise, and then broadcast removeType. Other codes show
     * the server message, and request failures are only logged.
     */
    public void sendAdminOperation(final int removeType, final String pointId, final String pointNickname, final String giftedId, final String status) {
        LiveChatManager.getInstance().sendLinkRequest(giftedId, pointId, status, new HttpCallback2<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                AppLogger.log(tag, "operationAdmin onSuccess");
                if (response.getCode() == 0) {
                    if ("1".equals(status)) {
                        EventBus.getDefault().post(new AdminChangeEvent(null, true));
                    } else {
                        EventBus.getDefault().post(new AdminChangeEvent(null, false));
                    }

                    // The entity carries the session user as sender and the target as pointid and
                    // pointnickname, which the builder sends as "l" and "n".
                    final ChatEntity entity = new ChatEntity();
                    entity.setMsgContent("");
                    entity.setNickname(UserSession.getInstance().getNickname());
                    entity.setUserid(UserSession.getInstance().getUserid());
                    entity.setPointid(pointId);
                    entity.setPointnickname(pointNickname);
                    entity.setType(removeType);

                    getInstance().sendMessage(removeType, entity, new SendCallback() {
                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            AppLogger.log(tag, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
                        }

                        @Override
                        public void onSuccess(ChatEntity p) {
                            AppLogger.log(tag, "sendCustomRemoveMsg onSuccess");
                        }
                    });
                } else {
                    ToastUtil2.show(response.getMessage());
                }
            }

            @Override
            public void onFail(int err, String msg) {
                AppLogger.log(tag, "operationAdmin onFail");
            }
        });
    }
}
