package unnamed;

/**
 * A short video was uploaded from the invite-call scene.
 */
public class ShortVideoUploadedEvent {
}
