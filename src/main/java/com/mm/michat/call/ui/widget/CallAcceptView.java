/*
 * Inflates the incoming-call control bar and sends taps on its answer, reject, beauty and
 * quick-reply icons to a CallControlListener as Accept, Reject, Beauty and QuickReply operations.
 * Until setOnControlListener is called, taps are ignored. Callers switch the answer icon between
 * video and audio and show or hide the beauty controls.
 */
package com.mm.michat.call.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.michat.R;
import com.mm.michat.call.entity.OperationType;

import unnamed.CallControlListener;
import androidx.annotation.Nullable;

/**
 * 描述：来电接听控制栏
 */
public class CallAcceptView extends LinearLayout implements View.OnClickListener {

    public ImageView quickReplyIcon; //快速回复
    public ImageView beautyIcon; //美颜按钮
    public LinearLayout beautyLayout; //美颜布局
    public LinearLayout acceptedLayout; //整体布局
    private ImageView answerIcon; //接听
    private ImageView rejectIcon; //拒接
    private CallControlListener controlListener; //监听


    public CallAcceptView(Context context) {
        super(context);
        initView();
    }

    public CallAcceptView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CallAcceptView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * All four icons share this view as their click listener, so onClick must tell them apart by
     * id.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_call_accept_layout, this);
        acceptedLayout = findViewById(R.id.ll_accepted_layout);
        beautyLayout = findViewById(R.id.ll_beautiful);
        quickReplyIcon = findViewById(R.id.iv_quickreply);
        beautyIcon = findViewById(R.id.iv_beautiful);
        answerIcon = findViewById(R.id.iv_answer);
        rejectIcon = findViewById(R.id.iv_reject);
        quickReplyIcon.setOnClickListener(this);
        beautyIcon.setOnClickListener(this);
        answerIcon.setOnClickListener(this);
        rejectIcon.setOnClickListener(this);
    }


    /**
     * A callType of 1 picks the video answer icon; any other value, including 0 or a negative one,
     * picks the audio icon.
     */
    public void setAnswerIconType(int callType) {

        // 1 为视频通话
        if (callType == 1) {
            if (answerIcon != null)
                answerIcon.setImageResource(R.drawable.ic_call_answervideo);
        } else {
            if (answerIcon != null)
                answerIcon.setImageResource(R.drawable.ic_call_answeraudio);
        }
    }

    /**
     * GONE hides the whole beauty layout and frees its space in the bar; showBeautyLayout brings
     * it back.
     */
    public void hideBeautyLayout() {
        if (this.beautyLayout != null)
            this.beautyLayout.setVisibility(GONE);
    }

    public void showBeautyLayout() {
        if (this.beautyLayout != null)
            this.beautyLayout.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // With no listener yet, every tap is dropped rather than failing.
        if (controlListener == null) {
            return;
        }

        // Only the four icons registered in initView reach here; any other id falls through and
        // does nothing.
        switch (v.getId()) {
            case R.id.iv_answer:
                controlListener.onOperation(OperationType.Accept);
                break;
            case R.id.iv_reject:
                controlListener.onOperation(OperationType.Reject);
                break;
            case R.id.iv_beautiful:
                controlListener.onOperation(OperationType.Beauty);
                break;
            case R.id.iv_quickreply:
                controlListener.onOperation(OperationType.QuickReply);
                break;
        }
    }


    /**
     * Replaces any earlier listener; passing null turns the buttons off again.
     */
    public void setOnControlListener(CallControlListener callControlListener) {
        this.controlListener = callControlListener;
    }
}
