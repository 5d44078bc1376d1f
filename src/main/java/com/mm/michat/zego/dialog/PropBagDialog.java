/*
 * Shows a centred dialog for one prop, with an image, a type label and a description read from the
 * fragment arguments in onCreate. Those strings must be read before initView, which runs from
 * onViewCreated and copies them into the bound views. Tapping the confirm button closes the dialog
 * and notifies the optional ConfirmListener. It then requests the current session user's info and,
 * on success, posts a refresh_gift BusEvent on the EventBus.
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
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;

import unnamed.BaseDialogFragment;
import unnamed.BusEvent;
import unnamed.HttpCallback2;
import unnamed.LiveRoomApi;
import unnamed.LiveRoomUtils;
import org.greenrobot.eventbus.EventBus;
import androidx.annotation.Nullable;

/**
 * 道具背包弹窗
 */
public class PropBagDialog extends BaseDialogFragment {
    @BindView(R.id.iv_gif)
    public ImageView iv_gif;
    @BindView(R.id.tv_gif)
    public TextView tv_gif;
    @BindView(R.id.tv_describe)
    public TextView tv_describe;
    private String gifImageUrl;
    private String gifType;
    private String gifDescribe;
    public interface ConfirmListener {
        /**
         * 确定按钮
         */
        void onConfirm();
    }

    /**
     * Optional; when it is null, the confirm tap still dismisses the dialog and still sends the
     * request.
     */
    private ConfirmListener listener;

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments leave all three strings null, so both TextViews end up showing empty
        // text.
        Bundle bundle = getArguments();
        if (bundle != null) {
            gifImageUrl = bundle.getString("gif_img");
            gifType = bundle.getString("gif_type");
            gifDescribe = bundle.getString("gif_describe");
        }


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = getDialog().getWindow();
        if (win != null) {
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            lp.windowAnimations = R.style.dialog_scale_anim;
            win.setAttributes(lp);
            win.setBackgroundDrawable(new ColorDrawable());
            // This transparent drawable replaces the one set on the line above, so only the
            // layout's own drawing shows around the content.
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick({R.id.rb_sure})
    public void onViewClick(View view) {
        if (view.getId() == R.id.rb_sure) {
            // Dismissing before the request is harmless here, because the callback below touches
            // no view and only posts an event.
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
            useProp();
        }
    }


    private void useProp() {
        // The response body is never parsed, and only its successful arrival triggers the refresh
        // event. A failure is silently ignored, so no refresh_gift event is posted then.
        LiveRoomApi.getInstance().requestUserInfo(UserSession.getInstance().getUserid(), new HttpCallback2<String>() {

            @Override
            public void onSuccess(String body) {
                EventBus.getDefault().post(new BusEvent("refresh_gift"));
            }

            @Override
            public void onFail(int code, String message) {
            }
        });

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {

        initDialog();
        LiveRoomUtils.loadDefaultImage(gifImageUrl, iv_gif);
        tv_gif.setText(gifType);
        tv_describe.setText(gifDescribe);

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_prop_bag;
    }
}
