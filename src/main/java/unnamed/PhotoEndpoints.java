/*
 * Builds album endpoint URLs by joining ConfigKeys.protocol, the given host, ConfigKeys.PORT, the
 * /photo prefix and a script name; nothing is cached, so each call reflects the current ConfigKeys
 * values.
 */
package unnamed;

/**
 * URLs of the photo album endpoints.
 */
public class PhotoEndpoints {

    private static PhotoEndpoints instance = new PhotoEndpoints();
    private String photoPath = "/photo";

    public static PhotoEndpoints getInstance() {
        if (instance == null) {
            instance = new PhotoEndpoints();
        }
        return instance;
    }

    public String getDeletePhotosUrl(String host) {
        // For host h the result is protocol + h + ":" + PORT + "/photo/delete_photos.php", so host
        // must carry no port and no slash of its own.
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + photoPath + "/delete_photos.php";
    }

    public String getPhotoCmdUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + photoPath + "/photo_cmd.php";
    }

    public String getPhotoCoverUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + photoPath + "/set_photo_cover.php";
    }

    public String getPhotoDeleteUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + photoPath + "/delete_photo.php";
    }

    public String getPhotoListUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + photoPath + "/get_photo_list.php";
    }

    public String getUploadPhotoUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + photoPath + "/upload_photo.php";
    }
}
