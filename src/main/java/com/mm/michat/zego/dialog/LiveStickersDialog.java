/*
 * Bottom-anchored dialog that lists sticker entries in a two-column grid and hands a tapped item
 * to a listener set by the caller. onCreateView sizes the window and sets its enter and exit
 * window animation, then onViewCreated builds the adapter over the stickers list. A tap forwards
 * the adapter, view and position to the listener, if one is set, and then dismisses the dialog.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveStickersEntity;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.BaseDialogFragment;
import unnamed.LiveStickersAdapter;
import androidx.annotation.Nullable;

public class LiveStickersDialog extends BaseDialogFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;

    /**
     * The list object the adapter is built over in setupRecycler.
     */
    private List<LiveStickersEntity> stickers=new ArrayList<>();

    private OnItemClickListener listener;

    private void setupRecycler() {
        BaseQuickAdapter<LiveStickersEntity, BaseViewHolder> adapter=new LiveStickersAdapter(R.layout.item_stickers, stickers);
        recycler_view.setLayoutManager(new GridLayoutManager(context, 2));
        recycler_view.setAdapter(adapter);
        // The listener runs before dismiss, so the caller sees the tap while the dialog still
        // exists. With no listener set, a tap only closes the dialog.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener!=null){
                    listener.onItemClick(adapter, view, position);
                }
                dismiss();
            }
        });
    }

    /**
     * The field is read at tap time, so a listener set after the dialog is shown still receives
     * later taps.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            // The window animation style supplies the motion. dismiss is not overridden here, so
            // closing goes straight through this animation.
            params.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecycler();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_dialog_stickers;
    }
}
