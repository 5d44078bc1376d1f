/*
 * Wraps a SurfaceView as an IRenderView. addRenderView clears the container, registers the view as
 * its own SurfaceHolder callback and attaches it. After that, surface creation, size changes and
 * destruction are forwarded to the RenderCallback. Sizing is delegated to
 * GSYTextureView.measureVideo with the same RenderConfig, so both render views lay out the video
 * the same way. Pause, resume, release, render mode and matrix calls do nothing here.
 */
package com.mm.michat.videoplayer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import unnamed.IRenderView;
import unnamed.RenderConfig;
import unnamed.RenderOptions;
import unnamed.VideoRenderHolder;

/**
 * SurfaceView the video is drawn into; it cannot be captured as a bitmap or transformed.
 */
public class GSYSurfaceView extends SurfaceView implements SurfaceHolder.Callback, IRenderView {
    /**
     * Supplies the video size used in onMeasure. It stays null for views built through the
     * constructors, and measureVideo then treats the video size as 0.
     */
    private RenderConfig renderConfig;
    private RenderOptions.RenderCallback renderCallback;

    public GSYSurfaceView(Context context) {
        super(context);
    }

    public GSYSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates a surface view, adds it to the container and reports its surface to callback.
     */
    public static GSYSurfaceView addRenderView(Context context, ViewGroup container, int rotate,
                                               RenderConfig config, RenderOptions.RenderCallback callback) {
        // Any earlier render view is removed, so the container only ever holds this one.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        GSYSurfaceView view = new GSYSurfaceView(context);
        view.renderConfig = config;
        view.renderCallback = callback;
        // The callback is registered before the view is attached, so surfaceCreated is received
        // when the window first creates the surface.
        view.getHolder().addCallback(view);
        view.setRotation(rotate);
        VideoRenderHolder.attachToGroup(container, view);
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The returned array holds width then height.
        int[] size = GSYTextureView.measureVideo(renderConfig, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A view built without addRenderView has no callback, so its surface events are dropped
        // rather than throwing.
        if (renderCallback != null) {
            renderCallback.onSurfaceAvailable(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (renderCallback != null) {
            renderCallback.onSurfaceSizeChanged(holder.getSurface(), width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (renderCallback != null) {
            renderCallback.onSurfaceDestroyed(holder.getSurface());
        }
    }

    @Override
    public View getRenderView() {
        return this;
    }

    @Override
    public Bitmap captureBitmap() {
        // Returns null, so callers of either capture method must handle a missing bitmap.
        return null;
    }

    @Override
    public Bitmap captureHighBitmap() {
        return null;
    }

    @Override
    public void onRenderResume() {
    }

    @Override
    public void onRenderPause() {
    }

    @Override
    public void releaseRender() {
    }

    @Override
    public void setRenderMode(int mode) {
    }

    @Override
    public void setGLMVPMatrix(float[] mvpMatrix) {
    }

    @Override
    public void setRenderTransform(Matrix transform) {
    }
}
