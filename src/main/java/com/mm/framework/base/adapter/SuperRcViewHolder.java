/*
 * RecyclerView holder that binds ButterKnife fields to its item view on construction. It funnels
 * the adapter's full bind call into the item-level assignDatasAndEvents, whose default does
 * nothing, so subclasses override whichever form they need.
 */
package com.mm.framework.base.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.List;

/**
 * <p>
 * 可继承，进行封装以后使用
 *
 * </p>
 **/

public class SuperRcViewHolder<D> extends RecyclerView.ViewHolder {
    public View rootView;

    public SuperRcViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        ButterKnife.bind(this, itemView);
    }

    /**
     * @param itemData     对应position的数据
     * @param position     数据的下标
     */
    public void assignDatasAndEvents(Activity context, D itemData, int position) {
    }

    /**
     * @param datas        数据列表
     * @param position     数据的下标
     */
    public void assignDatasAndEvents(Activity context, int position, boolean isLast,
                                     boolean isListViewFling, List<D> datas, SuperRcViewAdapter superRcViewAdapter) {
        // The list is indexed by position, so it must hold at least position + 1 items.
        assignDatasAndEvents(context, datas.get(position), position);
    }
}
