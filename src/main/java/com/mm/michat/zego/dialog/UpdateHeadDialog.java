/*
 * A bottom sheet asks the user to update their avatar, showing an example image and three actions:
 * take a photo, pick a local image, or cancel. An image URL from the "img_beauty" argument is
 * loaded into the example view. Without one, a bundled example chosen from the user's sex in
 * UserSession is shown. Each button first dismisses the dialog and then calls the matching
 * HeadUpdateListener method, if a listener is set.
 */
package com.mm.michat.zego.dialog;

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

import unnamed.LiveRoomUtils;
import unnamed.BaseDialogFragment;
import androidx.annotation.Nullable;

/**
 * 更新头像弹框
 */

public class UpdateHeadDialog extends BaseDialogFragment {

    @BindView(R.id.iv_beauty)
    public ImageView iv_beauty;
    @BindView(R.id.tv_cancel)
    public TextView tv_cancel;
    @BindView(R.id.tv_camera)
    public TextView tv_camera;
    @BindView(R.id.tv_choose_local)
    public TextView tv_choose_local;

    /**
     * URL of the example image; null or empty switches to a bundled drawable.
     */
    private String imgBeauty;
    private String description;
    /**
     * Optional listener; buttons still dismiss the dialog when it is null.
     */
    private HeadUpdateListener listener;

    private void initView() {
        // A sex value of "2" picks the lady example; any other value, including null, picks the
        // man example.
        if (TextUtils.isEmpty(imgBeauty))
            iv_beauty.setImageResource("2".equals(UserSession.getInstance().getUserSex()) ? R.drawable.beauty_eg_lady : R.drawable.beauty_eg_man);
        else
            LiveRoomUtils.loadDefaultImage(imgBeauty, iv_beauty);
    }

    public void setListener(HeadUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both strings stay null, so the bundled example is shown.
        if (getArguments() != null) {
            imgBeauty = getArguments().getString("img_beauty");
            description = getArguments().getString("desc");
        }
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
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update_head;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @OnClick({R.id.tv_camera, R.id.tv_cancel, R.id.tv_choose_local})
    public void onViewClick(View view) {
        // Dismissal happens first for every clicked id, including unmatched ones, so callbacks run
        // while the dialog is already closing.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_camera:
                if (listener != null) listener.onCamera();
                break;
            case R.id.tv_cancel:
                if (listener != null) listener.onCancel();
                break;
            case R.id.tv_choose_local:
                if (listener != null) listener.onPickLocal();
                break;
            default:
                break;
        }
    }

    /**
     * Exactly one method is called per matched button click, after dismiss.
     */
    public interface HeadUpdateListener {
        void onCamera();

        void onCancel();

        void onPickLocal();
    }
}
