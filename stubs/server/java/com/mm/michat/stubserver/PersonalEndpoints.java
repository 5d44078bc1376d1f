/*
 * Registers request handlers on a StubServer that read and change users, seed data and named lists
 * held in the in-memory Store, and answer in the JSON shapes the app parses. Handlers share state
 * only through that Store. Every gift send appends a record to "gifts_sent", which the gift wall,
 * medals, fan medals, friendliness and guard closeness all sum again on each request. Every order
 * newOrder creates sits in "orders" with paid "0", and paid mounts and guards show up only after
 * something sets paid to "1" on an order that findOrder returns. Uploads are stored and marked
 * pending, and no handler reviews them.
 */
package com.mm.michat.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/**
 * Endpoints of the personal part (part of the stand-in of the app's own server, see StubServer):
 * pay lists and orders (orders stay unpaid: only a test's own call may mark one paid), my user
 * settings, youth mode, profiles (another user's, my own) and the real-name check. Written from
 * the app's request and parsing code: OrderApi and UserApiClient (getUserConfig, updateSettingX,
 * setNotDisturbTime, getAdolescentStatus, changePassword, fetchOtherUserInfo, fetchPersonalInfo,
 * checkNameAndCardId). A view of someone's profile is kept in list "access:<userid>", which
 * HomeEndpoints lists as that user's visitors. Also gifts (each send is one record in
 * "gifts_sent"), mounts and guards (sold as unpaid orders), the level list, fan medals, the face
 * check's order and result (getFromUser, sendFaceAuthNotice on the face port) and the
 * true-person and video checks.
 */
public final class PersonalEndpoints {

    private PersonalEndpoints() {
    }

