/*
 * Base ListView adapter that gets row holders from a subclass factory and hands each bind to the
 * holder. getView builds a holder only when no recycled row is given, stores it as the row view's
 * tag, and otherwise reads it back from that tag. It then passes the position, whether the row is
 * the last one, the fling flag, the whole list and itself to the holder. The fling flag is only
 * stored here, set from outside and forwarded on every bind.
 */
package com.mm.framework.base.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * <p>
 * listView adapter的基类，
 * 填充数据及事件处理
 *
 **/
public abstract class SuperListViewAdapter<T> extends BaseAdapter {
    /**
     * Read on every getView call; outside code changes it through setListViewFling.
     */
    public boolean isListViewFling;//listView是否在滚动
    public List<T> dataItems;
    public Activity context;

    public SuperListViewAdapter(@NonNull List<T> datas, Activity context) {
        // A null list is rejected at construction, so the list is present unless the public field
        // is reassigned later.
        if (datas == null) throw new RuntimeException("datas cannot be null");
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
        return dataItems == null ? 0 : position;
    }

    public View inflate(@LayoutRes int layoutRes) {
        return View.inflate(context, layoutRes, null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuperListViewHolder superListViewHolder = null;
        if (convertView == null) {
            // The view type picks which holder subclass to build, and the holder inflates its own
            // layout.
            superListViewHolder = generateNewHolder(context, getItemViewType(position));
            convertView = superListViewHolder.rootView;
            convertView.setTag(superListViewHolder);
        } else {
            superListViewHolder = (SuperListViewHolder) convertView.getTag();
        }
        // isLast is true only for the final position; with 5 items, position 4 passes true.
        superListViewHolder.assingDatasAndEvents(context, position, position == (getCount() - 1),
                this.isListViewFling, dataItems, this);
        return convertView;
    }

    /**
     * 生成新的holder，如果有多种type类型，集成此方法进行new
     */
    public abstract SuperListViewHolder generateNewHolder(Activity context, int type);

    public boolean isListViewFling() {
        return isListViewFling;
    }

    public void setListViewFling(boolean listViewFling) {
        isListViewFling = listViewFling;
    }
}
