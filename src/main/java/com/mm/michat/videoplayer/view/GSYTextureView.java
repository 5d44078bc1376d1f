/*
 * Wraps a TextureView as an IRenderView. addRenderView clears the container, sets the view as its
 * own SurfaceTextureListener and attaches it. When the texture becomes available, a Surface is
 * wrapped around it and kept in the surface field, and later texture events forward that same
 * Surface to the RenderCallback. measureVideo is shared with GSYSurfaceView, and releaseRender
 * frees the wrapped Surface.
 */
package com.mm.michat.videoplayer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import unnamed.IRenderView;
import unnamed.RenderConfig;
import unnamed.RenderOptions;
import unnamed.VideoLayoutConfig;
import unnamed.VideoRenderHolder;

/**
 * TextureView the video is drawn into; it sizes itself from the video size and the shared
 * VideoLayoutConfig.
 */
public class GSYTextureView extends TextureView implements TextureView.SurfaceTextureListener, IRenderView {
    private RenderConfig renderConfig;
    private RenderOptions.RenderCallback renderCallback;
    /**
     * Created in onSurfaceTextureAvailable and released in releaseRender. It is null before the
     * texture exists and after release, and size, destroy and update events pass that null on.
     */
    private Surface surface;

    public GSYTextureView(Context context) {
        super(context);
    }

    public GSYTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates a texture view, adds it to the container and reports its surface to callback.
     */
    public static GSYTextureView addRenderView(Context context, ViewGroup container, int rotate,
                                               RenderConfig config, RenderOptions.RenderCallback callback) {
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        GSYTextureView view = new GSYTextureView(context);
        view.renderConfig = config;
        view.renderCallback = callback;
        view.setSurfaceTextureListener(view);
        view.setRotation(rotate);
        VideoRenderHolder.attachToGroup(container, view);
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = measureVideo(renderConfig, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    /**
     * Works out the size of a render view for the current video and layout settings.
     */
    static int[] measureVideo(RenderConfig config, int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int videoWidth = config != null ? config.getCurrentVideoWidth() : 0;
        int videoHeight = config != null ? config.getCurrentVideoHeight() : 0;
        // Show types 1 and 2 replace the real video size with a fixed 16:9 or 4:3 aspect. Other
        // values keep the size reported by the config.
        int showType = VideoLayoutConfig.getShowType();
        if (showType == 1) {
            videoWidth = 16;
            videoHeight = 9;
        } else if (showType == 2) {
            videoWidth = 4;
            videoHeight = 3;
        }
        int boxWidth = parentWidth;
        int boxHeight = parentHeight;
        // When getTagWH is 1, each expected dimension shrinks the box only if it is positive and
        // either smaller than the parent size or the parent size is 0.
        if (VideoLayoutConfig.getTagWH() == 1) {
            if (VideoLayoutConfig.getExpectW() > 0 && (boxWidth == 0 || VideoLayoutConfig.getExpectW() < boxWidth)) {
                boxWidth = (int) VideoLayoutConfig.getExpectW();
            }
            if (VideoLayoutConfig.getExpectH() > 0 && (boxHeight == 0 || VideoLayoutConfig.getExpectH() < boxHeight)) {
                boxHeight = (int) VideoLayoutConfig.getExpectH();
            }
        }
        // When either size is unknown, or show type is 3, the view simply fills the box with no
        // aspect correction.
        if (videoWidth <= 0 || videoHeight <= 0 || boxWidth <= 0 || boxHeight <= 0 || showType == 3) {
            return new int[]{boxWidth, boxHeight};
        }
        float videoRatio = videoWidth / (float) videoHeight;
        float boxRatio = boxWidth / (float) boxHeight;
        // Show type 4 fits the opposite side, so the video covers the box and overflows on one
        // side; other types fit inside the box. Example: a 16:9 video (ratio 1.78) in a 1080x1920
        // box (ratio 0.5625) fits the width by default, giving 1080x607, while type 4 fits the
        // height, giving 3413x1920.
        boolean fitWidth = showType == 4 ? videoRatio < boxRatio : videoRatio > boxRatio;
        if (fitWidth) {
            return new int[]{boxWidth, (int) (boxWidth / videoRatio)};
        }
        return new int[]{(int) (boxHeight * videoRatio), boxHeight};
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (renderCallback != null) {
            renderCallback.onSurfaceAvailable(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        if (renderCallback != null) {
            renderCallback.onSurfaceSizeChanged(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (renderCallback != null) {
            renderCallback.onSurfaceDestroyed(surface);
        }
        // Returning true lets the TextureView release the SurfaceTexture itself. The wrapped
        // Surface in the field is left for releaseRender.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        if (renderCallback != null) {
            renderCallback.onSurfaceUpdated(surface);
        }
    }

    @Override
    public View getRenderView() {
        return this;
    }

    @Override
    public Bitmap captureBitmap() {
        return getBitmap();
    }

    @Override
    public Bitmap captureHighBitmap() {
        // Both sides are clamped to at least 1 because Bitmap.createBitmap rejects a zero size,
        // which the view has before its first layout.
        return getBitmap(Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888));
    }

    @Override
    public void onRenderResume() {
    }

    @Override
    public void onRenderPause() {
    }

    @Override
    public void releaseRender() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    public void setRenderMode(int mode) {
    }

    @Override
    public void setGLMVPMatrix(float[] mvpMatrix) {
    }

    @Override
    public void setRenderTransform(Matrix transform) {
        setTransform(transform);
    }
}
