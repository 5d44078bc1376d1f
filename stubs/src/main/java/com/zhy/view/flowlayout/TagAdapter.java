// Stand-in for hongyang's FlowLayout (com.zhy:flowlayout-lib, not served): gives a
// TagFlowLayout one view a tag.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> datas;

    /**
     * This stub has no notifyDataChanged, unlike the library's adapter; call setAdapter again
     * instead.
     */
    public TagAdapter(List<T> datas) {
        this.datas = datas != null ? datas : new ArrayList<T>();
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
