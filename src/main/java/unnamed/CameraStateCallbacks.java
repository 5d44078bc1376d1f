/*
 * Builds a single CameraDevice.StateCallback out of many, or a callback that ignores every event.
 * combine picks the cheapest result by list size, and combineAll is a varargs front end to it.
 * CombinedStateCallback fans each event out to its members in list order. Members that are
 * NoOpStateCallback instances are dropped when it is built.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import androidx.annotation.NonNull;

/**
 * Helpers for joining or wrapping {@link CameraDevice.StateCallback} instances.
 */
public final class CameraStateCallbacks {

    /**
     * 组合多个StateCallback并返回单个StateCallback。
     */
    @NonNull
    public static CameraDevice.StateCallback combine(@NonNull List<CameraDevice.StateCallback> callbacks) {
        // An empty list gets a fresh no-op callback, not a combined one with nothing to loop over.
        if (callbacks.isEmpty()) {
            return noOp();
        }

        // A single callback is returned as given, unwrapped, even if it is itself a no-op.
        if (callbacks.size() == 1) {
            return callbacks.get(0);
        }


        // With two or more entries a wrapper is always built. For example, two no-ops give a
        // CombinedStateCallback whose member list is empty.
        return new CombinedStateCallback(callbacks);
    }

    /**
     * 组合多个状态StateCallback并返回一个StateCallback
     */
    @NonNull
    public static CameraDevice.StateCallback combineAll(@NonNull CameraDevice.StateCallback... callbacks) {
        // Arrays.asList wraps the varargs array without copying, and the combined callback then
        // copies what it needs into its own list.
        return combine(Arrays.asList(callbacks));
    }

    /**
     * 无操作StateCallback不执行任何操作。
     */
    @NonNull
    public static CameraDevice.StateCallback noOp() {
        // Each call makes a new instance. CombinedStateCallback spots no-ops by type, not
        // identity, so any instance is filtered out.
        return new NoOpStateCallback();
    }

    public static final class NoOpStateCallback extends CameraDevice.StateCallback {

        @Override
        public void onClosed(@NonNull CameraDevice cameraDevice) {
            // Do nothing.
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice cameraDevice) {
            // Do nothing.
        }

        @Override
        public void onError(@NonNull CameraDevice cameraDevice, int error) {
            // Do nothing.
        }

        @Override
        public void onOpened(@NonNull CameraDevice cameraDevice) {
            // Do nothing.
        }
    }

    public static final class CombinedStateCallback extends CameraDevice.StateCallback {
        /**
         * Filled once in the constructor and never changed, so later edits to the caller's list do
         * not reach this callback.
         */
        private final List<CameraDevice.StateCallback> mCallbacks = new ArrayList<>();

        public CombinedStateCallback(@NonNull List<CameraDevice.StateCallback> callbacks) {
            // Omit any no-op callbacks since they don't do anything.
            for (CameraDevice.StateCallback callback : callbacks) {
                if (!(callback instanceof NoOpStateCallback)) {
                    mCallbacks.add(callback);
                }
            }
        }

        @Override
        public void onClosed(@NonNull CameraDevice camera) {
            // Members run in order. If one throws, the exception leaves this loop and the members
            // after it miss the event, which holds for all four methods.
            for (CameraDevice.StateCallback callback : mCallbacks) {
                callback.onClosed(camera);
            }
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            for (CameraDevice.StateCallback callback : mCallbacks) {
                callback.onDisconnected(camera);
            }
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            for (CameraDevice.StateCallback callback : mCallbacks) {
                callback.onError(camera, error);
            }
        }

        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            for (CameraDevice.StateCallback callback : mCallbacks) {
                callback.onOpened(camera);
            }
        }
    }

    private CameraStateCallbacks() {
    }
}
