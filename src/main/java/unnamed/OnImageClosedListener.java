/*
 * Single callback whose only argument is the FrameData the image source produced.
 */
package unnamed;

/**
 * Told when an image source has an image ready.
 */
public interface OnImageClosedListener {

    void onImageAvailable(FrameData imageReader);
}
