/*
 * Wraps ViewGroup calls that depend on the Android API level: on new enough devices most calls
 * forward to the platform method, and on older ones they return a fixed default, do nothing, or
 * keep state in a view tag. setTransitionGroup and isTransitionGroup share one tag key, so a flag
 * stored before API 21 is read back by the same fallback. The two deprecated methods forward
 * without any version check.
 */
package unnamed;

import androidx.annotation.NonNull;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.R;
import androidx.core.view.ViewCompat;
import androidx.core.view.NestedScrollingParent;

public final class GroupCompat {
    public static final int LAYOUT_MODE_CLIP_BOUNDS = 0;
    public static final int LAYOUT_MODE_OPTICAL_BOUNDS = 1;

    private GroupCompat() {
    }

    public static int getLayoutMode(@NonNull ViewGroup viewGroup) {
        // Below API 18 the platform getter is not called, and the clip-bounds constant is returned
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return viewGroup.getLayoutMode();
        }
        return LAYOUT_MODE_CLIP_BOUNDS;
    }

    /**
     * Before API 21, only NestedScrollingParent implementations report axes; other groups report 0.
     */
    public static int getNestedScrollAxes2(@NonNull ViewGroup viewGroup) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return viewGroup.getNestedScrollAxes();
        }
        if (viewGroup instanceof NestedScrollingParent) {
            return ((NestedScrollingParent) viewGroup).getNestedScrollAxes();
        }
        return 0;
    }

    public static boolean isTransitionGroup(@NonNull ViewGroup viewGroup) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return viewGroup.isTransitionGroup();
        }
        // Before API 21 the group counts as a transition group if the tag holds true, or it has a
        // background, or it has a transition name; a stored false does not override the latter
        // two.
        Boolean explicit = (Boolean) viewGroup.getTag(R.id.tag_transition_group);
        return (explicit != null && explicit.booleanValue()) || viewGroup.getBackground() != null || ViewCompat.getTransitionName(viewGroup) != null;
    }

    @Deprecated
    public static boolean requestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        return viewGroup.onRequestSendAccessibilityEvent(view, accessibilityEvent);
    }

    public static void setLayoutMode(@NonNull ViewGroup viewGroup, int mode) {
        // Below API 18 the requested mode is dropped, and getLayoutMode still reports clip bounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            viewGroup.setLayoutMode(mode);
        }
    }

    @Deprecated
    public static void setMotionEventSplitting(ViewGroup viewGroup, boolean split) {
        viewGroup.setMotionEventSplittingEnabled(split);
    }

    public static void setTransitionGroup(@NonNull ViewGroup viewGroup, boolean isTransitionGroup) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewGroup.setTransitionGroup(isTransitionGroup);
        } else {
            // The stored Boolean is what the pre-21 branch of isTransitionGroup reads back under
            // the same key.
            viewGroup.setTag(R.id.tag_transition_group, Boolean.valueOf(isTransitionGroup));
        }
    }
}
