package com.mm.michat.libutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ResourcesContextWrapper;
import unnamed.WeakContextResources;

/**
 * The resources wrapper the app's router unwraps: from API 21 on the platform inflates vectors
 * itself, so contexts are handed back unwrapped; the tinting resources it would install tint the
 * compat control drawables with the theme's colour and leave other drawables alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesContextWrapperTest {

    private Context themedContext() {
        Context app = RuntimeEnvironment.getApplication();
        return new ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light);
    }

    @Test
    public void wrapHandsBackTheSameContextWhenThePlatformInflatesVectors() {
        Context context = themedContext();
        assertSame(context, ResourcesContextWrapper.wrap(context));
        assertSame(context, ResourcesContextWrapper.wrap(context));
    }

    @Test
    public void tintingResourcesTintControlDrawablesOnly() {
        Context context = themedContext();
        WeakContextResources resources = new WeakContextResources(context, context.getResources());

        TypedValue activated = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorControlActivated, activated, true);
        Drawable cursor = resources.getDrawable(androidx.appcompat.R.drawable.abc_text_cursor_material);
        assertEquals(new PorterDuffColorFilter(context.getColor(activated.resourceId), PorterDuff.Mode.SRC_IN),
                cursor.getColorFilter());

        Drawable other = resources.getDrawable(androidx.appcompat.R.drawable.abc_list_selector_holo_light);
        assertNull(other.getColorFilter());
    }
}
