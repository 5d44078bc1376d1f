package unnamed;

import android.graphics.PointF;
import android.util.Rational;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * 用于创建Metering Point的工厂
 */
public abstract class MeteringPointFactory {
    
    /** 可选的长宽比 */
    @Nullable
    private Rational aspectRatio;
    
    /**
     * 创建一个没有长宽比的工厂
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public MeteringPointFactory() {
        // A null aspect ratio is passed straight through to every ZoomRange this factory makes.
        this(null);
    }
    
    /**
     * 创建一个MeteringPointFactory
     *
     * @param aspectRatio Metering Point的长宽比，可为空
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public MeteringPointFactory(@Nullable Rational aspectRatio) {
        this.aspectRatio = aspectRatio;
    }
    
    /**
     * 使用默认尺寸创建Metering Point
     *
     * @param x Metering Point的X坐标
     * @param y Metering Point的Y坐标
     * @return 默认大小的Metering Point
     */
    @NonNull
    public final ZoomRange createMeteringPoint(float x, float y) {
        // Uses the fixed default size of 0.15 from getDefaultSize.
        return createMeteringPointWithSize(x, y, getDefaultSize());
    }
    
    /**
     * 使用指定尺寸创建Metering Point
     *
     * @param x Metering Point的X坐标
     * @param y Metering Point的Y坐标
     * @param size Metering Point的大小
     */
    @NonNull
    public final ZoomRange createMeteringPointWithSize(float x, float y, float size) {
        // Only the coordinates are converted by the subclass; size and aspect ratio are passed on
        // unchanged.
        final PointF point = convertToSensorPoint(x, y);
        return new ZoomRange(point.x, point.y, size, aspectRatio);
    }
    
    /**
     * 返回默认Metering Point大小。
     *
     * @return Metering Point的默认大小。
     */
    public static float getDefaultSize() {
        return 0.15f;
    }
    
    /**
     * 将给定坐标转换为相机传感器坐标。
     *
     * @param x Metering Point的X坐标
     * @param y Metering Point的Y坐标
     * @return 传感器坐标中的点。
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    public abstract PointF convertToSensorPoint(float x, float y);
}
