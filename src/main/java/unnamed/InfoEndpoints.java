/*
 * Builds the info URL from the protocol, the host, ":", ConfigKeys.PORT and "/user/get_info.php",
 * so for a host h it ends in "h:" + PORT + "/user/get_info.php".
 */
package unnamed;

/**
 * URL of the information endpoint.
 */
public class InfoEndpoints {

    private static InfoEndpoints instance = new InfoEndpoints();
    private String userPath = "/user";

    public static InfoEndpoints getInstance() {
        if (instance == null) {
            instance = new InfoEndpoints();
        }
        return instance;
    }

    public String getInfoUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + userPath + "/get_info.php";
    }
}
