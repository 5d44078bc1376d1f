package com.mm.michat.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Endpoints of the home jobs (part of the stand-in of the app's own server, see StubServer): the
 * recommended-users list with its filters, the "me" menu, rankings, batch greeting, the daily
 * fortune, follows and followers, visitors, the blacklist and reports. State: sets
 * "follow:<userid>" (whom a user follows), "denial:<userid>" (whom a user blocked), list
 * "access:<userid>" (who visited a user) and list "accusations".
 */
public final class HomeEndpoints {

    private HomeEndpoints() {
    }

    public static void register(StubServer s) {
        Store store = s.store;
        s.on("/friend/get_user_list.php", call -> userList(store, call));
        s.on("/setting/get_personal_list.php", call -> personalList(store, call));
        s.on("/friend/get_ranking_list.php", call -> rankingList(store, call));
        s.on("/friend/get_randsend_users.php", call -> randSendUsers(store, call));
        s.on("/friend/get_fortune_info.php", call -> {
            call.user();
            return StubServer.Reply.ok(store.seed("fortune"));
        });
        s.on("/friend/follow_user.php", call -> {
            String me = call.userid();
            String other = call.param("userid", "");
            if (store.user(other) == null) {
                return StubServer.Reply.err(-1, "用户不存在");
            }
            store.set("follow:" + me).add(other);
            return StubServer.Reply.ok(null, "关注成功");
        });
        s.on("/friend/cancel_followuser.php", call -> {
            store.set("follow:" + call.userid()).remove(call.param("userid", ""));
            return StubServer.Reply.ok(null, "已取消关注");
        });
        s.on("/friend/delete_followeruser.php", call -> {
            store.set("follow:" + call.param("userid", "")).remove(call.userid());
            return StubServer.Reply.ok(null, "已移除粉丝");
        });
        s.on("/friend/get_follow_list.php", call -> followList(store, call));
        s.on("/friend/get_access_list.php", call -> {
            String me = call.userid();
            JsonArray out = new JsonArray();
            if (call.intParam("pagenum", 0) <= 0) {
                for (JsonObject visit : store.list("access:" + me)) {
                    JsonObject u = store.user(visit.get("userid").getAsString());
                    if (u != null) {
                        JsonObject row = listInfo(u);
                        row.add("dateline", visit.get("dateline"));
                        out.add(row);
                    }
                }
            }
            return StubServer.Reply.ok(out).with("lasttime", now());
        });
        s.on("/friend/denial_user.php", call -> {
            store.set("denial:" + call.userid()).add(call.param("userid", ""));
            return StubServer.Reply.ok(null, "已加入黑名单");
        });
        s.on("/friend/revert_denial.php", call -> {
            store.set("denial:" + call.userid()).remove(call.param("userid", ""));
            return StubServer.Reply.ok(null, "已移出黑名单");
        });
        s.on("/friend/get_denial_list.php", call -> {
            String me = call.userid();
            JsonArray out = new JsonArray();
            if (call.intParam("pagenum", 0) <= 0) {
                for (String id : store.set("denial:" + me)) {
                    JsonObject u = store.user(id);
                    if (u != null) out.add(listInfo(u));
                }
            }
            return StubServer.Reply.ok(out).with("lasttime", now());
        });
        s.on("/setting/get_greet_messages.php", call -> greetMessages(store, call));
        s.on("/friend/accusation_user.php", call -> {
            String me = call.userid();
            String other = call.param("userid", "");
            if ("1".equals(call.param("cancel_report"))) {
                store.list("accusations").removeIf(r -> r.get("from").getAsString().equals(me)
                        && r.get("userid").getAsString().equals(other));
                return StubServer.Reply.ok(null, "已取消举报");
            }
            if (store.user(other) == null) {
                return StubServer.Reply.err(-1, "用户不存在");
            }
            JsonObject report = new JsonObject();
            report.addProperty("from", me);
            report.addProperty("userid", other);
            report.addProperty("mode", call.param("mode", ""));
            report.addProperty("memo", call.param("memo", ""));
            store.list("accusations").add(report);
            return StubServer.Reply.ok(null, "举报成功，我们会尽快处理");
        });
    }

    /**
     * My greeting phrases ("greet:<userid>", starting from the seed's): type select lists them,
     * add appends message, save rewrites the one of id, delete removes the ids of the JSON array
     * id. Every type answers the list as it is after the change.
     */
    private static StubServer.Reply greetMessages(Store store, StubServer.Call call) {
        String me = call.userid();
        List<JsonObject> list = store.list("greet:" + me);
        if (list.isEmpty() && !store.set("greet-init").contains(me)) {
            store.set("greet-init").add(me);
            for (JsonElement m : store.seedArray("greetings")) {
                list.add(greet(store, m.getAsString()));
            }
        }
        String type = call.param("type", "select");
        if ("add".equals(type)) {
            String message = call.param("message", "").trim();
            if (message.isEmpty()) {
                return StubServer.Reply.err(-1, "招呼语不能为空");
            }
            list.add(greet(store, message));
        } else if ("save".equals(type)) {
            for (JsonObject g : list) {
                if (g.get("id").getAsString().equals(call.param("id", ""))) {
                    g.addProperty("message", call.param("message", ""));
                }
            }
        } else if ("delete".equals(type)) {
            JsonArray ids = com.google.gson.JsonParser.parseString(call.param("id", "[]")).getAsJsonArray();
            for (JsonElement id : ids) {
                list.removeIf(g -> g.get("id").getAsInt() == id.getAsInt());
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject g : list) out.add(g);
        return StubServer.Reply.ok(out);
    }

    private static JsonObject greet(Store store, String message) {
        JsonObject g = new JsonObject();
        g.addProperty("id", store.nextId("greet", 1));
        g.addProperty("message", message);
        g.addProperty("status", 1);
        return g;
    }

    /** Users other than the caller and those he blocked, filtered by area ("province [city]") and age ("min|max", -1 open). */
    private static StubServer.Reply userList(Store store, StubServer.Call call) {
        String me = call.userid();
        Set<String> denied = store.set("denial:" + me);
        String area = call.param("area", "");
        String age = call.param("age", "");
        JsonArray out = new JsonArray();
        if (call.intParam("pagenum", 0) <= 0) {
            for (JsonObject u : others(store, me)) {
                if (denied.contains(u.get("userid").getAsString())) continue;
                if (!area.isEmpty() && !"-1".equals(area) && !str(u, "area").startsWith(area)) continue;
                if (!inRange(age, str(u, "age"))) continue;
                JsonObject row = listInfo(u);
                row.addProperty("itemtype", "0");
                out.add(row);
            }
        }
        return StubServer.Reply.ok(out).with("lasttime", now());
    }

    private static StubServer.Reply personalList(Store store, StubServer.Call call) {
        JsonObject me = call.user();
        String id = me.get("userid").getAsString();
        JsonObject data = store.seed("personal_list").getAsJsonObject().deepCopy();
        data.addProperty("usernum", str(me, "usernum"));
        data.addProperty("nickname", str(me, "nickname"));
        data.addProperty("headpho", str(me, "headpho"));
        data.addProperty("concernNum", String.valueOf(store.set("follow:" + id).size()));
        data.addProperty("fansNum", String.valueOf(followers(store, id).size()));
        data.addProperty("access", String.valueOf(store.list("access:" + id).size()));
        data.addProperty("friendNum", String.valueOf(friends(store, id).size()));
        return StubServer.Reply.ok(data);
    }

    /** Users by a made-up score per datatype (charm, wealth); self_data is the caller's place. */
    private static StubServer.Reply rankingList(Store store, StubServer.Call call) {
        String me = call.userid();
        List<JsonObject> users = new ArrayList<>(store.users());
        String datatype = call.param("datatype", "charm");
        users.sort((a, b) -> score(b, datatype) - score(a, datatype));
        JsonArray out = new JsonArray();
        JsonObject self = new JsonObject();
        int place = 0;
        for (JsonObject u : users) {
            place++;
            if (u.get("userid").getAsString().equals(me)) {
                self.addProperty("ranking", String.valueOf(place));
                self.addProperty("num", String.valueOf(score(u, datatype)));
            }
            JsonObject row = listInfo(u);
            row.addProperty("num", score(u, datatype));
            row.addProperty("num_str", String.valueOf(score(u, datatype)));
            out.add(row);
        }
        if (call.intParam("pagenum", 0) > 0) out = new JsonArray();
        return StubServer.Reply.ok(out).with("self_data", self);
    }

    private static StubServer.Reply randSendUsers(Store store, StubServer.Call call) {
        String me = call.userid();
        JsonArray out = new JsonArray();
        for (JsonObject u : others(store, me)) {
            JsonObject row = listInfo(u);
            row.addProperty("matching", "");
            out.add(row);
            if (out.size() == 9) break;
        }
        JsonArray hello = store.seedArray("greetings");
        return StubServer.Reply.ok(out)
                .with("willmsg", hello.size() > 0 ? hello.get(0).getAsString() : "")
                .with("type", "1")
                .with("moremsg", hello);
    }

    /** type "follow": whom I follow; "follower": who follows me; otherwise both ways ("all"). */
    private static StubServer.Reply followList(Store store, StubServer.Call call) {
        String me = call.userid();
        String type = call.param("type", "follow");
        List<String> ids;
        if ("follow".equals(type)) {
            ids = new ArrayList<>(store.set("follow:" + me));
        } else if ("follower".equals(type)) {
            ids = followers(store, me);
        } else {
            ids = friends(store, me);
        }
        JsonArray out = new JsonArray();
        if (call.intParam("pagenum", 0) <= 0) {
            for (String id : ids) {
                JsonObject u = store.user(id);
                if (u != null) out.add(listInfo(u));
            }
        }
        return StubServer.Reply.ok(out).with("lasttime", now());
    }

    private static List<String> followers(Store store, String userid) {
        List<String> out = new ArrayList<>();
        for (JsonObject u : store.users()) {
            String id = u.get("userid").getAsString();
            if (store.set("follow:" + id).contains(userid)) out.add(id);
        }
        return out;
    }

    private static List<String> friends(Store store, String userid) {
        List<String> out = new ArrayList<>();
        for (String id : store.set("follow:" + userid)) {
            if (store.set("follow:" + id).contains(userid)) out.add(id);
        }
        return out;
    }

    private static List<JsonObject> others(Store store, String me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : store.users()) {
            if (!u.get("userid").getAsString().equals(me) && !"0".equals(str(u, "sex"))) out.add(u);
        }
        out.sort((a, b) -> str(a, "userid").compareTo(str(b, "userid")));
        return out;
    }

    /** The public fields of a user as the app's list beans read them. */
    private static JsonObject listInfo(JsonObject u) {
        JsonObject row = new JsonObject();
        for (String key : new String[] {"userid", "usernum", "nickname", "sex", "age", "area", "memotext",
                "headpho", "smallheadpho", "midleheadpho", "online", "height", "verify"}) {
            row.addProperty(key, str(u, key));
        }
        return row;
    }

    private static int score(JsonObject u, String datatype) {
        int id = Integer.parseInt(u.get("userid").getAsString().replaceAll("\\D", "0"));
        return "wealth".equals(datatype) ? (id * 7) % 1000 : (id * 13) % 1000;
    }

    private static boolean inRange(String range, String value) {
        if (range.isEmpty() || !range.contains("|")) return true;
        String[] mm = range.split("\\|");
        int v;
        try {
            v = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return false;
        }
        int min = Integer.parseInt(mm[0].trim());
        int max = mm.length > 1 ? Integer.parseInt(mm[1].trim()) : -1;
        return (min < 0 || v >= min) && (max < 0 || v <= max);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
