// Stand-in for hongyang's FlowLayout (com.zhy:flowlayout-lib, not served): a FlowLayout that
// shows one view for each of its adapter's first getCount() tags.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds the adapter's views directly; the library wraps each in a selectable TagView.
     */
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
