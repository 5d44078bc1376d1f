package com.mm.michat.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.trtc.TRTCCloud;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Set;

/**
 * Endpoints of the chat part (part of the stand-in of the app's own server, see StubServer):
 * media uploads for chat messages, the chat's + menu, what the server tells about a chat, starting
 * a call and reporting how it went, the call heartbeat (which bills the call), the video-chat
 * waiting room, random video matching, pinning
 * a conversation and speed dating. Messages themselves go over the IM stand-in, not through here;
 * what the server sends users (a match, speed-dating messages) it sends over the IM stand-in, whose
 * accounts carry the users' nicknames and heads. Written from the app's request and parsing code:
 * UploadService (uploadVoiceFile, uploadVideoFile), UserApiClient (getUserMsgInfo, startCall,
 * updateCallStatus, reportHeart), ApiClient (getCommonConfig), UserApi (setTop, sendQuickMessage),
 * InviteCallManager and MatchApi.
 */
public final class ChatEndpoints {

    private ChatEndpoints() {
    }

    public static void register(StubServer server) {
        Store store = server.store;
        V2TIMManager.setUserProfiles(userid -> {
            JsonObject u = store.user(userid);
            return u == null ? null : new String[] {str(u, "nickname"), str(u, "headpho")};
        });
        // the IM's before-send callback: a one-to-one message carries whether its sender pinned
        // the chat (from_istop, which the sender's copy brings back modified) and whether its
        // receiver did (to_istop), as set_msg_top stores the pins
        V2TIMManager.setBeforeSendCallback(msg -> {
            JsonObject pins = new JsonObject();
            pins.addProperty("from_istop", store.set("msg_top:" + msg.getSender()).contains(msg.getUserID()) ? 1 : 0);
            pins.addProperty("to_istop", store.set("msg_top:" + msg.getUserID()).contains(msg.getSender()) ? 1 : 0);
            return pins.toString();
        });
        // the IM's after-send callback: a call's end signal (131 cancelled, 133 refused, 134 hung
        // up, 135 busy; CallLauncher.buildCallJson) ends its record, which stops its billing; its
        // accept signal (130) has the accepting user's phone enter the call's TRTC room
        V2TIMManager.setServerCallback(msg -> {
            if (msg.getCustomElem() == null || msg.getCustomElem().getData() == null) {
                return;
            }
            try {
                JsonObject signal = JsonParser.parseString(new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8)).getAsJsonObject();
                int action = signal.has("UserAction") ? signal.get("UserAction").getAsInt() : 0;
                JsonObject record = findCall(store, signal.has("AVRoomID") ? signal.get("AVRoomID").getAsInt() : -1);
                if (record != null && action >= 131 && action <= 135 && action != 132) {
                    record.addProperty("status", action == 134 ? "ended" : action == 133 ? "refused" : action == 135 ? "busy" : "cancelled");
                }
                if (action == 130 && signal.has("AVRoomID")) {
                    TRTCCloud.remoteUserEntered(msg.getSender(), signal.get("AVRoomID").getAsInt());
                }
                // a seed user matched from the match queue stands for a woman on her match screen:
                // she takes the match call's invite (129) with the accept signal 130
                JsonObject callee = action == 129 ? store.user(msg.getUserID()) : null;
                if (callee != null && "matched".equals(str(callee, "match_waiting"))) {
                    callee.addProperty("match_waiting", "0");
                    JsonObject accept = new JsonObject();
                    accept.addProperty("UserAction", 130);
                    accept.add("AVRoomID", signal.get("AVRoomID"));
                    accept.add("CallType", signal.get("CallType"));
                    accept.addProperty("CallDate", System.currentTimeMillis() / 1000);
                    accept.addProperty("Sender", str(callee, "userid"));
                    accept.addProperty("CallScene", str(signal, "CallScene"));
                    JsonArray targets = new JsonArray();
                    targets.add(msg.getSender());
                    accept.add("Targets", targets);
                    V2TIMMessage answer = V2TIMManager.getMessageManager().createCustomMessage(accept.toString().getBytes(StandardCharsets.UTF_8));
                    answer.getCustomElem().setExtension("CallNotification_TRTC".getBytes(StandardCharsets.UTF_8));
                    V2TIMManager.getMessageManager().sendMessageAs(str(callee, "userid"), answer, msg.getSender(), false, null);
                }
            } catch (RuntimeException notJson) {
                // not a call signal
            }
        });

