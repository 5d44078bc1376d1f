package com.mm.michat.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Set;

/**
 * Endpoints of the live jobs (part of the stand-in of the app's own server, see StubServer): the
 * live room list, the anchor's cover and title as the anchor starts (the room goes on air), ending
 * a live with its report (the room goes off),
 * and room management (admins, muted and removed users). State: list "live_rooms" (the rooms on
 * air, starting from the seed's "live_rooms"), objects "live_cover:<anchor>" kept in list
 * "live_covers", sets "live_admins:<anchor>" (the anchor's room managers), lists
 * "live_punished:<anchor>:<type>" (type 1 muted, 2 removed) and sets "live_viewers:<room_id>"
 * (who said something in a room). Gifts received in a room come from the gift records
 * ("gifts_sent", kept by /gift/send_gift.php).
 */
public final class LiveEndpoints {

    private static final int PAGE_SIZE = 20;

    private LiveEndpoints() {
    }

    public static void register(StubServer s) {
        Store store = s.store;
        s.on("/livecase/live_list.php", call -> liveList(store, call));
        // The anchor's start (type 1, a live room): the room goes on air and the cover is answered.
        s.on("/livecase/start_live.php", call -> {
            if ("1".equals(call.param("type"))) {
                onAir(store, call.user());
            }
            return cover(store, call.userid());
        });
        s.on("/livecase/add_live_info.php", call -> addLiveInfo(store, call));
        s.on("/livecase/end_live.php", call -> endLive(store, call));
        // LiveMessageSender.uploadRoomMessage: a line said in a room, checked before the
        // room gets it; the speaker counts as one of the room's viewers.
        s.on("/livecase/submit_message.php", call -> {
            String me = call.userid();
            if (call.param("message", "").trim().isEmpty()) {
                return StubServer.Reply.err(-1, "发送内容不能为空");
            }
            if (!me.equals(call.param("anchor_id", ""))) {
                store.set("live_viewers:" + call.param("roomId", "")).add(me);
            }
            return StubServer.Reply.ok(null);
        });
        s.on("/livecase/room_manager_list.php", call -> managerList(store, call));
        s.on("/livecase/set_housekeeper.php", call -> {
            String anchor = call.userid();
            String userid = call.param("userid", "");
            if (store.user(userid) == null) {
                return StubServer.Reply.err(-1, "用户不存在");
            }
            Set<String> admins = admins(store, anchor);
            if ("1".equals(call.param("status"))) {
                if (admins.size() >= maxAdmins(store)) {
                    return StubServer.Reply.err(-1, "管理员数量已达上限");
                }
                admins.add(userid);
                return StubServer.Reply.ok(null, "已设为管理员");
            }
            admins.remove(userid);
            return StubServer.Reply.ok(null, "已取消管理员");
        });
        s.on("/livecase/get_live_remove.php", call -> punishedList(store, call));
        s.on("/livecase/remove_live.php", call -> {
            String anchor = call.param("anchor", call.userid());
            String uid = call.param("remove_uid", "");
            JsonObject u = store.user(uid);
            if (u == null) {
                return StubServer.Reply.err(-1, "用户不存在");
            }
            List<JsonObject> list = store.list("live_punished:" + anchor + ":" + call.param("type", "2"));
            list.removeIf(row -> uid.equals(row.get("userid").getAsString()));
            JsonObject row = member(u);
            row.addProperty("punish_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.ROOT).format(new java.util.Date()));
            list.add(0, row);
            return StubServer.Reply.ok(null, "操作成功");
        });
        s.on("/livecase/live_revoke.php", call -> {
            String anchor = call.param("anchor", call.userid());
            String uid = call.param("revoke_uid", "");
            boolean removed = store.list("live_punished:" + anchor + ":" + call.param("type", "2"))
                    .removeIf(row -> uid.equals(row.get("userid").getAsString()));
            return removed ? StubServer.Reply.ok(null, "撤销成功") : StubServer.Reply.err(-1, "该用户不在名单中");
        });
    }

    /**
     * The rooms on air, newest first (type "follow": only those of anchors the caller follows);
     * the cursor (pagenum/lasttime) is the index of the next row.
     */
    private static StubServer.Reply liveList(Store store, StubServer.Call call) {
        String me = call.userid();
        Set<String> follows = store.set("follow:" + me);
        List<JsonObject> rooms = new java.util.ArrayList<>(rooms(store));
        if ("follow".equals(call.param("type"))) {
            rooms.removeIf(room -> !follows.contains(room.get("anchor").getAsString()));
        }
        int from = Math.max(0, call.intParam("pagenum", 0));
        JsonArray out = new JsonArray();
        int i = from;
        for (; i < rooms.size() && out.size() < PAGE_SIZE; i++) {
            JsonObject room = rooms.get(i).deepCopy();
            room.addProperty("isfollow", follows.contains(room.get("anchor").getAsString()) ? "1" : "0");
            out.add(room);
        }
        return StubServer.Reply.ok(out)
                .with("lasttime", i)
                .with("is_empty", i >= rooms.size() ? 1 : 0);
    }

    private static List<JsonObject> rooms(Store store) {
        List<JsonObject> rooms = store.list("live_rooms");
        if (rooms.isEmpty() && store.set("live_rooms-init").add("1")) {
            for (JsonElement e : store.seedArray("live_rooms")) {
                rooms.add(e.getAsJsonObject());
            }
        }
        return rooms;
    }

    /** The anchor's cover and title as last set; update_img 1 marks the cover rejected by review. */
    private static StubServer.Reply cover(Store store, String anchor) {
        JsonObject cover = coverOf(store, anchor);
        JsonObject data = new JsonObject();
        data.addProperty("cover_ver", cover.get("cover_ver").getAsInt());
        data.addProperty("cover_img", cover.get("cover_img").getAsString());
        data.addProperty("title", cover.get("title").getAsString());
        data.addProperty("update_img", cover.has("update_img") ? cover.get("update_img").getAsInt() : 0);
        return StubServer.Reply.ok(data);
    }

    private static JsonObject coverOf(Store store, String anchor) {
        for (JsonObject c : store.list("live_covers")) {
            if (anchor.equals(c.get("anchor").getAsString())) {
                return c;
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("anchor", anchor);
        c.addProperty("cover_ver", 0);
        c.addProperty("cover_img", "");
        c.addProperty("title", "");
        store.list("live_covers").add(c);
        return c;
    }

    /**
     * Puts the anchor's room first in the rooms on air, from the profile and the cover (the room
     * id is the anchor's id, as the app names its room); a cover rejected by review keeps it off.
     */
    private static void onAir(Store store, JsonObject u) {
        String anchor = text(u, "userid");
        JsonObject cover = coverOf(store, anchor);
        List<JsonObject> rooms = rooms(store);
        rooms.removeIf(room -> anchor.equals(room.get("anchor").getAsString()));
        if (cover.has("update_img") && cover.get("update_img").getAsInt() == 1) {
            return;
        }
        String[] area = text(u, "area").split(" ");
        JsonObject room = new JsonObject();
        room.addProperty("is_live", true);
        room.addProperty("anchor", anchor);
        room.addProperty("nick_name", text(u, "nickname"));
        room.addProperty("header", text(u, "headpho"));
        room.addProperty("sex", text(u, "sex"));
        room.addProperty("age", text(u, "age"));
        room.addProperty("title", text(cover, "title"));
        room.addProperty("room_id", anchor);
        room.addProperty("cover_img", text(cover, "cover_img"));
        room.addProperty("location_area", area[area.length - 1]);
        room.addProperty("look_num", "0");
        room.addProperty("get_prize", "0");
        room.addProperty("type", "0");
        room.addProperty("gethongbao", 0);
        room.addProperty("linkStatus", 0);
        rooms.add(0, room);
    }

    /** A new cover (attachment[]) raises the cover version; the title and sticker text are kept. */
    private static StubServer.Reply addLiveInfo(Store store, StubServer.Call call) {
        String anchor = call.userid();
        JsonObject cover = coverOf(store, anchor);
        Store.Upload file = call.files.get("attachment[]");
        if (file != null) {
            cover.addProperty("cover_img", file.url);
            cover.addProperty("cover_ver", cover.get("cover_ver").getAsInt() + 1);
        }
        if (!call.param("title", "").isEmpty()) {
            cover.addProperty("title", call.param("title"));
        }
        if (livingInfo(store, anchor) != null) {
            onAir(store, call.user());
        }
        JsonObject data = new JsonObject();
        data.addProperty("stickers_content", call.param("stickers_content", ""));
        data.addProperty("stickers_gravity", call.param("stickers_gravity", "0"));
        data.addProperty("stickers_bg", "");
        return StubServer.Reply.ok(data, "封面已更新");
    }

    /**
     * Takes the anchor's room off air and reports how many watched (those who spoke or sent a
     * gift in the room) and what the live earned (the coins of the gifts sent to the anchor in
     * the room; a gift record without a room id counts for the anchor's room).
     */
    private static StubServer.Reply endLive(Store store, StubServer.Call call) {
        String anchor = call.param("anchor", call.userid());
        String roomId = call.param("room_id", "");
        rooms(store).removeIf(room -> anchor.equals(room.get("anchor").getAsString()));
        Set<String> viewers = new java.util.HashSet<>(store.set("live_viewers:" + roomId));
        long prize = 0;
        for (JsonObject gift : store.list("gifts_sent")) {
            if (!anchor.equals(text(gift, "userid")) || gift.has("room_id") && !roomId.equals(text(gift, "room_id"))) {
                continue;
            }
            prize += gift.has("total") ? gift.get("total").getAsLong() : gift.get("count").getAsLong() * price(store, text(gift, "giftid"));
            viewers.add(text(gift, "from"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("look_num", String.valueOf(viewers.size()));
        data.addProperty("get_prize", String.valueOf(prize));
        return StubServer.Reply.ok(data, "直播已结束");
    }

    private static long price(Store store, String giftid) {
        for (JsonElement e : store.seedArray("gifts")) {
            if (giftid.equals(text(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject().get("price").getAsLong();
            }
        }
        return 0;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    /**
     * The room on air of the user, as the follow tab's user rows carry it (living_info), or null
     * when the user is not live.
     */
    public static JsonObject livingInfo(Store store, String userid) {
        for (JsonObject room : rooms(store)) {
            if (userid.equals(room.get("anchor").getAsString())) {
                return room.deepCopy();
            }
        }
        return null;
    }

    private static Set<String> admins(Store store, String anchor) {
        Set<String> admins = store.set("live_admins:" + anchor);
        if (admins.isEmpty() && store.set("live_admins-init").add(anchor)) {
            JsonElement seeded = store.seed("live_admins");
            if (seeded != null && seeded.getAsJsonObject().has(anchor)) {
                for (JsonElement id : seeded.getAsJsonObject().getAsJsonArray(anchor)) {
                    admins.add(id.getAsString());
                }
            }
        }
        return admins;
    }

    private static int maxAdmins(Store store) {
        JsonElement max = store.seed("live_max_admins");
        return max == null ? 5 : max.getAsInt();
    }

    /** The anchor's managers, with their count and the most allowed, at the top level. */
    private static StubServer.Reply managerList(Store store, StubServer.Call call) {
        String anchor = call.param("anchor", call.userid());
        JsonArray out = new JsonArray();
        for (String id : admins(store, anchor)) {
            JsonObject u = store.user(id);
            if (u != null) {
                JsonObject row = member(u);
                row.addProperty("ctime", now());
                out.add(row);
            }
        }
        return StubServer.Reply.ok(out)
                .with("manager_num", out.size())
                .with("max_num", maxAdmins(store));
    }

    /** Muted (type 1) or removed (type 2) users of the anchor's room, one page from the cursor. */
    private static StubServer.Reply punishedList(Store store, StubServer.Call call) {
        String anchor = call.param("anchor", call.userid());
        List<JsonObject> list = store.list("live_punished:" + anchor + ":" + call.param("type", "2"));
        int from = Math.max(0, call.intParam("pagenum", 0));
        JsonArray out = new JsonArray();
        int i = from;
        for (; i < list.size() && out.size() < PAGE_SIZE; i++) {
            out.add(list.get(i));
        }
        return StubServer.Reply.ok(out).with("lasttime", i);
    }

    private static JsonObject member(JsonObject u) {
        JsonObject row = new JsonObject();
        row.addProperty("userid", u.get("userid").getAsString());
        row.addProperty("nickname", u.has("nickname") ? u.get("nickname").getAsString() : "");
        row.addProperty("headpho", u.has("headpho") ? u.get("headpho").getAsString() : "");
        row.addProperty("sex", u.has("sex") ? u.get("sex").getAsString() : "0");
        row.addProperty("age", u.has("age") ? u.get("age").getAsString() : "");
        return row;
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
