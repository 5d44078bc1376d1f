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
 * HomeEndpoints lists as that user's visitors.
 */
public final class PersonalEndpoints {

    private PersonalEndpoints() {
    }

    public static void register(StubServer server) {
        Store store = server.store;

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
            return StubServer.Reply.ok(data);
        });

        // UserApiClient.updateSettingX / setNotDisturbTime: every field sent is kept.
        server.on("/userconfig/set_user_config.php", call -> {
            JsonObject config = config(call.user());
            for (Map.Entry<String, String> p : call.params.entrySet()) {
                config.addProperty(p.getKey(), p.getValue());
            }
            return StubServer.Reply.ok(null, "设置成功");
        });

        // UserApiClient.getSettingListB (job 33): the call switches and price rows (seed
        // "price_settings"), each switch showing my stored value (set through set_user_config).
        server.on("/user/get_setting_list_b.php", call -> {
            JsonObject config = config(call.user());
            JsonElement seed = store.seed("price_settings");
            JsonObject data = seed != null && seed.isJsonObject() ? seed.getAsJsonObject().deepCopy() : new JsonObject();
            if (data.has("menu")) {
                for (JsonElement item : data.getAsJsonArray("menu")) {
                    JsonObject row = item.getAsJsonObject();
                    if (row.has("field") && config.has(str(row, "field"))) {
                        row.addProperty("value", str(config, str(row, "field")));
                    }
                }
            }
            return StubServer.Reply.ok(data);
        });

        // UserApiClient.getAnchorAuth (job 57): my certification state and the certification
        // rows (each links to its check; the text tells whether it is done).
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
            rows.add(authRow("实名认证", certified, "in://verifycardname"));
            rows.add(authRow("真人认证", verified, "in://newtruth_person_auth"));
            rows.add(authRow("主播认证", anchor, "in://anchorvideoauthinfo"));
            JsonObject group = new JsonObject();
            group.addProperty("title", "认证");
            group.add("menu", rows);
            JsonArray menu = new JsonArray();
            menu.add(group);
            data.add("menu", menu);
            return StubServer.Reply.ok(data);
        });

        // LiveRoomApi.requestMineGrade (job 53): my level from my experience ("exp") and the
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

        // UserApiClient.getHonorsNewByMedal (job 54): a user's medals (his "medals" list), or
        // the one asked for by medalid.
        server.on("/user/get_medal_record.php", call -> {
            JsonObject me = call.user();
            JsonObject user = call.param("userid", "").isEmpty() ? me : store.user(call.param("userid"));
            if (user == null) {
                return StubServer.Reply.err(-1, "用户不存在");
            }
            JsonArray medals = new JsonArray();
            if (user.has("medals") && user.get("medals").isJsonArray()) {
                String only = call.param("medalid", "");
                for (JsonElement m : user.getAsJsonArray("medals")) {
                    if (only.isEmpty() || only.equals(str(m.getAsJsonObject(), "id"))) {
                        medals.add(m.deepCopy());
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("title", "勋章");
            data.add("medal", medals);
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
        // "0" turns it off when the same password is given.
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
                    return StubServer.Reply.err(-1, "密码错误");
                }
                me.addProperty("young_status", "0");
                return StubServer.Reply.ok(null, "青少年模式已关闭");
            }
            return StubServer.Reply.err(-1, "参数错误");
        });

        // UserApiClient.fetchOtherUserInfo (job 18): another user's profile as OtherUserInfoReqParam
        // (fetchUserInfoByScene sends usernum instead of userid);
        // isfollow/isblack ("Y"/"N") from my follow and denial sets. Each view by someone else is
        // kept in "access:<target>" (the visitors list of job 23).
        server.on("/user/get_user_info.php", call -> {
            String me = call.userid();
            String target = call.param("userid", "");
            JsonObject user = store.user(target);
            if (user == null && target.isEmpty()) {
                // fetchUserInfoByScene (search by ID, job 13) names the user by usernum only
                user = store.findUser("usernum", call.param("usernum", ""));
            }
            if (user == null) {
                return StubServer.Reply.err(1, "用户不存在");
            }
            target = str(user, "userid");
            JsonObject data = profile(user);
            data.addProperty("isfollow", store.set("follow:" + me).contains(target) ? "Y" : "N");
            data.addProperty("isblack", store.set("denial:" + me).contains(target) ? "Y" : "N");
            if (!target.equals(me)) {
                JsonObject visit = new JsonObject();
                visit.addProperty("userid", me);
                visit.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
                store.list("access:" + target).add(visit);
            }
            return StubServer.Reply.ok(data);
        });

        // UserApiClient.fetchPersonalInfo (job 20): my own profile as PersonalInfo.
        server.on("/user/get_user_info_byself.php", call -> StubServer.Reply.ok(profile(call.user())));

        // UserApiClient.checkNameAndCardId (job 55): name and id_card come AES-encrypted. A card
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
        // UserApiClient.getPhotoList / getPhotoListB (jobs 19, 21): a user's album (mine without
        // userid), kept in the user's "photos".
        server.on("/photo/get_photo_list.php", call -> {
            JsonObject me = call.user();
            JsonObject user = call.param("userid", "").isEmpty() ? me : store.user(call.param("userid"));
            if (user == null) {
                return StubServer.Reply.err(-1, "用户不存在");
            }
            return StubServer.Reply.ok(photos(user).deepCopy());
        });

        // UserApiClient.uploadPhoto (job 21): the attachment becomes a new album photo.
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
            photos(me).add(photo);
            JsonObject data = new JsonObject();
            data.addProperty("photo", up.url);
            data.addProperty("smallphoto", up.url);
            data.addProperty("photoid", id);
            return StubServer.Reply.ok(data, "上传成功");
        });

        // UserApiClient deletes album photos by photoid (one id or several joined by commas).
        server.on("/photo/delete_photo.php", call -> {
            JsonArray photos = photos(call.user());
            java.util.List<String> ids = java.util.Arrays.asList(call.param("photoid", "").split(","));
            for (int i = photos.size() - 1; i >= 0; i--) {
                if (ids.contains(str(photos.get(i).getAsJsonObject(), "id"))) {
                    photos.remove(i);
                }
            }
            return StubServer.Reply.ok(null, "删除成功");
        });

        // GiftApi.getGiftList (jobs 50, 51): the gift shop by mode, the seed's gifts under one
        // tab, with my balance; mode "supreme_knapsack" is my backpack ("knapsack" of the user).
        server.on("/gift/get_gifts_list_bymode.php", call -> {
            JsonObject me = call.user();
            JsonObject gifts = new JsonObject();
            if ("supreme_knapsack".equals(call.param("mode", ""))) {
                gifts.add("背包", me.has("knapsack") ? me.get("knapsack").deepCopy() : new JsonArray());
            } else {
                gifts.add("礼物", store.seedArray("gifts"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("money", str(me, "money").isEmpty() ? "0" : str(me, "money"));
            data.addProperty("base", "");
            data.add("gifts", gifts);
            return StubServer.Reply.ok(data);
        });

        // GiftApi.sendGift* (job 50): price times count comes off my balance; without enough
        // money the reply is errno 502 with the recharge route (base64 "gotourl") the app opens.
        server.on("/gift/send_gift.php", call -> {
            JsonObject me = call.user();
            String giftid = call.param("giftid", "");
            JsonObject gift = null;
            for (JsonElement e : store.seedArray("gifts")) {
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
            if (money < cost) {
                JsonObject data = new JsonObject();
                data.addProperty("gotourl", Base64.getEncoder().encodeToString("in://payment".getBytes(StandardCharsets.UTF_8)));
                return StubServer.Reply.err(502, "余额不足").with("data", data);
            }
            me.addProperty("money", String.valueOf(money - cost));
            JsonObject record = store.recordGift(str(me, "userid"), call.param("userid", ""), cost);
            record.addProperty("giftid", giftid);
            record.addProperty("count", count);
            JsonObject data = new JsonObject();
            data.addProperty("money", String.valueOf(money - cost));
            data.addProperty("gift_price", cost);
            return StubServer.Reply.ok(data, "赠送成功");
        });

        // UserApiClient.getBindInfo (job 60): my phone, QQ and WeChat bindings.
        server.on("/user/get_bind_info.php", call -> {
            JsonObject me = call.user();
            JsonObject data = new JsonObject();
            String phone = str(me, "phone");
            data.addProperty("bindmobile", phone);
            data.addProperty("is_bindmobile", phone.isEmpty() ? "0" : "1");
            // the phone again, encrypted (the account screen decrypts it), and whether a login
            // password is set (the screen offers "change" instead of "set" then)
            data.addProperty("t", phone.isEmpty() ? "" : CoreEndpoints.encrypt(phone));
            data.addProperty("mm", str(me, "loginpwd").isEmpty() ? "" : "1");
            data.addProperty("qq_nickname", str(me, "qq_nickname"));
            data.addProperty("wx_nickname", str(me, "wx_nickname"));
            data.addProperty("showBind", "1");
            return StubServer.Reply.ok(data);
        });

        // UserApiClient.uploadIdCardImages / getIdCardStatus (job 56): the two photos are kept and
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
    }

    private static JsonObject authRow(String name, boolean done, String link) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("is_jump", "1");
        row.addProperty("text", done ? "已认证" : "去认证");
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

    private static JsonArray photos(JsonObject user) {
        if (!user.has("photos") || !user.get("photos").isJsonArray()) {
            user.add("photos", new JsonArray());
        }
        return user.getAsJsonArray("photos");
    }

    /** The profile fields of a user: every plain field but the secrets, plus the photos list. */
    private static JsonObject profile(JsonObject user) {
        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            String key = e.getKey();
            if (e.getValue().isJsonPrimitive() && !key.equals("password") && !key.equals("usersig")
                    && !key.equals("udid") && !key.equals("young_pwd") && !key.equals("id_card")) {
                data.add(key, e.getValue());
            }
        }
        data.add("photos", user.has("photos") ? user.get("photos").deepCopy() : new JsonArray());
        return data;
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
        for (String list : new String[]{"pay_products", "vip_products"}) {
            for (JsonElement e : store.seedArray(list)) {
                if (productid.equals(str(e.getAsJsonObject(), "productid"))) {
                    product = e.getAsJsonObject();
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
        info.addProperty("prepayid", "prepay" + outTradeNo);
        info.addProperty("noncestr", store.token(8));
        info.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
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
}
