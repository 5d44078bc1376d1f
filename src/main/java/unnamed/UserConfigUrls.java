/*
 * Builds user-configuration endpoint URLs for a given host. Each getter joins ConfigKeys.protocol,
 * the address, a colon, ConfigKeys.PORT, the fixed "/userconfig" path and a script name.
 */
package unnamed;

public class UserConfigUrls {
    /**
     * The instance is created when the class loads, so getInstance normally returns it without
     * entering its null branch.
     */
    private static UserConfigUrls instance = new UserConfigUrls();

    private String userConfigPath = "/userconfig";

    public static UserConfigUrls getInstance() {
        if (instance == null) {
            instance = new UserConfigUrls();
        }
        return instance;
    }

    public String getUserConfigUrl(String address) {
        // The caller passes only the host, because the colon and port are added here. For "host"
        // this gives protocol + "host:" + PORT + "/userconfig/get_user_config.php".
        return ConfigKeys.protocol + address + ":" + ConfigKeys.PORT + userConfigPath + "/get_user_config.php";
    }

    public String getUserBeautyUrl(String address) {
        return ConfigKeys.protocol + address + ":" + ConfigKeys.PORT + userConfigPath + "/user_beauty.php";
    }

    public String getSetUserConfigUrl(String address) {
        return ConfigKeys.protocol + address + ":" + ConfigKeys.PORT + userConfigPath + "/set_user_config.php";
    }

    public String getSetUserExchangeInfoUrl(String address) {
        return ConfigKeys.protocol + address + ":" + ConfigKeys.PORT + userConfigPath + "/set_user_exchangeinfo.php";
    }

    public String getUserReturnUrl(String address) {
        return ConfigKeys.protocol + address + ":" + ConfigKeys.PORT + userConfigPath + "/user_return.php";
    }
}
