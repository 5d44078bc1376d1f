package com.mm.michat.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Endpoints of the content jobs (part of the stand-in of the app's own server, see StubServer):
 * blind-date rooms (list and its refresh, open and end, join and leave, members, mic requests and
 * invites, going on and off the mic and muting it, renewing it, the room type, the singles group,
 * the rooms recommended at the end, the gift ranking of a room and of each seat), the trends
 * square, a user's trends, trend detail with its comments and likes, publishing and deleting a
 * trend, topics, short videos (the swipe list, a user's list, likes, pinning, deleting, uploading) and the beauty settings. State: list "trends" (seeded from
 * "trends"), lists "comments:<trendid>" (seeded from "comments" by blog_id), sets
 * "trend_up:<trendid>" (who liked it), list "dating_live" (the open rooms, seeded from
 * "dating_rooms"; a room carries its seats as man_userid/woman_userid), sets
 * "dating_members:<room>", "dating_seen:<room>", "dating_applies:<room>", "dating_invites:<room>",
 * "dating_bachelors:<anchor>", list "dating_ended" (the report a room was closed with), list
 * "shortvideos" (seeded from "shortvideos"), sets "video_up:<videoid>", list "video_reports" and
 * sets "trend_notices_read:<userid>" (the comments and likes on the user's trends the user has read).
 */
public final class ContentEndpoints {
    private static final int PAGE_SIZE = 10;

    private ContentEndpoints() {
    }

    public static void register(StubServer s) {
        Store store = s.store;
        s.on("/dating/live_list.php", call -> datingLiveList(store, call));
        s.on("/dating/start_live.php", call -> startDating(store, call));
        s.on("/dating/end_live.php", call -> endDating(store, call));
        s.on("/dating/join_room.php", call -> joinRoom(store, call));
        s.on("/dating/leave_room.php", call -> leaveRoom(store, call));
        s.on("/dating/member_list.php", call -> memberList(store, call));
        s.on("/dating/link_apply.php", call -> linkApply(store, call));
        s.on("/dating/link_apply_list.php", call -> linkApplyList(store, call));
        s.on("/dating/link_start.php", call -> linkStart(store, call));
        s.on("/dating/link_over.php", call -> linkOver(store, call));
        s.on("/dating/link_renew.php", call -> linkRenew(store, call));
        s.on("/dating/bachelor_group_list.php", call -> bachelorList(store, call));
        s.on("/dating/join_bachelor_group.php", call -> {
            // type "1" joins the singles group of the anchor, "2" leaves it
            String me = call.userid();
            Set<String> group = store.set("dating_bachelors:" + call.param("anchor", ""));
            if ("2".equals(call.param("type", ""))) {
                group.remove(me);
                return StubServer.Reply.ok(null, "已退出单身团");
            }
            group.add(me);
            return StubServer.Reply.ok(null, "已加入单身团");
        });
        s.on("/dating/link_invite.php", call -> linkInvite(store, call));
        s.on("/dating/link_invite_check.php", call -> linkInviteCheck(store, call));
        s.on("/dating/update_dating_status.php", call -> updateDatingStatus(store, call));
        s.on("/dating/change_room_type.php", call -> changeRoomType(store, call));
        s.on("/dating/recommend_list.php", call -> recommendList(store, call));
        s.on("/dating/call_check.php", call -> {
            // the video call price per minute of the guest on the other seat (ChatEndpoints' field)
            call.user();
            JsonObject target = store.user(call.param("to_user_id", ""));
            if (target == null) {
                return StubServer.Reply.err(-1, "用户不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("videoprice", PersonalEndpoints.price(store, target, "video"));
            return StubServer.Reply.ok(data);
        });
        s.on("/livecase/refresh_live_list.php", call -> refreshLiveList(store, call));
        s.on("/livecase/rank_list.php", call -> rankList(store, call));
        s.on("/livecase/get_activity_info.php", call -> {
            // the room's quick gifts (the hearts by the matchmaker and the two seats): the cheapest
            // served gift, as {gift_id, gift_name, image, price}
            call.user();
            if (findRoom(store, call.param("room_id", "")) == null) {
                return StubServer.Reply.err(-1, "相亲已结束");
            }
            JsonObject gift = null;
            for (JsonElement e : store.seedArray("gifts")) {
                if (gift == null || parseInt(str(e.getAsJsonObject(), "price"), 0) < parseInt(str(gift, "price"), 0)) {
                    gift = e.getAsJsonObject();
                }
            }
            JsonObject quick = new JsonObject();
            quick.addProperty("gift_id", str(gift, "id"));
            quick.addProperty("gift_name", str(gift, "name"));
            quick.addProperty("image", str(gift, "url"));
            quick.addProperty("price", str(gift, "price"));
            JsonObject data = new JsonObject();
            data.add("quick_gift", quick);
            data.add("quick_gift_b", quick);
            data.add("quick_gift_g", quick);
            return StubServer.Reply.ok(data);
        });
        s.on("/userconfig/user_beauty.php", call -> {
            // the caller's beauty settings (type "1": the JSON of BeautyParameter), kept on the user
            JsonObject me = call.user();
            me.addProperty("beauty", call.param("beauty", ""));
            return StubServer.Reply.ok(null, "保存成功");
        });
        s.on("/setting/edition_info.php", call -> {
            // the sticker icons for the caller's FaceUnity version, and a sticker's bundle by name:
            // the stand-in holds no stickers
            call.user();
            if (call.param("name") != null) {
                return StubServer.Reply.err(-1, "贴纸不存在");
            }
            JsonObject data = new JsonObject();
            data.add("url", new JsonArray());
            return StubServer.Reply.ok(data);
        });
        s.on("/trends/publish_trends.php", call -> publishTrend(store, call));
        s.on("/trends/trends_cmd.php", call -> trendCmd(store, call));
        s.on("/trends/delete_trends.php", call -> {
            String me = call.userid();
            JsonObject trend = findTrend(store, call.param("trendid", ""));
            if (trend == null) {
                return StubServer.Reply.err(-1, "动态不存在");
            }
            if (!me.equals(str(trend, "userid"))) {
                return StubServer.Reply.err(-1, "只能删除自己的动态");
            }
            trends(store).remove(trend);
            return StubServer.Reply.ok(null, "删除成功");
        });
        s.on("/shortvideo/get_short_video_list.php", call -> videoList(store, call));
        s.on("/shortvideo/get_user_short_video.php", call -> userVideos(store, call));
        s.on("/shortvideo/get_user_video_model.php", call -> userVideoModel(store, call));
        s.on("/shortvideo/set_video_field.php", call -> videoField(store, call));
        s.on("/file/upload_short_video.php", call -> uploadVideo(store, call));
        s.on("/trends/get_trends_list.php", call -> trendsList(store, call));
        s.on("/trends/get_trends_byuser.php", call -> userTrends(store, call));
        s.on("/trends/get_blog_detail.php", call -> {
            call.user();
            JsonObject trend = findTrend(store, call.param("blogid", ""));
            if (trend == null) {
                return StubServer.Reply.err(-1, "动态不存在");
            }
            if (call.userid().equals(str(trend, "userid"))) {
                // the author opens the trend: its comments and likes are read
                store.set("trend_notices_read:" + call.userid()).addAll(notices(store, trend));
            }
            return StubServer.Reply.ok(trendView(store, trend, call.userid()));
        });
        s.on("/trends/get_trend_detail_bycid.php", call -> comments(store, call, call.param("blogid", "")));
        s.on("/trends/get_trend_detail.php", call -> comments(store, call,
                call.param("blogId", call.param("blogid", ""))));
        // LiveRoomApi.requestComment (a comment or a reply) and requestPostBlog (a comment)
        s.on("/operation/add_blog_comment.php", call -> addComment(store, call));
        s.on("/trends/post_blog.php", call -> addComment(store, call));
        s.on("/operation/del_blog_comment.php", call -> deleteComment(store, call));
        s.on("/trends/get_topic_list.php", call -> {
            call.user();
            JsonObject whole = new JsonObject();
            whole.addProperty("errno", 0);
            whole.addProperty("content", "");
            whole.add("data", store.seedArray("topics"));
            return StubServer.Reply.raw(whole);
        });
    }

    /**
     * The open rooms, a page of ten (the list asks with key "list"). The prices sit beside data,
     * where BlindDateListBean reads them.
     */
    private static StubServer.Reply datingLiveList(Store store, StubServer.Call call) {
        call.user();
        List<JsonObject> rooms = rooms(store);
        JsonObject whole = new JsonObject();
        whole.addProperty("errno", 0);
        whole.addProperty("content", "");
        whole.add("data", page(rooms, call.intParam("pagenum", 0)));
        JsonElement price = store.seed("dating_price");
        whole.addProperty("price", price == null ? "0" : price.getAsString());
        JsonElement alonePrice = store.seed("dating_alone_price");
        whole.addProperty("alone_price", alonePrice == null ? "0" : alonePrice.getAsString());
        return StubServer.Reply.raw(whole);
    }

    /**
     * The square: newest first, a page of ten; theme_id other than "" or "0" keeps that topic's
     * trends; type "follow" keeps the trends of the users the caller follows. The page number and
     * the topic list sit beside data, where UserApi.loadTrends reads them.
     */
    private static StubServer.Reply trendsList(Store store, StubServer.Call call) {
        String me = call.userid();
        String themeId = call.param("theme_id", "");
        String type = call.param("type", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : trends(store)) {
            if (!themeId.isEmpty() && !"0".equals(themeId) && !themeId.equals(str(t, "theme_id"))) continue;
            if ("follow".equals(type) && !store.set("follow:" + me).contains(str(t, "userid"))) continue;
            if ("video".equals(type) && !"1".equals(str(t, "isvideo"))) continue;
            out.add(trendView(store, t, me));
        }
        int pagenum = call.intParam("pagenum", 0);
        JsonObject whole = new JsonObject();
        whole.addProperty("errno", 0);
        whole.addProperty("content", "");
        whole.add("data", page(out, pagenum));
        whole.addProperty("pagenum", pagenum); // the page served: the list asks for the next with pagenum + 1
        whole.addProperty("trends_unread_num", trendsUnreadNum(store, me));
        whole.add("theme_list", store.seedArray("topics"));
        for (JsonElement e : store.seedArray("topics")) { // the asked topic: the topic page's header
            if (themeId.equals(str(e.getAsJsonObject(), "theme_id"))) whole.add("theme_info", e);
        }
        return StubServer.Reply.raw(whole);
    }

    /** The notices of a trend for its author: the others' comments, replies and likes. */
    private static List<String> notices(Store store, JsonObject trend) {
        String author = str(trend, "userid");
        String trendId = str(trend, "trendid");
        List<String> out = new ArrayList<>();
        for (JsonObject c : comments(store, trendId)) {
            if (!author.equals(str(c, "userid"))) out.add("c" + str(c, "id"));
            if (!c.has("reply_list")) continue;
            for (JsonElement r : c.getAsJsonArray("reply_list")) {
                if (!author.equals(str(r.getAsJsonObject(), "userid"))) out.add("c" + str(r.getAsJsonObject(), "id"));
            }
        }
        for (String u : store.set("trend_up:" + trendId)) {
            if (!author.equals(u)) out.add("u" + trendId + ":" + u);
        }
        return out;
    }

    /** The notices on the user's trends the user hasn't read (opening the trend reads them). */
    public static int trendsUnreadNum(Store store, String userid) {
        Set<String> read = store.set("trend_notices_read:" + userid);
        int n = 0;
        for (JsonObject t : trends(store)) {
            if (!userid.equals(str(t, "userid"))) continue;
            for (String notice : notices(store, t)) {
                if (!read.contains(notice)) n++;
            }
        }
        return n;
    }

    private static StubServer.Reply userTrends(Store store, StubServer.Call call) {
        String me = call.userid();
        String userid = call.param("userid", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : trends(store)) {
            if (userid.equals(str(t, "userid"))) out.add(trendView(store, t, me));
        }
        return StubServer.Reply.ok(page(out, call.intParam("pagenum", 0)));
    }

    /**
     * The comments of a trend after the one with id cid ("" or "0" from the first), a page of ten,
     * with the count of all its comments; the whole body is read as TrendDetailEntity.
     */
    private static StubServer.Reply comments(Store store, StubServer.Call call, String blogId) {
        call.user();
        String cid = call.param("cid", "");
        List<JsonObject> all = comments(store, blogId);
        List<JsonObject> after = new ArrayList<>();
        boolean started = cid.isEmpty() || "0".equals(cid);
        for (JsonObject c : all) {
            if (started) after.add(c);
            else if (cid.equals(str(c, "id"))) started = true;
        }
        JsonArray data = new JsonArray();
        for (int i = 0; i < after.size() && i < PAGE_SIZE; i++) data.add(after.get(i).deepCopy());
        JsonObject whole = new JsonObject();
        whole.addProperty("errno", 0);
        whole.addProperty("content", "");
        whole.addProperty("discussCount", all.size());
        whole.add("data", data);
        return StubServer.Reply.raw(whole);
    }

    /**
     * A comment on the trend blogId; a commentId other than "" or "0" makes it a reply, kept in
     * that comment's reply_list. The trend's comment count goes up by one.
     */
    private static StubServer.Reply addComment(Store store, StubServer.Call call) {
        JsonObject me = call.user();
        String blogId = call.param("blogId", "");
        String text = call.param("textContent", "").trim();
        JsonObject trend = findTrend(store, blogId);
        if (trend == null) {
            return StubServer.Reply.err(-1, "动态不存在");
        }
        if (text.isEmpty()) {
            return StubServer.Reply.err(-1, "评论内容不能为空");
        }
        JsonObject c = new JsonObject();
        String id = String.valueOf(store.nextId("comment", 5001));
        c.addProperty("id", id);
        c.addProperty("reply_id", id);
        c.addProperty("blog_id", blogId);
        c.addProperty("userid", str(me, "userid"));
        c.addProperty("user_name", str(me, "nickname"));
        c.addProperty("user_head", str(me, "headpho"));
        c.addProperty("user_sex", str(me, "sex"));
        c.addProperty("user_age", str(me, "age"));
        c.addProperty("content", text);
        c.addProperty("discuss_time", String.valueOf(System.currentTimeMillis() / 1000));
        c.addProperty("replyto_userid", str(me, "userid")); // the app reads it as the row's own user
        String commentId = call.param("commentId", "");
        JsonObject parent = null;
        for (JsonObject old : comments(store, blogId)) {
            if (commentId.equals(str(old, "id"))) parent = old;
        }
        if (parent != null) {
            if (!parent.has("reply_list")) parent.add("reply_list", new JsonArray());
            parent.getAsJsonArray("reply_list").add(c);
        } else {
            comments(store, blogId).add(c);
        }
        int count = 0;
        try {
            count = Integer.parseInt(str(trend, "comments"));
        } catch (NumberFormatException ignored) {
        }
        trend.addProperty("comments", String.valueOf(count + 1));
        return StubServer.Reply.ok(null, "评论成功");
    }

    // ---- blind-date rooms ----

    /** The open rooms, newest first; the first call fills the list from the seed. */
    private static List<JsonObject> rooms(Store store) {
        synchronized (store) {
            List<JsonObject> list = store.list("dating_live");
            if (list.isEmpty() && !store.set("seeded").contains("dating_live")) {
                store.set("seeded").add("dating_live");
                for (JsonElement e : store.seedArray("dating_rooms")) list.add(e.getAsJsonObject());
            }
            return list;
        }
    }

    private static JsonObject findRoom(Store store, String roomId) {
        for (JsonObject r : rooms(store)) {
            if (roomId.equals(str(r, "room_id"))) return r;
        }
        return null;
    }

    private static int seedInt(Store store, String key, int fallback) {
        JsonElement e = store.seed(key);
        return e == null ? fallback : parseInt(e.getAsString(), fallback);
    }

    /** The price of a male guest's mic time: the exclusive price in a room of type "2". */
    private static int micPrice(Store store, JsonObject room) {
        return "2".equals(str(room, "type")) ? seedInt(store, "dating_alone_price", 0) : seedInt(store, "dating_price", 0);
    }

    /** A seat or the anchor as BlindDateBean reads it. */
    private static JsonObject seat(Store store, String userid, String streamId) {
        JsonObject u = store.user(userid);
        JsonObject o = new JsonObject();
        o.addProperty("userid", userid);
        o.addProperty("nickname", u == null ? "" : str(u, "nickname"));
        o.addProperty("headpho", u == null ? "" : str(u, "headpho"));
        o.addProperty("age", u == null ? "" : str(u, "age"));
        o.addProperty("area", u == null ? "" : str(u, "area"));
        o.addProperty("height", u == null ? "" : str(u, "height"));
        o.addProperty("streamid", streamId);
        return o;
    }

    /** The seat ("man" or "woman") the user holds in the room, or null. */
    private static String seatOf(JsonObject room, String userid) {
        if (userid.equals(str(room, "man_userid"))) return "man";
        if (userid.equals(str(room, "woman_userid"))) return "woman";
        return null;
    }

    private static void freeSeat(JsonObject room, String seat) {
        room.remove(seat + "_userid");
        room.remove(seat + "_stream");
        room.remove(seat + "_mic_status");
    }

    /**
     * The caller opens a room as its matchmaker (or reopens the one it has open); the room shows
     * in the list until end_live. type "2" makes it an exclusive room.
     */
    private static StubServer.Reply startDating(Store store, StubServer.Call call) {
        JsonObject me = call.user();
        String myId = str(me, "userid");
        JsonObject room = null;
        for (JsonObject r : rooms(store)) {
            if (myId.equals(str(r, "userid"))) room = r;
        }
        if (room == null) {
            room = new JsonObject();
            room.addProperty("room_id", String.valueOf(store.nextId("dating_room", 9101)));
            room.addProperty("userid", myId);
            room.addProperty("usernum", str(me, "usernum"));
            room.addProperty("nickname", str(me, "nickname"));
            room.addProperty("sex", str(me, "sex"));
            room.addProperty("age", str(me, "age"));
            room.addProperty("location", str(me, "area"));
            room.addProperty("headpho", str(me, "headpho"));
            room.addProperty("cover", str(me, "headpho"));
            room.addProperty("signature", str(me, "memotext"));
            room.addProperty("status", 1);
            room.addProperty("type", "2".equals(call.param("type", "")) ? "2" : "1");
            room.addProperty("blind_name", str(me, "nickname"));
            room.addProperty("itemtype", "0");
            room.addProperty("start_time", System.currentTimeMillis() / 1000);
            rooms(store).add(0, room);
        }
        String roomId = str(room, "room_id");
        room.addProperty("stream_id", call.param("stream_id", ""));
        JsonObject data = new JsonObject();
        data.addProperty("room_id", roomId);
        data.addProperty("hold_mic_time", 0);
        JsonObject whole = new JsonObject();
        whole.addProperty("errno", 0);
        whole.addProperty("content", "");
        whole.addProperty("room_id", roomId);
        whole.addProperty("push_url", "");
        whole.add("share", share(room));
        whole.add("data", data);
        return StubServer.Reply.raw(whole);
    }

    /** The matchmaker closes the room: it leaves the list, with the length and the viewers. */
    private static StubServer.Reply endDating(Store store, StubServer.Call call) {
        String me = call.userid();
        JsonObject room = findRoom(store, call.param("room_id", ""));
        if (room == null) {
            // the end page asks again once the room has closed: the report it was closed with
            for (JsonObject ended : store.list("dating_ended")) {
                if (call.param("room_id", "").equals(str(ended, "room_id")) && me.equals(str(ended, "userid"))) {
                    return StubServer.Reply.ok(ended.getAsJsonObject("data").deepCopy());
                }
            }
            return StubServer.Reply.err(-1, "相亲已结束");
        }
        if (!me.equals(str(room, "userid"))) {
            return StubServer.Reply.err(-1, "只有红娘可以结束相亲");
        }
        String roomId = str(room, "room_id");
        rooms(store).remove(room);
        store.set("dating_members:" + roomId).clear();
        store.set("dating_applies:" + roomId).clear();
        long start = room.has("start_time") ? room.get("start_time").getAsLong() : System.currentTimeMillis() / 1000;
        JsonObject data = new JsonObject();
        data.addProperty("end_time", (int) (System.currentTimeMillis() / 1000 - start));
        data.addProperty("get_prize", String.valueOf(roomGifts(store, roomId)));
        data.addProperty("look_num", String.valueOf(store.set("dating_seen:" + roomId).size()));
        JsonObject ended = new JsonObject();
        ended.addProperty("room_id", roomId);
        ended.addProperty("userid", me);
        ended.add("data", data.deepCopy());
        store.list("dating_ended").add(ended);
        return StubServer.Reply.ok(data);
    }

    /**
     * The worth of the gifts sent in a room: the records send_gift keeps (PersonalEndpoints, list
     * "gifts_sent") that carry the room's id.
     */
    private static long roomGifts(Store store, String roomId) {
        long sum = 0;
        for (JsonObject r : store.list("gifts_sent")) {
            if (roomId.equals(str(r, "room_id"))) sum += worth(store, r);
        }
        return sum;
    }

    /** A gift record's coins: its total, or its count times the gift's price. */
    private static long worth(Store store, JsonObject r) {
        if (r.has("total")) {
            return parseInt(str(r, "total"), 0);
        }
        for (JsonElement e : store.seedArray("gifts")) {
            if (str(r, "giftid").equals(str(e.getAsJsonObject(), "id"))) {
                return (long) parseInt(str(r, "count"), 1) * parseInt(str(e.getAsJsonObject(), "price"), 0);
            }
        }
        return 0;
    }

    /**
     * Who gave in the room (any room when roomId is empty) to the user to (anyone when empty),
     * each with the coins given since the time in seconds, most first.
     */
    private static List<Map.Entry<String, Long>> givers(Store store, String roomId, String to, long since) {
        Map<String, Long> given = new LinkedHashMap<>();
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject r : store.list("gifts_sent")) {
            if ((roomId.isEmpty() || roomId.equals(str(r, "room_id"))) && (to.isEmpty() || to.equals(str(r, "userid")))
                    && parseInt(str(r, "dateline"), (int) now) >= since) {
                given.merge(str(r, "from"), worth(store, r), Long::sum);
            }
        }
        List<Map.Entry<String, Long>> list = new ArrayList<>(given.entrySet());
        list.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        return list;
    }

    /** The heads of the first three who gave to the user on a seat in the room (none for no one). */
    private static JsonArray heads(Store store, String roomId, String userid) {
        JsonArray heads = new JsonArray();
        if (userid.isEmpty()) return heads;
        for (Map.Entry<String, Long> g : givers(store, roomId, userid, 0)) {
            JsonObject u = store.user(g.getKey());
            if (heads.size() < 3) heads.add(u == null ? "" : str(u, "headpho"));
        }
        return heads;
    }

    /**
     * The gift ranking of a room, read whole as LiveRankReqParam: who gave in room_id (without a
     * room, to the anchor) today ("day"), in the last seven days ("week") or ever, with the coins
     * (num), most first, PAGE_SIZE a page from pagenum 0; sum_money all the coins, total_num how
     * many gave, my_ranking the caller's place (-1: not on it) and the coins short of the place
     * above (of the last place when not on it, one more than it holds).
     */
    private static StubServer.Reply rankList(Store store, StubServer.Call call) {
        String me = call.userid();
        long now = System.currentTimeMillis() / 1000;
        String time = call.param("timetype", "");
        long since = "day".equals(time) ? now - now % 86400 : "week".equals(time) ? now - 7 * 86400 : 0;
        String roomId = call.param("room_id", "");
        List<Map.Entry<String, Long>> ranked = givers(store, roomId, roomId.isEmpty() ? call.param("anchor", "") : "", since);
        int page = call.intParam("pagenum", 0);
        JsonArray data = new JsonArray();
        long sum = 0;
        int mine = -1;
        for (int i = 0; i < ranked.size(); i++) {
            sum += ranked.get(i).getValue();
            if (me.equals(ranked.get(i).getKey())) mine = i;
            if (i >= page * PAGE_SIZE && i < (page + 1) * PAGE_SIZE) {
                JsonObject row = rankRow(store, ranked.get(i).getKey(), ranked.get(i).getValue());
                row.addProperty("ranking", i + 1);
                data.add(row);
            }
        }
        long myNum = mine < 0 ? 0 : ranked.get(mine).getValue();
        JsonObject my = rankRow(store, me, myNum);
        my.addProperty("ranking", mine < 0 ? -1 : mine + 1);
        long above = mine > 0 ? ranked.get(mine - 1).getValue() : mine < 0 && !ranked.isEmpty() ? ranked.get(ranked.size() - 1).getValue() + 1 : myNum;
        my.addProperty("promote_num", above - myNum);
        JsonObject whole = new JsonObject();
        whole.addProperty("errno", 0);
        whole.addProperty("content", "");
        whole.addProperty("total_num", ranked.size());
        whole.addProperty("sum_money", String.valueOf(sum));
        whole.add("my_ranking", my);
        whole.add("data", data);
        return StubServer.Reply.raw(whole);
    }

    private static JsonObject rankRow(Store store, String userid, long num) {
        JsonObject u = store.user(userid);
        JsonObject row = new JsonObject();
        row.addProperty("userid", userid);
        for (String key : new String[]{"nickname", "headpho", "sex", "age", "usernum"}) {
            row.addProperty(key, u == null ? "" : str(u, key));
        }
        row.addProperty("num", num);
        return row;
    }

    /** The caller enters an open room: the prices, the seats and the room's share card. */
    private static StubServer.Reply joinRoom(Store store, StubServer.Call call) {
        String me = call.userid();
        JsonObject room = findRoom(store, call.param("room_id", ""));
        if (room == null) {
            return StubServer.Reply.err(-1, "相亲已结束");
        }
        String roomId = str(room, "room_id");
        String anchor = str(room, "userid");
        if (!me.equals(anchor)) {
            store.set("dating_members:" + roomId).add(me);
            store.set("dating_seen:" + roomId).add(me);
        }
        int price = seedInt(store, "dating_price", 0);
        int alonePrice = seedInt(store, "dating_alone_price", 0);
        JsonObject data = new JsonObject();
        data.addProperty("room_id", roomId);
        data.addProperty("anchor", anchor);
        data.addProperty("price", price);
        data.addProperty("price_desc", price > 0 ? price + "金币/次" : "免费");
        data.addProperty("alone_price", alonePrice);
        data.addProperty("alone_price_desc", alonePrice > 0 ? alonePrice + "金币/次" : "免费");
        data.addProperty("link_time", seedInt(store, "dating_link_time", 300));
        data.addProperty("friend_fee", 0);
        data.addProperty("welcome_msg", "欢迎来到" + str(room, "blind_name") + "的相亲房间");
        data.addProperty("is_single_dog", store.set("dating_bachelors:" + anchor).contains(me) ? 1 : 0);
        data.addProperty("mic_status", room.has("mic_status") ? str(room, "mic_status") : "1");
        data.addProperty("man_mic_status", room.has("man_mic_status") ? str(room, "man_mic_status") : "1");
        data.addProperty("woman_mic_status", room.has("woman_mic_status") ? str(room, "woman_mic_status") : "1");
        if (room.has("man_userid")) data.add("man", seat(store, str(room, "man_userid"), str(room, "man_stream")));
        if (room.has("woman_userid")) data.add("woman", seat(store, str(room, "woman_userid"), str(room, "woman_stream")));
        JsonObject whole = new JsonObject();
        whole.addProperty("errno", 0);
        whole.addProperty("content", "");
        whole.addProperty("room_id", roomId);
        whole.addProperty("anchor", anchor);
        whole.addProperty("is_follow", store.set("follow:" + me).contains(anchor) ? "1" : "0");
        whole.add("data", data);
        whole.add("share", share(room));
        whole.add("history_message", new JsonArray());
        return StubServer.Reply.raw(whole);
    }

    private static JsonObject share(JsonObject room) {
        JsonObject share = new JsonObject();
        share.addProperty("title", str(room, "blind_name") + "的相亲房间");
        share.addProperty("body", str(room, "signature"));
        share.addProperty("url", page("dating.html?room_id=" + str(room, "room_id")));
        share.addProperty("imgurl", str(room, "headpho"));
        return share;
    }

    /** The caller leaves the room, giving up a seat or a mic request it had. */
    private static StubServer.Reply leaveRoom(Store store, StubServer.Call call) {
        String me = call.userid();
        String roomId = call.param("room_id", "");
        store.set("dating_members:" + roomId).remove(me);
        store.set("dating_applies:" + roomId).remove(me);
        JsonObject room = findRoom(store, roomId);
        if (room != null) {
            String seat = seatOf(room, me);
            if (seat != null) freeSeat(room, seat);
        }
        return StubServer.Reply.ok(null);
    }

    /**
     * The room's state, read whole as BlindMemberListBean: the anchor and the seats, the viewers,
     * the number of mic requests and the singles group (its first heads and its size).
     */
    private static StubServer.Reply memberList(Store store, StubServer.Call call) {
        call.user();
        JsonObject room = findRoom(store, call.param("room_id", ""));
        if (room == null) {
            return StubServer.Reply.err(-1, "相亲已结束");
        }
        String roomId = str(room, "room_id");
        String anchor = str(room, "userid");
        JsonObject whole = new JsonObject();
        whole.addProperty("errno", 0);
        whole.addProperty("content", "");
        whole.add("anchor", seat(store, anchor, str(room, "stream_id")));
        if (room.has("man_userid")) whole.add("man", seat(store, str(room, "man_userid"), str(room, "man_stream")));
        if (room.has("woman_userid")) whole.add("woman", seat(store, str(room, "woman_userid"), str(room, "woman_stream")));
        whole.addProperty("anchor_friend", 0);
        whole.addProperty("male_guests_friend", 0);
        whole.addProperty("female_guests_friend", 0);
        whole.add("anchor_ranklist", heads(store, roomId, anchor));
        whole.add("man_ranklist", heads(store, roomId, str(room, "man_userid")));
        whole.add("woman_ranklist", heads(store, roomId, str(room, "woman_userid")));
        Set<String> members = store.set("dating_members:" + roomId);
        whole.addProperty("total_online_member", members.size());
        whole.addProperty("apply_num", store.set("dating_applies:" + roomId).size());
        Set<String> bachelors = store.set("dating_bachelors:" + anchor);
        JsonArray heads = new JsonArray();
        for (String id : bachelors) {
            JsonObject u = store.user(id);
            if (u != null) heads.add(str(u, "headpho"));
        }
        whole.add("user_data", heads);
        whole.addProperty("bachelor_num", bachelors.size());
        JsonArray data = new JsonArray();
        for (String id : members) {
            JsonObject u = store.user(id);
            if (u == null) continue;
            JsonObject m = new JsonObject();
            m.addProperty("userid", id);
            m.addProperty("nickname", str(u, "nickname"));
            m.addProperty("headpho", str(u, "headpho"));
            m.addProperty("age", str(u, "age"));
            m.addProperty("sex", str(u, "sex"));
            m.addProperty("signature", str(u, "memotext"));
            data.add(m);
        }
        whole.add("data", data);
        return StubServer.Reply.raw(whole);
    }

    /** A viewer asks the matchmaker for the mic; the request waits in the room's list. */
    private static StubServer.Reply linkApply(Store store, StubServer.Call call) {
        String me = call.userid();
        JsonObject room = findRoom(store, call.param("room_id", ""));
        if (room == null) {
            return StubServer.Reply.err(-1, "相亲已结束");
        }
        if (me.equals(str(room, "userid"))) {
            return StubServer.Reply.err(-1, "红娘不能申请上麦");
        }
        if (seatOf(room, me) != null) {
            return StubServer.Reply.err(-1, "你已经在麦上了");
        }
        store.set("dating_applies:" + str(room, "room_id")).add(me);
        return StubServer.Reply.ok(null, "申请已发送，请等待红娘同意");
    }

    /** The mic requests of the room by sex ("1" men, "2" women), read whole as RequestMicListBean. */
    private static StubServer.Reply linkApplyList(Store store, StubServer.Call call) {
        call.user();
        String roomId = call.param("room_id", "");
        String sex = call.param("sex", "");
        JsonArray data = new JsonArray();
        int other = 0;
        for (String id : store.set("dating_applies:" + roomId)) {
            JsonObject u = store.user(id);
            if (u == null) continue;
            if (!sex.isEmpty() && !sex.equals(str(u, "sex"))) {
                other++;
                continue;
            }
            JsonObject m = new JsonObject();
            m.addProperty("userId", id);
            m.addProperty("nickName", str(u, "nickname"));
            m.addProperty("sex", str(u, "sex"));
            m.addProperty("headpho", str(u, "headpho"));
            m.addProperty("age", str(u, "age"));
            m.addProperty("area", str(u, "area"));
            m.addProperty("height", str(u, "height"));
            m.addProperty("signature", str(u, "memotext"));
            data.add(m);
        }
        JsonObject whole = new JsonObject();
        whole.addProperty("errno", 0);
        whole.addProperty("content", "");
        whole.addProperty("num", data.size());
        whole.addProperty("other_num", other);
        whole.add("data", data);
        return StubServer.Reply.raw(whole);
    }

    /**
     * The caller takes the seat of its sex ("1" the man's, else the woman's) with its stream. A
     * man pays the room's mic price from his coins; a seat held by another is refused.
     */
    private static StubServer.Reply linkStart(Store store, StubServer.Call call) {
        JsonObject me = call.user();
        String myId = str(me, "userid");
        JsonObject room = findRoom(store, call.param("room_id", ""));
        if (room == null) {
            return StubServer.Reply.err(-1, "相亲已结束");
        }
        String seat = "1".equals(call.param("sex", "")) ? "man" : "woman";
        String holder = str(room, seat + "_userid");
        if (!holder.isEmpty() && !holder.equals(myId)) {
            return StubServer.Reply.err(-1, "麦位已有嘉宾");
        }
        int price = "man".equals(seat) ? micPrice(store, room) : 0;
        int money = parseInt(str(me, "money"), 0);
        if (holder.isEmpty() && price > 0) {
            if (money < price) {
                return StubServer.Reply.err(-2, "余额不足，请先充值");
            }
            money -= price;
            me.addProperty("money", String.valueOf(money));
            PersonalEndpoints.addExp(me, price);
        }
        String roomId = str(room, "room_id");
        room.addProperty(seat + "_userid", myId);
        room.addProperty(seat + "_stream", call.param("stream_id", ""));
        store.set("dating_applies:" + roomId).remove(myId);
        store.set("dating_invites:" + roomId).remove(myId);
        store.set("dating_members:" + roomId).add(myId);
        JsonObject data = new JsonObject();
        data.addProperty("link_time", seedInt(store, "dating_link_time", 300));
        data.addProperty("balance", String.valueOf(money));
        data.addProperty("videoprice", String.valueOf(price));
        data.addProperty("anchor_friend", 0);
        data.addProperty("guest_friend", 0);
        data.addProperty("apply_time", 0);
        data.addProperty("delay_time", 0);
        JsonObject whole = new JsonObject();
        whole.addProperty("errno", 0);
        whole.addProperty("content", "上麦成功");
        whole.add("data", data);
        return StubServer.Reply.raw(whole);
    }

    /**
     * A seat is given up: the one holding stream_id, or else the caller's own; an invite to the
     * caller is turned down with it.
     */
    private static StubServer.Reply linkOver(Store store, StubServer.Call call) {
        String me = call.userid();
        JsonObject room = findRoom(store, call.param("room_id", ""));
        if (room == null) {
            return StubServer.Reply.ok(null);
        }
        store.set("dating_invites:" + str(room, "room_id")).remove(me);
        String stream = call.param("stream_id", "");
        for (String seat : new String[] {"man", "woman"}) {
            if (!stream.isEmpty() && stream.equals(str(room, seat + "_stream"))) {
                freeSeat(room, seat);
                return StubServer.Reply.ok(null);
            }
        }
        String seat = seatOf(room, me);
        if (seat != null) freeSeat(room, seat);
        return StubServer.Reply.ok(null);
    }

    /** The man on the mic buys another round of mic time at the room's price. */
    private static StubServer.Reply linkRenew(Store store, StubServer.Call call) {
        JsonObject me = call.user();
        JsonObject room = findRoom(store, call.param("room_id", ""));
        if (room == null) {
            return StubServer.Reply.err(-1, "相亲已结束");
        }
        String seat = seatOf(room, str(me, "userid"));
        if (seat == null) {
            return StubServer.Reply.err(-1, "你不在麦上");
        }
        int price = "man".equals(seat) ? micPrice(store, room) : 0;
        int money = parseInt(str(me, "money"), 0);
        if (price > 0) {
            if (money < price) {
                return StubServer.Reply.err(-2, "余额不足，请先充值");
            }
            money -= price;
            me.addProperty("money", String.valueOf(money));
            PersonalEndpoints.addExp(me, price);
        }
        JsonObject data = new JsonObject();
        data.addProperty("balance", String.valueOf(money));
        data.addProperty("link_time", seedInt(store, "dating_link_time", 300));
        return StubServer.Reply.ok(data, "续麦成功");
    }

    /**
     * The singles group of the room's anchor, read whole as SingleDogListBean; sex "1" or "2"
     * keeps that sex; is_in says whether the caller is in it.
     */
    private static StubServer.Reply bachelorList(Store store, StubServer.Call call) {
        String me = call.userid();
        String sex = call.param("sex", "");
        Set<String> group = store.set("dating_bachelors:" + call.param("anchor", ""));
        List<JsonObject> out = new ArrayList<>();
        for (String id : group) {
            JsonObject u = store.user(id);
            if (u == null) continue;
            if (("1".equals(sex) || "2".equals(sex)) && !sex.equals(str(u, "sex"))) continue;
            JsonObject m = new JsonObject();
            m.addProperty("userid", id);
            m.addProperty("nickname", str(u, "nickname"));
            m.addProperty("username", str(u, "nickname"));
            m.addProperty("headpho", str(u, "headpho"));
            m.addProperty("age", str(u, "age"));
            m.addProperty("sex", str(u, "sex"));
            m.addProperty("area", str(u, "area"));
            m.addProperty("height", str(u, "height"));
            m.addProperty("status", "0");
            out.add(m);
        }
        JsonObject whole = new JsonObject();
        whole.addProperty("errno", 0);
        whole.addProperty("content", "");
        whole.addProperty("is_in", group.contains(me) ? "1" : "0");
        whole.addProperty("num", String.valueOf(group.size()));
        whole.add("data", page(out, call.intParam("pagenum", 0)));
        return StubServer.Reply.raw(whole);
    }

    /**
     * The matchmaker invites a viewer or a singles-group member to the seat of sex ("1" the man's,
     * else the woman's); a taken seat answers -3. The invite waits in the room's list until the
     * guest takes the seat (link_start) or turns it down (link_over type 3).
     */
    private static StubServer.Reply linkInvite(Store store, StubServer.Call call) {
        String me = call.userid();
        JsonObject room = findRoom(store, call.param("room_id", ""));
        if (room == null) {
            return StubServer.Reply.err(-1, "相亲已结束");
        }
        if (!me.equals(str(room, "userid"))) {
            return StubServer.Reply.err(-1, "只有红娘可以邀请上麦");
        }
        String to = call.param("to_userid", "");
        if (store.user(to) == null) {
            return StubServer.Reply.err(-1, "用户不存在");
        }
        String seat = "1".equals(call.param("sex", "")) ? "man" : "woman";
        if (!str(room, seat + "_userid").isEmpty()) {
            return StubServer.Reply.err(-3, "嘉宾席位已有人");
        }
        store.set("dating_invites:" + str(room, "room_id")).add(to);
        return StubServer.Reply.ok(null, "邀请已发送");
    }

    /**
     * Whether the seats of the room are taken (man, woman: 1 taken, 0 free) and the room's type,
     * read whole as InviteMicCheckBean before an invite is shown.
     */
    private static StubServer.Reply linkInviteCheck(Store store, StubServer.Call call) {
        call.user();
        JsonObject room = findRoom(store, call.param("room_id", ""));
        if (room == null) {
            return StubServer.Reply.err(-1, "相亲已结束");
        }
        JsonObject data = new JsonObject();
        data.addProperty("man", str(room, "man_userid").isEmpty() ? 0 : 1);
        data.addProperty("woman", str(room, "woman_userid").isEmpty() ? 0 : 1);
        data.addProperty("type", str(room, "type"));
        return StubServer.Reply.ok(data);
    }

    /**
     * The room's state from its matchmaker: with type "2", mic_status (1 open, 0 muted) of the man
     * (man_user_id), the woman (woman_user_id) or else the matchmaker, which join_room hands to
     * viewers who come in later; without type, the camera state, which the room keeps no record of.
     */
    private static StubServer.Reply updateDatingStatus(Store store, StubServer.Call call) {
        call.user();
        JsonObject room = findRoom(store, call.param("room_id", ""));
        if (room == null) {
            return StubServer.Reply.err(-1, "相亲已结束");
        }
        if ("2".equals(call.param("type", ""))) {
            String status = "0".equals(call.param("mic_status", "1")) ? "0" : "1";
            if (!call.param("man_user_id", "").isEmpty()) {
                room.addProperty("man_mic_status", status);
            } else if (!call.param("woman_user_id", "").isEmpty()) {
                room.addProperty("woman_mic_status", status);
            } else {
                room.addProperty("mic_status", status);
            }
        }
        return StubServer.Reply.ok(null);
    }

    /**
     * The matchmaker makes the room public (type "1") or exclusive (type "2"); going exclusive
     * sends the viewers who hold no seat out of the room.
     */
    private static StubServer.Reply changeRoomType(Store store, StubServer.Call call) {
        String me = call.userid();
        JsonObject room = findRoom(store, call.param("room_id", ""));
        if (room == null) {
            return StubServer.Reply.err(-1, "相亲已结束");
        }
        if (!me.equals(str(room, "userid"))) {
            return StubServer.Reply.err(-1, "只有红娘可以切换房间");
        }
        String type = "2".equals(call.param("type", "")) ? "2" : "1";
        room.addProperty("type", type);
        if ("2".equals(type)) {
            store.set("dating_members:" + str(room, "room_id")).removeIf(id -> seatOf(room, id) == null);
        }
        return StubServer.Reply.ok(null, "切换成功");
    }

    /**
     * Other open rooms for the end page, read whole as RecommendLiveBean, with the mic price beside
     * data.
     */
    private static StubServer.Reply recommendList(Store store, StubServer.Call call) {
        String me = call.userid();
        JsonArray data = new JsonArray();
        for (JsonObject r : rooms(store)) {
            if (me.equals(str(r, "userid")) || data.size() >= 6) continue;
            JsonObject o = new JsonObject();
            for (String key : new String[] {"userid", "location", "room_id", "nickname", "headpho", "usernum",
                    "age", "sex", "signature", "type"}) {
                o.addProperty(key, str(r, key));
            }
            data.add(o);
        }
        JsonElement price = store.seed("dating_price");
        JsonObject whole = new JsonObject();
        whole.addProperty("errno", 0);
        whole.addProperty("content", "");
        whole.addProperty("price", price == null ? "0" : price.getAsString());
        whole.add("data", data);
        return StubServer.Reply.raw(whole);
    }

    /**
     * Of the rooms the list shows (old_list: a JSON array of anchor_id and room_id), those still
     * open, with their room ids now; type "1" asks about blind-date rooms, the only kind kept here.
     */
    private static StubServer.Reply refreshLiveList(Store store, StubServer.Call call) {
        call.user();
        JsonArray data = new JsonArray();
        if ("1".equals(call.param("type", ""))) {
            JsonElement old = com.google.gson.JsonParser.parseString(call.param("old_list", "[]"));
            for (JsonElement e : old.isJsonArray() ? old.getAsJsonArray() : new JsonArray()) {
                String anchor = str(e.getAsJsonObject(), "anchor_id");
                for (JsonObject r : rooms(store)) {
                    if (!anchor.isEmpty() && anchor.equals(str(r, "userid"))) {
                        JsonObject o = new JsonObject();
                        o.addProperty("anchor_id", anchor);
                        o.addProperty("room_id", str(r, "room_id"));
                        data.add(o);
                        break;
                    }
                }
            }
        }
        return StubServer.Reply.ok(data);
    }

    // ---- trends: publish, like, delete comments ----

    /** A trend as the caller sees it: is_up and isfollow are the caller's. */
    private static JsonObject trendView(Store store, JsonObject t, String me) {
        JsonObject v = t.deepCopy();
        v.addProperty("is_up", store.set("trend_up:" + str(t, "trendid")).contains(me) ? "1" : "0");
        v.addProperty("isfollow", store.set("follow:" + me).contains(str(t, "userid")) ? "Y" : "N");
        if (!v.has("unlocktick")) {
            v.addProperty("unlocktick", "0"); // views are not counted here
        }
        // the share card of the trend, with the QQ and WeChat app ids of the seed ("share_app")
        JsonElement app = store.seed("share_app");
        JsonObject share = app == null ? new JsonObject() : app.getAsJsonObject().deepCopy();
        share.addProperty("title", str(t, "nickname") + "的动态");
        share.addProperty("body", str(t, "title"));
        share.addProperty("url", page("trend.html?trendid=" + str(t, "trendid")));
        JsonArray pictures = t.getAsJsonArray("pictures");
        share.addProperty("imgurl", pictures != null && pictures.size() > 0
                ? str(pictures.get(0).getAsJsonObject(), "converurl") : str(t, "smallheadpho"));
        v.add("share", share);
        return v;
    }

    /**
     * A new trend of the caller, first in the square: the title, the topic, who may see it, the
     * place, and the uploaded photos or video (with its cover).
     */
    private static StubServer.Reply publishTrend(Store store, StubServer.Call call) {
        JsonObject me = call.user();
        String title = call.param("title", "").trim();
        Store.Upload cover = null;
        JsonArray pictures = new JsonArray();
        for (Map.Entry<String, Store.Upload> f : call.files.entrySet()) {
            if (f.getKey().startsWith("converfiles")) cover = f.getValue();
        }
        boolean video = cover != null;
        for (Map.Entry<String, Store.Upload> f : call.files.entrySet()) {
            if (!f.getKey().startsWith("attachment")) continue;
            JsonObject pic = new JsonObject();
            pic.addProperty("url", f.getValue().url);
            pic.addProperty("converurl", video ? cover.url : f.getValue().url);
            pic.addProperty("isvideo", video ? "1" : "0");
            pictures.add(pic);
        }
        if (title.isEmpty() && pictures.size() == 0) {
            return StubServer.Reply.err(-1, "请填写您的标题");
        }
        String themeId = call.param("theme_id", "");
        String themeName = "";
        for (JsonElement e : store.seedArray("topics")) {
            if (themeId.equals(str(e.getAsJsonObject(), "theme_id"))) themeName = str(e.getAsJsonObject(), "name");
        }
        String trendId = String.valueOf(store.nextId("trend", 7101));
        String dateline = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject t = new JsonObject();
        t.addProperty("trendid", trendId);
        t.addProperty("userid", str(me, "userid"));
        t.addProperty("usernum", str(me, "usernum"));
        t.addProperty("nickname", str(me, "nickname"));
        t.addProperty("gender", str(me, "sex"));
        t.addProperty("age", str(me, "age"));
        t.addProperty("smallheadpho", str(me, "headpho"));
        t.addProperty("title", title);
        t.addProperty("is_up", "0");
        t.addProperty("is_down", "0");
        t.addProperty("is_read", "1");
        t.addProperty("evaluationok", "0");
        t.addProperty("comments", "0");
        t.addProperty("price", call.param("price", "0"));
        t.addProperty("islock", "0");
        t.addProperty("isvideo", video ? "1" : "0");
        t.addProperty("status", "0");
        t.addProperty("dateline", dateline);
        t.addProperty("timedes", "刚刚");
        t.addProperty("theme_id", themeId);
        t.addProperty("theme_name", themeName);
        t.addProperty("address", call.param("address", ""));
        t.addProperty("viewmode", call.param("viewmode", "public"));
        t.addProperty("isfollow", "N");
        t.add("pictures", pictures);
        t.addProperty("itemtype", 0);
        trends(store).add(0, t);
        JsonObject data = new JsonObject();
        data.addProperty("trendid", trendId);
        data.addProperty("dateline", dateline);
        data.addProperty("statusstr", "发布成功");
        return StubServer.Reply.ok(data, "发布成功");
    }

    /** cmd "Y" likes the trend (once per user); any other cmd takes the like back. */
    private static StubServer.Reply trendCmd(Store store, StubServer.Call call) {
        String me = call.userid();
        JsonObject trend = findTrend(store, call.param("trendid", ""));
        if (trend == null) {
            return StubServer.Reply.err(-1, "动态不存在");
        }
        Set<String> ups = store.set("trend_up:" + str(trend, "trendid"));
        int count = parseInt(str(trend, "evaluationok"), 0);
        if ("Y".equals(call.param("cmd", ""))) {
            if (!ups.add(me)) {
                return StubServer.Reply.err(-1, "你已经赞过了");
            }
            trend.addProperty("evaluationok", String.valueOf(count + 1));
            return StubServer.Reply.ok(null, "点赞成功");
        }
        if (ups.remove(me)) {
            trend.addProperty("evaluationok", String.valueOf(Math.max(0, count - 1)));
        }
        return StubServer.Reply.ok(null, "已取消");
    }

    /**
     * The author of a comment or of the trend deletes the comment (or a reply in it); the reply
     * carries the new count, read whole as TrendDetailEntity.
     */
    private static StubServer.Reply deleteComment(Store store, StubServer.Call call) {
        String me = call.userid();
        String blogId = call.param("blogId", call.param("blogid", ""));
        String cid = call.param("cid", "");
        JsonObject trend = findTrend(store, blogId);
        if (trend == null) {
            return StubServer.Reply.err(-1, "动态不存在");
        }
        boolean owner = me.equals(str(trend, "userid"));
        List<JsonObject> all = comments(store, blogId);
        boolean removed = false;
        for (Iterator<JsonObject> it = all.iterator(); it.hasNext() && !removed; ) {
            JsonObject c = it.next();
            if (cid.equals(str(c, "id"))) {
                if (!owner && !me.equals(str(c, "userid"))) {
                    return StubServer.Reply.err(-1, "只能删除自己的评论");
                }
                all.remove(c);
                removed = true;
            } else if (c.has("reply_list")) {
                JsonArray replies = c.getAsJsonArray("reply_list");
                for (int i = 0; i < replies.size(); i++) {
                    JsonObject r = replies.get(i).getAsJsonObject();
                    if (cid.equals(str(r, "id"))) {
                        if (!owner && !me.equals(str(r, "userid"))) {
                            return StubServer.Reply.err(-1, "只能删除自己的评论");
                        }
                        replies.remove(i);
                        removed = true;
                        break;
                    }
                }
            }
        }
        if (!removed) {
            return StubServer.Reply.err(-1, "评论不存在");
        }
        int count = parseInt(str(trend, "comments"), 1);
        trend.addProperty("comments", String.valueOf(Math.max(0, count - 1)));
        JsonObject whole = new JsonObject();
        whole.addProperty("errno", 0);
        whole.addProperty("content", "删除成功");
        whole.addProperty("discussCount", all.size());
        whole.add("data", new JsonArray());
        return StubServer.Reply.raw(whole);
    }

    // ---- short videos ----

    /** The short videos, newest first; the first call fills the list from the seed. */
    private static List<JsonObject> videos(Store store) {
        synchronized (store) {
            List<JsonObject> list = store.list("shortvideos");
            if (list.isEmpty() && !store.set("seeded").contains("shortvideos")) {
                store.set("seeded").add("shortvideos");
                for (JsonElement e : store.seedArray("shortvideos")) list.add(e.getAsJsonObject());
            }
            return list;
        }
    }

    private static JsonObject findVideo(Store store, String videoId) {
        for (JsonObject v : videos(store)) {
            if (videoId.equals(str(v, "video_id"))) return v;
        }
        return null;
    }

    /** A video as the caller sees it: is_up and isfollow are the caller's; its share card. */
    private static JsonObject videoView(Store store, JsonObject v, String me) {
        JsonObject o = v.deepCopy();
        o.addProperty("is_up", store.set("video_up:" + str(v, "video_id")).contains(me) ? "Y" : "N");
        o.addProperty("isfollow", store.set("follow:" + me).contains(str(v, "userid")) ? "Y" : "N");
        JsonElement app = store.seed("share_app");
        JsonObject share = app == null ? new JsonObject() : app.getAsJsonObject().deepCopy();
        share.addProperty("title", str(v, "nickname") + "的短视频");
        share.addProperty("body", str(v, "title"));
        share.addProperty("url", page("shortvideo.html?video_id=" + str(v, "video_id")));
        share.addProperty("imgurl", str(v, "video_imgurl"));
        o.add("share", share);
        return o;
    }

    /** A page of the stand-in's H5 pages (resources/stubserver/h5/), as a share card links it. */
    private static String page(String name) {
        return "http://" + StubServer.HOST + ":" + StubServer.PORT + "/h5/" + name;
    }

    /** The swipe list: all videos, or those of the users the caller follows (videotype "follow"). */
    private static StubServer.Reply videoList(Store store, StubServer.Call call) {
        String me = call.userid();
        boolean follow = "follow".equals(call.param("videotype", ""));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : videos(store)) {
            if (follow && !store.set("follow:" + me).contains(str(v, "userid"))) continue;
            out.add(videoView(store, v, me));
        }
        return StubServer.Reply.ok(page(out, call.intParam("pagenum", 0)));
    }

    /** A user's videos (pinned ones first), or with type "like" the videos the user liked. */
    private static List<JsonObject> userVideoList(Store store, String userid, String type, String me) {
        List<JsonObject> pinned = new ArrayList<>();
        List<JsonObject> rest = new ArrayList<>();
        for (JsonObject v : videos(store)) {
            if ("like".equals(type)) {
                if (store.set("video_up:" + str(v, "video_id")).contains(userid)) rest.add(videoView(store, v, me));
            } else if (userid.equals(str(v, "userid"))) {
                ("1".equals(str(v, "top")) ? pinned : rest).add(videoView(store, v, me));
            }
        }
        pinned.addAll(rest);
        return pinned;
    }

    private static StubServer.Reply userVideos(Store store, StubServer.Call call) {
        String me = call.userid();
        String userid = call.param("userid", "");
        if (userid.isEmpty()) userid = me; // the list of "my short videos" asks with an empty id
        return StubServer.Reply.ok(page(userVideoList(store, userid, call.param("type", "all"), me),
                call.intParam("pagenum", 0)));
    }

    /** The caller's own video page: counts, upload limits and the list. */
    private static StubServer.Reply userVideoModel(Store store, StubServer.Call call) {
        String me = call.userid();
        String userid = call.param("userid", me);
        List<JsonObject> list = userVideoList(store, userid, "all", me);
        int heat = 0;
        for (JsonObject v : list) heat += parseInt(str(v, "heat"), 0);
        JsonObject data = new JsonObject();
        data.addProperty("shortvideo_request", "视频时长不超过3分钟，大小不超过20M");
        data.addProperty("video_count", String.valueOf(list.size()));
        data.addProperty("video_heat", String.valueOf(heat));
        data.addProperty("max_size", 20);
        data.addProperty("max_time", 180);
        data.addProperty("compress_level", 2);
        // the example video of the page, from the seed ("shortvideo_example", paths on this server)
        JsonElement example = store.seed("shortvideo_example");
        if (example != null) {
            String base = "http://" + StubServer.HOST + ":" + StubServer.PORT;
            data.addProperty("shortvideoexample_url", base + str(example.getAsJsonObject(), "url"));
            data.addProperty("shortvideoexample_imgurl", base + str(example.getAsJsonObject(), "imgurl"));
        }
        data.add("shortvideo_list", page(list, call.intParam("pagenum", 0)));
        return StubServer.Reply.ok(data);
    }

    /**
     * One action on a video: praise "1" likes and "2" takes it back, views and shares count up,
     * the owner's top "1" pins and "2" unpins, the owner's delete removes it; inform (report) and
     * dating are accepted.
     */
    private static StubServer.Reply videoField(Store store, StubServer.Call call) {
        String me = call.userid();
        String field = call.param("field", "");
        if ("views".equals(field)) {
            // newvideo_id is the app's JSON list of the videos played; each counts one view
            String played = call.param("newvideo_id", call.param("video_id", ""));
            for (JsonObject v : videos(store)) {
                if (played.contains("\"" + str(v, "video_id") + "\"") || played.equals(str(v, "video_id"))) {
                    v.addProperty("views", parseInt(str(v, "views"), 0) + 1);
                }
            }
            return StubServer.Reply.ok(null);
        }
        JsonObject video = findVideo(store, call.param("video_id", ""));
        if (video == null) {
            return StubServer.Reply.err(-1, "视频不存在");
        }
        boolean mine = me.equals(str(video, "userid"));
        String value = call.param("value", "");
        switch (field) {
            case "praise": {
                Set<String> ups = store.set("video_up:" + str(video, "video_id"));
                int count = parseInt(str(video, "praise"), 0);
                if ("1".equals(value)) {
                    if (ups.add(me)) video.addProperty("praise", count + 1);
                } else if (ups.remove(me)) {
                    video.addProperty("praise", Math.max(0, count - 1));
                }
                return StubServer.Reply.ok(null);
            }
            case "shares":
                video.addProperty("shares", parseInt(str(video, "shares"), 0) + 1);
                return StubServer.Reply.ok(null);
            case "top":
                if (!mine) return StubServer.Reply.err(-1, "只能置顶自己的视频");
                video.addProperty("top", "1".equals(value) ? "1" : "0");
                return StubServer.Reply.ok(null, "1".equals(value) ? "置顶成功" : "已取消置顶");
            case "delete":
                if (!mine) return StubServer.Reply.err(-1, "只能删除自己的视频");
                videos(store).remove(video);
                return StubServer.Reply.ok(null, "删除成功");
            case "inform": {
                // kept once per reporter in "video_reports"
                for (JsonObject r : store.list("video_reports")) {
                    if (str(video, "video_id").equals(str(r, "video_id")) && me.equals(str(r, "userid"))) {
                        return StubServer.Reply.err(-1, "您已举报过该视频");
                    }
                }
                JsonObject report = new JsonObject();
                report.addProperty("video_id", str(video, "video_id"));
                report.addProperty("userid", me);
                report.addProperty("time", System.currentTimeMillis() / 1000);
                store.list("video_reports").add(report);
                return StubServer.Reply.ok(null, "举报成功");
            }
            case "dating":
                return StubServer.Reply.ok(null);
            default:
                return StubServer.Reply.err(-1, "参数错误");
        }
    }

    /** A short video of the caller from the uploaded file and its cover, first in the lists. */
    private static StubServer.Reply uploadVideo(Store store, StubServer.Call call) {
        JsonObject me = call.user();
        Store.Upload file = call.files.get("attachment");
        Store.Upload cover = call.files.get("converfiles");
        if (file == null) {
            return StubServer.Reply.err(-1, "上传失败");
        }
        JsonObject v = new JsonObject();
        v.addProperty("video_id", String.valueOf(store.nextId("shortvideo", 8101)));
        v.addProperty("video_url", file.url);
        v.addProperty("video_imgurl", cover == null ? "" : cover.url);
        v.addProperty("userid", str(me, "userid"));
        v.addProperty("usernum", str(me, "usernum"));
        v.addProperty("nickname", str(me, "nickname"));
        v.addProperty("gender", str(me, "sex"));
        v.addProperty("age", str(me, "age"));
        v.addProperty("smallheadpho", str(me, "headpho"));
        v.addProperty("top", "0");
        v.addProperty("praise", 0);
        v.addProperty("views", 0);
        v.addProperty("shares", 0);
        v.addProperty("heat", 0);
        v.addProperty("call_num", 0);
        v.addProperty("title", "");
        v.addProperty("prompt", "");
        v.addProperty("time_tip", "刚刚");
        v.addProperty("status", "0");
        videos(store).add(0, v);
        JsonObject data = new JsonObject();
        data.addProperty("url", file.url);
        data.addProperty("thumburl", cover == null ? "" : cover.url);
        return StubServer.Reply.ok(data, "上传成功");
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    /** The trends, newest first; the first call fills the list from the seed. */
    static List<JsonObject> trends(Store store) {
        synchronized (store) {
            List<JsonObject> list = store.list("trends");
            if (list.isEmpty() && !store.set("seeded").contains("trends")) {
                store.set("seeded").add("trends");
                for (JsonElement e : store.seedArray("trends")) list.add(e.getAsJsonObject());
            }
            return list;
        }
    }

    private static JsonObject findTrend(Store store, String trendId) {
        for (JsonObject t : trends(store)) {
            if (trendId.equals(str(t, "trendid"))) return t;
        }
        return null;
    }

    /** The comments of a trend, oldest first; the first call fills them from the seed. */
    private static List<JsonObject> comments(Store store, String blogId) {
        synchronized (store) {
            List<JsonObject> list = store.list("comments:" + blogId);
            if (list.isEmpty() && !store.set("seeded").contains("comments:" + blogId)) {
                store.set("seeded").add("comments:" + blogId);
                for (JsonElement e : store.seedArray("comments")) {
                    if (blogId.equals(str(e.getAsJsonObject(), "blog_id"))) list.add(e.getAsJsonObject());
                }
            }
            return list;
        }
    }

    private static JsonArray page(List<JsonObject> items, int pagenum) {
        JsonArray out = new JsonArray();
        int from = Math.max(pagenum, 0) * PAGE_SIZE;
        for (int i = from; i < items.size() && i < from + PAGE_SIZE; i++) out.add(items.get(i).deepCopy());
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
