/*
 * Carries one camera-status message's JSON text to listeners of this event.
 */
package unnamed;

/**
 * The other side of a video call turned its camera on or off; data is the message's JSON
 * (camera_status, userId).
 */
public class CameraStatusEvent {
    public String data;

    public CameraStatusEvent(String data) {
        this.data = data;
    }
}
