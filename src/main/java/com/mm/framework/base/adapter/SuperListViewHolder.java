/*
 * Row holder for SuperListViewAdapter that inflates its layout in the constructor and binds
 * ButterKnife fields to it. The adapter's six-argument bind call reduces to the three-argument
 * one, with the item taken from the list at the given position.
 */
package com.mm.framework.base.adapter;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;

import java.util.List;

import androidx.annotation.LayoutRes;

/**
 * <p>
 * 集成了butterknife
 * <p>
 * 使用：
 * <p>
 * 1、实现getLayoutRes()返回此Holder的布局文件
 * 2、实现assingDatasAndEvents()，将数据填充到holder中
 *
 * @param <D> 所需要绑定的数据类型，也就是 List<D> 中的D
 **/
public abstract class SuperListViewHolder<D> {
    public View rootView;

    public SuperListViewHolder(Activity context) {
        // getLayoutRes runs during super construction, before the subclass constructor body, so it
        // must not depend on subclass fields.
        rootView = View.inflate(context, getLayoutRes(), null);
        ButterKnife.bind(this, rootView);
    }

    /**
     * 返回此holder的xml布局文件
     */
    public abstract @LayoutRes
    int getLayoutRes();

    /**
     * @param datas        数据列表
     * @param position     数据的下标
     */
    public
    void assingDatasAndEvents(Activity context, int position, boolean isLast,
                              boolean isListViewFling, List<D> datas, SuperListViewAdapter adapter){
        assingDatasAndEvents(context, datas.get(position), position);
    }

    public abstract void assingDatasAndEvents(Activity context, D itemData, int position);
}
