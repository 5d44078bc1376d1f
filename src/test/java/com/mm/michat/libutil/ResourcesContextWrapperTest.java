package com.mm.michat.libutil;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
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

        Drawable field = resources.getDrawable(androidx.appcompat.R.drawable.abc_textfield_default_mtrl_alpha);
        assertNotNull(field.getColorFilter());

        Drawable other = resources.getDrawable(androidx.appcompat.R.drawable.abc_list_selector_holo_light);
        assertNull(other.getColorFilter());
    }
}
