/*
 * Builds the URL for reporting a picture check result, through one shared instance.
 */
package unnamed;

/**
 * URL where the picture check result is reported.
 */
public class PornEndpoints {

    private static PornEndpoints instance = new PornEndpoints();
    private String filePath = "/file";

    public static PornEndpoints getInstance() {
        if (instance == null) {
            instance = new PornEndpoints();
        }
        return instance;
    }

    public String getPornResultUrl(String host) {
        // For host h: protocol, then h, a colon, PORT, then /file/porn_result.php.
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + filePath + "/porn_result.php";
    }
}
