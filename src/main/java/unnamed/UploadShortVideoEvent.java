package unnamed;

/**
 * Asks the user's short video list to pick a video and upload it.
 */
public class UploadShortVideoEvent {
}
