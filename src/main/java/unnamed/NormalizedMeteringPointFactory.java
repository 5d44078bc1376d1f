package unnamed;

import android.graphics.PointF;
import android.util.Rational;
import android.util.Size;

import androidx.annotation.RestrictTo;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * 将坐标除以给定的宽度和高度，得到归一化的点。
 */
public class NormalizedMeteringPointFactory extends MeteringPointFactory {

    /**
     * 用于归一化的宽度。
     */
    private final float width;

    /**
     * 用于归一化的高度。
     */
    private final float height;

    /**
     * 使用宽度和高度创建。
     *
     * @param width 用于归一化的宽度。
     * @param height 用于归一化的高度。
     */
    public NormalizedMeteringPointFactory(float width, float height) {
        // No aspect ratio is passed on to the parent in this constructor.
        this.width = width;
        this.height = height;
    }

    /**
     * 使用宽度和高度以及用例创建。
     *
     * @param width 用于归一化的宽度。
     * @param height 用于归一化的高度。
     * @param useCase 用例，其分辨率用于计算宽高比。
     */
    public NormalizedMeteringPointFactory(float width, float height, @NonNull UseCase useCase) {
        // The parent receives the use case's width:height ratio. A use case with no resolution yet
        // throws here.
        super(aspectRatioOf(useCase));
        this.width = width;
        this.height = height;
    }

    @Nullable
    private static Rational aspectRatioOf(@Nullable UseCase useCase) {
        if (useCase == null) {
            return null;
        }

        Size resolution = useCase.getResolution();

        if (resolution == null) {
            throw new IllegalStateException("UseCase " + useCase + " is not bound.");
        }

        return new Rational(resolution.getWidth(), resolution.getHeight());
    }

    /**
     * 将坐标点按宽度和高度归一化。
     *
     * @param x 点的 x 坐标。
     * @param y 点的 y 坐标。
     * @return  归一化后的点。
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    @Override
    public PointF convertToSensorPoint(float x, float y) {
        // Example: width 1000 and height 500 turn (250, 100) into (0.25, 0.2). Float division by a
        // zero size gives infinity or NaN, not an exception.
        return new PointF(x / width, y / height);
    }
}
