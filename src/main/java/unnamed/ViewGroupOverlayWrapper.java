/*
 * Maps ViewClickListener callbacks onto a ViewGroup's overlay. A click adds the view to the
 * overlay, a long click removes it, and the drawable methods add or remove drawables.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

/**
 * 包装 {@link android.view.ViewGroupOverlay}，向视图组的覆盖层添加或移除视图与 Drawable。
 * <p>
 * 需要 API 18。
 */
@RequiresApi(18)
public class ViewGroupOverlayWrapper implements ViewClickListener {

    private final ViewGroupOverlay overlay;

    public ViewGroupOverlayWrapper(@NonNull ViewGroup viewGroup) {
        // The overlay is fetched once here, and every later call acts on this same overlay.
        overlay = viewGroup.getOverlay();
    }

    @Override
    public void removeDrawable(@NonNull Drawable drawable) {
        overlay.remove(drawable);
    }

    @Override
    public void onClickView(@NonNull View viewClick) {
        overlay.add(viewClick);
    }

    @Override
    public void onLongClickView(@NonNull View viewClick) {
        overlay.remove(viewClick);
    }

    @Override
    public void addDrawable(@NonNull Drawable drawable) {
        overlay.add(drawable);
    }

}
