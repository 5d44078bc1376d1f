/*
 * Shows a bottom sheet, 60% of the screen tall, listing text lines passed in through the fragment
 * arguments. onCreate reads the string list stored under "treasure_chest_mark". onViewCreated
 * calls initView, which joins those lines into the description view and makes the back icon close
 * the dialog.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.michat.R;

import java.util.List;

import unnamed.BaseDialogFragment;
import androidx.annotation.Nullable;

/**
 * 星光段位玩法介绍
 */

public class StarRankDescDialog extends BaseDialogFragment {

    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_desc)
    public TextView tv_desc;

    /**
     * Null when there are no arguments or no list under the key.
     */
    private List<String> chestMarks;
    private StringBuilder text;

    private void initView() {
        // A new builder on each initView call, so text from an earlier view is never appended
        // twice.
        text = new StringBuilder();
        // With a null or empty list, the description keeps whatever text the layout gives it.
        if (chestMarks != null && chestMarks.size() != 0) {
            // A newline follows every line, so the lines "a" and "b" become "a\nb\n", ending with
            // a trailing break.
            for (String chestMark : chestMarks) {
                text.append(chestMark);
                text.append("\n");
            }
            tv_desc.setText(text);
        }

        // The back icon is wired even when there is no text to show.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, chestMarks stays null and initView leaves the text alone.
        if (arguments != null)
            chestMarks = arguments.getStringArrayList("treasure_chest_mark");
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
            // The height is a fixed share of the display: on a screen 2000 pixels tall, (int)(2000
            // * 0.6) gives 1200 pixels, while the other sheets wrap their content.
            int height = getContext().getResources().getDisplayMetrics().heightPixels;
            params.height = (int) (height * 0.6);
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_star_rank_desc_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }
}
