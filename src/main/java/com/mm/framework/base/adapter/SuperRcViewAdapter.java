/*
 * RecyclerView counterpart of SuperListViewAdapter. Subclasses build holders per view type, and
 * onBindViewHolder forwards the position, a last-item flag, the fling flag, the list and the
 * adapter to the holder. Unlike the ListView version, the constructor accepts a null list, which
 * getItemCount treats as empty.
 */
package com.mm.framework.base.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

public abstract class SuperRcViewAdapter<T> extends RecyclerView.Adapter<SuperRcViewHolder> {

    public List<T> dataItems;
    public Activity context;
    public boolean isListViewFling;

    public SuperRcViewAdapter(@NonNull List<T> datas, Activity context) {
        this.dataItems = datas;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SuperRcViewHolder holder, int position) {
        // isLast is true only for position getItemCount() - 1, for example position 9 of 10 items.
        holder.assignDatasAndEvents(context, position, position == (getItemCount() - 1)
                , this.isListViewFling, dataItems, this);
    }

    @Override
    public int getItemCount() {
        return dataItems == null ? 0 : dataItems.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; RecyclerView uses it only when stable ids are enabled.
        return position;
    }

    @Override
    public SuperRcViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent is not passed on; inflate() below creates views without a parent, so layout
        // params from the XML root are not applied.
        return generateCoustomViewHolder(viewType);
    }


    public abstract SuperRcViewHolder generateCoustomViewHolder(int viewType);


    public String getString(int resId) {
        return this.context.getResources().getString(resId);
    }

    public View inflate(@LayoutRes int layoutRes) {
        return View.inflate(context, layoutRes, null);
    }

    public boolean isListViewFling() {
        return isListViewFling;
    }

    public void setListViewFling(boolean listViewFling) {
        isListViewFling = listViewFling;
    }
}
