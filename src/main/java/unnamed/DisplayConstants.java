/*
 * Shared constant values, mostly boxed numbers plus a few graphics objects. As interface fields
 * they are implicitly public static final, and each is created once when the interface is
 * initialized.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.Typeface;

import com.airbnb.lottie.value.ScaleXY;

public interface DisplayConstants {
    Integer valueOne = 1;
    Integer valueTwo = 2;
    Integer valueThree = 3;
    Integer valueFour = 4;
    Integer valueFive = 5;
    /**
     * PointF is mutable, and every reader of pointA to pointE gets the same instance, so a write
     * through one caller is seen by all.
     */
    PointF pointA = new PointF();
    PointF pointB = new PointF();
    Float fifteen = 15.0f;
    Float sixteen = 16.0f;
    Float seventeen = 17.0f;
    PointF pointC = new PointF();
    PointF pointD = new PointF();
    Float zeroFloat = 0.0f;
    PointF pointE = new PointF();
    /**
     * One shared mutable ScaleXY object, with the same sharing rule as the points.
     */
    ScaleXY sharedHolder = new ScaleXY();
    Float oneFloat = 1.0f;
    /**
     * defaultZero and copiedZero hold the very same Float object as zeroFloat.
     */
    Float defaultZero = zeroFloat;
    Float copiedZero = defaultZero;
    Float twoFloat = 2.0f;
    Float threeFloat = 3.0f;
    Float fourFloat = 4.0f;
    Float fiveFloat = 5.0f;
    Float sixFloat = 6.0f;
    Float sevenFloat = 7.0f;
    Float eightFloat = 8.0f;
    Float nineFloat = 9.0f;
    Float tenFloat = 10.0f;
    Float elevenFloat = 11.0f;
    Float twelveFloat = 12.0f;
    Float twelvePointOneFloat = 12.1f;
    Float thirteenFloat = 13.0f;
    Float fourteenFloat = 14.0f;
    Float fifteenRef = fifteen;
    Float sixteenRef = sixteen;
    Float seventeenRef = seventeen;
    Float eighteenFloat = 18.0f;
    ColorFilter emptyColorFilter = new ColorFilter();
    Integer[] emptyIntegers = new Integer[0];
    Typeface defaultTypeface = Typeface.DEFAULT;
    /**
     * Allocates a 1x1 alpha-only bitmap as soon as the interface is initialized.
     */
    Bitmap blankBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
    /**
     * Filled by the static interface method below, which returns a fixed string.
     */
    CharSequence dynamicText = createDynamicText();

    static CharSequence createDynamicText() {
        return "dynamic_text";
    }
}
