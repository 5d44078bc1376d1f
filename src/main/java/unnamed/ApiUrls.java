/*
 * Builds the full endpoint URLs the client calls on a given server, each as protocol, host, a
 * colon, the port and a fixed path. File endpoints share one path prefix and configuration
 * endpoints another, while the auth-result endpoint uses neither. A single shared instance is
 * reached through getInstance, and the methods keep no state beyond the two prefix fields.
 */
package unnamed;

/**
 *
 *         连接信息
 */

public class ApiUrls {
    /**
     * Prefix for every configuration endpoint below, so changing it moves all of them at once.
     */
    private String settingPath = "/setting";



    /**
     * Created eagerly when the class loads, so getInstance returns it without further setup.
     */
    private static ApiUrls instance = new ApiUrls();


    public static ApiUrls getInstance() {

        if (instance == null) {
            instance = new ApiUrls();
        }


        return instance;
    }


    /**
     * Prefix shared by the photo and upload endpoints, kept apart from settingPath.
     */
    private String filePath = "/file";

    public String getAskPhotoUrl(String serverIp) {
        // The host text is appended directly after ConfigKeys.protocol with nothing between and is
        // not checked; for host "h" the URL ends in "h:" followed by PORT and
        // "/file/ask_photo.php".
        return ConfigKeys.protocol + serverIp + ":" + ConfigKeys.PORT + filePath + "/ask_photo.php";
    }

    public String getUploadUrl(String serverIp) {
        return ConfigKeys.protocol + serverIp + ":" + ConfigKeys.PORT + filePath + "/upload.php";
    }

    public String getUploadMsgUrl(String serverIp) {
        return ConfigKeys.protocol + serverIp + ":" + ConfigKeys.PORT + filePath + "/upload_msg.php";
    }

    public String getUploadShortVideoUrl(String serverIp) {
        return ConfigKeys.protocol + serverIp + ":" + ConfigKeys.PORT + filePath + "/upload_short_video.php";
    }

    public String getUploadTalentUrl(String serverIp) {
        return ConfigKeys.protocol + serverIp + ":" + ConfigKeys.PORT + filePath + "/upload_talent.php";
    }

    public String getUploadUserActionUrl(String serverIp) {
        return ConfigKeys.protocol + serverIp + ":" + ConfigKeys.PORT + filePath + "/upload_user_action.php";
    }

    public String getAuthResultUrl(String serverIp) {
        // Unlike its neighbours this path uses neither prefix, so changing filePath or settingPath
        // leaves it as it is.
        return ConfigKeys.protocol + serverIp + ":" + ConfigKeys.PORT + "/authen/auth_result.php";
    }

    public String sysParamsUrl(String host) {
        // Same pattern with the settings prefix: for host "h" the URL ends in "h:" followed by
        // PORT and "/setting/get_sys_param.php".
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + settingPath + "/get_sys_param.php";
    }

    public String sysConfigureUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + settingPath + "/get_sys_configure.php";
    }

    public String liveMenuUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + settingPath + "/get_live_menu.php";
    }

    public String editionInfoUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + settingPath + "/edition_info.php";
    }

    public String serverConfigUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + settingPath + "/get_server_config.php";
    }

    public String roomMenuUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + settingPath + "/get_room_menu.php";
    }

    public String appConfigUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + settingPath + "/get_app_config.php";
    }

    public String greetMessagesUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + settingPath + "/get_greet_messages.php";
    }

    public String checkUpgradeUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + settingPath + "/check_upgrade.php";
    }

    public String upgradeUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + settingPath + "/get_upgrade_info.php";
    }

    public String popAdDataUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + settingPath + "/get_pop_ad.php";
    }

    public String schemeUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + settingPath + "/scheme_info.php";
    }

    public String mainMenuUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + settingPath + "/get_main_menu.php";
    }

    public String appSettingsUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + settingPath + "/get_app_settings.php";
    }

    public String personalListUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + settingPath + "/get_personal_list.php";
    }
}
