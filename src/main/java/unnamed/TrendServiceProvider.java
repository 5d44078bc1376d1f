/*
 * Builds the trend endpoint URLs from ConfigKeys.protocol, the host given, ":", ConfigKeys.PORT,
 * the "/trends" path and a fixed script name; one shared instance comes from getInstance().
 */
package unnamed;

/**
 * URLs of the trends (moments) endpoints.
 */
public class TrendServiceProvider {

    private static TrendServiceProvider instance = new TrendServiceProvider();
    private String trendsPath = "/trends";

    public static TrendServiceProvider getInstance() {
        if (instance == null) {
            instance = new TrendServiceProvider();
        }
        return instance;
    }

    public String getBlogDetailUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + trendsPath + "/get_blog_detail.php";
    }

    public String getPublishTrendUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + trendsPath + "/publish_trends.php";
    }

    public String getTrendCheckUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + trendsPath + "/check_trends.php";
    }

    public String getTrendCmdUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + trendsPath + "/trends_cmd.php";
    }

    public String getTrendDeleteUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + trendsPath + "/delete_trends.php";
    }

    public String getTrendListUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + trendsPath + "/get_trends_byuser.php";
    }

    public String getTrendsUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + trendsPath + "/get_trends_list.php";
    }
}
