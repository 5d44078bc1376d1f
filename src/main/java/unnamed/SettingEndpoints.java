/*
 * Builds the user-config endpoint URLs as protocol, host, a colon, ConfigKeys.PORT, the
 * /userconfig path and a PHP script name; each getter differs only in the script.
 */
package unnamed;

/**
 * URLs of the user setting endpoints.
 */
public class SettingEndpoints {

    private static SettingEndpoints instance = new SettingEndpoints();
    /**
     * Shared path segment for all five URLs, so changing it moves every endpoint at once.
     */
    private String settingPath = "/userconfig";

    public static SettingEndpoints getInstance() {
        if (instance == null) {
            instance = new SettingEndpoints();
        }
        return instance;
    }

    public String getBeautyUrl(String host) {
        // The host goes between the protocol and the colon, so it must be a bare host name with no
        // port or path of its own.
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + settingPath + "/user_beauty.php";
    }

    public String getBindThirdPartyUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + settingPath + "/bind_third_party.php";
    }

    public String getLinkUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + settingPath + "/get_link.php";
    }

    public String getUserConfigUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + settingPath + "/get_user_config.php";
    }

    public String getUserSettingUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + settingPath + "/set_user_config.php";
    }
}
