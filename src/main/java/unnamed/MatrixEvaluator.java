/*
 * Animates a Matrix by interpolating each of its nine values linearly from start to end.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator<Matrix> {

    /**
     * These scratch arrays and the matrix are reused on every call. The returned matrix is
     * therefore overwritten by the next evaluation and must not be held onto.
     */
    private final float[] startValues = new float[9];
    private final float[] endValues = new float[9];
    private final Matrix tempMatrix = new Matrix();

    @Override
    public Matrix evaluate(float progress, Matrix startValue, Matrix endValue) {
        startValue.getValues(startValues);
        endValue.getValues(endValues);
        for (int i = 0; i < 9; i++) {//计算每一个值
            // For example, start 0, end 10 and progress 0.5 give 5.
            endValues[i] = startValues[i] + ((endValues[i] - startValues[i]) * progress);
        }
        tempMatrix.setValues(endValues);
        return tempMatrix;
    }
}
