/*
 * Holds the server address parts, the endpoint URLs built from them, and the string keys under
 * which replies are cached. The base URL is assembled once, when the class initializes, from
 * protocol, host and port. Each nested API class appends its own path to that base URL when the
 * nested class is first used. The two parse methods turn a Base64-encoded JSON array of strings
 * into a list, returning null if the content fails to parse.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class ConfigKeys {

    /**
     * Mutable, but it is read only when baseUrl is initialized below, so changing it afterwards
     * does not alter baseUrl or any URL already built.
     */
    public static int PORT = 8009;


    public static String host = "api.service-host.example";
    public static String protocol = "http://";

    public static final String hostAlpha = "api.service-host.example";

    /**
     * Decodes the input with Base64Util, reads the text as a JSON array, and converts each element
     * to a String, logging each one. Any failure inside the try, such as text that is not an array
     * or an element that is not a string, discards what was gathered and returns null. An empty
     * array gives an empty list, and a null argument throws before the try is reached.
     */
    public static List<String> parseHostList(String dataString){
        // The decoded bytes become text using the platform default charset.
        String realContent = new String(Base64Util.decode(dataString.getBytes()));
        List<String> hostList = new ArrayList<>();

        try {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonArray Jarray = parser.parse(""+realContent).getAsJsonArray();

            for (JsonElement obj : Jarray) {
                String cse = gson.fromJson(obj, String.class);
                Logger.debug("RetryAndChangeIpInterceptor","HOST= "+cse);
                hostList.add(cse);
            }
        } catch (Exception e) {
            return null;
        }

        return hostList;
    }

    /**
     * Follows the same steps as parseHostList with only a different log label, so both accept the
     * same input and fail the same way.
     */
    public static List<String> parseIpList(String dataString){
        String realContent = new String(Base64Util.decode(dataString.getBytes()));

        List<String> hostList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonArray Jarray = parser.parse(""+realContent).getAsJsonArray();

            for (JsonElement obj : Jarray) {
                String cse = gson.fromJson(obj, String.class);
                Logger.debug("RetryAndChangeIpInterceptor","ip= "+cse);
                hostList.add(cse);
            }

        } catch (Exception e) {
            return null;
        }
        return hostList;
    }

    public static final String hostBeta = "api.service-host.example";

    public static final String hostGamma = "api.service-host.example";

    public static final String hostDelta = "api.service-host.example";

    /**
     * Returns the constant hostAlpha, not the mutable host field, so reassigning host has no
     * effect here.
     */
    public static String getDefaultHost() {
        return hostAlpha;
    }


    /**
     * With the defaults this is protocol + host + ":" + 8009. Nested classes read it when they
     * initialize, so a new value assigned before a nested class is first touched reaches that
     * class's URLs, while later assignments do not.
     */
    public static String baseUrl = protocol + host + ":" + PORT;

    // 系统参数
    public static class SettingApi {

        private static String settingPath = "/setting";
        /**
         * For example, sysParamUrl becomes baseUrl followed by /setting/get_sys_param.php.
         */
        public static String sysParamUrl = baseUrl + settingPath + "/get_sys_param.php";
        public static String myParamUrl = baseUrl + settingPath + "/get_my_param.php";
    }

    // 用户配置参数
    public static class UserConfigApi {
        private static String userConfigPath = "/userconfig";
        public static String userConfigUrl = baseUrl + userConfigPath + "/get_user_config.php";
    }

    // 用户
    public static class UserApi {
        private static String userPath = "/user";
        public static String userInfoUrl = baseUrl + userPath + "/get_user_info_byself.php";
    }

    // 礼物
    public static class GiftApi {
        private static String giftPath = "/gift";
        public static String giftListUrl = baseUrl + giftPath + "/get_gifts_list_bymode.php";
    }


    // 相册
    public static class PhotoApi {
        private static String photoPath = "/photo";
        public static String photoListUrl = baseUrl + photoPath + "/get_photo_list.php";
    }

    // 动态
    public static class TrendsApi {
        private static String trendsPath = "/trends";
        public static String trendsUrl = baseUrl + trendsPath + "/get_trends_byuser.php";
    }

    // Keys of the locally cached replies.

    /** Type of the user's own trends in MyUserInfoForSelfModel. */
    public static class TrendKeys {
        public static final String key = "self_trends";
    }

    public static class CacheTypes {
        /**
         * Several nested classes repeat one constant under different names; these all equal the
         * trend key, so a value written under one name is found under the others.
         */
        public static final String USERTRENDSMODEL = TrendKeys.key;
    }

    public static class UserInfoType {
        public static final String MySelf = TrendKeys.key;
    }

    /** Type of the user's own photos in MyUserInfoForSelfModel. */
    public static class PhotoKeys {
        public static final String key = "self_photos";
    }

    public static class SelfInfoType {
        public static final String PHOTO = PhotoKeys.key;
    }

    /** The user's settings (get_user_config) reply. */
    public static class UserConfigKeys {
        public static final String key = "user_config";
    }

    public static class UserConfig {
        public static final String KEY = UserConfigKeys.key;
    }

    public static class Settings {
        public static final String USER_CONFIG = UserConfigKeys.key;
    }

    public static class UserKeys {
        public static final String USER_USER_CONFIG = UserConfigKeys.key;
    }

    /** The call settings reply. */
    public static class CallKeys {
        /**
         * Unlike most keys here this is not a compile-time constant: it is the full user info URL,
         * so reading it initializes UserApi and its value follows baseUrl.
         */
        public static final String key = UserApi.userInfoUrl;
        /** Prefix of the cached gift lists (the key is prefix + gift mode, e.g. "call"). */
        public static final String prefix = GiftCache.KEY_PREFIX;
    }

    /**
     * Cached gift lists: GiftApi stores each mode's reply (e.g. "message_new", "live_new", "call")
     * under KEY_PREFIX + mode; clearing a mode's entry makes the next screen fetch it again.
     */
    public static class GiftCache {
        public static final String KEY_PREFIX = "gifts_list_";
    }

    public static class GiftPrefs {
        /**
         * GiftPrefs, KeyPrefix, PrefixKeys, current and loginInfo all expose the same gift list
         * prefix string, so a key built from any of them lands on the same entry.
         */
        public static final String KEY_PREFIX = GiftCache.KEY_PREFIX;
    }

    public static class KeyPrefix {
        public static final String value = GiftCache.KEY_PREFIX;
    }

    public static class PrefixKeys {
        public static final String PREFIX = GiftCache.KEY_PREFIX;
    }

    public static class current {
        public static final String keyPrefix = GiftCache.KEY_PREFIX;
    }

    public static class loginInfo {
        public static final String userId = GiftCache.KEY_PREFIX;
    }

    /** The user's own profile reply. */
    public static class PersonalInfoKey {
        /**
         * Both profile keys are the user info URL itself, so they also equal CallKeys.key.
         */
        public static final String SELF_INFO = UserApi.userInfoUrl;
    }

    public static class Profile {
        public static final String CACHE_KEY = UserApi.userInfoUrl;
    }

    /** The "me" page menu reply. */
    public static class CacheKeys {
        public static final String PERSONAL_LIST = "personal_list";
    }

    /** The system configuration (privacy text, links) reply. */
    public static class Keys {
        public static final String SYSTEM_CONFIG_DATA = "sys_configure";
    }
}
