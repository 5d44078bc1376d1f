/*
 * Mutable event that carries one int result code of the face check.
 */
package unnamed;

/**
 * Result of the face check; code -1 closes the pages of the check.
 */
public class FaceVerifyEvent {

    public int code;

    public FaceVerifyEvent(int code) {
        this.code = code;
    }
}
