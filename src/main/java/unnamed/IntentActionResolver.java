package unnamed;

/**
 * How a link from the server opens (ActivityLauncher.openJumpTarget's jump type): "in://" app
 * routes go to SchemeRouter (4), web pages to the in-app web screen (2), "goto://" links to the
 * system (3); anything else is an activity action (1).
 */
public class IntentActionResolver {

    public static int resolveAction(String url) {
        if (url == null) {
            return 1;
        }
        if (url.startsWith("in://")) {
            return 4;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return 2;
        }
        if (url.startsWith("goto://")) {
            return 3;
        }
        return 1;
    }
}
