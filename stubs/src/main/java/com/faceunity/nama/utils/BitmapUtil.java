// Stand-in for FaceUnity nama (com.faceunity:nama and its demo module, not served): reads a GL
// texture into a bitmap. Without the GL renderer here the texture holds no picture, so the bitmap
// is a black one of the asked size, given to the listener at once.
package com.faceunity.nama.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public class BitmapUtil {
    public interface OnReadBitmapListener {
        void onReadBitmapListener(Bitmap bitmap);
    }

    public static void glReadBitmap(int textureId, float[] mvpMatrix, float[] texMatrix, int width, int height,
                                    OnReadBitmapListener listener, boolean isOes) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        if (listener != null) {
            listener.onReadBitmapListener(bitmap);
        }
    }
}
