/*
 * Incoming-call panel that inflates its own layout and exposes the answer, reject, quick-reply and
 * beauty views as public fields for callers to wire up. Every constructor runs the same inflation.
 * After that, the answer icon can be switched between video and audio artwork and the beauty row
 * shown or hidden.
 */
package com.mm.michat.trtc.callvideo.videolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.michat.R;

import androidx.annotation.Nullable;

public class TRTCCallAcceptView extends LinearLayout {

    public ImageView answerIcon;
    public ImageView rejectIcon;
    public ImageView quickReplyIcon;
    public ImageView beautifulIcon;
    public LinearLayout acceptedLayout;
    public LinearLayout beautifulLayout;
    public TRTCCallAcceptView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Inflates with this view as the parent, so the lookups below search the just-attached
     * children. A field stays null if the layout has no view with that id.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_call_accept_layout, this);
        acceptedLayout = (LinearLayout) findViewById(R.id.ll_accepted_layout);
        beautifulLayout = (LinearLayout) findViewById(R.id.ll_beautiful);
        quickReplyIcon = (ImageView) findViewById(R.id.iv_quickreply);
        beautifulIcon = (ImageView) findViewById(R.id.iv_beautiful);
        answerIcon = (ImageView) findViewById(R.id.iv_answer);
        rejectIcon = (ImageView) findViewById(R.id.iv_reject);
    }

    // type 1 is a video call
    public void setAnswerMode(int type){
        // Any value other than 1, including 0 or a negative number, selects the audio answer icon.
        if(type == 1){
            if(answerIcon != null){
                answerIcon.setImageResource(R.drawable.ic_call_answervideo);
            }
        }else{
            if(answerIcon != null){
                answerIcon.setImageResource(R.drawable.ic_call_answeraudio);
            }
        }
    }

    /**
     * GONE removes the beauty row from layout entirely, so it takes no space while hidden.
     */
    public void hideBeautiful(){
        if(beautifulLayout != null){
            beautifulLayout.setVisibility(GONE);
        }
    }

    public void showBeautiful(){
        if(beautifulLayout != null){
            beautifulLayout.setVisibility(VISIBLE);
        }
    }

    public TRTCCallAcceptView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TRTCCallAcceptView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
