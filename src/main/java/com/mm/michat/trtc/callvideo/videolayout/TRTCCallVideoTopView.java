/*
 * Top bar of a call screen showing the other user's avatar and name, a call-status line, a follow
 * button and a switch-camera icon. User details can come from an InviteCalledUserInfo object, a
 * SendCallCustomParam or a JSON string. Each of these loads the avatar through Glide and fills in
 * the name. Taps on the follow button and camera icon go as OperationType values to the listener
 * set by setOnControlListener.
 */
package com.mm.michat.trtc.callvideo.videolayout;

import android.content.Context;
import android.graphics.Color;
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

import org.json.JSONObject;

import unnamed.CallControlListener;
import androidx.annotation.Nullable;
import unnamed.StringUtils;

public class TRTCCallVideoTopView extends LinearLayout implements View.OnClickListener{
    private TextView nameText;
    private CircleImageView headImage;
    private RoundButton followButton;
    private ImageView changeCameraIcon;
    /**
     * Set only through setOnControlListener. onClick uses it directly, so it must be set before
     * either button is tapped.
     */
    private CallControlListener controlListener;
    private TextView callStateText;
    private RelativeLayout callLayout;
    private LinearLayout topUserInfoLayout;

    public TRTCCallVideoTopView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Runs from every constructor. Only the camera icon and follow button get click listeners, so
     * onClick never receives other ids.
     */
    private void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_call_video_top, this);
        callLayout = (RelativeLayout) findViewById(R.id.ll_call_layout);
        topUserInfoLayout = (LinearLayout) findViewById(R.id.ll_topuserinfo);
        nameText = (TextView) findViewById(R.id.tv_name);
        headImage = (CircleImageView) findViewById(R.id.civ_userhead);
        followButton = (RoundButton) findViewById(R.id.rb_follow);
        callStateText = (TextView) findViewById(R.id.tv_call_state);
        changeCameraIcon = (ImageView) findViewById(R.id.iv_changecamera);
        changeCameraIcon.setOnClickListener(this);
        followButton.setOnClickListener(this);
    }

    /**
     * A null argument leaves the bar untouched. Otherwise the user-info row is made visible, the
     * avatar is loaded only for a non-empty URL, and an empty nickname falls back to the user
     * number.
     */
    public void bindInviteUser(InviteCalledUserInfo inviteCalledUserInfo){
        if(inviteCalledUserInfo == null){
            return;
        }
        topUserInfoLayout.setVisibility(VISIBLE);

        if(!StringUtils.isEmpty(inviteCalledUserInfo.getHeadUrl())){
            // Skipping the memory cache while keeping the fetched source data on disk means each
            // bind decodes the image again instead of reusing a bitmap held in memory.
            Glide.with(getContext())
                    .load(inviteCalledUserInfo.getHeadUrl())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .into(headImage);
        }
        if(!StringUtils.isEmpty(inviteCalledUserInfo.getNickName())){
            nameText.setText(inviteCalledUserInfo.getNickName());
        }else{
            nameText.setText(inviteCalledUserInfo.getUserNum());
        }

    }

    /**
     * Unlike bindInviteUser, this neither changes the info row's visibility nor falls back for an
     * empty nickname, so the previous name stays shown.
     */
    public void bindCustomParam(SendCallCustomParam param){
        if(param == null){
            return;
        }
        if(!StringUtils.isEmpty(param.headpho)){
            Glide.with(getContext())
                    .load(param.headpho)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .into(headImage);
        }
        if(!StringUtils.isEmpty(param.nickname)){
            nameText.setText(param.nickname);
        }
    }

    /**
     * Missing keys stay as empty strings. For example, {"usernum":"123"} shows the name 123 and
     * leaves the avatar as it was. Malformed or non-object JSON throws inside the try and is
     * swallowed, leaving the views unchanged.
     */
    public void bindJsonInfo(String jsonInfo){
        JSONObject jsonObject = null;
        try {
            String smallHeadPho = "";
            String nickName = "";
            String uerNum = "";
            jsonObject = new JSONObject(jsonInfo);
            if(jsonObject.has("smallheadpho")){
                smallHeadPho = jsonObject.getString("smallheadpho");
            }
            if(jsonObject.has("nickname")){
                nickName = jsonObject.getString("nickname");
            }
            if(jsonObject.has("usernum")){
                uerNum = jsonObject.getString("usernum");
            }
            if(!StringUtils.isEmpty(smallHeadPho)){
                Glide.with(getContext())
                        .load(smallHeadPho)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .dontAnimate()
                        .priority(Priority.HIGH)
                        .into(headImage);
            }
            if(!StringUtils.isEmpty(nickName)){
                nameText.setText(nickName);
            }else{
                nameText.setText(uerNum);
            }
        } catch (Exception e) {
       }
    }

    public void hideChangeCamera(){
        if(changeCameraIcon != null){
            changeCameraIcon.setVisibility(GONE);
        }
    }

    public void hideFollow(){
        if(followButton != null){
            followButton.setVisibility(GONE);
        }
    }

    public void showChangeCamera(){
        if(changeCameraIcon != null){
            changeCameraIcon.setVisibility(VISIBLE);
        }
    }

    public void showFollow(){
        if(followButton != null){
            followButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Both hideUserInfo and showUserInfo leave the call-status line visible. Only the user-info
     * row changes.
     */
    public void hideUserInfo(){
        topUserInfoLayout.setVisibility(GONE);
        callStateText.setVisibility(VISIBLE);
    }
    public void showUserInfo(){
        topUserInfoLayout.setVisibility(VISIBLE);
        callStateText.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_changecamera:
                controlListener.onOperation(OperationType.ChangeCamera);
                break;
            case R.id.rb_follow:
                controlListener.onOperation(OperationType.Follow);
                break;
        }
    }

    /**
     * Sets a fixed literal text colour, whereas setCallStatusColor takes its colour from
     * resources.
     */
    public void setCallStartStatusColor(){
        if(callStateText != null){
            callStateText.setTextColor(Color.parseColor("#fffefe"));
        }
    }


    /**
     * Makes the status line visible every time text is set, even if it was hidden earlier.
     */
    public void setCallStatus(String callStatus){
        if(callStateText != null){
            callStateText.setVisibility(VISIBLE);
            callStateText.setText(callStatus);
        }
    }

    public void setCallStatusColor(){
        if(callStateText != null){
            callStateText.setTextColor(getResources().getColor(R.color.btn_red_hover));
        }
    }

    /**
     * 设置摄像头是否可见
     * @param isVisiable
     */
    public void setCamearImageVisiable(boolean isVisiable){
           if(isVisiable){
               changeCameraIcon.setVisibility(VISIBLE);
           }else{
               changeCameraIcon.setVisibility(GONE);
           }
    }

    /**
     * Loads a bundled placeholder drawable instead of a user URL. Unlike the bind methods, it does
     * not skip the memory cache.
     */
    public void setInviteCallTopHeadPho(){
        Glide.with(getContext())
                .load(R.drawable.user_mysterious_pic)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .dontAnimate()
                .priority(Priority.HIGH)
                .into(headImage);
    }

    /**
     * Only this top bar uses the listener. Nothing here passes it on to other views.
     */
    public void setOnControlListener(CallControlListener controlListener) {
        this.controlListener = controlListener;
    }

    public TRTCCallVideoTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TRTCCallVideoTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
