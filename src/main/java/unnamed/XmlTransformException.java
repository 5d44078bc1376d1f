/*
 * Unchecked exception for a failure while transforming an element during a read, carrying that
 * failure as its cause.
 */
package unnamed;

/**
 * Unchecked wrapper for a failure while an element was being transformed during a read; the
 * original failure is the cause.
 */
public class XmlTransformException extends RuntimeException {

    public XmlTransformException(Throwable cause) {
        super(cause);
    }
}