        // UserApi.setTop (SessionListFragment): pins ("1") or unpins a conversation.
        server.on("/user/set_msg_top.php", call -> {
            String me = call.userid();
            if ("1".equals(call.param("is_top", "0"))) {
                store.set("msg_top:" + me).add(call.param("userid", ""));
            } else {
                store.set("msg_top:" + me).remove(call.param("userid", ""));
            }
            return StubServer.Reply.ok(null, "设置成功");
        });

        // UploadService.uploadVoiceFile / uploadVideoFile: the file under "attachment"; data is an
        // UpLoadBean (url, thumburl).
        server.on("/file/upload_msg.php", call -> {
            call.user();
            Store.Upload file = call.files.get("attachment");
            if (file == null) {
                return StubServer.Reply.err(-1, "没有上传文件");
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", file.url);
            Store.Upload cover = call.files.get("converfiles");
            data.addProperty("thumburl", cover != null ? cover.url : file.url);
            return StubServer.Reply.ok(data, "上传成功");
        });

        // ApiClient.getCommonConfig (MiChatActivity.loadChatMenu): the whole reply is read as a
        // ChatMenuBean; data is the chat's + menu from the seed ("chat_menu": name, img, a path on
        // this server, type 0 a function)
        server.on("/setting/get_app_config.php", call -> {
            JsonArray menu = store.seedArray("chat_menu");
            for (JsonElement item : menu) {
                item.getAsJsonObject().addProperty("img", server.baseUrl() + str(item.getAsJsonObject(), "img"));
            }
            return StubServer.Reply.ok(menu);
        });

        // UserApi2.getTruthMessage (the chat's 真心话): the whole reply is read as a TruthMessageBean;
        // data is a question of the seed ("truth_questions": id, title, answers), the one the id
        // names, or else the caller's next one
        server.on("/activity/zhenxinhua.php", call -> {
            String me = call.userid();
            JsonArray questions = store.seedArray("truth_questions");
            for (JsonElement q : questions) {
                if (str(q.getAsJsonObject(), "id").equals(call.param("id", ""))) {
                    return StubServer.Reply.ok(q);
                }
            }
            return StubServer.Reply.ok(questions.get(store.nextId("truth:" + me, 0) % questions.size()));
        });

        // UserApiClient.getUserMsgInfo: data is a UserMsgInfo (can_freecall, video_10s_free_text,
        // insert_msg_info, notice_data); a free first call is offered only to one who has never
        // called the user.
        server.on("/user/get_user_msg_info.php", call -> {
            JsonObject me = call.user();
            String userid = call.param("userid", "");
            JsonObject data = new JsonObject();
            boolean called = store.set("called:" + str(me, "userid")).contains(userid);
            data.addProperty("can_freecall", called ? 0 : 1);
            data.addProperty("video_10s_free_text", called ? "" : "免费视频通话10秒");
            data.addProperty("insert_msg_info", "");
            return StubServer.Reply.ok(data);
        });

        // UserApiClient.startCall (CallLauncher, InviteCallManager.checkBeforeCall): the whole
        // reply is read as a CallCheck, so its fields sit at the top level. A call costs the
        // callee's price per minute (as the price setting keeps it, PersonalEndpoints.price); one who cannot
        // pay the first minute is refused, and so is a call of a kind the callee switched off.
        // payinfos is the link of the quick top-up the call offers in its last minute.
        server.on("/call/start_call.php", call -> {
            JsonObject me = call.user();
            String from = str(me, "userid");
            String to = call.param("to_userid", "");
            JsonObject callee = store.user(to);
            if (callee == null) {
                return StubServer.Reply.err(-1, "用户不存在");
            }
            if (from.equals(to)) {
                return StubServer.Reply.err(-1, "不能呼叫自己");
            }
            boolean video = "Y".equals(call.param("isvideo", "Y"));
            if ("0".equals(str(callee, video ? "canvideo" : "canvoice"))) {
                return StubServer.Reply.err(-1, video ? "对方已关闭视频通话" : "对方已关闭语音通话");
            }
            int price = parseInt(PersonalEndpoints.price(store, callee, video ? "video" : "sound"));
            int money = parseInt(str(me, "money"));
            if (price > 0 && money < price) {
                return StubServer.Reply.err(-2, "余额不足，请充值后再拨打");
            }
            // a match call starts under the callid match_heart told the pair of
            Set<String> matched = store.set("match_call:" + call.param("invitecallid", ""));
            int callid = matched.contains(from) && matched.contains(to) ? call.intParam("invitecallid", 0) : store.nextId("callid", 1000);
            matched.clear();
            JsonObject record = new JsonObject();
            record.addProperty("callid", callid);
            record.addProperty("from_userid", from);
            record.addProperty("to_userid", to);
            record.addProperty("isvideo", video ? "Y" : "N");
            record.addProperty("price", price);
            record.addProperty("status", "calling");
            record.addProperty("start", System.currentTimeMillis());
            record.addProperty("charged", 0);
            store.list("calls").add(record);
            store.set("called:" + from).add(to);
            JsonObject whole = new JsonObject();
            whole.addProperty("errno", 0);
            whole.addProperty("content", "");
            whole.addProperty("callVersion", 1);
            whole.addProperty("callid", callid);
            whole.addProperty("maxCallTime", price > 0 ? Math.max(60, money / price * 60) : 3600);
            whole.addProperty("callPrice", price > 0 ? price + "金币/分钟" : "免费");
            whole.addProperty("callFrom", call.param("inmode", ""));
            whole.addProperty("to_prompt_content", video ? "邀请你视频通话" : "邀请你语音通话");
            whole.addProperty("trtcAppid", 1400000001);
            whole.addProperty("trtcInitiativeUserid", from);
            // Both signatures here are random tokens. A real TRTC UserSig is signed with the
            // application's secret key, and the TRTC service checks it before it lets a user into
            // a room.
            whole.addProperty("trtcInitiativeUsersign", store.token(16));
            whole.addProperty("trtcPassivityUserid", to);
            whole.addProperty("trtcPassivityUsersign", store.token(16));
            whole.addProperty("payinfos", quickPayLink(store, money));
            return StubServer.Reply.raw(whole);
        });

        // UserApiClient.updateCallStatus (InviteCallManager.reportInviteResult): how an invited
        // call ended.
        server.on("/call/update_call_status.php", call -> {
            call.user();
            JsonObject record = findCall(store, call.intParam("callid", -1));
            if (record != null) {
                record.addProperty("status", call.param("type", ""));
            }
            return StubServer.Reply.ok(null, "");
        });

        // UserApiClient.reportHeart (HeartbeatManager): a beat of a call in progress ("heartjson",
        // its AVRoomID the callid). The caller pays the price the call was started at for each
        // minute begun; data carries the caller's balance.
        server.on("/call/call_heart.php", call -> {
            JsonObject me = call.user();
            JsonObject heart = JsonParser.parseString(call.param("heartjson", "{}")).getAsJsonObject();
            JsonObject record = findCall(store, heart.has("AVRoomID") ? heart.get("AVRoomID").getAsInt() : -1);
            if (record != null && "calling".equals(str(record, "status"))) {
                JsonObject caller = store.user(str(record, "from_userid"));
                int minutes = (int) ((System.currentTimeMillis() - record.get("start").getAsLong()) / 60000) + 1;
                int due = (minutes - record.get("charged").getAsInt()) * record.get("price").getAsInt();
                if (caller != null && due > 0) {
                    caller.addProperty("money", String.valueOf(parseInt(str(caller, "money")) - due));
                    PersonalEndpoints.addExp(caller, due);
                    record.addProperty("charged", minutes);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("money", str(me, "money").isEmpty() ? "0" : str(me, "money"));
            return StubServer.Reply.ok(data);
        });

        // LiveTakeTwoApi.getLiveUserList (BlinddateVideoChatActivity, the video-chat waiting room):
        // the users of the other sex waiting on camera (videochat_waiting "1"), each with the price
        // of a call to them and the stream to play (base64); the whole reply is a
        // LiveTakeTwoUserListJson.
        server.on("/livetaketwo/live_list.php", call -> {
            JsonObject me = call.user();
            JsonArray list = new JsonArray();
            for (JsonObject u : store.users()) {
                if ("1".equals(str(u, "videochat_waiting")) && !str(u, "sex").equals(str(me, "sex"))) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"userid", "nickname", "age", "headpho"}) {
                        row.addProperty(key, str(u, key));
                    }
                    row.addProperty("room_id", str(u, "userid"));
                    row.addProperty("push_url", java.util.Base64.getEncoder().encodeToString(
                            ("rtmp://" + StubServer.HOST + "/live/" + str(u, "userid")).getBytes(StandardCharsets.UTF_8)));
                    row.addProperty("price", PersonalEndpoints.price(store, u, "video") + "金币/分钟");
                    row.addProperty("memosound", "");
                    list.add(row);
                }
            }
            return StubServer.Reply.ok(list, list.size() > 0 ? "" : "暂无匹配对象");
        });

