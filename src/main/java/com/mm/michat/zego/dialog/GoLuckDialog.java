/*
 * Shows a full-width, centered dialog telling the user how many lucky coupons they received, with
 * a checkbox row to stop it appearing again. onCreate reads the "count" and "type" arguments, and
 * initView colors the count in the title. If the box is checked, confirming or a positive dismiss
 * writes false to a "common" preference picked by type: "1" sets is_show_luck and "2" sets
 * is_show_luck_sign, and any other type writes nothing.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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

import com.mm.michat.R;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;

import unnamed.BaseDialogFragment;
import unnamed.LiveRoomUtils;
import androidx.annotation.Nullable;
import unnamed.PrefsStore;

public class GoLuckDialog extends BaseDialogFragment {


    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.check_box)
    public SmoothHookCheckBox check_box;
    @BindView(R.id.ll_check_box)
    public LinearLayout ll_check_box;
    private OnSureListener callback;
    /**
     * Tracks toggles made through the checkbox row and starts unchecked; the saved preference
     * depends on check_box.isChecked(), not on this field.
     */
    private boolean checked = false;

    private String count;
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_go_luck;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            // The defaults of "1" apply only when a key is missing; with no arguments bundle at
            // all, count and type stay null.
            count = bundle.getString("count","1");
            type = bundle.getString("type","1");
        }
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable  ViewGroup container, @Nullable Bundle savedInstanceState) {
        // set Dialog Style
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Full screen width, with the height fitted to the content.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER;
            attributes.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        String c = "恭喜你获得"+count+"张幸运券";
        SpannableString spanText = new SpannableString(c);
        // 数量部分标红
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 5
                        , 5+ count.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_title.setText(spanText);
    }


    @Override
    public void onDismiss(boolean isPositive) {
        super.onDismiss(isPositive);
        LiveRoomUtils.disableFlag();
        // A positive dismiss with the box checked saves the same preference as the confirm button,
        // so the flag is written by either path.
        if (isPositive && check_box.isChecked()){
            if ("1".equals(type)){
                new PrefsStore("common").putBoolean("is_show_luck", false);
            }else if ("2".equals(type)){
                new PrefsStore("common").putBoolean("is_show_luck_sign", false);
            }
        }
    }


    @OnClick({R.id.rb_sure,R.id.ll_check_box})
    public void onViewClick(View v) {
        // disableFlag runs on every click, before the view id is checked.
        LiveRoomUtils.disableFlag();
        switch (v.getId()) {
            case R.id.ll_check_box:
                // Flips the local flag and passes it to the checkbox, so each tap on the row
                // alternates between checked and unchecked.
                checked = !checked;
                check_box.setChecked(checked, true);
                break;
            case R.id.rb_sure:
                if (check_box.isChecked()){
                    if ("1".equals(type)){
                        new PrefsStore("common").putBoolean("is_show_luck", false);
                    }else if ("2".equals(type)){
                        new PrefsStore("common").putBoolean("is_show_luck_sign", false);
                    }
                }
                // Dismisses first, then calls the optional callback, which is skipped when none
                // was set.
                dismiss();
                if (callback != null) {
                    callback.onSure();
                }
                break;

        }
    }


    public void setCallback(OnSureListener callback) {
        this.callback = callback;
    }

    public interface OnSureListener {
        void onSure();
    }
}