    public static void register(StubServer server) {
        Store store = server.store;

        // ---- profiles ----

        // UserApiClient.getEvalList: the evaluations a user has received, his
        // "user_eval" list (name and count), which his profile shows too.
        server.on("/user/get_eval_info.php", call -> {
            call.user();
            JsonObject user = store.user(call.param("userid", ""));
            if (user == null) {
                return StubServer.Reply.err(-1, "用户不存在");
            }
            return StubServer.Reply.ok(list(user, "user_eval").deepCopy());
        });

        // GiftApi.getUserGiftData: the gift wall, from the gifts sent to the user (list
        // "gifts_sent"): tab "已点亮" holds each gift received with its count and its senders
        // (most first), tab "未点亮" the shop's gifts not received yet.
        server.on("/user/get_gift_list.php", call -> {
            call.user();
            String userid = call.param("userid", "");
            if (store.user(userid) == null) {
                return StubServer.Reply.err(-1, "用户不存在");
            }
            JsonArray lit = new JsonArray();
            JsonArray unlit = new JsonArray();
            long total = 0;
            for (JsonElement e : store.seedArray("gifts")) {
                JsonObject gift = e.getAsJsonObject();
                Map<String, Long> senders = new java.util.LinkedHashMap<>();
                for (JsonObject sent : store.list("gifts_sent")) {
                    if (userid.equals(str(sent, "userid")) && str(gift, "id").equals(str(sent, "giftid"))) {
                        senders.merge(str(sent, "from"), sent.get("count").getAsLong(), Long::sum);
                    }
                }
                long num = senders.values().stream().mapToLong(Long::longValue).sum();
                JsonObject row = new JsonObject();
                for (String key : new String[] {"id", "name", "url", "price"}) {
                    row.addProperty(key, str(gift, key));
                }
                row.addProperty("num", String.valueOf(num));
                JsonArray send = new JsonArray();
                senders.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(s -> {
                    JsonObject from = store.user(s.getKey());
                    JsonObject sender = new JsonObject();
                    sender.addProperty("userid", s.getKey());
                    sender.addProperty("nickname", str(from, "nickname"));
                    sender.addProperty("headpho", str(from, "headpho"));
                    sender.addProperty("gender", str(from, "sex"));
                    sender.addProperty("age", str(from, "age"));
                    sender.addProperty("num", String.valueOf(s.getValue()));
                    send.add(sender);
                });
                row.add("send", send);
                (num > 0 ? lit : unlit).add(row);
                total += num;
            }
            JsonArray title = new JsonArray();
            title.add(giftTab("已点亮", "共收到<font color='#FF6D8B'>" + total + "</font>个礼物", "lit"));
            title.add(giftTab("未点亮", "还有<font color='#FF6D8B'>" + unlit.size() + "</font>种礼物未点亮", "unlit"));
            JsonObject data = new JsonObject();
            data.add("title", title);
            data.add("lit", lit);
            data.add("unlit", unlit);
            return StubServer.Reply.ok(data);
        });

        // GiftApi.getUserGiftsByMode (the gift list page a profile with "isexclusivegift"
        // opens): the gifts sent to the user (list "gifts_sent"), one row per gift with the count
        // received, most first; type "custom" (专属) the gifts the shop marks "custom", "system"
        // the others; ten a page by pagenum.
        server.on("/gift/get_user_gifts.php", call -> {
            call.user();
            String userid = call.param("userid", "");
            if (store.user(userid) == null) {
                return StubServer.Reply.err(-1, "用户不存在");
            }
            java.util.List<JsonObject> rows = giftsReceived(store, userid, "custom".equals(call.param("type", "")));
            int from = 10 * Math.max(0, call.intParam("pagenum", 0));
            JsonArray page = new JsonArray();
            for (int i = from; i < rows.size() && i < from + 10; i++) {
                page.add(rows.get(i));
            }
            return StubServer.Reply.ok(page);
        });

        // UserApiClient.getHonorsNew / getMedal: a user's medals (medals(): his "medals" list) under
        // the page's title, or the one medal asked for by medalid.
        server.on("/user/get_medal_main.php", call -> {
            JsonObject me = call.user();
            JsonObject user = call.param("userid", "").isEmpty() ? me : store.user(call.param("userid"));
            if (user == null) {
                return StubServer.Reply.err(-1, "用户不存在");
            }
            JsonArray medals = medals(store, user);
            String medalid = call.param("medalid", "");
            if (!medalid.isEmpty()) {
                for (JsonElement m : medals) {
                    if (medalid.equals(str(m.getAsJsonObject(), "id"))) {
                        return StubServer.Reply.ok(m.deepCopy());
                    }
                }
                return StubServer.Reply.err(-1, "勋章不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("title", user == me ? "我的成就馆" : str(user, "nickname") + "的成就馆");
            data.addProperty("content", "已获得" + medals.size() + "枚勋章");
            data.add("medal", medals.deepCopy());
            return StubServer.Reply.ok(data);
        });

        // UserApiClient.getUserGuardList: a user's guards (his "guards" list: userid and
        // guard_type 1 bronze, 2 silver, 3 gold) by tier; the header shows the highest guard.
        server.on("/guard/get_user_guard_list.php", call -> {
            JsonObject me = call.user();
            JsonObject user = store.user(call.param("userid", ""));
            if (user == null) {
                return StubServer.Reply.err(-1, "用户不存在");
            }
            String[] tiers = {"bronze", "silver", "gold"};
            String[] names = {"青铜守护", "白银守护", "黄金守护"};
            JsonObject byTier = new JsonObject();
            JsonObject top = null;
            for (int t = 0; t < tiers.length; t++) {
                JsonArray arr = new JsonArray();
                boolean mine = false;
                for (JsonElement e : list(user, "guards")) {
                    JsonObject g = e.getAsJsonObject();
                    if (String.valueOf(t + 1).equals(str(g, "guard_type"))) {
                        JsonObject guard = g.deepCopy();
                        JsonObject by = store.user(str(g, "userid"));
                        guard.addProperty("nickname", str(by, "nickname"));
                        guard.addProperty("headpho", str(by, "headpho"));
                        arr.add(guard);
                        mine |= str(me, "userid").equals(str(g, "userid"));
                        top = guard;
                    }
                }
                JsonObject tier = new JsonObject();
                tier.addProperty("num", String.valueOf(arr.size()));
                tier.addProperty("desc", names[t]);
                tier.addProperty("is_have", mine ? 1 : 0);
                tier.add("arr", arr);
                byTier.add(tiers[t], tier);
            }
            JsonObject data = new JsonObject();
            data.addProperty("userid", str(user, "userid"));
            data.addProperty("nickname", str(user, "nickname"));
            data.addProperty("headpho", str(user, "headpho"));
            data.addProperty("guard_userid", top == null ? "" : str(top, "userid"));
            data.addProperty("guard_nickname", top == null ? "" : str(top, "nickname"));
            data.addProperty("guard_headpho", top == null ? "" : str(top, "headpho"));
            data.addProperty("guard_type", top == null ? 0 : Integer.parseInt(str(top, "guard_type")));
            data.addProperty("friendtitle", "亲密度");
            data.addProperty("friendly", "0");
            data.add("list", byTier);
            return StubServer.Reply.ok(data);
        });

        // UserApiClient.getSelfCover: my cover photos (my head photo first, then
        // "covers"), my cover video and my voice signature ("memosound"), with the seed's sample
        // texts of a voice signature and its example clip and cover (as the short video page's).
        server.on("/user/get_self_cover.php", call -> {
            JsonObject me = call.user();
            JsonObject data = new JsonObject();
            data.add("cover_list", covers(me));
            data.addProperty("cover_request", "请上传清晰的本人照片，第一张为头像");
            data.addProperty("coverexample_url", coverExample(store));
            data.addProperty("video_request", "请上传本人出镜的视频，时长5-15秒");
            data.addProperty("video_url", str(me, "video_url"));
            data.addProperty("video_imgurl", str(me, "video_imgurl"));
            data.addProperty("video_status", str(me, "video_status"));
            data.addProperty("cover_id", str(me, "video_id"));
            data.addProperty("voice_url", str(me, "memosound"));
            data.addProperty("voice_request", "请用真实的声音介绍自己，时长5-60秒");
            data.add("dating_voice_example", store.seedArray("dating_voice_example"));
            JsonElement example = store.seed("shortvideo_example");
            if (example != null) {
                String base = "http://" + StubServer.HOST + ":" + StubServer.PORT;
                data.addProperty("videoexample_url", base + str(example.getAsJsonObject(), "url"));
                data.addProperty("videoexample_imgurl", base + str(example.getAsJsonObject(), "imgurl"));
            }
            return StubServer.Reply.ok(data);
        });

        // UploadService.uploadCover / uploadCoverWithFiles / uploadTalentCover: type 1 adds
        // a cover photo (or, is_replace with talent_id, replaces that one), type 2 is the cover
        // video (part "attachment[]", its picture "converfiles", waiting for review: status 0),
        // type 3 the voice signature. The reply names the kept file.
        server.on("/file/upload_talent.php", call -> {
            JsonObject me = call.user();
            Store.Upload up = null;
            for (Map.Entry<String, Store.Upload> f : call.files.entrySet()) {
                if (!f.getKey().equals("converfiles")) {
                    up = f.getValue();
                }
            }
            if (up == null) {
                return StubServer.Reply.err(-1, "上传失败");
            }
            Store.Upload thumb = call.files.getOrDefault("converfiles", up);
            String id = String.valueOf(store.nextId("talent", 1));
            String type = call.param("type", "");
            if ("1".equals(type)) {
                JsonObject cover = null;
                for (JsonElement e : list(me, "covers")) {
                    if (!"0".equals(call.param("is_replace", "0")) && str(e.getAsJsonObject(), "cover_id").equals(call.param("talent_id", ""))) {
                        cover = e.getAsJsonObject();
                    }
                }
                if (cover == null) {
                    cover = new JsonObject();
                    list(me, "covers").add(cover);
                }
                cover.addProperty("cover_id", id);
                cover.addProperty("cover_url", up.url);
            } else if ("2".equals(type)) {
                me.addProperty("video_id", id);
                me.addProperty("video_url", up.url);
                me.addProperty("video_imgurl", thumb.url);
                me.addProperty("video_status", "0");
            } else if ("3".equals(type)) {
                me.addProperty("memosound", up.url);
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", up.url);
            data.addProperty("thumburl", thumb.url);
            data.addProperty("talent_id", id);
            return StubServer.Reply.ok(data, "上传成功");
        });

        // UserApiClient.uploadTalent / deleteSelfCover: deletes my cover photo talent_id
        // (type 1), my cover video (type 2) or my voice signature (type 3).
        server.on("/user/get_anchor_talent_delete.php", call -> {
            JsonObject me = call.user();
            String type = call.param("type", "");
            if ("1".equals(type)) {
                JsonArray covers = list(me, "covers");
                for (int i = covers.size() - 1; i >= 0; i--) {
                    if (str(covers.get(i).getAsJsonObject(), "cover_id").equals(call.param("talent_id", ""))) {
                        covers.remove(i);
                    }
                }
            } else if ("2".equals(type)) {
                for (String key : new String[] {"video_id", "video_url", "video_imgurl", "video_status"}) {
                    me.remove(key);
                }
            } else if ("3".equals(type)) {
                me.remove("memosound");
            }
            return StubServer.Reply.ok(null, "删除成功");
        });

        // UserApiClient.getPriceSetting: the price steps of a call type (seed
        // "call_prices"), my price (my "videoprice", "soundprice" or "chatprice", else the seed's
        // default) checked; steps above "free_max" need the real-name check. The price chosen is
        // saved with set_user_info under that field.
        server.on("/user/user_price_setting.php", call -> {
            JsonObject me = call.user();
            String type = call.param("type", "");
            JsonElement all = store.seed("call_prices");
            if (all == null || !all.getAsJsonObject().has(type)) {
                return StubServer.Reply.err(-1, "价格类型错误");
            }
            JsonObject conf = all.getAsJsonObject().getAsJsonObject(type);
            String current = price(store, me, type);
            boolean certified = "1".equals(str(me, "is_certified"));
            JsonArray prices = new JsonArray();
            for (JsonElement e : conf.getAsJsonArray("steps")) {
                boolean can = certified || Long.parseLong(e.getAsString()) <= Long.parseLong(str(conf, "free_max"));
                JsonObject step = new JsonObject();
                step.addProperty("price", e.getAsString());
                step.addProperty("desc", can ? e.getAsString() + str(conf, "unit") : "实名认证后可设置");
                step.addProperty("is_checked", e.getAsString().equals(current) ? 1 : 0);
                step.addProperty("can_checked", can ? 1 : 0);
                step.addProperty("toast_msg", can ? "" : "完成实名认证后才能设置" + e.getAsString() + str(conf, "unit"));
                prices.add(step);
            }
            JsonObject data = new JsonObject();
            data.addProperty("price_title", str(conf, "title"));
            data.addProperty("my_acd", "当前价格：" + current + str(conf, "unit"));
            data.addProperty("lock_content", certified ? "" : "完成实名认证可解锁更高价格");
            data.add("prices", prices);
            return StubServer.Reply.ok(data);
        });

        // UserApiClient.getAnchorSetting: my call switches ("canvideo", "canvoice",
        // set with set_user_info or the call settings) and prices, and
        // whether I may go live (certified) or set prices ("can_set_price" 1 sends an uncertified
        // user to the real-name check first).
        server.on("/user/get_anchor_info.php", call -> {
            JsonObject me = call.user();
            boolean certified = "1".equals(str(me, "is_certified"));
            JsonObject data = new JsonObject();
            data.addProperty("anchor_status", "1".equals(str(me, "is_anchor")) ? 1 : 0);
            data.addProperty("is_certified", certified ? "1" : "0");
            data.addProperty("verify", "1".equals(str(me, "verify")) ? "1" : "0");
            data.addProperty("usernum", str(me, "userid"));
            data.addProperty("nickname", str(me, "nickname"));
            data.addProperty("smallheadpho", str(me, "smallheadpho"));
            data.addProperty("anchor_text", certified ? "已实名" : "去认证");
            data.addProperty("show_call_switch", "1");
            data.addProperty("canvideo", switchOf(me, "canvideo"));
            data.addProperty("canvoice", switchOf(me, "canvoice"));
            data.addProperty("videoprice", price(store, me, "video"));
            data.addProperty("soundprice", price(store, me, "sound"));
            data.addProperty("video_set_text", "关闭后对方无法向你发起视频通话");
            data.addProperty("voice_set_text", "关闭后对方无法向你发起语音通话");
            data.addProperty("can_set_price", certified ? "0" : "1");
            data.addProperty("set_price_link", "in://verifycardname");
            JsonObject live = new JsonObject();
            live.addProperty("title", "温馨提示");
            live.addProperty("remark", "完成实名认证后才能开播");
            live.addProperty("confirm_button", "去认证");
            live.addProperty("jump_page", "in://verifycardname");
            data.add("live_metadata", live);
            return StubServer.Reply.ok(data);
        });

        // ---- end of profiles ----

        // OrderApi.getPayList: "products" at the top level, the balance in data.
        server.on("/pay/get_pay_list.php", call -> {
            JsonObject me = call.user();
            JsonObject data = new JsonObject();
            data.addProperty("money", me.has("money") ? me.get("money").getAsString() : "0");
            data.addProperty("moneydesc", "金币余额");
            // the screens size their top banner from adheight (a number they always parse)
            data.addProperty("adheight", "0");
            data.addProperty("mainadurl", "about:blank");
            return StubServer.Reply.ok(data).with("products", store.seedArray("pay_products"));
        });

        // OrderApi.getVipList: "products" at the top level, the VIP state text in data.
        server.on("/pay/get_vip_pay_list.php", call -> {
            JsonObject me = call.user();
            JsonObject data = new JsonObject();
            data.addProperty("statutext", "1".equals(str(me, "is_vip")) ? "会员有效期至 " + str(me, "vip_endtime") : "您还不是会员");
            data.addProperty("adheight", "0");
            data.addProperty("mainadurl", "about:blank");
            return StubServer.Reply.ok(data).with("products", store.seedArray("vip_products"));
        });

        // OrderApi.createOrder / requestAnotherPayInfo: a new unpaid order for the pay SDK.
        server.on("/pay/pay_order.php", call -> newOrder(store, call));
        server.on("/pay/get_pay_info.php", call -> newOrder(store, call));

        // OrderApi.queryPayResult: orderid is the base64 of out_trade_no.
        server.on("/pay/query_order.php", call -> {
            call.user();
            String id;
            try {
                id = new String(Base64.getDecoder().decode(call.param("orderid", "").trim()), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                id = call.param("orderid", "");
            }
            JsonObject order = findOrder(store, id);
            if (order == null) {
                return StubServer.Reply.err(-1, "订单不存在");
            }
            if (!"1".equals(str(order, "paid"))) {
                return StubServer.Reply.err(-1, "订单未支付");
            }
            return StubServer.Reply.ok(order, "支付成功");
        });

        // UserApiClient.getUserConfig: the user's settings as UserConfigInfo, with the settings
        // pages (two_listparam: the seed's "setting_pages", each switch showing my stored value).
        server.on("/userconfig/get_user_config.php", call -> {
            JsonObject config = config(call.user());
            JsonObject data = config.deepCopy();
            JsonArray pages = store.seedArray("setting_pages");
            for (JsonElement page : pages) {
                JsonObject p = page.getAsJsonObject();
                if (p.has("lists")) {
                    for (JsonElement item : p.getAsJsonArray("lists")) {
                        JsonObject row = item.getAsJsonObject();
                        if (config.has(str(row, "key"))) {
                            row.addProperty("value", str(config, str(row, "key")));
                        }
                    }
                }
            }
            data.add("two_listparam", pages);
            data.add("new_listparam", pages); // 新消息通知 keeps the reply only when it carries this
            return StubServer.Reply.ok(data);
        });

        // UserApiClient.updateSettingX / setNotDisturbTime: every field sent is kept; the call
        // switches on the user, where the anchor settings (set_user_info) keep them too.
        server.on("/userconfig/set_user_config.php", call -> {
            JsonObject config = config(call.user());
            for (Map.Entry<String, String> p : call.params.entrySet()) {
                boolean callSwitch = p.getKey().equals("canvideo") || p.getKey().equals("canvoice");
                (callSwitch ? call.user() : config).addProperty(p.getKey(), p.getValue());
            }
            return StubServer.Reply.ok(null, "设置成功");
        });

        // UserApiClient.getSettingListB: the call switches and price rows (seed
        // "price_settings"), each switch showing my stored value (set through set_user_config or
        // set_user_info), each price row my price of its "price_type".
        server.on("/user/get_setting_list_b.php", call -> {
            JsonObject me = call.user();
            JsonElement seed = store.seed("price_settings");
            JsonObject data = seed != null && seed.isJsonObject() ? seed.getAsJsonObject().deepCopy() : new JsonObject();
            if (data.has("menu")) {
                for (JsonElement item : data.getAsJsonArray("menu")) {
                    JsonObject row = item.getAsJsonObject();
                    if (row.has("field") && me.has(str(row, "field"))) {
                        row.addProperty("value", str(me, str(row, "field")));
                    }
                    if (row.has("price_type")) {
                        row.addProperty("text", price(store, call.user(), str(row, "price_type")) + "金币/分钟");
                    }
                }
            }
            return StubServer.Reply.ok(data);
        });

        // UserApiClient.getSettingList (in://identityprivilege): the identity-privilege
        // switches (seed "identity_settings"), each showing my stored config value of its field.
        server.on("/user/get_setting_list.php", call -> {
            JsonObject config = config(call.user());
            JsonObject data = store.seed("identity_settings").getAsJsonObject();
            for (JsonElement item : data.getAsJsonArray("menu")) {
                JsonObject row = item.getAsJsonObject();
                if (config.has(str(row, "field"))) {
                    row.addProperty("value", str(config, str(row, "field")));
                }
            }
            return StubServer.Reply.ok(data);
        });

        // UserApiClient.getAnchorAuth: my certification state and the certification
        // rows (each links to its check; the text tells whether it is done, or, for the video
        // check sent (verify "2"), under review).
        server.on("/user/get_anchor_authinfo.php", call -> {
            JsonObject me = call.user();
            boolean certified = "1".equals(str(me, "is_certified"));
            boolean verified = "1".equals(str(me, "verify"));
            boolean anchor = "1".equals(str(me, "is_anchor"));
            JsonObject data = new JsonObject();
            data.addProperty("is_anchor", anchor ? "1" : "0");
            data.addProperty("anchor_status", anchor ? 1 : 0);
            data.addProperty("verify", verified ? "1" : "0");
            data.addProperty("is_hongniang", "1".equals(str(me, "is_hongniang")) ? "1" : "0");
            data.addProperty("is_certified", certified ? "1" : "0");
            data.addProperty("nickname", str(me, "nickname"));
            data.addProperty("headpho", str(me, "headpho"));
            data.addProperty("smallheadpho", str(me, "smallheadpho"));
            data.addProperty("verify_name", certified ? "已实名" : "未实名");
            JsonArray rows = new JsonArray();
            String video = "2".equals(str(me, "verify")) ? "审核中" : "去认证";
            rows.add(authRow("实名认证", certified ? "已认证" : "去认证", "in://verifycardname"));
            rows.add(authRow("真人认证", verified ? "已认证" : video, "in://newtruth_person_auth"));
            rows.add(authRow("主播认证", anchor ? "已认证" : video, "in://anchorvideoauthinfo"));
            JsonObject group = new JsonObject();
            group.addProperty("title", "认证");
            group.add("menu", rows);
            JsonArray menu = new JsonArray();
            menu.add(group);
            data.add("menu", menu);
            return StubServer.Reply.ok(data);
        });

        // LiveRoomApi.requestMineGrade: my level from my experience ("exp") and the
        // seed's level thresholds ("level_exp"): how far into the level I am, what the next one
        // needs, the privileges by level and the ways to earn experience.
        server.on("/user/get_level_info.php", call -> {
            JsonObject me = call.user();
            long exp = str(me, "exp").isEmpty() ? 0 : Long.parseLong(str(me, "exp"));
            JsonArray thresholds = store.seedArray("level_exp");
            int level = 0;
            for (JsonElement t : thresholds) {
                if (exp >= t.getAsLong()) {
                    level++;
                }
            }
            long from = level > 0 ? thresholds.get(level - 1).getAsLong() : 0;
            long to = level < thresholds.size() ? thresholds.get(level).getAsLong() : from;
            JsonObject data = new JsonObject();
            data.addProperty("level", String.valueOf(Math.max(level, 1)));
            data.addProperty("exp", String.valueOf(exp));
            data.addProperty("exp_per", to > from ? String.format(java.util.Locale.ROOT, "%.2f", (exp - from) / (double) (to - from)) : "1");
            data.addProperty("upgrade_exp", Math.max(0, to - exp));
            data.addProperty("next_level_privilege", "");
            for (JsonElement p : store.seedArray("level_privilege")) {
                if (str(p.getAsJsonObject(), "level").equals(String.valueOf(level + 1))) {
                    data.addProperty("next_level_privilege", str(p.getAsJsonObject(), "title"));
                }
            }
            data.addProperty("nickname", str(me, "nickname"));
            data.addProperty("usernum", str(me, "usernum"));
            data.addProperty("smallheadpho", str(me, "smallheadpho"));
            data.add("level_privilege", store.seedArray("level_privilege"));
            JsonElement promote = store.seed("level_promote");
            if (promote != null) {
                data.add("level_promote", promote);
            }
            return StubServer.Reply.ok(data);
        });

        // UserApiClient.getHonorsNewByMedal: a user's medals (medals(): his "medals" list), the
        // one asked for by medalid first.
        server.on("/user/get_medal_record.php", call -> {
            JsonObject me = call.user();
            JsonObject user = call.param("userid", "").isEmpty() ? me : store.user(call.param("userid"));
            if (user == null) {
                return StubServer.Reply.err(-1, "用户不存在");
            }
            JsonArray medals = new JsonArray();
            if (user.has("medals") && user.get("medals").isJsonArray()) {
                String only = call.param("medalid", "");
                for (JsonElement m : medals(store, user)) {
                    if (only.equals(str(m.getAsJsonObject(), "id"))) {
                        medals.add(m);
                    }
                }
                for (JsonElement m : medals(store, user)) {
                    if (!only.equals(str(m.getAsJsonObject(), "id"))) {
                        medals.add(m);
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("title", "勋章");
            data.add("medal", medals);
            return StubServer.Reply.ok(data);
        });

        // UserApiClient.getHonorsNewByMedalB (成员贡献 of my medal): the senders of that
        // medal's gifts (medals(): its "send"), as honorList.
        server.on("/user/get_medal_gold.php", call -> {
            JsonObject user = store.user(call.param("userid", ""));
            if (user == null) {
                return StubServer.Reply.err(-1, "用户不存在");
            }
            JsonObject data = new JsonObject();
            for (JsonElement m : medals(store, user)) {
                if (call.param("medalid", "").equals(str(m.getAsJsonObject(), "id")) && m.getAsJsonObject().has("send")) {
                    data.add("send", m.getAsJsonObject().get("send"));
                }
            }
            return StubServer.Reply.ok(data);
        });

        // UserApiClient.getAdolescentStatus: status "1" when youth mode is on; the bound phone
        // comes encrypted (YoungDetailActivity decrypts it with the app's key), pwd as it was set
        // (already encrypted by the app); content is the list of rules the page shows.
        server.on("/user/get_young_info.php", call -> {
            JsonObject me = call.user();
            JsonObject data = new JsonObject();
            data.addProperty("status", "1".equals(str(me, "young_status")) ? "1" : "0");
            data.addProperty("mobile", str(me, "phone").isEmpty() ? "" : CoreEndpoints.encrypt(str(me, "phone")));
            data.addProperty("pwd", str(me, "young_pwd"));
            data.add("content", store.seedArray("young_rules"));
            return StubServer.Reply.ok(data);
        });

        // UserApiClient.changePassword(mode, pwd): mode "1" turns youth mode on with the password,
        // "0" turns it off when the same password is given; a wrong one is refused (not errno -1,
        // which the page reads as a network failure: it counts the others towards 忘记密码).
        server.on("/user/set_young_info.php", call -> {
            JsonObject me = call.user();
            String mode = call.param("mode", "");
            String pwd = call.param("pwd", "");
            if ("1".equals(mode)) {
                me.addProperty("young_status", "1");
                me.addProperty("young_pwd", pwd);
                return StubServer.Reply.ok(null, "青少年模式已开启");
            }
            if ("0".equals(mode)) {
                if (!pwd.equals(str(me, "young_pwd"))) {
                    return StubServer.Reply.err(-2, "密码错误");
                }
                me.addProperty("young_status", "0");
                return StubServer.Reply.ok(null, "青少年模式已关闭");
            }
            if ("1".equals(call.param("is_verifycode"))) {
                // 忘记密码 (ForgetYoungPwdActivity): the code texted to my phone (t) turns it off; a
                // code of the SMS SDK's channel (type 1) is checked with Mob, the server's own here
                String phone = CoreEndpoints.decrypt(call.param("t", ""));
                String code = call.param("code", "");
                if (!("1".equals(call.param("type")) ? cn.smssdk.SMSSDK.verify(call.param("zone", ""), phone, code) : store.checkSmsCode(phone, code))) {
                    return StubServer.Reply.err(-2, "验证码错误");
                }
                me.addProperty("young_status", "0");
                return StubServer.Reply.ok(null, "青少年模式已关闭");
            }
            return StubServer.Reply.err(-1, "参数错误");
        });

        // UserApiClient.fetchOtherUserInfo: another user's profile as OtherUserInfoReqParam
        // (fetchUserInfoByScene sends usernum instead of userid);
        // isfollow/isblack ("Y"/"N") from my follow and denial sets. Each view by someone else is
        // kept in "access:<target>" (the visitors list).
        server.on("/user/get_user_info.php", call -> {
            String me = call.userid();
            String target = call.param("userid", "");
            JsonObject user = store.user(target);
            if (user == null && target.isEmpty()) {
                // fetchUserInfoByScene (search by ID) names the user by usernum only
                user = store.findUser("usernum", call.param("usernum", ""));
            }
            if (user == null) {
                return StubServer.Reply.err(1, "用户不存在");
            }
            target = str(user, "userid");
            JsonObject data = profile(store, user);
            data.addProperty("isfollow", store.set("follow:" + me).contains(target) ? "Y" : "N");
            data.addProperty("isblack", store.set("denial:" + me).contains(target) ? "Y" : "N");
            // the gifts she received, for her profile's gift strip
            JsonArray gifts = new JsonArray();
            giftsReceived(store, target, null).forEach(gifts::add);
            data.add("gifts", gifts);
            data.addProperty("giftscount", String.valueOf(gifts.size()));
            // "1" once I reported her (HomeEndpoints' list "accusations"): her menu offers 撤销举报
            String her = target;
            data.addProperty("cancel_report", store.list("accusations").stream()
                    .anyMatch(r -> str(r, "from").equals(me) && str(r, "userid").equals(her)) ? "1" : "0");
            // my memo for her (HomeEndpoints' list "memonames") is the name I see
            store.list("memonames").stream().filter(r -> str(r, "from").equals(me) && str(r, "userid").equals(her)
                    && !str(r, "memoname").isEmpty()).forEach(r -> data.addProperty("nickname", str(r, "memoname")));
            if (!target.equals(me)) {
                // our friendliness panel (friendlys) and its figure, which the panel shows
                data.add("friendlys", friendInfo(store, me, target));
                data.addProperty("friendly", str(data.getAsJsonObject("friendlys"), "friendly"));
                JsonObject visit = new JsonObject();
                visit.addProperty("userid", me);
                visit.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
                store.list("access:" + target).add(visit);
            }
            return StubServer.Reply.ok(data);
        });

        // UserApiClient.fetchPersonalInfo: my own profile as PersonalInfo, with my bound
        // phone under the name the session keeps it by (the checks that need a phone read it).
        // HomeActivity asks for it each time the app opens signed in: the day's first ask is the
        // day's login, worth 10 experience (the seed's level_promote: 每天登录+10经验).
        server.on("/user/get_user_info_byself.php", call -> {
            String today = java.time.LocalDate.now().toString();
            if (!today.equals(str(call.user(), "login_day"))) {
                call.user().addProperty("login_day", today);
                addExp(call.user(), 10);
            }
            JsonObject data = profile(store, call.user());
            data.addProperty("bind_phonenumber", str(call.user(), "phone"));
            return StubServer.Reply.ok(data);
        });

        // UserApiClient.checkNameAndCardId: name and id_card come AES-encrypted. A card
        // whose sex digit does not match the account answers -800; otherwise the account is
        // certified.
        server.on("/user/id_card_verification.php", call -> {
            JsonObject me = call.user();
            String name;
            String idCard;
            try {
                name = CoreEndpoints.decrypt(call.param("name", ""));
                idCard = CoreEndpoints.decrypt(call.param("id_card", ""));
            } catch (IllegalArgumentException e) {
                return StubServer.Reply.err(-1, "参数错误");
            }
            if (name.isEmpty() || !validIdCard(idCard)) {
                return StubServer.Reply.err(-1, "姓名或身份证号码有误");
            }
            String cardSex = (idCard.charAt(16) - '0') % 2 == 1 ? "1" : "2";
            String sex = str(me, "sex");
            if (("1".equals(sex) || "2".equals(sex)) && !cardSex.equals(sex)) {
                return StubServer.Reply.err(-800, "当前填写的身份证与账号的性别不符合，请确认身份证是否为您本人");
            }
            me.addProperty("real_name", name);
            me.addProperty("id_card", idCard);
            me.addProperty("is_certified", "1");
            return StubServer.Reply.ok(null, "实名成功");
        });
        // UserApiClient.getPhotoList / getPhotoListB: a user's album (mine without
        // userid), kept in the user's "photos".
        server.on("/photo/get_photo_list.php", call -> {
            JsonObject me = call.user();
            JsonObject user = call.param("userid", "").isEmpty() ? me : store.user(call.param("userid"));
            if (user == null) {
                return StubServer.Reply.err(-1, "用户不存在");
            }
            return StubServer.Reply.ok(photos(store, user).deepCopy());
        });

        // UserApiClient.updatePhotoCmd: a 赞 (cmd Y) or 踩 (N) under a photo, counted on
        // it as evaluationok/evaluationno, which its owner's profile and album then carry.
        server.on("/photo/photo_cmd.php", call -> {
            call.user();
            String key = "Y".equals(call.param("cmd", "")) ? "evaluationok" : "evaluationno";
            for (JsonObject user : store.users()) {
                for (JsonElement p : photos(store, user)) {
                    JsonObject photo = p.getAsJsonObject();
                    if (str(photo, "id").equals(call.param("photoid", ""))) {
                        photo.addProperty(key, String.valueOf((str(photo, key).isEmpty() ? 0 : Integer.parseInt(str(photo, key))) + 1));
                        return StubServer.Reply.ok(null);
                    }
                }
            }
            return StubServer.Reply.err(-1, "照片不存在");
        });

        // UserApiClient.uploadPhoto: the attachment becomes a new album photo.
        server.on("/photo/upload_photo.php", call -> {
            JsonObject me = call.user();
            Store.Upload up = call.files.values().iterator().hasNext() ? call.files.values().iterator().next() : null;
            if (up == null) {
                return StubServer.Reply.err(-2, "上传失败");
            }
            int id = store.nextId("photo", 1);
            JsonObject photo = new JsonObject();
            photo.addProperty("id", String.valueOf(id));
            photo.addProperty("url", up.url);
            photo.addProperty("converurl", up.url);
            photo.addProperty("islock", call.param("islock", "0"));
            photo.addProperty("verify", "1");
            photo.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
            photos(store, me).add(photo);
            JsonObject data = new JsonObject();
            data.addProperty("photo", up.url);
            data.addProperty("smallphoto", up.url);
            data.addProperty("photoid", id);
            return StubServer.Reply.ok(data, "上传成功");
        });

        // UserApiClient deletes album photos by photoid (one id or several joined by commas), and
        // deleteIds (my photos' 编辑 → 删除, the preview's 删除该照片) by "ids".
        StubServer.Endpoint deletePhotos = call -> {
            JsonArray photos = photos(store, call.user());
            java.util.List<String> ids = java.util.Arrays.asList(call.param("photoid", call.param("ids", "")).split(","));
            for (int i = photos.size() - 1; i >= 0; i--) {
                if (ids.contains(str(photos.get(i).getAsJsonObject(), "id"))) {
                    photos.remove(i);
                }
            }
            return StubServer.Reply.ok(null, "删除成功");
        };
        server.on("/photo/delete_photo.php", deletePhotos);
        server.on("/photo/delete_photos.php", deletePhotos);

        // UserApiClient.updatePhotoCover (the preview's 设为/取消个人资料封面图): my photo
        // photoid is a profile cover ("iscover" "1") or no longer ("0").
        server.on("/photo/set_photo_cover.php", call -> {
            for (JsonElement photo : photos(store, call.user())) {
                if (call.param("photoid", "").equals(str(photo.getAsJsonObject(), "id"))) {
                    photo.getAsJsonObject().addProperty("iscover", call.param("iscover", "0"));
                }
            }
            return StubServer.Reply.ok(null, "设置成功");
        });

        // GiftApi.getGiftList: the gift shop by mode, the seed's gifts under one
        // tab and my backpack ("knapsack" of the user) under the last, "背包", from which each
        // mode's gift panel sends; mode "supreme_knapsack" (my backpack page) has only the backpack.
        // The gifts marked "custom" (专属, a profile's exclusive gifts) make the shop's (modes
        // "store" and "guard") 专属 tab of their own, in place of the backpack, which the shop cannot send from.
        server.on("/gift/get_gifts_list_bymode.php", call -> {
            JsonObject me = call.user();
            JsonObject gifts = new JsonObject();
            JsonArray common = new JsonArray();
            JsonArray custom = new JsonArray();
            for (JsonElement e : store.seedArray("gifts")) {
                ("custom".equals(str(e.getAsJsonObject(), "mark")) ? custom : common).add(e);
            }
            if (!"supreme_knapsack".equals(call.param("mode", ""))) {
                gifts.add("礼物", common);
            }
            if ("store".equals(call.param("mode", "")) || "guard".equals(call.param("mode", ""))) {
                gifts.add("专属", custom);
            } else {
                gifts.add("背包", knapsack(store, me).deepCopy());
            }
            JsonObject data = new JsonObject();
            data.addProperty("money", str(me, "money").isEmpty() ? "0" : str(me, "money"));
            data.addProperty("base", "");
            data.add("gifts", gifts);
            return StubServer.Reply.ok(data);
        });

        // GiftApi.getGiftBeans: a gift panel reloads its backpack tab when it is chosen.
        server.on("/gift/get_gift_beans.php", call -> StubServer.Reply.ok(knapsack(store, call.user()).deepCopy()));

        // GiftApi.sendGift*: count times price comes off my balance, or, for a gift from
        // my backpack (immode "*_knapsack"), count comes out of the backpack; without enough the
        // reply is errno 502 with the recharge route (base64 "gotourl") the app opens. multCount
        // is the combo tap the request is (kept in the record). The recipient is credited: each
        // send is one record in "gifts_sent" (Store.recordGift: from, userid, total coins, dateline;
        // and giftid, name, count, multcount, room_id), which the rankings and gift walls read.
        // A medal's several gifts at once (multi_gift) go to sendGifts.
        server.on("/gift/send_gift.php", call -> {
            JsonObject me = call.user();
            if (!call.param("multi_gift", "").isEmpty()) {
                return sendGifts(store, call, me);
            }
            String giftid = call.param("giftid", "");
            boolean backpack = call.param("immode", "").endsWith("_knapsack");
            JsonArray pack = knapsack(store, me);
            JsonObject gift = null;
            for (JsonElement e : backpack ? pack : store.seedArray("gifts")) {
                if (giftid.equals(str(e.getAsJsonObject(), "id"))) {
                    gift = e.getAsJsonObject();
                }
            }
            if (gift == null || store.user(call.param("userid", "")) == null) {
                return StubServer.Reply.err(-1, "礼物赠送失败");
            }
            long count = Math.max(1, call.intParam("count", 1));
            long cost = Long.parseLong(str(gift, "price")) * count;
            long money = str(me, "money").isEmpty() ? 0 : Long.parseLong(str(me, "money"));
            if (backpack) {
                long left = Long.parseLong(str(gift, "num")) - count;
                if (left < 0) {
                    return StubServer.Reply.err(-1, "背包礼物数量不足");
                }
                gift.addProperty("num", String.valueOf(left));
                if (left == 0) {
                    pack.remove(gift);
                }
            } else if (money < cost) {
                JsonObject data = new JsonObject();
                data.addProperty("gotourl", Base64.getEncoder().encodeToString("in://payment".getBytes(StandardCharsets.UTF_8)));
                return StubServer.Reply.err(502, "余额不足").with("data", data);
            } else {
                money -= cost;
                me.addProperty("money", String.valueOf(money));
                addExp(me, cost);
            }
            JsonObject record = store.recordGift(str(me, "userid"), call.param("userid", ""), cost);
            record.addProperty("giftid", giftid);
            record.addProperty("name", str(gift, "name"));
            record.addProperty("count", count);
            record.addProperty("multcount", Math.max(1, call.intParam("multCount", 1)));
            record.addProperty("room_id", call.param("room_id", ""));
            if (call.param("immode", "").startsWith("message")) {
                // a gift in a chat: the server tells both sides over IM
                ChatEndpoints.sendGiftMessage(str(me, "userid"), call.param("userid", ""), gift, count);
            }
            JsonObject data = new JsonObject();
            data.addProperty("money", String.valueOf(money));
            data.addProperty("gift_price", cost);
            return StubServer.Reply.ok(data, "赠送成功");
        });

        // UserApiClient.getBindInfo: my phone, QQ and WeChat bindings.
        server.on("/user/get_bind_info.php", call -> {
            JsonObject me = call.user();
            JsonObject data = new JsonObject();
            // with t (更换手机号: the new number, encrypted), the phone part answers for that number
            JsonObject owner = call.param("t", "").isEmpty() ? me : store.findUser("phone", CoreEndpoints.decrypt(call.param("t")));
            String phone = str(owner, "phone");
            data.addProperty("bindmobile", phone);
            data.addProperty("is_bindmobile", phone.isEmpty() ? "0" : "1");
            // the phone again, encrypted (the account screen decrypts it), and whether a login
            // password is set (the screen offers "change" instead of "set" then)
            data.addProperty("t", phone.isEmpty() ? "" : CoreEndpoints.encrypt(phone));
            data.addProperty("mm", str(me, "loginpwd").isEmpty() ? "" : "1");
            for (String type : new String[]{"qq", "wx"}) {
                // the name the bind stored, or the account's own for a QQ / WeChat sign-in
                String name = str(me, type + "_nickname");
                data.addProperty(type + "_nickname", name.isEmpty() && type.equals(str(me, "openid_type")) ? str(me, "nickname") : name);
            }
            data.addProperty("showBind", "1");
            return StubServer.Reply.ok(data);
        });

        // UserApiClient.bindAccount: a WeChat (type wx) or QQ (qq) account bound to mine,
        // kept by its name, which get_bind_info then answers.
        server.on("/user/bind_user.php", call -> {
            JsonObject me = call.user();
            me.addProperty(call.param("type", "") + "_nickname", call.param("nickname", ""));
            return StubServer.Reply.ok(null, "绑定成功");
        });

        // UserApiClient.uploadIdCardImages / getIdCardStatus: the two photos are kept and
        // the check waits for review (code -3); with nothing sent yet the code is -4 (the upload
        // form). Nobody reviews here, so it never passes (0) or is refused (-5).
        server.on("/authen/upload_idcard.php", call -> {
            JsonObject me = call.user();
            if (call.files.size() < 2) {
                return StubServer.Reply.err(-1, "请上传身份证正反面照片");
            }
            java.util.Iterator<Store.Upload> it = call.files.values().iterator();
            me.addProperty("front_idcard", it.next().url);
            me.addProperty("opposite_idcard", it.next().url);
            me.addProperty("idcard_status", "-3");
            return StubServer.Reply.ok(idCardStatus(me), "提交成功");
        });
        server.on("/authen/get_idcard_status.php", call -> StubServer.Reply.ok(idCardStatus(call.user())));

        // ---- wallet, gifts, levels, medals, verification ----

        // LiveRoomApi.requestPayInfo: a mount bought at the cashier, an unpaid order.
        server.on("/operation/get_pay_info.php", call -> newOrder(store, call));

        // LiveRoomApi.requestLevelExplain: one row per level of the seed's thresholds
        // ("level_exp"): the experience it needs and the privilege it opens.
        server.on("/user/get_level_list.php", call -> {
            call.user();
            JsonArray thresholds = store.seedArray("level_exp");
            JsonArray rows = new JsonArray();
            for (int i = 0; i < thresholds.size(); i++) {
                JsonObject row = new JsonObject();
                row.addProperty("level", String.valueOf(i + 1));
                row.addProperty("credithigher", thresholds.get(i).getAsString());
                row.addProperty("friends_num", "0");
                row.addProperty("describe", "");
                for (JsonElement p : store.seedArray("level_privilege")) {
                    if (str(p.getAsJsonObject(), "level").equals(String.valueOf(i + 1))) {
                        row.addProperty("describe", str(p.getAsJsonObject(), "title"));
                    }
                }
                rows.add(row);
            }
            return StubServer.Reply.ok(rows);
        });

        // LiveRoomApi.requestMountShop: the seed's mounts ("mounts_products"), or the one
        // asked for by productid; each is bought by one of its prices at the cashier.
        server.on("/mounts/get_mounts_pay_list.php", call -> {
            call.user();
            String only = call.param("productid", "");
            JsonArray products = new JsonArray();
            for (JsonElement e : store.seedArray("mounts_products")) {
                if (only.isEmpty() || only.equals(str(e.getAsJsonObject(), "productid"))) {
                    products.add(e);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("adheight", "0");
            data.addProperty("mainadurl", "");
            data.addProperty("statutext", "");
            return StubServer.Reply.ok(data).with("products", products);
        });

        // LiveRoomApi.requestMineMounts: the mounts my level gives ("level_mounts" of the
        // seed, up to my level) and those bought for me (paid mount orders), less those I deleted;
        // the one I wear has status "1".
        server.on("/mounts/get_mounts_user_list.php", call -> {
            JsonObject me = call.user();
            String id = str(me, "userid");
            JsonArray deleted = list(me, "mounts_deleted");
            JsonArray levelMounts = new JsonArray();
            for (JsonElement e : store.seedArray("level_mounts")) {
                JsonObject m = e.getAsJsonObject();
                if (Integer.parseInt(str(m, "level")) <= level(store, me) && !deleted.contains(m.get("id"))) {
                    m.addProperty("status", str(m, "id").equals(str(me, "mount_wear")) ? "1" : "0");
                    levelMounts.add(m);
                }
            }
            JsonArray products = new JsonArray();
            for (JsonObject order : paidOrders(store, "mounts_products")) {
                String owner = str(order, "anotherid").isEmpty() ? str(order, "userid") : str(order, "anotherid");
                JsonObject product = seedProduct(store, "mounts_products", str(order, "productid"));
                if (owner.equals(id) && product != null && !deleted.contains(order.get("out_trade_no"))) {
                    JsonObject m = new JsonObject();
                    m.addProperty("id", str(order, "out_trade_no"));
                    m.addProperty("product_id", str(order, "productid"));
                    m.addProperty("name", str(product, "name"));
                    m.addProperty("logo_url", str(product, "url"));
                    m.addProperty("type", "2");
                    m.addProperty("validity_day", "30天");
                    m.addProperty("renew_button", "续费");
                    m.addProperty("status", str(order, "out_trade_no").equals(str(me, "mount_wear")) ? "1" : "0");
                    products.add(m);
                }
            }
            return StubServer.Reply.ok(new JsonObject()).with("level_mounts", levelMounts)
                    .with("guard_mounts", new JsonArray()).with("products", products);
        });

        // LiveRoomApi.requestUpdateStatus: wears (status "1") or takes off a mount of mine.
        server.on("/livecase/update_live_status.php", call -> {
            JsonObject me = call.user();
            me.addProperty("mount_wear", "1".equals(call.param("status", "")) ? call.param("id", "") : "");
            return StubServer.Reply.ok(null, "操作成功");
        });

        // LiveRoomApi.requestTypedAction: deletes a mount of mine (by its id) from my
        // mounts; a worn one is taken off.
        server.on("/livecase/typed_action.php", call -> {
            JsonObject me = call.user();
            String id = call.param("id", "");
            list(me, "mounts_deleted").add(id);
            if (id.equals(str(me, "mount_wear"))) {
                me.addProperty("mount_wear", "");
            }
            return StubServer.Reply.ok(null, "删除成功");
        });

        // UserApiClient.getMyGuardList: by guard tier (the seed's "guard_products"), the
        // users I guard ("me_guard") or who guard me ("guard_me"), from paid guard orders.
        server.on("/guard/get_my_guard_list.php", call -> {
            String id = call.userid();
            boolean mine = !"guard_me".equals(call.param("type", ""));
            JsonArray titles = new JsonArray();
            JsonArray lists = new JsonArray();
            for (JsonElement e : store.seedArray("guard_products")) {
                JsonObject tier = e.getAsJsonObject();
                JsonArray list = new JsonArray();
                for (JsonObject order : paidOrders(store, "guard_products")) {
                    String other = mine ? str(order, "anotherid") : str(order, "userid");
                    JsonObject user = store.user(other);
                    if (str(order, "productid").equals(str(tier, "productid"))
                            && id.equals(mine ? str(order, "userid") : str(order, "anotherid")) && user != null) {
                        JsonObject row = new JsonObject();
                        row.addProperty("userid", other);
                        row.addProperty("nickname", str(user, "nickname"));
                        row.addProperty("headpho", str(user, "headpho"));
                        row.addProperty("guard_type", str(tier, "name"));
                        row.addProperty("validity", str(order, "validity"));
                        row.addProperty("validity_desc", "剩余" + str(order, "validity") + "天");
                        list.add(row);
                    }
                }
                titles.add(str(tier, "name"));
                lists.add(list);
            }
            JsonObject data = new JsonObject();
            data.add("title", titles);
            data.add("list", lists);
            return StubServer.Reply.ok(data);
        });

        // LiveRoomApi.requestOpenGuard: the guard tiers on sale for an anchor and the
        // tiers I already hold for him (paid guard orders).
        server.on("/guard/get_guard_info.php", call -> {
            String id = call.userid();
            JsonArray held = new JsonArray();
            for (JsonObject order : paidOrders(store, "guard_products")) {
                if (id.equals(str(order, "userid")) && call.param("live_userid", "").equals(str(order, "anotherid"))) {
                    JsonObject h = new JsonObject();
                    h.addProperty("product_id", str(order, "productid"));
                    h.addProperty("validity", str(order, "validity"));
                    held.add(h);
                }
            }
            JsonObject data = new JsonObject();
            data.add("user_guard_product", held);
            data.add("product_guard_info", store.seedArray("guard_products"));
            return StubServer.Reply.ok(data);
        });

        // UserApiClient.getGuardDetail (a head on the 真爱榜): fromuserid guarding userid,
        // his closeness to her the coins of all his gifts to her.
        server.on("/user/get_guard_info.php", call -> {
            JsonObject lady = store.user(call.param("userid", ""));
            JsonObject man = store.user(call.param("fromuserid", ""));
            if (lady == null || man == null) {
                return StubServer.Reply.err(-1, "用户不存在");
            }
            long coins = 0;
            for (JsonObject gift : store.list("gifts_sent")) {
                if (str(man, "userid").equals(str(gift, "from")) && str(lady, "userid").equals(str(gift, "userid"))) {
                    coins += gift.get("total").getAsLong();
                }
            }
            JsonObject send = new JsonObject();
            send.addProperty("button_name", "送礼守护");
            send.addProperty("button_type", "send_gift");
            send.addProperty("url", "");
            JsonArray link = new JsonArray();
            link.add(send);
            JsonObject data = new JsonObject();
            data.addProperty("img", str(lady, "headpho"));
            data.addProperty("names", str(man, "nickname") + " 守护 " + str(lady, "nickname"));
            data.addProperty("friendly", "亲密度 " + coins);
            data.addProperty("userid", str(lady, "userid"));
            data.add("link", link);
            return StubServer.Reply.ok(data);
        });

        // LiveRoomApi.requestMineMedal: my fan medals, one per user I gave gifts to
        // (gifts_sent), the medal level by the coins given (fan_value); medal_name is my own fan
        // medal's name (set by user_name_check).
        server.on("/medal/medal_user_list.php", call -> {
            JsonObject me = call.user();
            String id = str(me, "userid");
            Map<String, Long> given = new java.util.LinkedHashMap<>();
            for (JsonObject gift : store.list("gifts_sent")) {
                if (id.equals(str(gift, "from"))) {
                    given.merge(str(gift, "userid"), gift.get("total").getAsLong(), Long::sum);
                }
            }
            JsonArray watchman = new JsonArray();
            for (Map.Entry<String, Long> e : given.entrySet()) {
                JsonObject anchor = store.user(e.getKey());
                JsonObject w = new JsonObject();
                w.addProperty("watchmanid", e.getKey());
                w.addProperty("level", (int) Math.min(30, 1 + e.getValue() / 100));
                w.addProperty("fan_value", String.valueOf(e.getValue()));
                w.addProperty("max_value", (int) ((1 + e.getValue() / 100) * 100));
                w.addProperty("wear_medal", e.getKey().equals(str(me, "medal_wear")) ? "1" : "0");
                w.addProperty("medal_name", anchor == null || str(anchor, "fans_medal_name").isEmpty() ? "小幸运" : str(anchor, "fans_medal_name"));
                w.addProperty("live_nickname", anchor == null ? "" : str(anchor, "nickname"));
                w.addProperty("live_headpho", anchor == null ? "" : str(anchor, "headpho"));
                watchman.add(w);
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_live", "1".equals(str(me, "is_anchor")) ? 1 : 0);
            data.addProperty("auth_wear_medal", str(me, "medal_auto_wear").isEmpty() ? "0" : str(me, "medal_auto_wear"));
            data.addProperty("medal_name", str(me, "fans_medal_name"));
            data.addProperty("medal_describe_url", "about:blank");
            data.addProperty("medal_level_list_url", "about:blank");
            data.add("watchman", watchman);
            return StubServer.Reply.ok(data);
        });

        // LiveRoomApi.requestUserNameCheck: names my fan medal (2 to 6 characters).
        server.on("/livecase/user_name_check.php", call -> {
            JsonObject me = call.user();
            String name = call.param("name", "").trim();
            if (name.length() < 2 || name.length() > 6) {
                return StubServer.Reply.err(-1, "勋章名称为2-6个字");
            }
            me.addProperty("fans_medal_name", name);
            return StubServer.Reply.ok(null, "设置成功");
        });

        // LiveRoomApi.requestWatchmanAuth: wears ("1") or takes off one fan medal.
        server.on("/livecase/watchman_auth.php", call -> {
            JsonObject me = call.user();
            me.addProperty("medal_wear", "1".equals(call.param("authwear", "")) ? call.param("watchmanid", "") : "");
            return StubServer.Reply.ok(null, "操作成功");
        });

        // LiveRoomApi.requestLiveConfig (自动佩戴勋章): turns my medal_auto_wear on or off.
        server.on("/medal/medal_automatic_wear.php", call -> {
            JsonObject me = call.user();
            me.addProperty("medal_auto_wear", "1".equals(str(me, "medal_auto_wear")) ? "0" : "1");
            return StubServer.Reply.ok(null, "设置成功");
        });

        // UserApiClient.getFromUser: a face-check order for the face SDK, encrypted as
        // FaceVerifier decrypts it (hex of the app's AES).
        server.on("/user/get_from_user.php", call -> {
            JsonObject me = call.user();
            String orderNo = "F" + store.nextId("face_order", 100001);
            me.addProperty("face_order", orderNo);
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", orderNo);
            order.addProperty("app_id", "IDA_michat");
            order.addProperty("nonceStr", store.token(16));
            order.addProperty("sign", store.token(20));
            order.addProperty("license", store.token(32));
            order.addProperty("ignore_face", 0);
            return StubServer.Reply.ok(hexEncrypt(order.toString()));
        });

        // UserApiClient.sendFaceAuthNotice (port 18641): the face check of my last order
        // passed; it makes me a verified true person.
        server.on("/user/face_auth_notify.php", call -> {
            JsonObject me = call.user();
            if (str(me, "face_order").isEmpty() || !str(me, "face_order").equals(call.param("order_no", ""))) {
                return StubServer.Reply.err(-5, "认证订单不存在");
            }
            me.addProperty("verify", "1");
            return StubServer.Reply.ok(null, "认证成功");
        });

        // UserApiClient.getAuthInfo: my certification state, head photo and the cover of
        // my auth video.
        server.on("/user/get_user_auth.php", call -> {
            JsonObject me = call.user();
            JsonObject data = new JsonObject();
            data.addProperty("is_certified", "1".equals(str(me, "is_certified")) ? "1" : "0");
            data.addProperty("verify", str(me, "verify").isEmpty() ? "0" : str(me, "verify"));
            data.addProperty("living_photo", str(me, "auth_video_img"));
            data.addProperty("headpho", str(me, "headpho"));
            data.addProperty("midleheadpho", str(me, "headpho"));
            data.addProperty("smallheadpho", str(me, "smallheadpho"));
            data.addProperty("is_watermark", "0");
            return StubServer.Reply.ok(data);
        });

        // UploadService.uploadAuthVideo: type 1 gives the code to read out in the video
        // and its length limits; type 2 keeps the video, which then waits for review (verify "2").
        server.on("/authen/auth_result.php", call -> {
            JsonObject me = call.user();
            JsonObject data = new JsonObject();
            if ("2".equals(call.param("type", ""))) {
                Store.Upload video = call.files.get("file");
                if (video == null) {
                    return StubServer.Reply.err(-1, "请先录制认证视频");
                }
                me.addProperty("auth_video", video.url);
                me.addProperty("auth_video_img", video.url);
                me.addProperty("verify", "2");
                data.addProperty("video_url", video.url);
                data.addProperty("img_url", video.url);
                return StubServer.Reply.ok(data, "上传成功");
            }
            String code = String.format("%04d", store.nextId("v_code", 1000) % 10000);
            me.addProperty("auth_v_code", code);
            data.addProperty("v_code", code);
            data.addProperty("min_time", 3);
            data.addProperty("max_time", 15);
            return StubServer.Reply.ok(data);
        });
    }

    /** My backpack's gifts, at first the seed's welcome gifts ("welcome_knapsack") a new account is given. */
    /** The gifts sent to a user (list "gifts_sent"), one row per gift with the count received,
     *  most first; custom null for all, else only the shop's "custom" gifts (true) or the others. */
    private static java.util.List<JsonObject> giftsReceived(Store store, String userid, Boolean custom) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement e : store.seedArray("gifts")) {
            JsonObject gift = e.getAsJsonObject();
            long num = 0;
            for (JsonObject sent : store.list("gifts_sent")) {
                if (userid.equals(str(sent, "userid")) && str(gift, "id").equals(str(sent, "giftid"))) {
                    num += sent.get("count").getAsLong();
                }
            }
            if (num > 0 && (custom == null || custom == "custom".equals(str(gift, "mark")))) {
                JsonObject row = new JsonObject();
                for (String key : new String[] {"id", "name", "url", "price", "mark"}) {
                    row.addProperty(key, str(gift, key));
                }
                row.addProperty("num", String.valueOf(num));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Long.compare(Long.parseLong(str(b, "num")), Long.parseLong(str(a, "num"))));
        return rows;
    }

    /**
     * The pair's FriendInfo on her profile: friendly is the coins of the gifts I sent her,
     * friendhide "0" while I hide from her (set "friendhide:<me>", /user/set_user_friendly.php).
     * Her closest friend is whoever not hiding from her sent her the most: when that is someone
     * else, his head and friendliness and what passing him takes (the 守护 dialog's tips and
     * buttons); when it is me, istop.
     */
    private static JsonObject friendInfo(Store store, String me, String her) {
        Map<String, Long> sent = new java.util.HashMap<>();
        for (JsonObject g : store.list("gifts_sent")) {
            if (her.equals(str(g, "userid"))) sent.merge(str(g, "from"), g.get("total").getAsLong(), Long::sum);
        }
        long mine = sent.getOrDefault(me, 0L);
        String top = sent.keySet().stream().filter(id -> !id.equals(me) && store.user(id) != null
                && !store.set("friendhide:" + id).contains(her)).max(java.util.Comparator.comparing(sent::get)).orElse(null);
        JsonObject info = new JsonObject();
        info.addProperty("friendly", String.valueOf(mine));
        info.addProperty("friendhide", store.set("friendhide:" + me).contains(her) ? "0" : "1");
        if (top != null && sent.get(top) >= mine) {
            JsonObject other = store.user(top);
            long need = sent.get(top) - mine + 1;
            info.addProperty("otheruserid", top);
            info.addProperty("othernickname", str(other, "nickname"));
            info.addProperty("otherheadpho", str(other, "headpho"));
            info.addProperty("othersmallheadpho", str(other, "smallheadpho"));
            info.addProperty("otherfriendly", String.valueOf(sent.get(top)));
            info.addProperty("kickingvalue", need);
            info.addProperty("friendly_tips", "<b>" + str(other, "nickname") + "</b>与她的亲密度为" + sent.get(top)
                    + "，你为" + mine + "，再送她" + need + "金币的礼物即可守护她");
            info.addProperty("friendly_link_one", "送礼守护");
            info.addProperty("friendly_link_two", "放弃");
        } else if (mine > 0) {
            info.addProperty("istop", "1");
        }
        return info;
    }

    private static JsonArray knapsack(Store store, JsonObject user) {
        if (!user.has("knapsack")) {
            user.add("knapsack", store.seedArray("welcome_knapsack"));
        }
        return user.getAsJsonArray("knapsack");
    }

    /** The example cover photo (a plain picture, kept once as an upload): its url. */
    private static String coverExample(Store store) {
        synchronized (store) {
            if (store.list("cover_example").isEmpty()) {
                JsonObject kept = new JsonObject();
                kept.addProperty("url", plainPicture(store, "coverexample.png", 0x8FB3D9));
                store.list("cover_example").add(kept);
            }
            return str(store.list("cover_example").get(0), "url");
        }
    }

    /** A plain picture of one colour, kept as an upload: its url. */
    private static String plainPicture(Store store, String name, int rgb) {
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(300, 400, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = picture.createGraphics();
        g.setColor(new java.awt.Color(rgb));
        g.fillRect(0, 0, 300, 400);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(picture, "png", png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return store.saveUpload(name, "image/png", png.toByteArray()).url;
    }

    /**
     * GiftApi.sendMedal (the 一键点亮 sheet of another user's medal): the gifts of
     * multi_gift, a JSON list of {giftid, num} (HonorsDetailOnceGetBottomFragment.MulitGift), are
     * paid together from my balance (short: errno 502 with the recharge route, as a single gift)
     * and each is one record as send_gift.php keeps it, with the honorid; the gifts sent come back
     * as the same list of {giftid, num} (SendGiftBean.multi_gift), from which the medal page adds
     * up its counts.
     */
    private static StubServer.Reply sendGifts(Store store, StubServer.Call call, JsonObject me) {
        JsonArray sends = com.google.gson.JsonParser.parseString(call.param("multi_gift")).getAsJsonArray();
        long cost = 0;
        for (JsonElement s : sends) {
            for (JsonElement e : store.seedArray("gifts")) {
                if (str(s.getAsJsonObject(), "giftid").equals(str(e.getAsJsonObject(), "id"))) {
                    s.getAsJsonObject().add("gift", e);
                }
            }
            if (!s.getAsJsonObject().has("gift") || store.user(call.param("userid", "")) == null) {
                return StubServer.Reply.err(-1, "礼物赠送失败");
            }
            cost += Long.parseLong(str(s.getAsJsonObject().getAsJsonObject("gift"), "price")) * s.getAsJsonObject().get("num").getAsLong();
        }
        long money = str(me, "money").isEmpty() ? 0 : Long.parseLong(str(me, "money"));
        if (money < cost) {
            // the medal sheet opens it from the application context: the quick-pay link (the me
            // tab's 首充特惠 row), whose cashier starts in a task of its own
            String quickPay = "";
            for (JsonElement row : store.seed("personal_list").getAsJsonObject().getAsJsonArray("linemenu")) {
                if ("fastpay".equals(str(row.getAsJsonObject(), "key"))) {
                    quickPay = str(row.getAsJsonObject(), "jumpurl");
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("gotourl", Base64.getEncoder().encodeToString(quickPay.getBytes(StandardCharsets.UTF_8)));
            return StubServer.Reply.err(502, "余额不足").with("data", data);
        }
        me.addProperty("money", String.valueOf(money - cost));
        addExp(me, cost);
        JsonArray sent = new JsonArray();
        for (JsonElement s : sends) {
            JsonObject gift = s.getAsJsonObject().getAsJsonObject("gift");
            long num = s.getAsJsonObject().get("num").getAsLong();
            JsonObject record = store.recordGift(str(me, "userid"), call.param("userid", ""), Long.parseLong(str(gift, "price")) * num);
            record.addProperty("giftid", str(gift, "id"));
            record.addProperty("name", str(gift, "name"));
            record.addProperty("count", num);
            record.addProperty("multcount", 1);
            record.addProperty("room_id", "");
            record.addProperty("honorid", call.param("honorid", ""));
            JsonObject one = new JsonObject();
            one.addProperty("giftid", str(gift, "id"));
            one.addProperty("num", num);
            sent.add(one);
        }
        JsonObject data = new JsonObject();
        data.addProperty("money", String.valueOf(money - cost));
        data.addProperty("gift_price", cost);
        data.addProperty("multi_gift", sent.toString());
        return StubServer.Reply.ok(data, "赠送成功");
    }

    /**
     * A user's medals (his "medals" list) as the medal pages read them: a medal with a
     * gift list ("giftinfo": id, needcount) counts the gifts of those ids the user received
     * (gifts_sent) as each one's usercount; it is lit (is_own "1") once every count is reached,
     * percent is how much of the needed gifts came, and "send" (成员贡献) lists the senders, most
     * coins first, each with his sum and share.
     */
    private static JsonArray medals(Store store, JsonObject user) {
        JsonArray medals = list(user, "medals").deepCopy();
        for (JsonElement e : medals) {
            JsonObject medal = e.getAsJsonObject();
            if (!medal.has("giftinfo")) {
                continue;
            }
            long need = 0;
            long got = 0;
            Map<String, Long> senders = new java.util.LinkedHashMap<>();
            for (JsonElement g : medal.getAsJsonArray("giftinfo")) {
                JsonObject gift = g.getAsJsonObject();
                long count = 0;
                for (JsonObject sent : store.list("gifts_sent")) {
                    if (str(user, "userid").equals(str(sent, "userid")) && str(gift, "id").equals(str(sent, "giftid"))) {
                        count += sent.get("count").getAsLong();
                        senders.merge(str(sent, "from"), sent.get("total").getAsLong(), Long::sum);
                    }
                }
                gift.addProperty("usercount", count);
                need += gift.get("needcount").getAsLong();
                got += Math.min(count, gift.get("needcount").getAsLong());
            }
            medal.addProperty("is_own", got >= need ? "1" : "0");
            medal.addProperty("percent", need == 0 ? 100 : 100 * got / need);
            long all = senders.values().stream().mapToLong(Long::longValue).sum();
            JsonArray send = new JsonArray();
            senders.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(s -> {
                JsonObject from = store.user(s.getKey());
                JsonObject sender = new JsonObject();
                sender.addProperty("userid", s.getKey());
                sender.addProperty("nickname", str(from, "nickname"));
                sender.addProperty("headpho", str(from, "headpho"));
                sender.addProperty("gender", str(from, "sex"));
                sender.addProperty("age", str(from, "age"));
                sender.addProperty("sum", String.valueOf(s.getValue()));
                sender.addProperty("percent", (int) (100 * s.getValue() / all));
                send.add(sender);
            });
            medal.add("send", send);
        }
        return medals;
    }

    /** The cover photos of a user ("cover_list"): his head photo first, then his "covers". */
    static JsonArray covers(JsonObject user) {
        JsonArray covers = new JsonArray();
        if (!str(user, "headpho").isEmpty()) {
            JsonObject head = new JsonObject();
            head.addProperty("cover_id", "0");
            head.addProperty("cover_url", str(user, "headpho"));
            covers.add(head);
        }
        covers.addAll(list(user, "covers").deepCopy());
        return covers;
    }

    /** A list field of a user (e.g. "medals", "guards", "covers"), made empty when absent. */
    private static JsonArray list(JsonObject user, String key) {
        if (!user.has(key) || !user.get(key).isJsonArray()) {
            user.add(key, new JsonArray());
        }
        return user.getAsJsonArray(key);
    }

    private static JsonObject giftTab(String name, String content, String key) {
        JsonObject tab = new JsonObject();
        tab.addProperty("name", name);
        tab.addProperty("content", content);
        tab.addProperty("key", key);
        return tab;
    }

    /** My price of a call type ("video", "sound", "chat"): my field "<type>price", else the seed's default. */
    static String price(Store store, JsonObject user, String type) {
        if (!str(user, type + "price").isEmpty()) {
            return str(user, type + "price");
        }
        JsonElement all = store.seed("call_prices");
        return all != null && all.getAsJsonObject().has(type) ? str(all.getAsJsonObject().getAsJsonObject(type), "default") : "";
    }

    /** A call switch: the user's field set by set_user_info or the call settings, else on. */
    private static String switchOf(JsonObject user, String field) {
        return str(user, field).isEmpty() ? "1" : str(user, field);
    }

    private static JsonObject authRow(String name, String text, String link) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("is_jump", "1");
        row.addProperty("text", text);
        row.addProperty("jump_page", link);
        return row;
    }

    private static JsonObject idCardStatus(JsonObject me) {
        JsonObject data = new JsonObject();
        String status = str(me, "idcard_status");
        data.addProperty("code", status.isEmpty() ? -4 : Integer.parseInt(status));
        data.addProperty("front_idcard", str(me, "front_idcard"));
        data.addProperty("opposite_idcard", str(me, "opposite_idcard"));
        data.addProperty("msg", status.isEmpty() ? "" : "认证已提交，等待审核中");
        return data;
    }

    /** A user's album; a seeded photo (no url) gets a plain picture, one colour a photo, kept. */
    private static JsonArray photos(Store store, JsonObject user) {
        synchronized (store) {
            if (!user.has("photos") || !user.get("photos").isJsonArray()) {
                user.add("photos", new JsonArray());
            }
            JsonArray photos = user.getAsJsonArray("photos");
            int[] colours = {0xE8A0B4, 0x9FD3C7, 0xF2C57C};
            for (int i = 0; i < photos.size(); i++) {
                JsonObject photo = photos.get(i).getAsJsonObject();
                if (str(photo, "url").isEmpty()) {
                    String url = plainPicture(store, "photo.png", colours[i % colours.length]);
                    photo.addProperty("url", url);
                    photo.addProperty("converurl", url);
                }
            }
            return photos;
        }
    }

    /** The profile fields of a user: every plain field but the secrets, plus the photos, covers, evaluations, medals and trends lists. */
    private static JsonObject profile(Store store, JsonObject user) {
        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            String key = e.getKey();
            if (e.getValue().isJsonPrimitive() && !key.equals("password") && !key.equals("usersig")
                    && !key.equals("udid") && !key.equals("young_pwd") && !key.equals("id_card")) {
                data.add(key, e.getValue());
            }
        }
        data.add("photos", photos(store, user).deepCopy());
        data.addProperty("photoscount", String.valueOf(data.getAsJsonArray("photos").size()));
        data.add("cover_list", covers(user));
        data.add("user_eval", user.has("user_eval") ? user.get("user_eval").deepCopy() : new JsonArray());
        // the user's medals (his "medals" list) and their count, which the profile's 成就 block shows
        data.add("medals", medals(store, user));
        data.addProperty("medalscount", String.valueOf(data.getAsJsonArray("medals").size()));
        data.addProperty("medalsusercount", str(data, "medalscount"));
        data.add("share", share(store, user));
        // the user's trends, newest first: their count, and the pictures of them the profile's strip shows
        JsonArray trends = new JsonArray();
        int trendscount = 0;
        for (JsonObject t : ContentEndpoints.trends(store)) {
            if (!str(t, "userid").equals(str(user, "userid"))) continue;
            trendscount++;
            for (JsonElement p : t.getAsJsonArray("pictures")) {
                JsonObject pic = p.getAsJsonObject().deepCopy();
                pic.addProperty("id", str(t, "trendid"));
                pic.addProperty("trendid", str(t, "trendid"));
                pic.addProperty("islock", str(t, "islock"));
                pic.addProperty("evaluationok", str(t, "evaluationok"));
                trends.add(pic);
            }
        }
        data.add("trends", trends);
        data.addProperty("trendscount", String.valueOf(trendscount));
        return data;
    }

    /**
     * The share card of a profile (ShareDialog): the QQ and WeChat app ids of the seed
     * ("share_app"), the user's name, memo and head photo, and the link to his page.
     */
    private static JsonObject share(Store store, JsonObject user) {
        JsonElement app = store.seed("share_app");
        JsonObject share = app == null ? new JsonObject() : app.getAsJsonObject();
        share.addProperty("title", str(user, "nickname") + "的主页");
        share.addProperty("body", str(user, "memotext"));
        share.addProperty("imgurl", str(user, "headpho"));
        share.addProperty("url", "http://" + StubServer.HOST + ":" + StubServer.PORT + "/h5/usershare.html?userid=" + str(user, "userid"));
        return share;
    }

    /** 18 characters, a valid date of birth and the GB 11643 check character. */
    static boolean validIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        try {
            java.time.LocalDate.parse(id.substring(6, 14), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        } catch (java.time.format.DateTimeParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static StubServer.Reply newOrder(Store store, StubServer.Call call) {
        JsonObject me = call.user();
        String mode = call.param("mode", "");
        String productid = call.param("productid", "");
        JsonObject product = null;
        for (String list : new String[]{"pay_products", "vip_products", "mounts_products", "guard_products"}) {
            for (JsonElement e : store.seedArray(list)) {
                if (productid.equals(str(e.getAsJsonObject(), "productid"))) {
                    product = e.getAsJsonObject();
                    // a product sold by price (pricesid, as mounts and guards are) costs that price
                    for (JsonElement p : product.has("prices") ? product.getAsJsonArray("prices") : new JsonArray()) {
                        if (call.param("pricesid", "").equals(str(p.getAsJsonObject(), "priceid"))) {
                            product = p.getAsJsonObject();
                        }
                    }
                }
            }
        }
        if (product == null) {
            return StubServer.Reply.err(-1, "商品不存在");
        }
        String outTradeNo = "M" + store.nextId("order", 100001);
        JsonObject order = new JsonObject();
        order.addProperty("out_trade_no", outTradeNo);
        order.addProperty("userid", str(me, "userid"));
        order.addProperty("productid", productid);
        order.addProperty("anotherid", call.param("anotherid", ""));
        order.addProperty("priceid", call.param("pricesid", ""));
        order.addProperty("paymode", mode);
        order.addProperty("price", product.has("money") ? str(product, "money") : "0");
        order.addProperty("paid", "0");
        store.list("orders").add(order);
        if ("alipay".equals(mode)) {
            // The alipay branch reads a pay string in "data" (base64, the cashier decodes it) and
            // the other fields at the top.
            String payString = "out_trade_no=" + outTradeNo + "&total_amount=" + str(order, "price");
            return StubServer.Reply.ok(Base64.getEncoder().encodeToString(payString.getBytes(StandardCharsets.UTF_8)))
                    .with("paymode", "alipay").with("price", str(order, "price")).with("out_trade_no", outTradeNo);
        }
        JsonObject info = new JsonObject();
        info.addProperty("paymode", mode);
        info.addProperty("price", str(order, "price"));
        info.addProperty("out_trade_no", outTradeNo);
        // Real WeChat Pay gives a prepayid from its unified-order call and a sign computed over
        // these fields with the merchant key. Here prepayid is built from out_trade_no, and
        // noncestr and sign are random tokens, so nothing about them would pass the WeChat SDK's
        // check.
        info.addProperty("prepayid", "prepay" + outTradeNo);
        info.addProperty("noncestr", store.token(8));
        info.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // the WeChat Pay fields PayInfo.getWeixinPayReq reads (appid registers the WeChat api)
        info.addProperty("appid", "wx_michat_app");
        info.addProperty("partnerid", "1900000109");
        info.addProperty("packagevalue", "Sign=WXPay");
        info.addProperty("sign", store.token(16));
        return StubServer.Reply.ok(info);
    }

    /** The order with that out_trade_no, or null; a test marks it paid with paid = "1". */
    public static JsonObject findOrder(Store store, String outTradeNo) {
        for (JsonObject order : store.list("orders")) {
            if (outTradeNo.equals(str(order, "out_trade_no"))) {
                return order;
            }
        }
        return null;
    }

    private static JsonObject config(JsonObject user) {
        if (!user.has("config")) {
            JsonObject config = new JsonObject();
            config.addProperty("not_disturb_enable", "0");
            config.addProperty("not_disturb_starttime", "23:00");
            config.addProperty("not_disturb_endtime", "08:00");
            config.addProperty("follow_disturb", "0");
            config.addProperty("popup_notice", "1");
            user.add("config", config);
        }
        return user.getAsJsonObject("config");
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Experience earned: each coin spent is one (the seed's level_promote: 每消费1金币+1经验). */
    public static void addExp(JsonObject user, long exp) {
        user.addProperty("exp", String.valueOf((str(user, "exp").isEmpty() ? 0 : Long.parseLong(str(user, "exp"))) + exp));
    }

    /** My level: how many of the seed's thresholds ("level_exp") my experience reaches. */
    private static int level(Store store, JsonObject me) {
        long exp = str(me, "exp").isEmpty() ? 0 : Long.parseLong(str(me, "exp"));
        int level = 0;
        for (JsonElement t : store.seedArray("level_exp")) {
            if (exp >= t.getAsLong()) {
                level++;
            }
        }
        return Math.max(level, 1);
    }

    /** The seed product (of the named list) with that productid, or null. */
    private static JsonObject seedProduct(Store store, String list, String productid) {
        for (JsonElement e : store.seedArray(list)) {
            if (productid.equals(str(e.getAsJsonObject(), "productid"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The paid orders of the products of the named seed list, each with its days ("validity"). */
    private static java.util.List<JsonObject> paidOrders(Store store, String list) {
        java.util.List<JsonObject> paid = new java.util.ArrayList<>();
        for (JsonObject order : store.list("orders")) {
            JsonObject product = seedProduct(store, list, str(order, "productid"));
            if ("1".equals(str(order, "paid")) && product != null) {
                JsonObject o = order.deepCopy();
                for (JsonElement p : product.getAsJsonArray("prices")) {
                    if (str(order, "priceid").equals(str(p.getAsJsonObject(), "priceid"))) {
                        o.addProperty("validity", str(p.getAsJsonObject(), "validity"));
                    }
                }
                paid.add(o);
            }
        }
        return paid;
    }

    /** AES as the app's CryptoUtil2.decryptHex reads it: the cipher bytes in hex. */
    private static String hexEncrypt(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : Base64.getDecoder().decode(CoreEndpoints.encrypt(text))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
