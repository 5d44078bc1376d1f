/*
 * Scales each item linearly by its distance from the centre, pivoting on the item's middle so it
 * shrinks in place. It is built only through Builder, which exposes the minimum scale.
 */
package unnamed;

import android.view.View;

/**
 * Scales the items of a DiscreteScrollView by their distance from the centre: the centred item
 * has maxScale, items one position away or more have minScale.
 */
public class ItemTransformer {
    private float maxScale = 1f;
    private float minScale = 0.8f;

    private ItemTransformer() {
    }

    /**
     * @param position 0 for the centred item, -1 or 1 for its neighbours
     */
    public void transformItem(View item, float position) {
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        // Distance is capped at 1, so items farther out all stay at minScale. For example,
        // position -0.5 gives closeness 0.5 and, with the defaults, a scale of 0.8 + 0.2 × 0.5 =
        // 0.9.
        float closeness = 1 - Math.min(Math.abs(position), 1f);
        float scale = minScale + (maxScale - minScale) * closeness;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ItemTransformer transformer = new ItemTransformer();

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public ItemTransformer build() {
            return transformer;
        }
    }
}
