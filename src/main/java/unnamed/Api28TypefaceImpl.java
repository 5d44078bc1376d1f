/*
 * Builds a Typeface from one font family object by calling Typeface's static
 * createFromFamiliesWithDefault through reflection, with "sans-serif" as the fallback and -1 for
 * both trailing int arguments. obtainCreateFromFamiliesWithDefaultMethod finds that method by its
 * array, String, int, int signature. createFromFamiliesWithDefault then invokes the inherited
 * mCreateFromFamiliesWithDefault, so that field and mFontFamily must be set before it runs.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.annotation.RestrictTo;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import androidx.annotation.RequiresApi;
import androidx.core.graphics.TypefaceCompatApi26Impl;

/**
 * Uses Typeface.createFromFamiliesWithDefault, reached by reflection on API 28,
 * to build a typeface from several font families with a default fallback.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
@RequiresApi(28)
public class Api28TypefaceImpl extends TypefaceCompatApi26Impl {
    private static final String DEFAULT_FAMILY = "sans-serif";
    private static final String CREATE_FAMILIES_METHOD = "createFromFamiliesWithDefault";
    private static final int UNSPECIFIED_STYLE = -1;

    @Override
    protected Typeface createFromFamiliesWithDefault(Object family) {
        try {
            // The reflected method takes an array of families, so the single family goes into a
            // length-1 array of the inherited mFontFamily class.
            Object familyArray = Array.newInstance(mFontFamily, 1);
            Array.set(familyArray, 0, family);
            // The receiver is null because the method is static.
            return (Typeface) mCreateFromFamiliesWithDefault.invoke(null, familyArray, DEFAULT_FAMILY,
                    UNSPECIFIED_STYLE, UNSPECIFIED_STYLE);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Access and invocation failures become an unchecked RuntimeException that wraps the
            // cause.
            throw new RuntimeException(e);
        }
    }

    @Override
    protected Method obtainCreateFromFamiliesWithDefaultMethod(Class<?> fontFamily) throws NoSuchMethodException {
        // This length-1 array exists only to obtain the array class for the parameter signature; a
        // missing method throws NoSuchMethodException to the caller.
        final Object familyArray = Array.newInstance(fontFamily, 1);
        final Method method = Typeface.class.getDeclaredMethod(CREATE_FAMILIES_METHOD,
                familyArray.getClass(), String.class, int.class, int.class);
        // This lets invoke reach the method even if it is not public.
        method.setAccessible(true);
        return method;
    }
}
