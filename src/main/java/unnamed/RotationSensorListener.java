/*
 * Turns rotation-vector sensor events into a 4x4 rotation matrix and a roll angle, then passes
 * both to every listener. Each event's matrix is remapped for the display's current rotation and
 * the roll is read from it. The matrix is then rotated 90 degrees about X and multiplied by a
 * reference that the first event fixes. The scratch arrays are reused on every event, and
 * remappedMatrix serves getRoll, applyReference and remapForRotation in turn, so events must be
 * handled one at a time.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;
import android.view.Surface;

public final class RotationSensorListener implements SensorEventListener {

    public interface OrientationListener {

        void onOrientationChanged(float[] rotationMatrix, float roll);

    }

    /**
     * The same array is handed to the listeners and overwritten by the next event, so a listener
     * that keeps the matrix must copy it.
     */
    private final float[] rotationMatrix = new float[16];
    private final float[] remappedMatrix = new float[16];
    private final float[] referenceMatrix = new float[16];
    private final float[] orientation = new float[3];
    private final Display display;
    private final OrientationListener[] listeners;
    private boolean initialized;

    public RotationSensorListener(Display display, OrientationListener... listeners) {
        this.display = display;
        this.listeners = listeners;
    }

    private float getRoll(float[] rotationMatrix) {
        // Remapping to X and minus Z before getOrientation measures the roll with the device held
        // upright instead of flat. orientation[2] is in radians.
        SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_MINUS_Z, remappedMatrix);
        SensorManager.getOrientation(remappedMatrix, orientation);
        return orientation[2];
    }

    private void notifyListeners(float[] rotationMatrix, float roll) {
        for (OrientationListener listener : listeners) {
            listener.onOrientationChanged(rotationMatrix, roll);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        remapForRotation(rotationMatrix, display.getRotation());


        // The roll is taken before the landscape rotation and the reference are applied. It
        // therefore reflects only the display remap.
        float roll = getRoll(rotationMatrix);
        rotateToLandscape(rotationMatrix);
        applyReference(rotationMatrix);
        // Provide the rotation matrix and roll
        notifyListeners(rotationMatrix, roll);
    }

    private void applyReference(float[] rotationMatrix) {
        // The first matrix received fixes the reference
        if (!initialized) {
            computeReference(referenceMatrix, rotationMatrix);
            // The flag is never reset, so the reference from the first event lasts for the whole
            // life of this object.
            initialized = true;
        }

        // android.opengl.Matrix.multiplyMM must not write over its own inputs. The current matrix
        // is therefore copied out first, and the product is written back into rotationMatrix.
        System.arraycopy(rotationMatrix, 0, remappedMatrix, 0, remappedMatrix.length);
        Matrix.multiplyMM(rotationMatrix, 0,
                remappedMatrix, 0, referenceMatrix, 0);
    }

    private static void rotateToLandscape(float[] rotationMatrix) {
        // Rotate 90 degrees around the X axis
        Matrix.rotateM(rotationMatrix, 0, 90f, 1f, 0f, 0f);
    }



    /**
     * Accuracy changes are ignored; only the matrix from each event is used.
     */
    @Override public void onAccuracyChanged(Sensor sensor, int i) {

    }

    private void remapForRotation(float[] rotationMatrix, int rotation) {
        int x, y;
        // ROTATION_0 leaves the matrix unchanged. An unknown rotation value throws rather than
        // sending out an unmapped matrix.
        switch (rotation) {
            case Surface.ROTATION_0:
                return;
            case Surface.ROTATION_90:
                x = SensorManager.AXIS_Y;
                y = SensorManager.AXIS_MINUS_X;
                break;
            case Surface.ROTATION_180:
                x = SensorManager.AXIS_MINUS_X;
                y = SensorManager.AXIS_MINUS_Y;
                break;
            case Surface.ROTATION_270:
                x = SensorManager.AXIS_MINUS_Y;
                y = SensorManager.AXIS_X;
                break;
            default:
                throw new IllegalStateException();
        }

        // remapCoordinateSystem needs separate input and output arrays. The input is copied into
        // the scratch array so the result can land back in rotationMatrix.
        System.arraycopy(rotationMatrix, 0, remappedMatrix, 0, remappedMatrix.length);
        SensorManager.remapCoordinateSystem(remappedMatrix, x, y, rotationMatrix);
    }

    /**
     * The recentering matrix for the first orientation: a rotation about the vertical axis that
     * turns the initial heading back to straight ahead (pitch and roll are kept).
     */
    private static void computeReference(float[] reference, float[] rotation) {
        android.opengl.Matrix.setIdentityM(reference, 0);
        // Elements 8 and 10 are normalized into a cosine/sine pair. For example, 0.8 and 0.6 give
        // a norm of 1, so reference[0]=0.6, reference[2]=0.8, reference[8]=-0.8 and
        // reference[10]=0.6. A zero norm leaves the identity, so no recentering happens.
        float norm = (float) Math.sqrt(rotation[10] * rotation[10] + rotation[8] * rotation[8]);
        if (norm == 0f) {
            return;
        }
        reference[0] = rotation[10] / norm;
        reference[2] = rotation[8] / norm;
        reference[8] = -rotation[8] / norm;
        reference[10] = rotation[10] / norm;
    }
}
