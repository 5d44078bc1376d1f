/*
 * Builds absolute endpoint URLs for friend and activity server scripts from a host the caller
 * passes in. Every method joins ConfigKeys.protocol, the host, a colon, ConfigKeys.PORT, a path
 * prefix and a fixed script name. Protocol and port are therefore the same for all endpoints, and
 * only the host changes per call. One shared instance is reached through getInstance, and the
 * methods read no state other than the two path prefixes.
 */
package unnamed;

public class FriendUrlBuilder {

    /**
     * Created eagerly when the class loads, so getInstance returns this same object on every call;
     * the null branch there creates one only if the field is empty.
     */
    private static FriendUrlBuilder instance = new FriendUrlBuilder();
    /**
     * Prefix for every endpoint except getZhenxinhuaUrl. It has no trailing slash because each
     * script name already starts with one.
     */
    private String friendPath = "/friend";
    /**
     * Prefix used only by getZhenxinhuaUrl.
     */
    private String activityPath = "/activity";

    public static FriendUrlBuilder getInstance() {
        if (instance == null) {
            instance = new FriendUrlBuilder();
        }
        return instance;
    }

    public String getAccusationDataUrl(String host) {
        // The host must carry neither scheme nor port, since both are added here. For host "h" the
        // result is ConfigKeys.protocol + "h:" + ConfigKeys.PORT + "/friend/accusation_data.php".
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + friendPath + "/accusation_data.php";
    }

    public String getAccusationUserUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + friendPath + "/accusation_user.php";
    }

    public String getCancelFollowUserUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + friendPath + "/cancel_followuser.php";
    }

    public String getDeleteFollowerUserUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + friendPath + "/delete_followeruser.php";
    }

    public String getDenialUserUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + friendPath + "/denial_user.php";
    }

    public String getEvaluationUserUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + friendPath + "/evaluation_user.php";
    }

    public String getFollowUserUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + friendPath + "/follow_user.php";
    }

    public String getAccessListUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + friendPath + "/get_access_list.php";
    }

    public String getDenialListUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + friendPath + "/get_denial_list.php";
    }

    public String getFollowListUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + friendPath + "/get_follow_list.php";
    }

    public String getFollowRecommUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + friendPath + "/get_follow_recomm.php";
    }

    public String getFortuneInfoUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + friendPath + "/get_fortune_info.php";
    }

    public String getMyRecommUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + friendPath + "/get_my_recomm.php";
    }

    public String getZhenxinhuaUrl(String host) {
        // Unlike its neighbours, this joins activityPath, giving a URL ending in
        // "/activity/zhenxinhua.php" rather than one under "/friend".
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + activityPath + "/zhenxinhua.php";
    }

    public String getRandsendUsersUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + friendPath + "/get_randsend_users.php";
    }

    public String getRankingListUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + friendPath + "/get_ranking_list.php";
    }

    public String getUserListUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + friendPath + "/get_user_list.php";
    }

    public String getRelieveUserFriendlyUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + friendPath + "/relieve_user_friendly.php";
    }

    public String getRevertDenialUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + friendPath + "/revert_denial.php";
    }

    public String getSetUserMemoNameUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + friendPath + "/set_user_memo_name.php";
    }

    public String getSendQuickMessageUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + friendPath + "/send_quick_message.php";
    }

    public String getCheckAccessUrl(String host) {
        // A null host is not rejected: string concatenation writes the text "null" into the URL.
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + friendPath + "/check_access.php";
    }
}
