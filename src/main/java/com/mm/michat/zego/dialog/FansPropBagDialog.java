/*
 * Shows a centred reward dialog with a gift image and a label built from the gift_img, gift_name
 * and gift_count arguments. When no image is given, it shows a built-in bag icon and a fixed
 * fan-level gift label instead. Tapping confirm dismisses the dialog, calls the optional
 * GiftListener, and then requests the current user's info through LiveRoomApi. Only a successful
 * reply posts a refresh_gift BusEvent on the default EventBus, so that subscribers can reload
 * their gift lists.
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
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;

import unnamed.BaseDialogFragment;
import unnamed.BusEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.LiveRoomApi;
import unnamed.LiveRoomUtils;
import androidx.annotation.Nullable;

/**
 * 粉丝等级对话框
 */
public class FansPropBagDialog extends BaseDialogFragment {

    @BindView(R.id.tv_gif)
    public TextView tv_gif;
    @BindView(R.id.iv_gif)
    public ImageView iv_gif;
    @BindView(R.id.tv_describe)
    public TextView tv_describe;

    /**
     * Gift values read in onCreate; they are null when there are no arguments or a key is absent.
     */
    private String giftImage;
    private String giftName;
    private String giftCount;
    private GiftListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fans_prop_bag;
    }

    /**
     * 设置回调监听器
     */
    public void setListener(GiftListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            giftImage = bundle.getString("gift_img");
            giftName  = bundle.getString("gift_name");
            giftCount = bundle.getString("gift_count");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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

    @OnClick({R.id.rb_sure})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // The order is dismiss, then the listener, then the network request; the request is
            // sent even when no listener is set.
            case R.id.rb_sure://确认
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                openPropBag();
                break;
        }
    }

    /**
     * 请求接口，成功后通知刷新礼物
     */
    private void openPropBag() {
        // The request uses the user id from the current UserSession, so a session has to exist
        // when confirm is tapped.
        String userid = UserSession.getInstance().getUserid();
        LiveRoomApi.getInstance().requestUserInfo(userid, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String jsonStr) {
                EventBus.getDefault().post(new BusEvent("refresh_gift"));
            }

            // On failure nothing is posted, so the gift lists are not told to refresh.
            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The gift image decides the mode: when it is present, the label joins the name and count
        // with an asterisk, so Rose and 3 give "Rose*3". When it is empty, the label is the fixed
        // fan-level gift text; the describe view is not set in either case.
        if (!TextUtils.isEmpty(giftImage)) {
            LiveRoomUtils.loadDefaultImage(giftImage,iv_gif);
            tv_gif.setText(giftName + "*" + giftCount);
        }else {
            iv_gif.setImageResource(R.drawable.knapsack_icon_gift);
            tv_gif.setText("粉丝等级大礼包");
        }
    }

    /**
     * 回调接口
     */
    public interface GiftListener {

        /**
         * 确定按钮回调
         */
        void onConfirm();

    }
}
