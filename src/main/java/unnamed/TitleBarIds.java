package unnamed;

import com.mm.framework.R;
import com.mm.framework.titlebar.TitleBarView;
import com.mm.framework.titlebar.barHelper.BarOrder;
import com.mm.framework.titlebar.barHelper.BarPosition;

/**
 * Resolves title bar slot view IDs.
 */
public class TitleBarIds {

    /**
     * Returns the view ID for the given position, finding the first empty slot.
     * Returns -1 if all slots for that position are occupied.
     */
    public static int getTitleBarViewId(TitleBarView view, BarPosition position) {
        // Center returns its fixed ID without checking whether it is occupied, so only Left and
        // Right can return -1. A null position throws NullPointerException from the switch.
        switch (position) {
            case Left:
                return findLeftSlotId(view);
            case Center:
                return R.id.titlebar_center;
            case Right:
                return findRightSlotId(view);
            default:
                return -1;
        }
    }

    /**
     * Slots are probed in fixed order and the first ID not found in the view wins. If slot 1 is
     * empty while slot 2 is filled, slot 1 is returned again.
     */
    private static int findLeftSlotId(TitleBarView view) {
        int first = R.id.titlebar_left_1;
        if (view.findViewById(first) == null) {
            return first;
        }
        int second = R.id.titlebar_left_2;
        if (view.findViewById(second) == null) {
            return second;
        }
        return -1;
    }

    /**
     * Right has three slots against two on the left. The probing rules are the same.
     */
    private static int findRightSlotId(TitleBarView view) {
        int first = R.id.titlebar_right_1;
        if (view.findViewById(first) == null) {
            return first;
        }
        int second = R.id.titlebar_right_2;
        if (view.findViewById(second) == null) {
            return second;
        }
        int third = R.id.titlebar_right_3;
        if (view.findViewById(third) == null) {
            return third;
        }
        return -1;
    }

    /**
     * Returns center slot ID.
     */
    public static int getCenterId() {
        return R.id.titlebar_center;
    }

    /**
     * Returns left slot ID for a specific order.
     */
    public static int getLeftIdForOrder(BarOrder order) {
        // Every order other than Second, including Third, falls back to the first left slot. A
        // null order throws NullPointerException.
        switch (order) {
            case Second:
                return R.id.titlebar_left_2;
            default:
                return R.id.titlebar_left_1;
        }
    }

    /**
     * Returns right slot ID for a specific order.
     */
    public static int getRightIdForOrder(BarOrder order) {
        // Any order other than Second or Third maps to the first right slot.
        switch (order) {
            case Second:
                return R.id.titlebar_right_2;
            case Third:
                return R.id.titlebar_right_3;
            default:
                return R.id.titlebar_right_1;
        }
    }
}
