/*
 * Shows the top bar during a video or audio call: the other user's avatar and name, the call
 * state, a camera-switch icon and a follow button. Two binders fill it from different sources:
 * bindInviteInfo from an InviteCalledUserInfo, and bindCallParam from a SendCallCustomParam.
 * setInviteCallTopHeadPho swaps in a fixed placeholder avatar. Taps on the camera icon and the
 * follow button go to the CallControlListener as ChangeCamera and Follow operations and are
 * ignored until a listener is set.
 */
package com.mm.michat.call.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.call.entity.InviteCalledUserInfo;
import com.mm.michat.call.entity.OperationType;
import com.mm.michat.call.entity.SendCallCustomParam;

import unnamed.CallControlListener;
import androidx.annotation.Nullable;
import unnamed.StringUtils;

/**
 * 描述：视频/音频通话时界面Top方信息view
 */
public class CallVideoTopView extends LinearLayout implements View.OnClickListener {
    private LinearLayout userInfoLayout; //用户信息布局
    private CircleImageView headImage;   //头像
    private TextView nameText; //姓名
    private RoundButton followButton; //关注
    private ImageView changeCameraIcon; //切换摄像头
    private TextView callStateText; //通话状态
    private CallControlListener controlListener; //监听
    private RelativeLayout callLayout; //整体布局

    public CallVideoTopView(Context context) {
        super(context);
        initView();
    }

    public CallVideoTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CallVideoTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_call_video_top, this);
        callLayout = findViewById(R.id.ll_call_layout); //整体布局
        userInfoLayout = findViewById(R.id.ll_topuserinfo); //用户信息布局
        nameText = findViewById(R.id.tv_name); //姓名
        headImage = findViewById(R.id.civ_userhead); //头像
        followButton = findViewById(R.id.rb_follow); //关注
        callStateText = findViewById(R.id.tv_call_state); //通话状态
        changeCameraIcon = findViewById(R.id.iv_changecamera); //切换摄像头
        changeCameraIcon.setOnClickListener(this);
        followButton.setOnClickListener(this);
    }

    /**
     * Null input leaves the view untouched. Otherwise the user info row is made visible and the
     * avatar is loaded only when a URL is present, so an empty URL keeps the previous image. The
     * name falls back to the user number even when that number is empty.
     */
    public void bindInviteInfo(InviteCalledUserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        userInfoLayout.setVisibility(VISIBLE);
        if (!StringUtils.isEmpty(userInfo.getHeadUrl())) {
            Glide.with(this.getContext())
                    .load(userInfo.getHeadUrl())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .into(headImage);
        }
        if (!StringUtils.isEmpty(userInfo.getNickName())) {
            nameText.setText(userInfo.getNickName());
        } else {
            nameText.setText(userInfo.getUserNum());
        }
    }

    /**
     * Unlike bindInviteInfo, this neither makes the user info row visible nor falls back to a user
     * number, so an empty nickname keeps whatever name was shown.
     */
    public void bindCallParam(SendCallCustomParam sendCallCustomParam) {
        if (sendCallCustomParam == null) {
            return;
        }
        if (!StringUtils.isEmpty(sendCallCustomParam.headpho)) {
            // Loaded with the memory cache skipped and the source data cached on disk; no error
            // image is given here.
            Glide.with(this.getContext())
                    .load(sendCallCustomParam.headpho)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .into(headImage);
        }

        if (!StringUtils.isEmpty(sendCallCustomParam.nickname)) {
            nameText.setText(sendCallCustomParam.nickname);
        }
    }

    /**
     * GONE removes the icon from the layout; showCameraIcon brings it back.
     */
    public void hideCameraIcon() {
        if (this.changeCameraIcon != null) {
            this.changeCameraIcon.setVisibility(GONE);
        }
    }

    public void hideFollowButton() {
        if (this.followButton != null) {
            this.followButton.setVisibility(GONE);
        }
    }

    public void showCameraIcon() {
        if (this.changeCameraIcon != null) {
            this.changeCameraIcon.setVisibility(VISIBLE);
        }
    }

    public void showFollowButton() {
        if (this.followButton != null) {
            this.followButton.setVisibility(VISIBLE);
        }
    }

    /**
     * The call state line stays visible whether the user info row is hidden or shown; only the row
     * itself changes.
     */
    public void hideUserInfo() {
        userInfoLayout.setVisibility(GONE);
        callStateText.setVisibility(VISIBLE);
    }

    public void showUserInfo() {
        userInfoLayout.setVisibility(VISIBLE);
        callStateText.setVisibility(VISIBLE);
    }


    @Override
    public void onClick(View v) {
        // Taps before setOnControlListener are dropped.
        if (controlListener == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_changecamera:
                controlListener.onOperation(OperationType.ChangeCamera);
                break;
            case R.id.rb_follow:
                controlListener.onOperation(OperationType.Follow);
                break;
        }
    }


    /**
     * Setting a status also forces the state line visible.
     */
    public void setCallStatus(String status) {
        if (callStateText != null) {
            callStateText.setVisibility(View.VISIBLE);
            callStateText.setText(status);
        }
    }

    /**
     * Same result as showCameraIcon or hideCameraIcon chosen by a flag; false gives GONE.
     */
    public void setCamearImageVisiable(boolean isShow) {
        if (isShow) {
            changeCameraIcon.setVisibility(VISIBLE);
        } else {
            changeCameraIcon.setVisibility(GONE);
        }
    }
    public void setOnControlListener(CallControlListener callControlListener) {
        this.controlListener = callControlListener;
    }

    /**
     * Loads a bundled drawable through Glide instead of a URL, so the avatar becomes a fixed
     * picture; unlike the URL loads, this one does not skip the memory cache.
     */
    public void setInviteCallTopHeadPho() {
        Glide.with(this.getContext())
                .load(R.drawable.user_mysterious_pic)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .dontAnimate()
                .priority(Priority.HIGH)
                .into(headImage);
    }
}
