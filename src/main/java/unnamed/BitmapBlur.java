/*
 * Blurs a bitmap in place with the RenderScript intrinsic blur and returns the same bitmap object.
 * The pixels are copied into an input allocation, the blur writes into a second allocation of the
 * same type, and the result is copied back over the source bitmap. The finally block frees the
 * RenderScript context and each allocation or script that was created, even when a step throws
 * partway through.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RSRuntimeException;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

public class BitmapBlur {
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        Allocation inputAllocation = null;
        Allocation outputAllocation = null;
        ScriptIntrinsicBlur blurScript = null;
        RenderScript rs = null;
        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            inputAllocation = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            // Uses the input's type, so the output has the same size and element layout and can be
            // copied straight back into the bitmap.
            outputAllocation = Allocation.createTyped(rs, inputAllocation.getType());

            // U8_4 means four unsigned bytes per pixel, the layout of a 32-bit bitmap.
            blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blurScript.setInput(inputAllocation);
            // The intrinsic accepts radii above 0 and up to 25.
            blurScript.setRadius(radius);
            blurScript.forEach(outputAllocation);

            outputAllocation.copyTo(bitmap);
        } finally {
            if (rs != null) {
                // From Android M the whole context set is released; on earlier versions only this
                // context is destroyed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    RenderScript.releaseAllContexts();
                } else {
                    rs.destroy();
                }
            }
            if (inputAllocation != null) {
                inputAllocation.destroy();
            }
            if (outputAllocation != null) {
                outputAllocation.destroy();
            }
            if (blurScript != null) {
                blurScript.destroy();
            }
        }

        return bitmap;
    }
}
