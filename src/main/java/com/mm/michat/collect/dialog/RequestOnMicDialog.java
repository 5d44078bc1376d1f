/*
 * Shows a bottom dialog asking the user to confirm the paid request to go on mic, with the price
 * highlighted and an auto-renew checkbox. onCreate turns the arguments into display text, and
 * onCreateView sets up the window before the base class builds the view. onViewCreated then fills
 * the views. Confirming, cancelling and being hidden all close through confirmAndDismiss, which
 * first stores the checkbox's auto-renew choice, and the optional ConfirmListener hears the
 * outcome.
 */
package com.mm.michat.collect.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;

import unnamed.BaseDialogFragment;
import unnamed.LiveRoomUtils;
import androidx.annotation.Nullable;

public class RequestOnMicDialog extends BaseDialogFragment {

    @BindView(R.id.check_box)
    public SmoothHookCheckBox check_box;
    @BindView(R.id.tv_money)
    public TextView tv_money;
    @BindView(R.id.rb_cancel)
    public TextView rb_cancel;
    @BindView(R.id.rb_sure)
    public TextView rb_sure;
    @BindView(R.id.tv_title)
    public TextView tv_title;

    /**
     * Optional callback; every use is null-checked, so the dialog also works without one.
     */
    private ConfirmListener listener;

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }
    /**
     * Starts true so the checkbox first appears ticked; only taps on ll_check_box flip it.
     */
    private boolean micChecked = true;

    /**
     * Price shown in 聊币; it stays "50" when there are no arguments or the passed price is zero.
     */
    private String priceText = "50";
    private boolean fromReceive = false;
    /**
     * Suffix placed after the price; it stays empty unless a positive link time was passed.
     */
    private String durationText = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
           // getInt yields 0 for a missing key, and the check below turns that 0 into the default
           // "50".
           priceText = getArguments().getInt("on_mic_price") + "";
           int time = getArguments().getInt("on_mic_link_time");
           fromReceive = getArguments().getBoolean("isReceive");
            if (time>0){
                // Integer division by 60, so a time of 90 gives "/1分钟" and 300 gives "/5分钟".
                durationText = "/"+time/60+"分钟";
            }
        }
        if ("0".equals(priceText)){
            priceText = "50";
        }
    }

    private void initView(){
        check_box.setChecked(micChecked,false);
        String price  = priceText + "聊币" + durationText;
        String text = "每次申请上麦成功，需要支付 "+price;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#ff7a21"));
        // The span starts at 14, the length of the fixed prefix including its trailing space, so
        // only the price part is coloured. With price "50" and time 300, price is "50聊币/5分钟" (8
        // characters), so the span covers 14 to 22.
        builder.setSpan(blackSpan, 14, price.length() + 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_money.setText(builder);

        // In the received variant the title and confirm label change and a cancel button appears.
        // Its tap reports cancel, then still saves the checkbox choice while closing.
        if (fromReceive){
            tv_title.setText("上麦相亲");
            rb_sure.setText("确定");
            rb_cancel.setVisibility(View.VISIBLE);
            rb_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onCancel();
                    }
                    confirmAndDismiss();
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_request_on_mic;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the received variant makes this call, and it comes before the views are filled.
        if (fromReceive) {
            disableOutsideCancel();
        }
        initView();
    }

    @OnClick({R.id.ll_check_box, R.id.rb_sure})
    public void onViewClick(View view){
      LiveRoomUtils.disableFlag();
        int id = view.getId();
        if (id == R.id.rb_sure) {
            // Dismissing first means the auto-renew flag is already stored when onConfirm runs.
            confirmAndDismiss();
            if (listener != null){
                listener.onConfirm();
            }
        }else if (id == R.id.ll_check_box){
            // Tracks the tick locally and animates the checkbox to match; confirmAndDismiss later
            // reads the checkbox itself, not this field.
            micChecked = !micChecked;
            check_box.setChecked(micChecked,true);
        }
    }

    private void confirmAndDismiss(){
        // A ticked box sets auto-renew both in the user session and on the static flag of the live
        // activity; an unticked box leaves both as they were.
        if (check_box.isChecked()){
            UserSession.getInstance().setAutoRenewMic();
            BaseLiveActivityK1.isAutoRenewing = true;
        }
        dismiss();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Whenever the dialog is hidden with a listener set, it reports cancel and closes.
        if (hidden){
            if (listener != null){
                listener.onCancel();
                confirmAndDismiss();
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The window is set up before the base class builds the content: no title bar, zero decor
        // padding, full width, content height, pinned to the bottom with a slide animation and a
        // transparent background.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            //这里设置为填充父布局
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 回调接口
     */
    public interface ConfirmListener{
       /**
        * Called after the sure button has already started the dismissal.
        */
       public void onConfirm();
        public void onCancel();
    }
}