        // LiveTakeTwoApi.getRoomParams / getPublishParams (LiveVideoChatFragment, the anchor's side
        // of the waiting room): a TrtcRoomParams with the user's video price; the publish params
        // add the user's stream, encrypted as ZegoPublisher.resolveUrl decrypts it.
        for (String path : new String[]{"/livetaketwo/user_profile.php", "/livetaketwo/user_info.php"}) {
            server.on(path, call -> {
                JsonObject me = call.user();
                JsonObject data = new JsonObject();
                data.addProperty("show_userlist", 1);
                data.addProperty("mic_switch", 1);
                data.addProperty("resolution_level", 2);
                data.addProperty("video_chat_fee", PersonalEndpoints.price(store, me, "video") + "金币/分钟");
                if (path.endsWith("user_info.php")) {
                    data.addProperty("stream_id", CoreEndpoints.encrypt(str(me, "userid")));
                    data.addProperty("push_url", CoreEndpoints.encrypt("rtmp://" + StubServer.HOST + "/live/" + str(me, "userid")));
                }
                return StubServer.Reply.ok(data);
            });
        }

        // LiveTakeTwoApi.reportStreamState / reportRoomState (ZegoPublisher): "add" puts the user on
        // camera in the waiting room (live_list shows them), "pop" takes them off; a "pop" naming
        // boy_userid only tells that a viewer left.
        server.on("/livetaketwo/room_action.php", call -> {
            JsonObject me = call.user();
            if ("add".equals(call.param("type", ""))) {
                me.addProperty("videochat_waiting", "1");
            } else if ("pop".equals(call.param("type", "")) && call.param("boy_userid", "").isEmpty()) {
                me.addProperty("videochat_waiting", "0");
            }
            return StubServer.Reply.ok(null, "");
        });

