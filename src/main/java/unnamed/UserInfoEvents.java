package unnamed;

/**
 * Changes of the signed-in user's own information.
 */
public class UserInfoEvents {

    /** The sign-up information (sex, nickname, avatar) was saved. */
    public static class RegInfoUpdated {
    }
}
