/*
 * Builds the gift endpoint URLs by joining ConfigKeys.protocol, the host passed in,
 * ConfigKeys.PORT, the gift path and a fixed script name. Every getter follows this one pattern
 * and takes the host from the caller.
 */
package unnamed;

/**
 * URLs of the gift endpoints.
 */
public class GiftUrls {

    private static GiftUrls instance = new GiftUrls();
    private String giftPath = "/gift";

    /**
     * Returns the shared instance that is created when the class loads, and builds a new one only
     * if the field is null.
     */
    public static GiftUrls getInstance() {
        if (instance == null) {
            instance = new GiftUrls();
        }
        return instance;
    }

    /**
     * The host is put in as given, with no checks, so it must hold only the host name; the port
     * follows it after a colon.
     */
    public String getCustomGiftUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + giftPath + "/custom_gift.php";
    }

    public String getGiftBeansUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + giftPath + "/get_gift_beans.php";
    }

    public String getGiftIdsUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + giftPath + "/get_gift_ids.php";
    }

    public String getGiftListUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + giftPath + "/get_gifts_list_bymode.php";
    }

    public String getSendGiftUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + giftPath + "/send_gift.php";
    }

    public String getUserGiftsUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + giftPath + "/get_user_gifts.php";
    }
}
