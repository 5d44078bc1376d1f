/*
 * Every getter passes its endpoint name to url(), which joins ConfigKeys.protocol, the host, a
 * colon, ConfigKeys.PORT, callPath and the name plus ".php". One shared instance is created when
 * the class loads.
 */
package unnamed;

/**
 * Builds the URLs of the call endpoints as protocol + host + ":" + port + "/call/<name>.php".
 */
public class CallEndpoints {
    private String callPath = "/call";

    private static CallEndpoints instance = new CallEndpoints();

    public static CallEndpoints getInstance() {
        if (instance == null) {
            instance = new CallEndpoints();
        }
        return instance;
    }

    private String url(String host, String name) {
        // host must be bare, without scheme or port, since both are added here; host "h" and name
        // "call_heart" give protocol + "h:" + PORT + "/call/call_heart.php".
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (callPath + "/" + name + ".php");
    }

    /** Asks to call a user: the reply carries the room, the TRTC sign and the price. */
    public String getStartCallUrl(String host) {
        return url(host, "start_call");
    }

    /** Reports how an invited call ended (accepted, refused, timed out). */
    public String getCallStatusUrl(String host) {
        return url(host, "update_call_status");
    }

    public String getCallConfigUrl(String host) {
        return url(host, "get_call_config");
    }

    public String getCallTypeUrl(String host) {
        return url(host, "get_call_type");
    }

    /** The heartbeat of a call in progress, which bills it by the minute. */
    public String getHeartbeatUrl(String host) {
        return url(host, "call_heart");
    }
}
