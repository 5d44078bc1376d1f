/*
 * Builds the address for uploading a call's media file from ConfigKeys.protocol, the host,
 * ConfigKeys.PORT and the /file path; the singleton holds only that path.
 */
package unnamed;

/**
 * URL of the upload of call media.
 */
public class ApiUrls4 {

    private static ApiUrls4 instance = new ApiUrls4();
    private String filePath = "/file";

    public static ApiUrls4 getInstance() {
        if (instance == null) {
            instance = new ApiUrls4();
        }
        return instance;
    }

    public String getUploadCallFileUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + filePath + "/upload_call_file.php";
    }
}
