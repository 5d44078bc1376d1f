/*
 * Shows a bottom sheet that lists the text lines passed in under the treasure_chest_mark argument,
 * one entry per line. onCreate reads the list, onCreateView sizes the window to 60% of the screen
 * height and anchors it to the bottom, and onViewCreated writes the text and wires the back icon
 * to dismiss.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.michat.R;

import java.util.List;

import unnamed.BaseDialogFragment;
import androidx.annotation.Nullable;

/**
 * 挑战玩法说明对话框
 */
public class ChallengeDescDialog extends BaseDialogFragment {

    /**
     * Strings from the arguments; the field stays null when there are no arguments or the key is
     * absent.
     */
    private List<String> chestMarks;
    private StringBuilder descBuilder;

    @BindView(R.id.tv_desc)
    public TextView tv_desc;
    @BindView(R.id.iv_back)
    public ImageView iv_back;


    @Override
    public int getLayoutId() {
        return R.layout.live_challenge_desc_dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getStringArrayList yields null for a missing key, and initView checks for that
            // before using the list.
            chestMarks  = bundle.getStringArrayList("treasure_chest_mark");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0,0,0,0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The height comes from the screen's pixel height, truncated to an int; for example,
            // 2000 px gives a sheet of 1200 px.
            int height  = getContext().getResources().getDisplayMetrics().heightPixels;
            layoutParams.height = (int) (height * 0.6);
            layoutParams.gravity = Gravity.BOTTOM;
            // The bottom gravity pairs with the bottom-sheet animation style so the panel slides
            // in from the screen edge.
            layoutParams.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Every entry is followed by a newline, including the last one; for example, ["a", "b"]
        // becomes "a\nb\n".
        descBuilder = new StringBuilder();
        // With a null or empty list the text view is never set and keeps whatever text the layout
        // gives it.
        if (null != chestMarks && chestMarks.size() != 0) {
            for (String content : chestMarks) {
                descBuilder.append(content).append("\n");
            }
            tv_desc.setText(descBuilder);
        }
        // The back icon only dismisses the dialog; it reports nothing to the caller.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
