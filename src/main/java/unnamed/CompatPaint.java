/*
 * Paint subclass whose constructors can set a PorterDuff transfer mode in one step, which turns
 * locale changes through setTextLocales into no-ops and clamps alpha to 0..255 in setAlpha.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;
import androidx.annotation.NonNull;
import com.airbnb.lottie.utils.MiscUtils;

public class CompatPaint extends Paint {
    public CompatPaint() {
        super();
    }

    public CompatPaint(int flags) {
        super(flags);
    }

    public CompatPaint(PorterDuff.Mode mode) {
        super();
        setXfermode(new PorterDuffXfermode(mode));
    }

    public CompatPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    /**
     * The empty body never calls super, so any LocaleList passed here is discarded.
     */
    @Override
    public void setTextLocales(@NonNull LocaleList locales){}


    @Override
    public void setAlpha(int a) {
        int version = Build.VERSION.SDK_INT;
        // Below API R, alpha goes into the colour's top byte by hand; for example, a=300 clamps to
        // 255 and colour 0x80112233 becomes 0xFF112233.
        if (version < Build.VERSION_CODES.R) {
            a = MiscUtils.clamp(a, 0, 255);
            int color = getColor();
            color = (a << 24) | (color & 0x00ffffff);
            setColor(color);
        } else {
            super.setAlpha(MiscUtils.clamp(a, 0, 255));
        }
    }
}
