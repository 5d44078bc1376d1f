/*
 * Integer rectangle stored as left, top, width and height, with hit tests that exclude the far
 * edges, integer centers and in-place resizing.
 */
package unnamed;

public class BoundsRect {
    public int left;
    public int top;
    public int width;
    public int height;

    /**
     * Right and bottom edges are exclusive: with left 0 and width 10, x 9 is inside and x 10 is
     * not.
     */
    public boolean contains(int px , int py) {
        if(px >= left && px < this.left +width &&(py >= top && py <top +height)) {
            return true;
        }
        return false;
    }


    public int centerX() {
        return left + width/2;
    }

    public int centerY() {
        return top + height/2;
    }

    /**
     * Positive dx and dy grow the rectangle on every side: left 10, width 20 and inset(5, 0) give
     * left 5, width 30.
     */
    public void inset(int dx, int dy) {
        left = left - dx;
        top = top - dy;
        width = width + dx * 2;
        height = height + dy *2;
    }

    /**
     * Tests only whether this rectangle's top-left corner falls inside other, with the same
     * exclusive far edges.
     */
    public boolean containsTopLeft(BoundsRect other) {
        if(left >= other.left && left < other.left +other.width) {
            if(top >= other.top && top < other.top+other.height) {
                return true;
            }
        }

        return false;
    }

    public void set(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
}
