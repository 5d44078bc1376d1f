/*
 * Shows a centred notice naming the challenge stage that was just cleared, taken from the
 * checkpoints argument. onCreate reads the string, onCreateView gives the window full width,
 * content height, centre gravity and a scale animation, and onViewCreated writes the stage text
 * and makes the close icon dismiss the dialog.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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

import unnamed.BaseDialogFragment;
import androidx.annotation.Nullable;

/**
 * 挑战成功提示框
 */
public class ChallengeSuccessDialog extends BaseDialogFragment {

    @BindView(R.id.tv_checkpoint)
    public TextView tv_checkpoint;
    @BindView(R.id.iv_close)
    public ImageView iv_close;

    /**
     * The stage number as a string from the arguments; it is null when the argument is absent.
     */
    private String checkpoints;

    @Override
    public int getLayoutId() {
        return R.layout.live_challenge_success_dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            checkpoints = bundle.getString("checkpoints");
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
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.windowAnimations = R.style.dialog_scale_anim;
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
        // Text that does not parse as an integer throws NumberFormatException, which is caught and
        // printed; the stage view then keeps its layout text.
        try {
            if (!TextUtils.isEmpty(checkpoints)) {
                // The stage shown is one less than the value passed in; for example, "5" is
                // displayed as "第 4 关".
                int checkpoint = Integer.parseInt(checkpoints) - 1;
                tv_checkpoint.setText("第 " + checkpoint + " 关");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The close icon is wired even when the parse fails, so the dialog can always be closed.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
