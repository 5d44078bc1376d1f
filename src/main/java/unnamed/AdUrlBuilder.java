/*
 * Builds the ad list request URL from the configured protocol, a caller-given host part, the
 * configured port, the fixed /ad path and the list script name.
 */
package unnamed;

public class AdUrlBuilder {
    private static AdUrlBuilder instance = new AdUrlBuilder();

    private String adPath;

    public static AdUrlBuilder getInstance(){
        if (instance == null) {
            instance = new AdUrlBuilder();
        }
        return instance;
    }

    public AdUrlBuilder() {
        this.adPath = "/ad";
    }

    public String buildAdListUrl(String type) {
        return ConfigKeys.protocol + type + ":" + ConfigKeys.PORT + adPath+ "/get_ad_list.php";
    }



}
