/*
 * Base ListView adapter that keeps a context, a LayoutInflater built from that context and a data
 * list, answers count, item and id queries from the list, and leaves getView to subclasses.
 */
package com.mm.framework.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用的BaseListViewAdapter
 *
 **/

public abstract class CommonBaseAdapter<T> extends BaseAdapter {

    public LayoutInflater mInflater;
    public List<T> dataItems;
    public Context context;

    public CommonBaseAdapter(Context context, List<T> datas) {
        this.mInflater = LayoutInflater.from(context);
        this.dataItems = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataItems == null ? 0 : dataItems.size();
    }

    @Override
    public Object getItem(int position) {
        return dataItems == null ? null : dataItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids move when items are inserted or removed.
        return position;
    }

    public String getString(int id) {
        return context.getResources().getString(id);
    }

}
