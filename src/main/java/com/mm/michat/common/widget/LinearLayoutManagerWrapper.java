/*
 * Linear layout manager that runs the normal child layout but catches index and null-pointer
 * exceptions thrown inside it, so that layout pass ends early instead of passing the exception on.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.EventReporter;
import unnamed.Logger;

/**
 * 给LinearLayoutManager加个Wrapper，捕获布局子项时的异常
 */

public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context) {
        super(context);
    }

    public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        }catch (IndexOutOfBoundsException e){
            e.getLocalizedMessage();
            // The index error's message is logged under the ConversationAdapter tag and handed to
            // EventReporter, while a null-pointer error is only printed.
            Logger.debug("ConversationAdapter", e.getMessage());
            EventReporter.getInstance().reportRecycleViewError(e.getMessage());//报错，记录下

        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }
}
