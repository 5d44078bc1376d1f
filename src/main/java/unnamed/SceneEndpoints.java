/*
 * Builds the scene address by joining ConfigKeys.protocol, the caller's host, ':',
 * ConfigKeys.PORT, the /user path and /get_scene.php. Callers reach it through a lazily guarded
 * singleton.
 */
package unnamed;

/**
 * URL of the scene information.
 */
public class SceneEndpoints {

    private static SceneEndpoints instance = new SceneEndpoints();
    private String userPath = "/user";

    public static SceneEndpoints getInstance() {
        if (instance == null) {
            instance = new SceneEndpoints();
        }
        return instance;
    }

    public String getSceneUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + userPath + "/get_scene.php";
    }
}
