/*
 * A single-method callback; location and photo are untyped Objects, so implementers must cast
 * them.
 */
package unnamed;

/**
 * A tap on a photo of a list: its position, the view's location on screen and the photo.
 */
public interface PhotoClickCallback {
    void onClick(int position, Object location, Object photo);
}
