/*
 * Two int getters for a width and a height; there are no setters, so implementers decide where the
 * values come from.
 */
package unnamed;

/**
 * A width and height in pixels.
 */
public interface Resolution {

    int getWidth();

    int getHeight();
}
