package unnamed;

/**
 *
 *         连接信息
 */

public class ApiUrls {


    private static ApiUrls instance = new ApiUrls();


    public static ApiUrls getInstance() {

        if (instance == null) {
            instance = new ApiUrls();
        }


        return instance;
    }


    private String filePath = "/file";

    public String getAskPhotoUrl(String serverIp) {
        return ConfigKeys.PROTOCOL + serverIp + ":" + ConfigKeys.PORT + filePath + "/ask_photo.php";
    }

    public String getUploadUrl(String serverIp) {
        return ConfigKeys.PROTOCOL + serverIp + ":" + ConfigKeys.PORT + filePath + "/upload.php";
    }

    public String getUploadMsgUrl(String serverIp) {
        return ConfigKeys.PROTOCOL + serverIp + ":" + ConfigKeys.PORT + filePath + "/upload_msg.php";
    }

    public String getUploadShortVideoUrl(String serverIp) {
        return ConfigKeys.PROTOCOL + serverIp + ":" + ConfigKeys.PORT + filePath + "/upload_short_video.php";
    }

    public String getUploadTalentUrl(String serverIp) {
        return ConfigKeys.PROTOCOL + serverIp + ":" + ConfigKeys.PORT + filePath + "/upload_talent.php";
    }

    public String getUploadUserActionUrl(String serverIp) {
        return ConfigKeys.PROTOCOL + serverIp + ":" + ConfigKeys.PORT + filePath + "/upload_user_action.php";
    }

    public String getAuthResultUrl(String serverIp) {
        return ConfigKeys.PROTOCOL + serverIp + ":" + ConfigKeys.PORT + "/authen/auth_result.php";
    }

}
