/*
 * Builds full endpoint URLs for a given host by joining ConfigKeys.protocol, the host, a colon,
 * ConfigKeys.PORT, the fixed /livetaketwo path and a script name; with host h, listUrl gives
 * protocol + "h:" + PORT + "/livetaketwo/live_list.php".
 */
package unnamed;

/**
 * URLs of the two-person live room endpoints.
 */
public class LiveUrls {

    private static LiveUrls instance = new LiveUrls();
    private String liveTakeTwoPath = "/livetaketwo";

    public static LiveUrls getInstance() {
        if (instance == null) {
            instance = new LiveUrls();
        }
        return instance;
    }

    /**
     * The host is inserted as given, so it must carry neither scheme nor port, since both are
     * added from ConfigKeys.
     */
    public String listUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + liveTakeTwoPath + "/live_list.php";
    }

    public String roomActionUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + liveTakeTwoPath + "/room_action.php";
    }

    public String roomUserUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + liveTakeTwoPath + "/room_user.php";
    }

    public String userInfoUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + liveTakeTwoPath + "/user_info.php";
    }

    public String userProfileUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + liveTakeTwoPath + "/user_profile.php";
    }

    public String recordUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + liveTakeTwoPath + "/live_record.php";
    }
}
