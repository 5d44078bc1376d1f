/*
 * Builds the full addresses of the pay endpoints: each method joins ConfigKeys.protocol, the given
 * host, ConfigKeys.PORT, the /pay path and one script name. Every pay call therefore shares the
 * scheme and port set in ConfigKeys.
 */
package unnamed;

/**
 * URLs of the pay endpoints.
 */
public class ApiServiceProvider {

    private static ApiServiceProvider instance = new ApiServiceProvider();
    private String payPath = "/pay";

    public static ApiServiceProvider getInstance() {
        if (instance == null) {
            instance = new ApiServiceProvider();
        }
        return instance;
    }

    public String payInfoParams(String host) {
        // The host is inserted as given, so it must carry no scheme, port or trailing slash, or
        // those parts appear twice in the result.
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + payPath + "/get_pay_info.php";
    }

    public String payListParams(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + payPath + "/get_pay_list.php";
    }

    public String payOrderParams(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + payPath + "/pay_order.php";
    }

    public String queryOrderParams(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + payPath + "/query_order.php";
    }

    public String vipListParams(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + payPath + "/get_vip_pay_list.php";
    }
}
