package com.mm.michat.stubserver;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Set;

/**
 * Stand-in for WeChat's sign-in web API (api.weixin.qq.com, which can't be had here), served beside
 * the app's server stand-in; the app reaches it through its setting common/wxApiHost (WxApiClient).
 * /sns/oauth2/access_token takes the code WeChat handed the app (once) and answers an access token
 * and the open id of the WeChat user, which follows from the app id and the user (the phone's one
 * WeChat user, STANDIN_USER, whose codes WeChat hands the app);
 * /sns/userinfo answers that user's profile for a token and open id that belong together. Failures
 * answer WeChat's {errcode, errmsg}.
 */
final class WeChatEndpoints {
    /** The one WeChat user signed in to WeChat on the phone (as the QQ stand-in's one QQ user). */
    static final String STANDIN_USER = "wxid_standin0001";

    private WeChatEndpoints() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        s.on("/sns/oauth2/access_token", call -> {
            String code = call.param("code", "");
            // Only code and appid are checked here, and any appid is taken, whereas WeChat also
            // requires the secret and grant_type and rejects an unknown appid.
            if (code.isEmpty() || call.param("appid", "").isEmpty()) {
                return error(40029, "invalid code");
            }
            if (!store.set("wx_codes").add(code)) {
                return error(40163, "code been used");
            }
            String openid = "o" + md5(call.param("appid") + ":" + STANDIN_USER).substring(0, 27);
            String token = store.token(16);
            store.set("wx_token:" + token).add(openid);
            JsonObject o = new JsonObject();
            o.addProperty("access_token", token);
            // Given as a string here, where WeChat answers a number; this stub also never lets a
            // token expire.
            o.addProperty("expires_in", "7200");
            o.addProperty("refresh_token", store.token(16));
            o.addProperty("openid", openid);
            o.addProperty("scope", "snsapi_userinfo");
            return StubServer.Reply.raw(o);
        });
        s.on("/sns/userinfo", call -> {
            String openid = call.param("openid", "");
            Set<String> owner = store.set("wx_token:" + call.param("access_token", ""));
            if (!owner.contains(openid)) {
                return error(40001, "invalid credential, access_token is invalid or not latest");
            }
            JsonObject o = new JsonObject();
            o.addProperty("openid", openid);
            o.addProperty("nickname", "微信用户" + openid.substring(openid.length() - 4));
            o.addProperty("sex", 0);
            o.addProperty("city", "");
            o.addProperty("province", "");
            o.addProperty("country", "");
            o.addProperty("headimgurl", "");
            return StubServer.Reply.raw(o);
        });
    }

    private static StubServer.Reply error(int errcode, String errmsg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", errcode);
        o.addProperty("errmsg", errmsg);
        return StubServer.Reply.raw(o);
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
