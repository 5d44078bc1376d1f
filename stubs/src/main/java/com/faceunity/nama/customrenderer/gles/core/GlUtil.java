// Stand-in for FaceUnity nama (com.faceunity:nama and its demo module, not served): GL helpers.
package com.faceunity.nama.customrenderer.gles.core;

import android.app.ActivityManager;
import android.content.Context;
import android.opengl.Matrix;

public class GlUtil {
    public static final float[] IDENTITY_MATRIX = new float[16];

    static {
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
    }

    /** 3 when the device supports OpenGL ES 3, else 2. */
    public static int getSupportGLVersion(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int version = am == null ? 0 : am.getDeviceConfigurationInfo().reqGlEsVersion;
        return version >= 0x30000 ? 3 : 2;
    }
}
