/*
 * A centered dialog that shows an explanation text and one confirm button. onCreate reads the text
 * from the "speed_help" argument. onCreateView styles the dialog window before the base class
 * inflates the layout, and onViewCreated puts the text into the view. Pressing confirm dismisses
 * the dialog and then calls the ExplainListener set by the host, if there is one.
 */
package com.mm.michat.chat.ui.dialog;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.activity.WebActivity;

import unnamed.BaseDialogFragment;
import androidx.annotation.Nullable;

public class SpeedDatingExplainDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_describe)
    public TextView tv_describe;
    @BindView(R.id.ll_normal)
    public LinearLayout ll_normal;
    @BindView(R.id.rb_sure)
    public RoundButton rb_sure;

    /**
     * Stays null when the "speed_help" argument is absent, and the layout's own text is then kept.
     */
    private String describeText;

    private ExplainListener listener;

    private void initView() {
        ll_normal.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(describeText)) {
            tv_describe.setText(describeText);
        }
    }

    @Override
    public float getWidthRatio() {
        // Returns 0.6 when the host activity is a WebActivity; for any other host it uses the base
        // class's ratio.
        if (super.activity instanceof WebActivity) {
            return 0.6f;
        }
        return super.getWidthRatio();
    }

    public void setListener(ExplainListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle != null && bundle.containsKey("speed_help")) {
            // containsKey separates a missing key from one stored with a null value; in either
            // case initView leaves the view's text unchanged.
            describeText = bundle.getString("speed_help");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is used without a null check, so this fragment must be shown as a dialog;
        // setting the window here means the layout, background and animation are in place before
        // the content appears.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            lp.windowAnimations = R.style.dialog_scale_anim;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());

            // The final transparent drawable is the one that stays, so the layout's rounded or
            // custom background shows without the default dialog frame.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick({R.id.rb_sure})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rb_sure:
                dismiss();
                // The dialog is dismissed first, so the listener runs after the dismissal has
                // started and may show other UI.
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_speed_dating_explain;
    }

    public interface ExplainListener {
        void onConfirm();

        void onCancel();
    }
}
