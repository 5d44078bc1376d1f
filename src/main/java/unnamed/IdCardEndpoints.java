/*
 * Builds the two ID-card endpoint URLs by joining ConfigKeys.protocol, the host, ":",
 * ConfigKeys.PORT, "/authen" and the script name, so for a host h the status URL ends in "h:" +
 * PORT + "/authen/get_idcard_status.php".
 */
package unnamed;

/**
 * URLs of the identity card check endpoints.
 */
public class IdCardEndpoints {

    private static IdCardEndpoints instance = new IdCardEndpoints();
    private String authenPath = "/authen";

    public static IdCardEndpoints getInstance() {
        if (instance == null) {
            instance = new IdCardEndpoints();
        }
        return instance;
    }

    public String getIdCardStatusUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + authenPath + "/get_idcard_status.php";
    }

    public String getUploadIdCardUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + authenPath + "/upload_idcard.php";
    }
}
