/*
 * Groups what a player needs from its drawing surface: the view itself, bitmap snapshots, pause,
 * resume and release, and the transforms applied to the picture.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

/**
 * A view the video is drawn into.
 */
public interface IRenderView {

    View getRenderView();

    Bitmap captureBitmap();

    Bitmap captureHighBitmap();

    void onRenderResume();

    void onRenderPause();

    void releaseRender();

    void setRenderMode(int mode);

    void setGLMVPMatrix(float[] mvpMatrix);

    void setRenderTransform(Matrix transform);
}
