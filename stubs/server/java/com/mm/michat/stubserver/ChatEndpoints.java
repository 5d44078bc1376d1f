package com.mm.michat.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Endpoints of the chat part (part of the stand-in of the app's own server, see StubServer):
 * media uploads for chat messages, what the server tells about a chat, starting a call and
 * reporting how it went, the call heartbeat, and random video matching. Messages themselves go
 * over the IM stand-in, not through here. Written from the app's request and parsing code:
 * UploadService (uploadVoiceFile, uploadVideoFile), UserApiClient (getUserMsgInfo, startCall,
 * updateCallStatus, reportHeart), InviteCallManager and MatchApi.
 */
public final class ChatEndpoints {

    private ChatEndpoints() {
    }

    public static void register(StubServer server) {
        Store store = server.store;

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
        // callee's price per minute (video_price / audio_price, "0" when unset); one who cannot
        // pay the first minute is refused.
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
            int price = parseInt(str(callee, video ? "video_price" : "audio_price"));
            int money = parseInt(str(me, "money"));
            if (price > 0 && money < price) {
                return StubServer.Reply.err(-2, "余额不足，请充值后再拨打");
            }
            int callid = store.nextId("callid", 1000);
            JsonObject record = new JsonObject();
            record.addProperty("callid", callid);
            record.addProperty("from_userid", from);
            record.addProperty("to_userid", to);
            record.addProperty("isvideo", video ? "Y" : "N");
            record.addProperty("price", price);
            record.addProperty("status", "calling");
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
            whole.addProperty("trtcInitiativeUsersign", store.token(16));
            whole.addProperty("trtcPassivityUserid", to);
            whole.addProperty("trtcPassivityUsersign", store.token(16));
            whole.addProperty("payinfos", "");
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

        // UserApiClient.reportHeart (HeartbeatManager): a beat of a call in progress ("heartjson");
        // data carries the caller's balance.
        server.on("/call/call_heart.php", call -> {
            JsonObject me = call.user();
            JsonObject data = new JsonObject();
            data.addProperty("money", str(me, "money").isEmpty() ? "0" : str(me, "money"));
            return StubServer.Reply.ok(data);
        });

        // MatchApi.getMatchConfig: a MatchConfigInfo; "2" is the side looking for a match.
        server.on("/match/get_match_config.php", call -> {
            call.user();
            JsonObject data = new JsonObject();
            data.addProperty("match_timeout", 60);
            JsonArray heads = new JsonArray();
            JsonArray texts = new JsonArray();
            for (JsonObject u : store.users()) {
                if (u.has("headpho")) {
                    heads.add(u.get("headpho").getAsString());
                }
            }
            texts.add("正在为你寻找有缘人");
            data.add("match_headpho_pv", heads);
            data.add("match_call_txt", texts);
            return StubServer.Reply.ok(data);
        });

        // MatchApi.joinMatch: "join" puts the user in the match queue, anything else takes them out.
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
        server.on("/match/match_heart.php", call -> {
            String me = call.userid();
            if ("quit".equals(call.param("type", ""))) {
                store.set("match_queue").remove(me);
            } else if (!store.set("match_queue").contains(me)) {
                return StubServer.Reply.err(-1, "不在匹配中");
            }
            return StubServer.Reply.ok(null, "");
        });

        // UserApi.loadLeftCount (get_left=1) / sendQuickMessage (SpeedDatingDialog): data.user_num is
        // how many quick messages the user may still send; with none left the reply is errno -405
        // whose data is a SpeedDatingFailBean.
        server.on("/friend/send_quick_message.php", call -> {
            String me = call.userid();
            int left = QUICK_MESSAGES - (int) store.list("quick_messages").stream()
                    .filter(m -> me.equals(str(m, "userid"))).count();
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
                store.list("quick_messages").add(m);
                left--;
            }
            JsonObject data = new JsonObject();
            data.addProperty("user_num", left);
            data.addProperty("speed_help", "");
            return StubServer.Reply.ok(data, "");
        });
    }

    /** Quick messages (speed dating) a user may send. */
    private static final int QUICK_MESSAGES = 3;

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
