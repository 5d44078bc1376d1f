/*
 * Holds one render view that initRender creates, and forwards size, capture, lifecycle, layout and
 * transform calls to it. The render type from VideoLayoutConfig picks a surface-backed or a
 * texture-backed view, and either one is added into the given container. Before initRender, most
 * methods do nothing or return 0 or null. The static helpers pick a layout size from the show type
 * and add a view centred in a RelativeLayout or FrameLayout parent.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mm.michat.videoplayer.view.GSYSurfaceView;
import com.mm.michat.videoplayer.view.GSYTextureView;

public class VideoRenderHolder {

    public IRenderView renderView;

    public void initRender(Context context, ViewGroup textureViewContainer, int rotate, RenderConfig config, RenderOptions.RenderCallback callback) {
        int type = VideoLayoutConfig.getRenderType();
        // Only type 1 selects the surface view; any other value, including 0, falls through to the
        // texture view.
        if (type == 1)
            renderView = GSYSurfaceView.addRenderView(context, textureViewContainer, rotate, config, callback);
        else {
            Logger.debug("VIDEOTEST","GSYRenderView---addView");
            renderView = GSYTextureView.addRenderView(context, textureViewContainer, rotate, config, callback);
        }

    }

    /**
     * Returns 0 before initRender, as getRenderWidth does.
     */
    public int getRenderHeight() {
        return renderView != null ? renderView.getRenderView().getHeight() : 0;
    }

    /**
     * Requires initRender to have run, because this and getRotation have no null guard.
     */
    public ViewGroup.LayoutParams getLayoutParams() {
        return renderView.getRenderView().getLayoutParams();
    }
    public float getRotation() {
        return renderView.getRenderView().getRotation();
    }

    public View getRenderView() {
        return renderView != null ? renderView.getRenderView() : null;
    }

    public int getRenderWidth() {
        return renderView != null ? renderView.getRenderView().getWidth() : 0;
    }


    /**
     * Both capture methods return null while no render view exists.
     */
    public Bitmap captureBitmap() {
        return renderView != null ? renderView.captureBitmap() : null;
    }

    public Bitmap captureHighBitmap() {
        return renderView != null ? renderView.captureHighBitmap() : null;
    }

    public void invalidateRender() {
        if (renderView != null) renderView.getRenderView().invalidate();
    }

    public void onResume() {
        if (renderView != null) renderView.onRenderResume();
    }

    public void onPause() {
        if (renderView != null) renderView.onRenderPause();
    }

    public void release() {
        if (renderView != null) renderView.releaseRender();
    }

    public void requestLayout() {
        if (renderView != null) renderView.getRenderView().requestLayout();
    }

    /**
     * The mode, the matrix and the transform setters below are ignored until initRender has run.
     */
    public void setRenderMode(int mode) {
        if (renderView != null) renderView.setRenderMode(mode);
    }

    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (renderView != null) renderView.getRenderView().setLayoutParams(params);
    }

    public void setMvpMatrix(float[] mvpMatrix) {
        if (renderView != null) renderView.setGLMVPMatrix(mvpMatrix);
    }

    public void setRotation(float rotation) {
        if (renderView != null) renderView.getRenderView().setRotation(rotation);
    }

    public void setRenderTransform(Matrix transform) {
        if (renderView != null) renderView.setRenderTransform(transform);
    }

    // Wrap content when a non-default show type is set, match parent otherwise.
    public static int getLayoutSize() {
        boolean isHorizontal = VideoLayoutConfig.getShowType() != 0;
        // Show type 0 gives MATCH_PARENT; any other value gives WRAP_CONTENT.
        return isHorizontal?ViewGroup.LayoutParams.WRAP_CONTENT:ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Uses the same size for both width and height and centres the view: by rule in a
     * RelativeLayout, by gravity in a FrameLayout. Any other parent type does not receive the
     * view.
     */
    public static void attachToGroup(ViewGroup parent, View view) {
        int sizeFactor = getLayoutSize();
        if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sizeFactor, sizeFactor);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            parent.addView(view, params);
        } else if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(sizeFactor, sizeFactor);
            params.gravity = Gravity.CENTER;
            parent.addView(view, params);
        }
    }

}
