/*
 * Shows the other party's avatar, name, call state, price and tips in the middle of the screen
 * before an audio call connects. bindCallParam fills the avatar and name from a
 * SendCallCustomParam, and the setters update the text lines one at a time. The layout is inflated
 * from view_call_video_center, and its views are looked up by id once, at construction.
 */
package com.mm.michat.call.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.RoundImageView;
import com.mm.michat.R;
import com.mm.michat.call.entity.SendCallCustomParam;

import unnamed.HomeHelper;
import unnamed.StringUtils;

/**
 * 描述：呼叫方音频模式主页面，接通前的头像
 */
public class CallAudioCenterView extends RelativeLayout {
    /**
     * Tag for the avatar-loading logs, taken from the runtime class name, so a subclass logs under
     * its own name.
     */
    public String logTag = getClass().getSimpleName();

    public RoundImageView avatarImage;
    public TextView nicknameText;
    public TextView callStateText; //通话状态
    public TextView callPriceText; //通话价格
    public TextView callTipsText;// 通话提示
    public TextView audioSystemTipsText;// 提示文案
    public CallAudioCenterView(Context context) {
        super(context);
        initView();
    }

    public CallAudioCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CallAudioCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_call_video_center, this);
        avatarImage = findViewById(R.id.riv_audiopho);
        nicknameText = findViewById(R.id.tv_nickname);
        callStateText = findViewById(R.id.tv_call_state);
        callPriceText = findViewById(R.id.tv_call_price);
        callTipsText = findViewById(R.id.tv_call_tips);
        audioSystemTipsText = findViewById(R.id.txt_audio_system_tips);
    }

    public void bindCallParam(SendCallCustomParam sendCallCustomParam) {
        if (sendCallCustomParam != null) {
            // Without a URL, or when loading fails, the avatar falls back to HomeHelper's default
            // picture for the caller's sex. The memory cache is skipped, while downloaded data
            // stays cached on disk.
            if (!StringUtils.isEmpty(sendCallCustomParam.headpho)) {
                Log.i(logTag, "sendCallCustomParam.headpho = " + sendCallCustomParam.headpho);
                Glide.with(this.getContext())
                        .load(sendCallCustomParam.headpho)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .dontAnimate()
                        .error(HomeHelper.getInstance().getDefaultAvatar(sendCallCustomParam.sex))
                        .priority(Priority.HIGH)
                        .into(avatarImage);
            } else {
                avatarImage.setImageResource(HomeHelper.getInstance().getDefaultAvatar(sendCallCustomParam.sex));
                Log.i(logTag, "sendCallCustomParam.headpho is empty ");
            }

            // The user number stands in for a missing nickname; if both are empty the old text is
            // kept.
            if (!StringUtils.isEmpty(sendCallCustomParam.nickname)) {

                nicknameText.setText(sendCallCustomParam.nickname);
            } else if (!StringUtils.isEmpty(sendCallCustomParam.usernum)) {

                nicknameText.setText(sendCallCustomParam.usernum);
            }
        }
    }
    /**
     * An empty price hides the line with GONE so it takes no space; any other text shows it.
     */
    public void setCallPrice(CharSequence callPrice){
        if(!StringUtils.isEmpty(callPrice)) {
            this.callPriceText.setVisibility(View.VISIBLE);
            this.callPriceText.setText(callPrice);
        }else{
            this.callPriceText.setVisibility(View.GONE);
        }
    }
    public void setCallStatus(CharSequence text) {
        if (callStateText != null) {
            callStateText.setText(text);
        }
    }
    /**
     * Always makes the tips line visible, even for empty text.
     */
    public void setCallTips(CharSequence text) {
        this.callTipsText.setVisibility(View.VISIBLE);
        this.callTipsText.setText(text);
    }

    /**
     * Same effect as the CharSequence overload; a String argument binds here because String is the
     * more specific type.
     */
    public void setCallStatus(String strStatus) {
        if (callStateText != null) {
            callStateText.setText(strStatus);
        }
    }

}
