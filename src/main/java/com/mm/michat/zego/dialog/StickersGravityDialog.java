/*
 * Lets the user pick one of three placement labels for a sticker from a horizontal list at the
 * bottom of the screen. The starting selection comes from the "position" argument read in
 * onCreate, and onViewCreated builds the adapter with that index selected. A click moves the
 * adapter's selection, redraws the old and new rows, and passes the click to the optional
 * listener. A click on the item already selected does nothing.
 */
package com.mm.michat.zego.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.michat.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.GravityAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.BaseDialogFragment;
import androidx.annotation.Nullable;

/**
 * 贴纸摆放位置
 */

public class StickersGravityDialog extends BaseDialogFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;

    /**
     * Index selected at start. Clicks never change it, because the adapter holds the live
     * selection.
     */
    private int position;
    /**
     * Optional listener, called only after the adapter's selection has actually changed.
     */
    private OnItemClickListener listener;

    private List<String> items = new ArrayList<>();

    /**
     * Runs once per view; items is a field, so it is emptied before the three labels are added.
     */
    private void initRecycler() {
        items.clear();
        items.add("上侧");
        items.add("左侧");
        items.add("右侧");

        final GravityAdapter gravityAdapter = new GravityAdapter(R.layout.item_stickers_gravity, items);
        // The selection is set before the adapter is attached, so the first layout already shows
        // the preset item highlighted.
        gravityAdapter.setSelectedPosition(position);
        recycler_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recycler_view.setAdapter(gravityAdapter);
        gravityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Compares against the adapter's current selection, not the position field, so a
                // repeat click on the chosen item returns before anything is redrawn.
                int lastPosition = gravityAdapter.getSelectedPosition();
                if (lastPosition == position) return;
                // The old row is refreshed before the selection moves and the new row after it;
                // moving from 0 to 2 refreshes item 0, sets 2, then refreshes item 2.
                gravityAdapter.notifyItemChanged(lastPosition);
                gravityAdapter.setSelectedPosition(position);
                gravityAdapter.notifyItemChanged(position);
                // The listener gets the adapter, view and new index only when the index differs
                // from the previous one.
                if (listener != null) listener.onItemClick(adapter, view, position);
            }
        });
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // getInt returns 0 for a missing key, so the first label is selected by default.
        if (arguments != null)
            position = arguments.getInt("position");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            window.getDecorView().setPadding(0, 0, 0, 0);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_dialog_stickers_gravity;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecycler();
    }
}
