/*
 * Exposes the four edges of a rectangle as float getters; implementers decide how to store them.
 */
package unnamed;

/**
 * Four float edges: left, top, right and bottom.
 */
public interface FloatBounds {

    float getLeft();

    float getTop();

    float getRight();

    float getBottom();
}
