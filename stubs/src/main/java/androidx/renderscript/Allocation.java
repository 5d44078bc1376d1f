// Stand-in for the RenderScript support library (androidx.renderscript, not served): a buffer
// of ARGB pixels in process memory, filled from and copied to a Bitmap.
package androidx.renderscript;

import android.graphics.Bitmap;

/**
 * Holds the pixels as a Java int array copied from the bitmap; createFromBitmap ignores its mipmap
 * and usage arguments, unlike the library.
 */
public class Allocation {
    public static final int USAGE_SCRIPT = 1;

    public enum MipmapControl {
        MIPMAP_NONE
    }

    final RenderScript rs;
    final Type type;
    int[] pixels;

    private Allocation(RenderScript rs, Type type) {
        this.rs = rs;
        this.type = type;
        this.pixels = new int[type.x * type.y];
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap, MipmapControl mips, int usage) {
        rs.validate();
        Allocation a = new Allocation(rs, new Type(bitmap.getWidth(), bitmap.getHeight()));
        bitmap.getPixels(a.pixels, 0, a.type.x, 0, 0, a.type.x, a.type.y);
        return a;
    }

    public static Allocation createTyped(RenderScript rs, Type type) {
        rs.validate();
        return new Allocation(rs, type);
    }

    public Type getType() {
        return type;
    }

    public void copyTo(Bitmap bitmap) {
        if (pixels == null) {
            throw new RSRuntimeException("Allocation destroyed");
        }
        if (bitmap.getWidth() != type.x || bitmap.getHeight() != type.y) {
            throw new RSRuntimeException("Bitmap size does not match the allocation");
        }
        bitmap.setPixels(pixels, 0, type.x, 0, 0, type.x, type.y);
    }

    public void destroy() {
        pixels = null;
    }
}
