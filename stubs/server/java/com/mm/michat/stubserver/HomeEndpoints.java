/*
 * Builds its answers from Store's shared sets and lists each time instead of keeping results:
 * follower and friend counts scan every user's "follow:" set, diamonds sum the gifts_sent totals
 * less the exchanges, and rankings add up gifts_sent again from the start of the period. User
 * lists start from others, which is every user except the caller and those of sex "0", sorted by
 * userid; they are then filtered per request and paged ten at a time by counting skip down. Most
 * other lists answer everything on page 0 and an empty array for any later page. The H5 pages fill
 * their HTML by replacing markers such as <!--rows-->, and bill rows begin at the list sizes that
 * delete_bill_list stored, so a delete hides only the records made before it. listInfo shapes the
 * rows shared by the user, ranking, follow, visitor and blacklist answers.
 */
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
 * fortune, follows and followers, visitors, the blacklist, reports, the top menu's bill and
 * task pages and the "me" tab's diamond exchange and its record (H5, filled per caller). State: sets
 * "follow:<userid>" (whom a user follows), "denial:<userid>" (whom a user blocked), list
 * "access:<userid>" (who visited a user), list "accusations", list "exchanges" (diamonds exchanged
 * into coins), and a user's "bill_since" (the sizes of the lists the bill reads when that user last
 * deleted it).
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
        s.on("/friend/get_fortune_info.php", call -> fortune(store, call));
        // UserApiClient.getUserAttribute (the voice greeting of NewRandSendUserActivity): the recording,
        // Base64, in " content"
        s.on("/user/get_user_attribute.php", call -> call.param(" content", "").isEmpty()
                ? StubServer.Reply.err(-1, "请先录制语音招呼") : StubServer.Reply.ok(null, "语音招呼已提交"));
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
        // my memo for a user (list "memonames": from, userid, memoname); answers the name to show
        s.on("/friend/set_user_memo_name.php", call -> {
            String me = call.userid();
            JsonObject u = store.user(call.param("userid", ""));
            if (u == null) {
                return StubServer.Reply.err(-1, "用户不存在");
            }
            String memo = call.param("memoname", "");
            store.list("memonames").removeIf(r -> str(r, "from").equals(me) && str(r, "userid").equals(str(u, "userid")));
            JsonObject record = new JsonObject();
            record.addProperty("from", me);
            record.addProperty("userid", str(u, "userid"));
            record.addProperty("memoname", memo);
            store.list("memonames").add(record);
            JsonObject data = new JsonObject();
            data.addProperty("nickname", memo.isEmpty() ? str(u, "nickname") : memo);
            return StubServer.Reply.ok(data);
        });
        // friendly "0" hides me in her profile and our relation, "1" shows them (set
        // "friendhide:<userid>": whom a user hides from); answers the pair's FriendInfo
        s.on("/user/set_user_friendly.php", call -> {
            String me = call.userid();
            String other = call.param("userid", "");
            if (store.user(other) == null) {
                return StubServer.Reply.err(-1, "用户不存在");
            }
            boolean hide = "0".equals(call.param("friendly", ""));
            if (hide) store.set("friendhide:" + me).add(other);
            else store.set("friendhide:" + me).remove(other);
            JsonObject data = new JsonObject();
            data.addProperty("friendhide", hide ? "0" : "1");
            data.addProperty("istop", ""); // no friendliness is kept, so I am not her closest friend
            data.addProperty("otherfriendly", "0");
            return StubServer.Reply.ok(data, hide ? "已隐藏关系" : "已显示关系");
        });
        s.on("/friend/get_access_list.php", call -> {
            String me = call.userid();
            JsonArray out = new JsonArray();
            if (call.intParam("pagenum", 0) <= 0) {
                for (JsonObject visit : store.list("access:" + me)) {
                    JsonObject u = store.user(visit.get("userid").getAsString());
                    if (u != null) {
                        JsonObject row = listInfo(u);
                        row.addProperty("dateline", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm")
                                .format(new java.util.Date(visit.get("dateline").getAsLong() * 1000)));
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
        s.on("/friend/accusation_data.php", call -> {
            // a report of a user's photo (type 1) or trend (type 2), kept in list "data_accusations"
            JsonObject report = new JsonObject();
            report.addProperty("from", call.userid());
            for (String key : new String[] {"userid", "type", "dataid", "content"}) report.addProperty(key, call.param(key, ""));
            store.list("data_accusations").add(report);
            return StubServer.Reply.ok(null, "举报成功，我们会尽快处理");
        });
        // the home top menu's bill page (row check_bill) and its delete button, which leaves the
        // records so far out of the caller's bill; the task page (row my_task): the seed's tasks
        s.page("/h5/get_bill_list.html", (call, html) -> html.replace("<!--rows-->", bill(store, call)));
        s.on("/clientpage/delete_bill_list.php", call -> {
            JsonObject since = new JsonObject();
            for (String list : BILL_LISTS) since.addProperty(list, store.list(list).size());
            call.user().add("bill_since", since);
            return StubServer.Reply.ok(null, "删除成功");
        });
        s.page("/h5/my_task.html", (call, html) -> {
            StringBuilder rows = new StringBuilder();
            for (JsonElement t : store.seedArray("tasks")) {
                JsonObject task = t.getAsJsonObject();
                rows.append("<li>").append(esc(str(task, "name") + "：" + str(task, "desc") + "，奖励" + str(task, "reward"))).append("</li>");
            }
            return html.replace("<!--rows-->", rows);
        });
        // the me tab's diamond card (personal_list goexchange): the caller's diamonds and its form,
        // which exchanges them into coins; its 兑换记录 (exchangelog): the caller's exchanges
        s.page("/h5/diamond_exchange.html", (call, html) -> exchange(store, call, html));
        s.page("/h5/exchange_log.html", (call, html) -> {
            StringBuilder rows = new StringBuilder();
            String id;
            try {
                id = call.userid();
            } catch (StubServer.AuthFailure e) {
                return html.replace("<!--rows-->", "<li>" + e.getMessage() + "</li>");
            }
            for (JsonObject r : store.list("exchanges")) {
                if (id.equals(str(r, "userid"))) {
                    rows.append("<li>").append(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(r.get("dateline").getAsLong() * 1000)))
                            .append(" ").append(str(r, "diamonds")).append("钻石兑换").append(str(r, "coins")).append("金币</li>");
                }
            }
            return html.replace("<!--rows-->", rows.length() == 0 ? "<li>暂无兑换记录</li>" : rows.toString());
        });
    }

    /**
     * The caller's diamonds: the coins' worth of the gifts received (Store.recordGift), less the
     * diamonds exchanged (list "exchanges": userid, diamonds, coins, dateline).
     */
    private static long diamonds(Store store, String userid) {
        long n = 0;
        for (JsonObject g : store.list("gifts_sent")) {
            if (userid.equals(str(g, "userid"))) n += g.get("total").getAsLong();
        }
        for (JsonObject r : store.list("exchanges")) {
            if (userid.equals(str(r, "userid"))) n -= r.get("diamonds").getAsLong();
        }
        return n;
    }

    /**
     * The diamond exchange page; with num (its form), num diamonds become coins at the seed's
     * diamond_rate (diamonds a coin): a whole number of coins, no more than the caller has.
     */
    private static String exchange(Store store, StubServer.Call call, String html) {
        JsonObject me;
        try {
            me = call.user();
        } catch (StubServer.AuthFailure e) {
            return html.replace("<!--note-->", e.getMessage());
        }
        String id = str(me, "userid");
        int rate = store.seed("diamond_rate").getAsInt();
        String note = "";
        if (call.param("num") != null) {
            long num = call.intParam("num", 0);
            if (num <= 0 || num % rate != 0) {
                note = "请输入" + rate + "的整数倍";
            } else if (num > diamonds(store, id)) {
                note = "钻石不足，当前只有" + diamonds(store, id) + "钻石";
            } else {
                JsonObject r = new JsonObject();
                r.addProperty("userid", id);
                r.addProperty("diamonds", num);
                r.addProperty("coins", num / rate);
                r.addProperty("dateline", now());
                store.list("exchanges").add(r);
                me.addProperty("money", String.valueOf((str(me, "money").isEmpty() ? 0 : Long.parseLong(str(me, "money"))) + num / rate));
                note = "兑换成功，获得" + num / rate + "金币";
            }
        }
        return html.replace("<!--note-->", note).replace("<!--diamonds-->", String.valueOf(diamonds(store, id)))
                .replace("<!--rate-->", String.valueOf(rate));
    }

    private static final String[] BILL_LISTS = {"orders", "gifts_sent", "calls"};

    /**
     * The caller's coin records as rows of the bill page: recharge orders (paid or not), gifts
     * sent (the coins paid) and received (their worth), calls made (the coins charged) and taken,
     * each list from where the caller last deleted the bill.
     */
    private static String bill(Store store, StubServer.Call call) {
        JsonObject me;
        try {
            me = call.user();
        } catch (StubServer.AuthFailure e) {
            return "<li>" + e.getMessage() + "</li>";
        }
        String id = str(me, "userid");
        JsonObject since = me.has("bill_since") ? me.getAsJsonObject("bill_since") : new JsonObject();
        StringBuilder rows = new StringBuilder();
        for (String list : BILL_LISTS) {
            List<JsonObject> records = store.list(list);
            for (JsonObject r : records.subList(Math.min(since.has(list) ? since.get(list).getAsInt() : 0, records.size()), records.size())) {
                String gift = (str(r, "name").isEmpty() ? "礼物" : str(r, "name")) + (r.has("count") ? "×" + str(r, "count") : "");
                String kind = "Y".equals(str(r, "isvideo")) ? "视频通话" : "语音通话";
                String row = null;
                if (list.equals("orders") && id.equals(str(r, "userid"))) {
                    row = "充值订单 " + str(r, "out_trade_no") + " ¥" + str(r, "price") + ("1".equals(str(r, "paid")) ? " 已支付" : " 未支付");
                } else if (list.equals("gifts_sent") && id.equals(str(r, "from"))) {
                    row = "送给" + nickname(store, str(r, "userid")) + "的" + gift + " -" + str(r, "total") + "金币";
                } else if (list.equals("gifts_sent") && id.equals(str(r, "userid"))) {
                    row = "收到" + nickname(store, str(r, "from")) + "的" + gift + " 价值" + str(r, "total") + "金币";
                } else if (list.equals("calls") && id.equals(str(r, "from_userid"))) {
                    row = "与" + nickname(store, str(r, "to_userid")) + kind + " -" + r.get("charged").getAsInt() * r.get("price").getAsInt() + "金币";
                } else if (list.equals("calls") && id.equals(str(r, "to_userid"))) {
                    row = "接听" + nickname(store, str(r, "from_userid")) + "的" + kind + " " + r.get("charged").getAsInt() + "分钟";
                }
                if (row != null) rows.append("<li>").append(esc(row)).append("</li>");
            }
        }
        return rows.length() == 0 ? "<li>暂无账单记录</li>" : rows.toString();
    }

    private static String nickname(Store store, String userid) {
        JsonObject u = store.user(userid);
        return u == null ? userid : str(u, "nickname");
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * My greeting phrases ("greet:<userid>", starting from the seed's, approved: status 2; an added
     * one waits for review, status 1): type select lists them, add appends message, save rewrites
     * the one of id, delete removes the ids of the JSON array id. Every type answers the list as it
     * is after the change.
     */
    private static StubServer.Reply greetMessages(Store store, StubServer.Call call) {
        String me = call.userid();
        List<JsonObject> list = store.list("greet:" + me);
        if (list.isEmpty() && !store.set("greet-init").contains(me)) {
            store.set("greet-init").add(me);
            for (JsonElement m : store.seedArray("greetings")) {
                list.add(greet(store, m.getAsString(), 2));
            }
        }
        String type = call.param("type", "select");
        if ("add".equals(type)) {
            String message = call.param("message", "").trim();
            if (message.isEmpty()) {
                return StubServer.Reply.err(-1, "招呼语不能为空");
            }
            list.add(greet(store, message, 1));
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

    private static JsonObject greet(Store store, String message, int status) {
        JsonObject g = new JsonObject();
        g.addProperty("id", store.nextId("greet", 1));
        g.addProperty("message", message);
        g.addProperty("status", status);
        return g;
    }

    /**
     * Users other than the caller and those he blocked, by tab (per, nearby: those with a place,
     * nearest first from the sent latitude/longitude, or without one those of the caller's
     * province; online: those online; follow: those the caller follows; otherwise all) and by the
     * sent filters: area ("province [city]", "province-city" alike), age and height ("min|max",
     * -1 open), auth ("1": verified), vip ("1": members) and label (ids "a|b", any of the user's);
     * ten a page (pagenum from 0, the app stops asking after a shorter page). Every answer carries
     * the sys params' search_params (the first tab's filter dialog).
     */
    private static StubServer.Reply userList(Store store, StubServer.Call call) {
        String me = call.userid();
        Set<String> denied = store.set("denial:" + me);
        String tab = call.param("tab", "");
        String area = call.param("area", "");
        String age = call.param("age", "");
        String height = call.param("height", "");
        String label = call.param("label", "");
        double[] from = place(call.param("latitude", ""), call.param("longitude", ""), "1".equals(call.param("jm")));
        List<JsonObject> users = others(store, me);
        if ("per".equals(tab) && from != null) {
            users.removeIf(u -> place(str(u, "latitude"), str(u, "longitude"), false) == null);
            users.sort(java.util.Comparator.comparingDouble(u -> km(from, u)));
        } else if ("per".equals(tab)) {
            String province = str(call.user(), "area").replace('-', ' ').split(" ")[0];
            users.removeIf(u -> province.isEmpty() || !str(u, "area").replace('-', ' ').startsWith(province));
        }
        JsonArray out = new JsonArray();
        int skip = 10 * Math.max(0, call.intParam("pagenum", 0));
        for (JsonObject u : users) {
            if (denied.contains(u.get("userid").getAsString())) continue;
            if ("online".equals(tab) && !"1".equals(str(u, "online"))) continue;
            if ("follow".equals(tab) && !store.set("follow:" + me).contains(str(u, "userid"))) continue;
            if (!area.isEmpty() && !"-1".equals(area) && !str(u, "area").replace('-', ' ').startsWith(area.replace('-', ' '))) continue;
            if (!inRange(age, str(u, "age")) || !inRange(height, str(u, "height"))) continue;
            if ("1".equals(call.param("auth")) && !"1".equals(str(u, "verify"))) continue;
            if ("1".equals(call.param("vip")) && !"1".equals(str(u, "is_vip"))) continue;
            if (!label.isEmpty() && java.util.Collections.disjoint(java.util.Arrays.asList(label.split("\\|")),
                    java.util.Arrays.asList(str(u, "label").split("\\|")))) continue;
            JsonObject row = listInfo(u);
            row.addProperty("itemtype", "0");
            if ("follow".equals(tab) && LiveEndpoints.livingInfo(store, str(u, "userid")) != null) {
                row.add("living_info", LiveEndpoints.livingInfo(store, str(u, "userid")));
                row.addProperty("isshow", "1"); // on air in a live room ("2": a blind-date room)
            }
            if ("per".equals(tab) && from != null) row.addProperty("distance", String.format(java.util.Locale.ROOT, "%.1fkm", km(from, u)));
            if (skip-- <= 0 && out.size() < 10) out.add(row);
        }
        return StubServer.Reply.ok(out).with("lasttime", now())
                .with("search_params", store.seed("sys_param").getAsJsonObject().get("search_params"));
    }

    /** A sent or stored place as {latitude, longitude} (jm: sent encrypted), or null when there is none. */
    private static double[] place(String lat, String lng, boolean jm) {
        try {
            return new double[] {Double.parseDouble(jm ? CoreEndpoints.decrypt(lat) : lat),
                    Double.parseDouble(jm ? CoreEndpoints.decrypt(lng) : lng)};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Great-circle distance in km from the place to the user's stored place. */
    private static double km(double[] from, JsonObject u) {
        double[] to = place(str(u, "latitude"), str(u, "longitude"), false);
        double dLat = Math.toRadians(to[0] - from[0]);
        double dLng = Math.toRadians(to[1] - from[1]);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(to[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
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
        data.addProperty("rechargemoney", str(me, "money").isEmpty() ? "0" : str(me, "money"));
        data.addProperty("earnedmoney", String.valueOf(diamonds(store, id)));
        return StubServer.Reply.ok(data);
    }

    /**
     * Users by the coins of the gifts recorded (Store.recordGift) within timetype (day: since
     * midnight, week: since Monday, month: since the 1st): received for nvshen (charm), sent for
     * fuhao (wealth); love ranks each woman by the coins of her top giver, sent as from_userid,
     * from_nickname and from_headpho; only users with a score are ranked. self_data is the caller's
     * place ("0": not ranked).
     */
    private static StubServer.Reply rankingList(Store store, StubServer.Call call) {
        String me = call.userid();
        String datatype = call.param("datatype", "nvshen");
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate start = "month".equals(call.param("timetype")) ? today.withDayOfMonth(1)
                : "week".equals(call.param("timetype")) ? today.with(java.time.DayOfWeek.MONDAY) : today;
        long since = start.atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        java.util.Map<String, Long> score = new java.util.HashMap<>();
        java.util.Map<String, java.util.Map<String, Long>> givers = new java.util.HashMap<>();
        for (JsonObject g : store.list("gifts_sent")) {
            if (g.get("dateline").getAsLong() >= since) {
                score.merge(str(g, "fuhao".equals(datatype) ? "from" : "userid"), g.get("total").getAsLong(), Long::sum);
                givers.computeIfAbsent(str(g, "userid"), k -> new java.util.HashMap<>()).merge(str(g, "from"), g.get("total").getAsLong(), Long::sum);
            }
        }
        boolean love = "love".equals(datatype);
        if (love) score.replaceAll((id, s) -> java.util.Collections.max(givers.get(id).values()));
        List<String> ids = new ArrayList<>(score.keySet());
        ids.sort((a, b) -> Long.compare(score.get(b), score.get(a)));
        JsonArray out = new JsonArray();
        JsonObject self = new JsonObject();
        self.addProperty("ranking", "0");
        self.addProperty("num", "0");
        for (String id : ids) {
            JsonObject u = store.user(id);
            if (u == null || love && !"2".equals(str(u, "sex"))) continue;
            if (id.equals(me)) {
                self.addProperty("ranking", String.valueOf(out.size() + 1));
                self.addProperty("num", String.valueOf(score.get(id)));
            }
            JsonObject row = listInfo(u);
            if (love) {
                String from = java.util.Collections.max(givers.get(id).entrySet(), java.util.Map.Entry.comparingByValue()).getKey();
                JsonObject man = store.user(from);
                row.addProperty("from_userid", from);
                row.addProperty("from_nickname", man == null ? "" : str(man, "nickname"));
                row.addProperty("from_headpho", man == null ? "" : str(man, "headpho"));
            }
            row.addProperty("num", score.get(id));
            row.addProperty("num_str", String.valueOf(score.get(id)));
            out.add(row);
        }
        if (call.intParam("pagenum", 0) > 0) out = new JsonArray();
        return StubServer.Reply.ok(out).with("self_data", self);
    }

    /**
     * The caller's fortune of the day, picked from the seed's lists by the user and the date: star
     * 1 to 5, a good and a bad thing, two feelings (title).
     */
    private static StubServer.Reply fortune(Store store, StubServer.Call call) {
        JsonObject seed = store.seed("fortune").getAsJsonObject();
        int n = Math.abs((call.user().get("userid").getAsString() + java.time.LocalDate.now()).hashCode());
        JsonArray good = seed.getAsJsonArray("good");
        JsonArray bad = seed.getAsJsonArray("bad");
        JsonArray titles = seed.getAsJsonArray("title");
        JsonObject data = new JsonObject();
        data.addProperty("star", 1 + n % 5);
        data.add("good", good.get(n % good.size()));
        data.add("bad", bad.get(n / 7 % bad.size()));
        JsonArray title = new JsonArray();
        title.add(titles.get(n % titles.size()));
        title.add(titles.get((n + 1) % titles.size()));
        data.add("title", title);
        return StubServer.Reply.ok(data);
    }

    /**
     * Up to nine users of the other sex than the caller, with the greeting phrases, and the seed's
     * "randsend_type", which picks the screen that shows them ("1" RandSendUserActivity, "2"
     * RandSendUserActivity3, "3" NewRandSendUserActivity).
     */
    private static StubServer.Reply randSendUsers(Store store, StubServer.Call call) {
        String me = call.userid();
        String sex = str(call.user(), "sex");
        JsonArray out = new JsonArray();
        for (JsonObject u : others(store, me)) {
            if (str(u, "sex").equals(sex)) continue;
            JsonObject row = listInfo(u);
            row.addProperty("matching", "");
            out.add(row);
            if (out.size() == 9) break;
        }
        JsonArray hello = store.seedArray("greetings");
        return StubServer.Reply.ok(out)
                .with("willmsg", hello.size() > 0 ? hello.get(0).getAsString() : "")
                .with("type", store.seed("randsend_type").getAsString())
                .with("moremsg", hello);
    }

    /**
     * type "follow": whom I follow; "follower": who follows me; otherwise both ways ("all"). status
     * "1" on the rows I follow.
     */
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
                if (u == null) continue;
                JsonObject row = listInfo(u);
                row.addProperty("status", store.set("follow:" + me).contains(id) ? "1" : "0");
                // the pair's hide flag, under the name the 聊友 row reads for her sex ("0": hidden)
                row.addProperty("1".equals(str(u, "sex")) ? "womanhide" : "friendhide", store.set("friendhide:" + me).contains(id) ? "0" : "1");
                out.add(row);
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
        JsonArray covers = PersonalEndpoints.covers(u);
        if (covers.size() > 0) row.add("cover_url", covers.get(0).getAsJsonObject().get("cover_url"));
        return row;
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
