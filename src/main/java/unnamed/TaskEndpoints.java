/*
 * Builds task URLs from the ConfigKeys protocol, the host, a colon and the ConfigKeys port,
 * followed by "/task" and the script name; only the host varies per call.
 */
package unnamed;

/**
 * URLs of the task endpoints.
 */
public class TaskEndpoints {

    private static TaskEndpoints instance = new TaskEndpoints();
    /**
     * Shared by both URLs, so changing it moves every endpoint.
     */
    private String taskPath = "/task";

    public static TaskEndpoints getInstance() {
        if (instance == null) {
            instance = new TaskEndpoints();
        }
        return instance;
    }

    public String getChannelReportUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + taskPath + "/channel_report.php";
    }

    public String getTaskActiveUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + taskPath + "/task_active.php";
    }
}
