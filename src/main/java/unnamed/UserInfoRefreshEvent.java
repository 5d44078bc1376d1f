package unnamed;

/**
 * Asks my profile screens to load my profile again.
 */
public class UserInfoRefreshEvent {
}
