/*
 * Stores four float edges fixed at construction and gives them value semantics. equals and
 * hashCode both work on the bit pattern of each edge, and toString lists the edges in left, top,
 * right, bottom order.
 */
package unnamed;

/**
 * The value form of a FloatRect: its four edges as given, equal to any FloatRect with the same
 * edges.
 */
public final class FloatRectImpl extends FloatRect {

    private final float left;
    private final float top;
    private final float right;
    private final float bottom;

    public FloatRectImpl(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public float getLeft() {
        return left;
    }

    @Override
    public float getTop() {
        return top;
    }

    @Override
    public float getRight() {
        return right;
    }

    @Override
    public float getBottom() {
        return bottom;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any FloatRect counts, not just this class, so equality reads the other side through its
        // getters.
        if (!(o instanceof FloatRect)) {
            return false;
        }
        FloatRect that = (FloatRect) o;
        // floatToIntBits makes a NaN edge equal a NaN edge and tells 0.0f from -0.0f, unlike ==.
        // This keeps equals in step with hashCode.
        return Float.floatToIntBits(left) == Float.floatToIntBits(that.getLeft())
                && Float.floatToIntBits(top) == Float.floatToIntBits(that.getTop())
                && Float.floatToIntBits(right) == Float.floatToIntBits(that.getRight())
                && Float.floatToIntBits(bottom) == Float.floatToIntBits(that.getBottom());
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Each step multiplies the running value by the odd constant before mixing in the next
        // edge, so the position of an edge affects the result, not just its value.
        h = h * 1000003 ^ Float.floatToIntBits(left);
        h = h * 1000003 ^ Float.floatToIntBits(top);
        h = h * 1000003 ^ Float.floatToIntBits(right);
        h = h * 1000003 ^ Float.floatToIntBits(bottom);
        return h;
    }

    @Override
    public String toString() {
        return "FloatRect{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + "}";
    }
}
