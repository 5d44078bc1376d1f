/*
 * Sets a view's rotation and scale pivot on one axis from a stored axis and offset. A Pivot is
 * built directly or through the X and Y enum constants, which pair an axis with either a pixel
 * offset of 0 or a negative marker. applyPivot later resolves that marker against the view's
 * current size and calls setPivotX or setPivotY. Each instance touches one axis only, so a view
 * that needs both pivots needs two instances.
 */
package com.mm.michat.personal.widget.discretescrollview.transform;

import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Pivot point on one axis of a view: either a pixel offset or one of the special
 * center / end values.
 */
public class Pivot {

    @Retention(RetentionPolicy.SOURCE)
    public @interface PivotAxisDef {
    }

    /**
     * Constant for horizontal axis
     */
    public static final int HORIZONTAL_AXIS = 0;
    /**
     * Constant for vertical axis
     */
    public static final int VERTICAL_AXIS = 1;

    /**
     * Negative markers stored in offset in place of pixels; because they are matched before the
     * default branch, an offset of exactly -1 or -2 can never mean a pixel position.
     */
    private static final int PIVOT_CENTER = -1;
    private static final int PIVOT_END = -2;

    private int axis;
    private int offset;

    public Pivot(@PivotAxisDef int axis, int offset) {
        this.axis = axis;
        this.offset = offset;
    }

    public int getAxis() {
        return axis;
    }

    /**
     * Sizes are read at call time, so for a 200px-wide view CENTER gives pivot X 100 and RIGHT
     * gives 200; before layout the width is 0 and both resolve to 0. An axis other than 0 or 1
     * leaves the view unchanged.
     */
    public void applyPivot(View view) {
        if (axis == HORIZONTAL_AXIS) {
            switch (offset) {
                case PIVOT_CENTER:
                    view.setPivotX(view.getWidth() * .5f);
                    break;
                case PIVOT_END:
                    view.setPivotX(view.getWidth());
                    break;
                default:
                    view.setPivotX(offset);
            }
        } else if (axis == VERTICAL_AXIS) {
            switch (offset) {
                case PIVOT_CENTER:
                    view.setPivotY(view.getHeight() * .5f);
                    break;
                case PIVOT_END:
                    view.setPivotY(view.getHeight());
                    break;
                default:
                    view.setPivotY(offset);
            }
        }
    }

    /**
     * Factories for horizontal pivots; each create call returns a new instance.
     */
    public enum X {
        LEFT {
            @Override
            public Pivot create() {
                return new Pivot(HORIZONTAL_AXIS, 0);
            }
        },
        CENTER {
            @Override
            public Pivot create() {
                return new Pivot(HORIZONTAL_AXIS, PIVOT_CENTER);
            }
        },
        RIGHT {
            @Override
            public Pivot create() {
                return new Pivot(HORIZONTAL_AXIS, PIVOT_END);
            }
        };

        public abstract Pivot create();

    }

    public enum Y {
        TOP {
            @Override
            public Pivot create() {
                return new Pivot(VERTICAL_AXIS, 0);
            }
        },
        CENTER {
            @Override
            public Pivot create() {
                return new Pivot(VERTICAL_AXIS, PIVOT_CENTER);
            }
        },
        BOTTOM {
            @Override
            public Pivot create() {
                return new Pivot(VERTICAL_AXIS, PIVOT_END);
            }
        };

        public abstract Pivot create();

    }
}
