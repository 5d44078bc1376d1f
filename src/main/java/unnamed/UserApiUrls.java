/*
 * Builds the friend-relation endpoint from ConfigKeys.protocol, the given host, ConfigKeys.PORT
 * and the fixed "/friend/get_user_relation.php" path, through a lazily kept singleton.
 */
package unnamed;

/**
 * URL of the relation between two users.
 */
public class UserApiUrls {

    private static UserApiUrls instance = new UserApiUrls();
    private String friendPath = "/friend";

    public static UserApiUrls getInstance() {
        if (instance == null) {
            instance = new UserApiUrls();
        }
        return instance;
    }

    public String userRelationUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + friendPath + "/get_user_relation.php";
    }
}
