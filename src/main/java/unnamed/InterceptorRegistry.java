/*
 * Collects the interceptors that apply on the current device into one list. Each candidate's
 * static isRequired check decides whether a new instance is added, and the list keeps the fixed
 * order of these checks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;

/**
 * Utility class to save the list of interceptors in a single place.
 */
public class InterceptorRegistry {

    private InterceptorRegistry() {}

    @NonNull
    public static List<Component> getInterceptors() {
        // A new list is built on every call, so the result can be empty and is never shared
        // between callers.
        List<Component> registeredInterceptors = new ArrayList<>();


        if (DeviceInterceptor.isRequired()) {
            registeredInterceptors.add(new DeviceInterceptor());
        }
        if (VendorCameraCheck.isRequired()) {
            registeredInterceptors.add(new VendorCameraCheck());
        }
        if (CameraLevelProvider.isRequired()) {
            registeredInterceptors.add(new CameraLevelProvider());
        }
        if (ModelInterceptor.isRequired()) {
            registeredInterceptors.add(new ModelInterceptor());
        }
        if (BrandInterceptor.isRequired()) {
            registeredInterceptors.add(new BrandInterceptor());
        }
        if (TonemapFeature.isRequired()) {
            registeredInterceptors.add(new TonemapFeature());
        }
        if (HardwareInterceptor.isRequired()) {
            registeredInterceptors.add(new HardwareInterceptor());
        }
        if (PlatformInterceptor.isRequired()) {
            registeredInterceptors.add(new PlatformInterceptor());
        }


        return registeredInterceptors;
    }
}
