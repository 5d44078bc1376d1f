package unnamed;

/** The user's own profile changed; the personal page and the home screen reload it. */
public class UserInfoUpdateEvent {
}
