package unnamed;

/** Notifications are off while messages arrive: the session list offers the permission guide. */
public class NotPermissionEvent {
}
