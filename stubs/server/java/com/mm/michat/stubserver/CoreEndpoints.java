/*
 * Registers handlers on the StubServer that read and change user JsonObjects held in Store: each
 * handler finds the caller through call.user() or a Store lookup, changes fields in place and
 * answers with Reply.ok or Reply.err. Encrypted inputs pass through decrypt (AES/CBC with PKCS5
 * padding over MIME Base64), and account data sent back passes through encrypt with the same key
 * and IV. Calls depend on state from earlier calls: a code issued by get_info is what checkSmsCode
 * later accepts in verify_sms, find_account and set_userid_pwd. A one-key token accepted by
 * cmcc_bind_mobile is taken only once, because the set "onekey_tokens" refuses a repeat, and its
 * number is added to "onekey:<userid>", which verify_sms removes so it logs in once. equipment and
 * account shape the same user fields for login replies and account switches, and
 * WeChatEndpoints.register runs before any handler here.
 */
package com.mm.michat.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Endpoints of the core jobs (part of the stand-in of the app's own server, see StubServer): the
 * device account, system parameters and privacy text, sign-up fields, random nicknames, SMS codes
 * and phone login, password login and change, IM sig and push token. Fields the app sends with
 * jm=1 (udid, phone, login JSON) are AES/CBC encrypted with the app's key and IV
 * (MiChatApplication.encryptKey, AppConstants.ENCRYPT_KEY).
 */
public final class CoreEndpoints {
    private static final String KEY = "mc5a9e1f37c4b20d";
    private static final String IV = "mc0a1b2c3d4e5f61";
    /** errno the app shows as "密码错误，是否找回密码？" (LoginActivity2). */
    public static final int ERRNO_WRONG_PASSWORD = 901;
    /** errno of a phone that belongs to another account: the app switches to it. */
    public static final int ERRNO_OTHER_ACCOUNT = -6;
    /** errno of a disabled device or account: data {message, gotourl}, shown as the ban notice. */
    public static final int ERRNO_DISABLED = -1;
    /** errno that moves the app's verify-code channel to the server (PhoneFindAccountActivity). */
    public static final int ERRNO_SERVER_SMS_CHANNEL = -807;

    private CoreEndpoints() {
    }

    public static void register(StubServer s) {
        Store store = s.store;
        WeChatEndpoints.register(s);
        s.on("/user/get_userid.php", call -> deviceAccount(store, call));
        s.on("/setting/get_sys_param.php", call -> {
            String gender = call.param("gender", "");
            String id = call.header("X-API-USERID");
            JsonObject u = id == null ? null : store.user(id);
            if (u != null && !gender.isEmpty()) {
                u.addProperty("sex", gender);
            }
            JsonObject param = store.seed("sys_param").getAsJsonObject().deepCopy();
            param.addProperty("trends_unread_num", u == null ? 0 : ContentEndpoints.trendsUnreadNum(store, id));
            return StubServer.Reply.raw(param);
        });
        // ApiClient.getAppSettings (home's second menu row): the sys params' menu again
        s.on("/setting/get_app_settings.php", call -> {
            JsonObject data = new JsonObject();
            data.add("nearlist_second_menu", store.seed("sys_param").getAsJsonObject().get("nearlist_second_menu"));
            data.addProperty("nearlist_second_auto_time", 0);
            return StubServer.Reply.ok(data);
        });
        // UserApiClient.reportScene (the ad banners of a scene): no ads are seeded
        s.on("/user/get_scene.php", call -> StubServer.Reply.ok(new JsonArray()));
        s.on("/setting/get_sys_configure.php", call -> StubServer.Reply.ok(store.seed("sys_configure")));
        // ApiClient.getUpgradeInfo (关于我们): no newer version. Any errno 0 reply becomes an
        // Upgrade that the page offers; -900 is the one failure it doesn't count, so 已是最新版本.
        s.on("/setting/get_upgrade_info.php", call -> StubServer.Reply.err(-900, "已是最新版本"));
        s.on("/user/set_user_info.php", call -> setUserInfo(call));
        s.on("/user/get_rand_nickname.php", call -> {
            // names for the sex the app sends: "2" a woman, otherwise a man
            JsonArray all = store.seedArray("2".equals(call.param("sex", "")) ? "nicknames_girl" : "nicknames_boy");
            int page = Math.max(1, call.intParam("page", 1));
            JsonArray out = new JsonArray();
            for (int i = 0; i < 5 && all.size() > 0; i++) {
                out.add(all.get(((page - 1) * 5 + i) % all.size()));
            }
            return StubServer.Reply.ok(out);
        });
        s.on("/user/get_info.php", call -> {
            JsonObject info = JsonParser.parseString(decrypt(call.param("info"))).getAsJsonObject();
            store.issueSmsCode(info.get("phone").getAsString());
            return StubServer.Reply.ok(null, "验证码已发送");
        });
        s.on("/user/verify_sms.php", call -> verifySms(store, call));
        s.on("/user/find_account.php", call -> findAccount(store, call));
        s.on("/user/cmcc_bind_mobile.php", call -> oneKeyMobile(store, call));
        s.on("/user/get_userid_pwd.php", call -> passwordLogin(store, call));
        s.on("/user/set_userid_pwd.php", call -> setLoginPassword(store, call));
        s.on("/user/gen_new_usersig.php", call -> {
            JsonObject u = call.user();
            u.addProperty("usersig", store.token(16));
            JsonObject data = new JsonObject();
            data.addProperty("usersig", u.get("usersig").getAsString());
            return StubServer.Reply.ok(data);
        });
        s.on("/user/set_user_invite.php", call -> {
            // a new install's attribution (ShareTraceInstallTask): trace params, device id, channel
            JsonObject u = call.user();
            u.addProperty("invite_data", call.param("invite_data", ""));
            u.addProperty("channel", call.param("invite_codev2", ""));
            return StubServer.Reply.ok(null);
        });
        s.on("/user/set_user_token.php", call -> {
            call.user().addProperty("message_token", call.param("message_token", ""));
            return StubServer.Reply.ok(null);
        });
        s.on("/file/upload.php", call -> {
            call.user();
            Store.Upload up = call.files.values().iterator().hasNext() ? call.files.values().iterator().next() : null;
            if (up == null) {
                return StubServer.Reply.err(-2, "上传失败");
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", up.url);
            data.addProperty("smallurl", up.url);
            data.addProperty("midleurl", up.url);
            return StubServer.Reply.ok(data);
        });
    }

    /** The account of the device (by udid), made on the device's first call. */
    private static StubServer.Reply deviceAccount(Store store, StubServer.Call call) {
        String udid = call.param("udid", "");
        if ("1".equals(call.param("jm"))) {
            udid = decrypt(udid);
        }
        JsonObject u = store.findUser("udid", udid);
        boolean created = false;
        if (u == null) {
            Map<String, String> fields = new HashMap<>();
            fields.put("udid", udid);
            fields.put("usernum", String.valueOf(store.nextId("usernum", 6000001)));
            fields.put("haveuserinfo", "0");
            fields.put("loginmode", "2");
            u = store.newUser(fields);
            created = true;
        }
        if (u.has("disabled")) {
            JsonObject data = new JsonObject();
            data.addProperty("message", u.get("disabled").getAsString());
            data.addProperty("gotourl", "");
            return StubServer.Reply.err(ERRNO_DISABLED, "账号已被封禁").with("data", data);
        }
        return StubServer.Reply.ok(equipment(u, created ? 1 : 0));
    }

    /** The account as the app reads it (EquipmentInfo). */
    static JsonObject equipment(JsonObject u, int isNew) {
        JsonObject d = new JsonObject();
        d.addProperty("userid", str(u, "userid"));
        d.addProperty("pwd", str(u, "password"));
        d.addProperty("usersig", str(u, "usersig"));
        d.addProperty("usernum", str(u, "usernum"));
        d.addProperty("sex", str(u, "sex"));
        d.addProperty("nickname", str(u, "nickname"));
        d.addProperty("headpho", str(u, "headpho"));
        d.addProperty("birthday", str(u, "birthday"));
        d.addProperty("area", str(u, "area"));
        d.addProperty("t", str(u, "phone"));
        d.addProperty("hasbindmode", u.has("phone") ? "1" : "0");
        d.addProperty("haveuserinfo", u.has("haveuserinfo") ? str(u, "haveuserinfo") : "1");
        d.addProperty("loginmode", u.has("loginmode") ? str(u, "loginmode") : "1");
        d.addProperty("isnewuser", isNew);
        return d;
    }

    /** Sign-up data (reg_data JSON) or single profile fields of the caller; a birthday sets the age. */
    private static StubServer.Reply setUserInfo(StubServer.Call call) {
        JsonObject u = call.user();
        String reg = call.param("reg_data");
        if (reg != null && !reg.isEmpty()) {
            if (!reg.trim().startsWith("{")) {
                reg = decrypt(reg); // the sign-up form sends its JSON encrypted
            }
            JsonObject data = JsonParser.parseString(reg).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    u.addProperty(e.getKey(), e.getValue().getAsString());
                }
            }
            u.addProperty("haveuserinfo", "1");
        }
        for (Map.Entry<String, String> p : call.params.entrySet()) {
            if (!p.getKey().equals("reg_data")) {
                u.addProperty(p.getKey(), p.getValue());
            }
        }
        if (!str(u, "birthday").isEmpty()) {
            // the age the lists and the quick message's age range read, from the birthday ("1995-3-7") to today
            u.addProperty("age", String.valueOf(java.time.Period.between(java.time.LocalDate.parse(str(u, "birthday"),
                    java.time.format.DateTimeFormatter.ofPattern("y-M-d")), java.time.LocalDate.now()).getYears()));
        }
        return StubServer.Reply.ok(null, "保存成功");
    }

    /** An account as the app's account switch reads it (sent encrypted). */
    private static JsonObject account(JsonObject owner) {
        JsonObject acc = new JsonObject();
        acc.addProperty("userid", str(owner, "userid"));
        acc.addProperty("password", str(owner, "password"));
        acc.addProperty("usersig", str(owner, "usersig"));
        acc.addProperty("nickname", str(owner, "nickname"));
        acc.addProperty("headpho", str(owner, "headpho"));
        acc.addProperty("sex", str(owner, "sex"));
        acc.addProperty("username", str(owner, "phone"));
        return acc;
    }

    /**
     * Account recovery: type 1 is phone + SMS code (a wrong code is refused), otherwise the QQ/WeChat
     * openid; the account found comes back encrypted in data.userinfo.
     */
    private static StubServer.Reply findAccount(Store store, StubServer.Call call) {
        JsonObject owner;
        if ("1".equals(call.param("type"))) {
            String phone = call.param("t", "");
            if (!phone.matches("\\d+")) {
                phone = decrypt(phone);
            }
            if ("1".equals(call.param("smstype"))) {
                // a code of the SMS SDK channel can't be checked here: the app moves to the server channel
                return StubServer.Reply.err(ERRNO_SERVER_SMS_CHANNEL, "验证码通道已调整，请重新获取验证码");
            }
            if (!store.checkSmsCode(phone, call.param("code", ""))) {
                return StubServer.Reply.err(-2, "验证码错误");
            }
            owner = store.findUser("phone", phone);
        } else {
            owner = store.findUser("openid", call.param("openid", ""));
        }
        if (owner == null) {
            return StubServer.Reply.err(-2, "没有找到账号");
        }
        JsonObject data = new JsonObject();
        data.addProperty("userinfo", encrypt(new Gson().toJson(account(owner))));
        return StubServer.Reply.ok(data);
    }

    /**
     * Phone + SMS code (or a QQ/WeChat openid + token, or a one-key number): a wrong code is refused; a phone (openid) of
     * no account is bound to the caller's (device) account; one of another account answers -6 with
     * that account, so the app switches to it.
     */
    private static StubServer.Reply verifySms(Store store, StubServer.Call call) {
        JsonObject u = call.user();
        String field = "phone";
        String phone = call.param("t", "");
        if (call.params.containsKey("onekeyinfo")) {
            // one-key login: the number the caller's one-key token was turned into (cmcc_bind_mobile)
            phone = decrypt(call.param("onekeyinfo", ""));
            if (!store.set("onekey:" + u.get("userid").getAsString()).remove(phone)) {
                return StubServer.Reply.err(-2, "一键登录失败，请使用其他方式登录");
            }
        } else if (call.params.containsKey("findaccounttype")) {
            // QQ / WeChat login (UserApiClient.verifyPhoneNumber): the openid stands for the phone
            field = "openid";
            phone = call.param("openid", "");
            if (phone.isEmpty() || call.param("token", "").isEmpty()) {
                return StubServer.Reply.err(-2, "授权失败");
            }
        } else {
            if ("1".equals(call.param("jm")) || !phone.matches("\\d+")) {
                phone = decrypt(phone);
            }
            if (!store.checkSmsCode(phone, call.param("code", ""))) {
                return StubServer.Reply.err(-2, "验证码错误");
            }
        }
        JsonObject owner = store.findUser(field, phone);
        if (owner != null && !owner.get("userid").getAsString().equals(u.get("userid").getAsString())) {
            JsonObject data = new JsonObject();
            data.addProperty("user_list", encrypt(new Gson().toJson(account(owner))));
            return StubServer.Reply.err(ERRNO_OTHER_ACCOUNT, "该手机号已绑定其他账号").with("data", data);
        }
        u.addProperty(field, phone);
        if (field.equals("openid")) {
            // the QQ / WeChat account is bound to this one (its name is the account's, none is sent)
            u.addProperty("openid_type", call.param("findaccounttype", "").toLowerCase());
        }
        u.addProperty("loginmode", "1");
        JsonObject data = new JsonObject();
        data.addProperty("is_setinfo", "1".equals(str(u, "haveuserinfo")) ? "2" : "1");
        data.addProperty("loginmode", "1");
        data.addProperty("password", str(u, "password"));
        data.addProperty("t", str(u, "phone"));
        return StubServer.Reply.ok(data);
    }

    /**
     * The carrier's side of one-key login: a token (made by the one-key SDK stand-in from the SIM's
     * number, valid once) answers its number, kept for the caller's bindOneKey; the SDK's result
     * codes (BindResultCode, PrefetchResultCode) are recorded on the caller.
     */
    private static StubServer.Reply oneKeyMobile(Store store, StubServer.Call call) {
        JsonObject u = call.user();
        for (String report : new String[]{"BindResultCode", "PrefetchResultCode"}) {
            if (call.params.containsKey(report)) {
                u.addProperty(report, call.param(report));
                return StubServer.Reply.ok(new JsonObject());
            }
        }
        String token = call.param("token", "");
        String[] parts = new String(Base64.getMimeDecoder().decode(token), StandardCharsets.UTF_8).split(":");
        if (parts.length != 3 || !parts[0].equals("onekey") || !store.set("onekey_tokens").add(token)) {
            return StubServer.Reply.err(-2, "一键登录失败，请使用其他方式登录");
        }
        store.set("onekey:" + u.get("userid").getAsString()).add(parts[1]);
        JsonObject data = new JsonObject();
        data.addProperty("mobile", parts[1]);
        return StubServer.Reply.ok(data);
    }

    /**
     * Sets the login password of the caller's phone. t_mm: encrypted {"t": phone, "mm": old
     * password, "xmm": new password}; the old one must match once a password is set. A forgotten
     * password sends {"t", "code", "zone", "xmm"} instead: the code texted to the phone sets the
     * password of the account bound to it. From then on the app sends the encrypted password as
     * its X-API-PASSWORD, so the session password follows.
     */
    private static StubServer.Reply setLoginPassword(Store store, StubServer.Call call) {
        JsonObject u = call.user();
        JsonObject req = JsonParser.parseString(decrypt(call.param("t_mm", ""))).getAsJsonObject();
        String phone = req.has("t") ? req.get("t").getAsString() : "";
        if (req.has("code")) {
            if (!store.checkSmsCode(phone, req.get("code").getAsString())) {
                return StubServer.Reply.err(-2, "验证码错误");
            }
            u = store.findUser("phone", phone);
            if (u == null) {
                return StubServer.Reply.err(-2, "账号不存在");
            }
        } else if (!phone.equals(str(u, "phone"))) {
            return StubServer.Reply.err(-2, "手机号与账号不符");
        }
        // first password (SetUserPwdActivity): only "mm", the new one; a change sends mm = old, xmm = new
        if (!req.has("xmm") && !u.has("loginpwd") && req.has("mm")) {
            String first = req.get("mm").getAsString();
            u.addProperty("loginpwd", first);
            u.addProperty("password", encrypt(first));
            return StubServer.Reply.ok(null, "密码设置成功");
        }
        if (!req.has("code") && u.has("loginpwd") && !str(u, "loginpwd").equals(req.has("mm") ? req.get("mm").getAsString() : "")) {
            return StubServer.Reply.err(ERRNO_WRONG_PASSWORD, "原密码错误");
        }
        if (!req.has("xmm")) {
            return StubServer.Reply.err(-2, "参数错误");
        }
        String pwd = req.get("xmm").getAsString();
        u.addProperty("loginpwd", pwd);
        u.addProperty("password", encrypt(pwd));
        return StubServer.Reply.ok(null, "密码设置成功");
    }

    /** t_mm: encrypted {"t": phone, "mm": password}. */
    private static StubServer.Reply passwordLogin(Store store, StubServer.Call call) {
        JsonObject login = JsonParser.parseString(decrypt(call.param("t_mm", ""))).getAsJsonObject();
        JsonObject u = store.findUser("phone", login.get("t").getAsString());
        if (u == null) {
            return StubServer.Reply.err(-2, "账号不存在");
        }
        if (!u.has("loginpwd") || !str(u, "loginpwd").equals(login.get("mm").getAsString())) {
            return StubServer.Reply.err(ERRNO_WRONG_PASSWORD, "密码错误");
        }
        u.addProperty("loginmode", "1");
        return StubServer.Reply.ok(equipment(u, 0));
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static String decrypt(String base64) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("not decryptable: " + base64, e);
        }
    }

    static String encrypt(String text) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
