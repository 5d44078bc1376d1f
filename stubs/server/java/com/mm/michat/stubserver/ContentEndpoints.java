package com.mm.michat.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Endpoints of the content jobs (part of the stand-in of the app's own server, see StubServer):
 * the blind-date room list, the trends square, a user's trends, trend detail with its comments,
 * and topics. State: list "trends" (the trends, seeded from "trends"), lists
 * "comments:<trendid>" (the comments of a trend, seeded from "comments" by blog_id) and the seed
 * "dating_rooms" (the open blind-date rooms).
 */
public final class ContentEndpoints {
    private static final int PAGE_SIZE = 10;

    private ContentEndpoints() {
    }

    public static void register(StubServer s) {
        Store store = s.store;
        s.on("/dating/live_list.php", call -> datingLiveList(store, call));
        s.on("/trends/get_trends_list.php", call -> trendsList(store, call));
        s.on("/trends/get_trends_byuser.php", call -> userTrends(store, call));
        s.on("/trends/get_blog_detail.php", call -> {
            call.user();
            JsonObject trend = findTrend(store, call.param("blogid", ""));
            if (trend == null) {
                return StubServer.Reply.err(-1, "动态不存在");
            }
            return StubServer.Reply.ok(trend);
        });
        s.on("/trends/get_trend_detail_bycid.php", call -> comments(store, call, call.param("blogid", "")));
        s.on("/trends/get_trend_detail.php", call -> comments(store, call,
                call.param("blogId", call.param("blogid", ""))));
        s.on("/trends/comment.php", call -> addComment(store, call));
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
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonElement e : store.seedArray("dating_rooms")) {
            rooms.add(e.getAsJsonObject());
        }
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
            out.add(t);
        }
        int pagenum = call.intParam("pagenum", 0);
        JsonObject whole = new JsonObject();
        whole.addProperty("errno", 0);
        whole.addProperty("content", "");
        whole.add("data", page(out, pagenum));
        whole.addProperty("pagenum", pagenum + 1);
        whole.addProperty("trends_unread_num", 0);
        whole.add("theme_list", store.seedArray("topics"));
        return StubServer.Reply.raw(whole);
    }

    private static StubServer.Reply userTrends(Store store, StubServer.Call call) {
        call.user();
        String userid = call.param("userid", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : trends(store)) {
            if (userid.equals(str(t, "userid"))) out.add(t);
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
        String commentId = call.param("commentId", "");
        JsonObject parent = null;
        for (JsonObject old : comments(store, blogId)) {
            if (commentId.equals(str(old, "id"))) parent = old;
        }
        if (parent != null) {
            c.addProperty("replyto_userid", str(parent, "userid"));
            if (!parent.has("reply_list")) parent.add("reply_list", new JsonArray());
            parent.getAsJsonArray("reply_list").add(c);
        } else {
            c.addProperty("replyto_userid", str(trend, "userid"));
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

    /** The trends, newest first; the first call fills the list from the seed. */
    private static List<JsonObject> trends(Store store) {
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
