/*
 * Builds the short-video endpoint URLs as protocol, host, a colon, ConfigKeys.PORT, the
 * /shortvideo path and a PHP script name; only the script differs between getters.
 */
package unnamed;

/**
 * URLs of the short video endpoints.
 */
public class ShortVideoEndpoints {

    private static ShortVideoEndpoints instance = new ShortVideoEndpoints();
    private String videoPath = "/shortvideo";

    /**
     * Returns the shared instance, creating one if the field is null.
     */
    public static ShortVideoEndpoints getInstance() {
        if (instance == null) {
            instance = new ShortVideoEndpoints();
        }
        return instance;
    }

    /**
     * The host must be bare, since the port is appended right after it.
     */
    public String getShortVideoListUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + videoPath + "/get_short_video_list.php";
    }

    public String getUserShortVideoUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + videoPath + "/get_user_short_video.php";
    }

    public String getUserVideoModelUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + videoPath + "/get_user_video_model.php";
    }

    public String getVideoFieldUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + videoPath + "/set_video_field.php";
    }
}
