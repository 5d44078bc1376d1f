/*
 * Abstract source of a tag cloud's views: the cloud asks once for the count and each view, then
 * calls onScaleChanged every frame, which does nothing unless overridden.
 */
package com.mm.michat.widget.tagcloudlib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the tag views of a TagCloudView. onScaleChanged is told each frame how large a tag is
 * drawn (nearer tags larger), so the tag can change with it.
 */
public abstract class TagsAdapter {

    public abstract int getCount();

    public abstract View getView(Context context, int position, ViewGroup parent);

    public void onScaleChanged(View view, float scale) {
    }
}
