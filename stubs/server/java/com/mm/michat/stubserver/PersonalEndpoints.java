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
 * settings, youth mode, my visitors and my blacklist. Written from the app's request and parsing
 * code: OrderApi, UserApiClient (getUserConfig, updateSettingX, setNotDisturbTime,
 * getAdolescentStatus, changePassword, getAccessList) and UserApi2 (getDenialList, queryUserState).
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
            return StubServer.Reply.ok(data).with("products", store.seedArray("pay_products"));
        });

        // OrderApi.getVipList: "products" at the top level, the VIP state text in data.
        server.on("/pay/get_vip_pay_list.php", call -> {
            JsonObject me = call.user();
            JsonObject data = new JsonObject();
            data.addProperty("statutext", "1".equals(str(me, "is_vip")) ? "会员有效期至 " + str(me, "vip_endtime") : "您还不是会员");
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

        // UserApiClient.getUserConfig: the user's settings as UserConfigInfo.
        server.on("/userconfig/get_user_config.php", call -> StubServer.Reply.ok(config(call.user())));

        // UserApiClient.updateSettingX / setNotDisturbTime: every field sent is kept.
        server.on("/userconfig/set_user_config.php", call -> {
            JsonObject config = config(call.user());
            for (Map.Entry<String, String> p : call.params.entrySet()) {
                config.addProperty(p.getKey(), p.getValue());
            }
            return StubServer.Reply.ok(null, "设置成功");
        });

        // UserApiClient.getAdolescentStatus: status "1" when youth mode is on.
        server.on("/user/get_young_info.php", call -> {
            JsonObject me = call.user();
            JsonObject data = new JsonObject();
            data.addProperty("status", "1".equals(str(me, "young_status")) ? "1" : "0");
            data.addProperty("mobile", str(me, "phone"));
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

        // UserApiClient.getAccessList: the users who visited me (list "access:<userid>").
        server.on("/friend/get_access_list.php", call -> {
            String me = call.userid();
            return StubServer.Reply.ok(page(store, store.set("access:" + me), call.intParam("pagenum", 0)));
        });

        // UserApi2.getDenialList: my blacklist (set "denial:<userid>"), lasttime at the top level.
        server.on("/friend/get_denial_list.php", call -> {
            String me = call.userid();
            return StubServer.Reply.ok(page(store, store.set("denial:" + me), call.intParam("pagenum", 0)))
                    .with("lasttime", System.currentTimeMillis() / 1000);
        });

        // UserApi2.queryUserState: takes the user off my blacklist.
        server.on("/friend/revert_denial.php", call -> {
            String me = call.userid();
            store.set("denial:" + me).remove(call.param("userid", ""));
            return StubServer.Reply.ok(null, "已移出黑名单");
        });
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
            // The alipay branch reads a pay string in "data" and the other fields at the top.
            return StubServer.Reply.ok("out_trade_no=" + outTradeNo + "&total_amount=" + str(order, "price"))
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

    private static JsonArray page(Store store, java.util.Set<String> ids, int pagenum) {
        JsonArray out = new JsonArray();
        int size = 20;
        int i = 0;
        for (String id : ids) {
            if (i++ < pagenum * size) {
                continue;
            }
            if (out.size() == size) {
                break;
            }
            JsonObject user = store.user(id);
            if (user == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("userid", id);
            row.addProperty("nickname", str(user, "nickname"));
            row.addProperty("smallheadpho", str(user, "headpho"));
            row.addProperty("memotext", str(user, "memotext"));
            row.addProperty("sex", str(user, "sex"));
            row.addProperty("age", str(user, "age"));
            row.addProperty("dateline", "");
            out.add(row);
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