        // MatchApi.getMatchConfig: a MatchConfigInfo; "2" is the side looking for a match.
        server.on("/match/get_match_config.php", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("match_timeout", 60);
            JsonArray heads = new JsonArray();
            JsonArray texts = new JsonArray();
            for (JsonObject u : store.users()) {
                if (u.has("headpho")) {
                    heads.add(u.get("headpho").getAsString());
                }
            }
            JsonObject me = store.user(call.userid());
            int waiting = 0;
            for (JsonObject u : store.users()) {
                boolean queued = store.set("match_queue").contains(str(u, "userid")) || "1".equals(str(u, "match_waiting"));
                if (queued && me != null && !str(u, "sex").equals(str(me, "sex"))) {
                    waiting++;
                }
            }
            texts.add(waiting > 0 ? "有" + waiting + "位异性正在等待速配" : "正在为你寻找有缘人");
            data.add("match_headpho_pv", heads);
            data.add("match_call_txt", texts);
            return StubServer.Reply.ok(data);
        });

        // MatchApi.joinMatch: "join" puts the user in the match queue; anything else takes them
        // out.
        server.on("/match/join_match.php", call -> {
            String me = call.userid();
            if ("join".equals(call.param("action", ""))) {
                store.set("match_queue").add(me);
                return StubServer.Reply.ok(null, "正在匹配");
            }
            store.set("match_queue").remove(me);
            return StubServer.Reply.ok(null, "已退出匹配");
        });

        // MatchApi.sendMatchHeartbeat: "heart" keeps the user in the queue, "quit" takes them out.
        // A beat pairs the user with one of the other sex waiting in the queue (seed users with
        // match_waiting "1" wait too): both leave the queue, and each is told over IM (custom
        // message 8904, a MatchingCallInfo of the other side and the callid, under which the one who
        // calls starts the call: start_call's invitecallid).
        server.on("/match/match_heart.php", call -> {
            JsonObject meUser = call.user();
            String me = str(meUser, "userid");
            if ("quit".equals(call.param("type", ""))) {
                store.set("match_queue").remove(me);
            } else if (!store.set("match_queue").contains(me)) {
                return StubServer.Reply.err(-1, "不在匹配中");
            } else {
                for (JsonObject peer : store.users()) {
                    boolean waiting = store.set("match_queue").contains(str(peer, "userid")) || "1".equals(str(peer, "match_waiting"));
                    if (waiting && !me.equals(str(peer, "userid")) && !str(peer, "sex").equals(str(meUser, "sex"))) {
                        store.set("match_queue").remove(me);
                        store.set("match_queue").remove(str(peer, "userid"));
                        if ("1".equals(str(peer, "match_waiting"))) {
                            peer.addProperty("match_waiting", "matched");
                        }
                        int callid = store.nextId("callid", 1000);
                        store.set("match_call:" + callid).addAll(Arrays.asList(me, str(peer, "userid")));
                        tellMatch(peer, meUser, callid);
                        tellMatch(meUser, peer, callid);
                        break;
                    }
                }
            }
            return StubServer.Reply.ok(null, "");
        });

        // UserApi.loadLeftCount (get_left=1) / sendQuickMessage (SpeedDatingDialog): data.user_num is
        // how many more people the user's quick messages may reach (a send takes the people it
        // asks for, at most those left); with none left the reply is errno -405 whose data is a
        // SpeedDatingFailBean.
        server.on("/friend/send_quick_message.php", call -> {
            String me = call.userid();
            int left = QUICK_PEOPLE - store.list("quick_messages").stream()
                    .filter(m -> me.equals(str(m, "userid"))).mapToInt(m -> parseInt(str(m, "user_num"))).sum();
            if (!"1".equals(call.param("get_left", "0"))) {
                if (left <= 0) {
                    JsonObject data = new JsonObject();
                    data.addProperty("content", "今日速配次数已用完");
                    data.addProperty("left_btn", "取消");
                    data.addProperty("right_btn", "确定");
                    data.addProperty("jump_url", "");
                    return StubServer.Reply.err(-405, "今日速配次数已用完").with("data", data);
                }
                JsonObject m = new JsonObject();
                m.addProperty("userid", me);
                for (String key : new String[]{"user_num", "age_range", "inclination", "type", "content", "voice_len"}) {
                    m.addProperty(key, call.param(key, ""));
                }
                int wanted = Math.min(parseInt(call.param("user_num", "0")), left);
                m.addProperty("user_num", String.valueOf(wanted));
                store.list("quick_messages").add(m);
                left -= wanted;
                // the message goes out to that many users of the other sex in the age range, as a
                // speed-dating message (MsgOper 8: listed under 同城速配)
                JsonObject sender = store.user(me);
                String[] ages = call.param("age_range", "0,200").split(",");
                String text = "2".equals(call.param("type", "1")) ? "[语音速配]" : call.param("content", "");
                for (JsonObject u : store.users()) {
                    int age = parseInt(str(u, "age"));
                    if (wanted <= 0 || me.equals(str(u, "userid")) || str(u, "sex").equals(str(sender, "sex"))
                            || !("1".equals(str(u, "sex")) || "2".equals(str(u, "sex")))
                            || age < parseInt(ages[0]) || (ages.length > 1 && age > parseInt(ages[1]))) {
                        continue;
                    }
                    V2TIMMessage msg = V2TIMManager.getMessageManager().createTextMessage(text);
                    V2TIMCustomElem oper = new V2TIMCustomElem();
                    oper.setData("{\"MsgOper\":8}".getBytes(StandardCharsets.UTF_8));
                    msg.getTextElem().appendElem(oper);
                    V2TIMManager.getMessageManager().sendMessageAs(me, msg, str(u, "userid"), false, null);
                    wanted--;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("user_num", left);
            data.addProperty("speed_help", "");
            return StubServer.Reply.ok(data, "");
        });
    }

    /**
     * The gift message of a gift given in a chat (GiftApi.sendGift, immode "message"): the server
     * sends it over IM on the giver's behalf (custom message 800, CustomMessage(CustomGiftInfo)'s
     * shape), so it shows in both sides' chats. Called by the gift endpoint (send_gift.php).
     */
    public static void sendGiftMessage(String from, String to, JsonObject gift, long count) {
        JsonObject info = new JsonObject();
        info.addProperty("gifturl", str(gift, "url"));
        info.addProperty("giftsvgurl", str(gift, "svg_url"));
        info.addProperty("userid", to);
        info.addProperty("count", String.valueOf(count));
        info.addProperty("giftid", str(gift, "id"));
        info.addProperty("name", str(gift, "name"));
        info.addProperty("animaltype", str(gift, "anim_type"));
        info.addProperty("giftindex", 0);
        JsonObject body = new JsonObject();
        body.add("CustomInfo", info);
        body.addProperty("UserAction", 800);
        body.addProperty("ActionParam", from);
        V2TIMManager.getMessageManager().sendMessageAs(from,
                V2TIMManager.getMessageManager().createCustomMessage(body.toString().getBytes(StandardCharsets.UTF_8)), to, null);
    }

    /** Tells user over IM, from peer, that they were matched (custom message 8904); peer's own
     * copy (naming peer) stays with the server. */
    private static void tellMatch(JsonObject peer, JsonObject user, int callid) {
        JsonObject info = new JsonObject();
        info.addProperty("to_userid", str(peer, "userid"));
        info.addProperty("userNum", str(peer, "usernum"));
        info.addProperty("nickName", str(peer, "nickname"));
        info.addProperty("headUrl", str(peer, "headpho"));
        info.addProperty("callid", callid);
        JsonObject body = new JsonObject();
        body.addProperty("UserAction", 8904);
        body.add("text", info);
        V2TIMManager.getMessageManager().sendMessageAs(str(peer, "userid"),
                V2TIMManager.getMessageManager().createCustomMessage(body.toString().getBytes(StandardCharsets.UTF_8)),
                str(user, "userid"), false, null);
    }

    /**
     * The quick top-up link a call offers in its last minute (in://fastpay, pay_version 1: the
     * quick cashier, SchemeRouter.showFastPay): the seed's coin products and their pay modes, and
     * the caller's balance; its values are base64.
     */
    private static String quickPayLink(Store store, int money) {
        JsonArray products = new JsonArray();
        JsonArray modes = new JsonArray();
        for (JsonElement e : store.seedArray("pay_products")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("name", str(p, "maintitle"));
            row.addProperty("price", str(p, "money"));
            row.addProperty("money", str(p, "money"));
            row.addProperty("productid", str(p, "productid"));
            products.add(row);
            modes = p.getAsJsonArray("modeschong");
        }
        return "in://fastpay?data=" + base64(products.toString()) + "&paymode=" + base64(modes.toString())
                + "&pay_version=" + base64("1") + "&title=" + base64("快速充值") + "&mtitle=" + base64("通话时长不足，充值后继续畅聊")
                + "&balance_title=" + base64("当前余额" + money + "金币");
    }

    private static String base64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /** People a user's quick messages (speed dating) may reach. */
    private static final int QUICK_PEOPLE = 20;

    private static JsonObject findCall(Store store, int callid) {
        List<JsonObject> calls = store.list("calls");
        for (JsonObject c : calls) {
            if (c.get("callid").getAsInt() == callid) {
                return c;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
