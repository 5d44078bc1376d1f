/*
 * Abstract float rectangle with four edge getters; both factories build a FloatRectImpl, and
 * copyOf reads the source's four edges into a new instance.
 */
package unnamed;

@AutoValue
public abstract class FloatRect implements FloatBounds {

    @NeverNull
    public static FloatBounds of(float left, float top, float right, float bottom) {
        return new FloatRectImpl(left, top, right, bottom);
    }

    @NeverNull
    public static FloatBounds copyOf(@NeverNull FloatBounds rect) {
        return new FloatRectImpl(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom());
    }

    @Override
    public abstract float getRight();

    @Override
    public abstract float getLeft();

    @Override
    public abstract float getTop();

    @Override
    public abstract float getBottom();
}
