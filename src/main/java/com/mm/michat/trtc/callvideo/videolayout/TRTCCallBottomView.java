/*
 * Bottom control bar of a call screen. It inflates one layout holding three alternative panels
 * (in-call controls, the accept view and a simulated-call prompt) plus beauty controls, and turns
 * taps on its icons into OperationType values for a single CallControlListener. The show methods
 * switch which of the three panels is visible, while the set methods redraw icons and labels for
 * speaker, mute and blur state. A listener given to setOnControlListener is also handed to the
 * embedded accept view, so both panels report to the same receiver. Every constructor calls
 * initViews, so the public fields are filled straight after construction.
 */
package com.mm.michat.trtc.callvideo.videolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.faceunity.ui.MyBeautyControlView;
import com.mm.michat.R;
import com.mm.michat.call.entity.OperationType;
import com.mm.michat.call.ui.widget.CallAcceptView;

import unnamed.CallControlListener;
import androidx.annotation.Nullable;

public class TRTCCallBottomView extends LinearLayout implements View.OnClickListener {
    /**
     * Container of the in-call buttons. Most lookups in initViews search inside it rather than the
     * whole bar.
     */
    public LinearLayout controlLayout;
    public LinearLayout closeCameraLayout;
    public LinearLayout beautyLayout;
    public LinearLayout vagueLayout;
    public LinearLayout giftLayout;
    public CallAcceptView callAcceptView;
    public LinearLayout simulateCalledLayout;
    public LinearLayout beautyDetailLayout;

    public ImageView loudspeakerIcon;
    public TextView loudspeakerText;
    public ImageView muteIcon;
    public TextView muteText;
    public ImageView beautyIcon;
    public ImageView giftIcon;
    public ImageView packUpIcon;
    public ImageView hangupIcon;
    public ImageView closeCameraIcon;
    public ImageView vagueIcon;

    /**
     * Receiver for every click handled in onClick. It stays null until setOnControlListener is
     * called.
     */
    private CallControlListener controlListener;
    public MyBeautyControlView beautyControlView;
    public TextView inviteTipsText;
    public ImageView rejectSimulateIcon;
    public ImageView acceptSimulateIcon;


    public TRTCCallBottomView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Lookups made through controlLayout need that container to exist in the inflated layout. All
     * ten clickable icons register this view as their listener, so onClick is the single dispatch
     * point for them.
     */
    private void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_call_video_bottom, this);
        controlLayout = (LinearLayout) findViewById(R.id.ll_control_layout);
        closeCameraLayout = (LinearLayout) controlLayout.findViewById(R.id.layout_close_camera);
        beautyLayout = (LinearLayout) findViewById(R.id.ll_beauty);
        beautyDetailLayout = (LinearLayout) findViewById(R.id.ll_beautifuldetail);
        loudspeakerIcon = (ImageView) controlLayout.findViewById(R.id.iv_loudspeaker);
        loudspeakerText = (TextView) controlLayout.findViewById(R.id.tv_loudspeaker);
        muteIcon = (ImageView) controlLayout.findViewById(R.id.iv_muted);
        muteText = (TextView) controlLayout.findViewById(R.id.tv_muted);
        beautyIcon = (ImageView) controlLayout.findViewById(R.id.iv_beauty);
        giftLayout = (LinearLayout) controlLayout.findViewById(R.id.ll_sendgifts);
        giftIcon = (ImageView) controlLayout.findViewById(R.id.iv_sendgifts);
        packUpIcon = (ImageView) controlLayout.findViewById(R.id.iv_packup);
        hangupIcon = (ImageView) controlLayout.findViewById(R.id.iv_hangup);
        closeCameraIcon = (ImageView)controlLayout.findViewById(R.id.iv_close_camera);
        vagueLayout = (LinearLayout)controlLayout.findViewById(R.id.layout_open_vague);
        vagueIcon = (ImageView) controlLayout.findViewById(R.id.iv_open_vague);
        // This is a CallAcceptView from the call widget package, not the TRTCCallAcceptView type
        // in this package.
        callAcceptView = (CallAcceptView) findViewById(R.id.callAcceptView);
        simulateCalledLayout = (LinearLayout) findViewById(R.id.ll_simulater_called);
        inviteTipsText = (TextView) findViewById(R.id.txt_simulate_call_tips);
        rejectSimulateIcon = (ImageView) findViewById(R.id.img_reject_simulate_called);
        acceptSimulateIcon = (ImageView) findViewById(R.id.img_accept_simulate_called);
        beautyControlView = (MyBeautyControlView) findViewById(R.id.mybeautyview);
        loudspeakerIcon.setOnClickListener(this);
        beautyIcon.setOnClickListener(this);
        giftIcon.setOnClickListener(this);
        muteIcon.setOnClickListener(this);
        packUpIcon.setOnClickListener(this);
        hangupIcon.setOnClickListener(this);
        closeCameraIcon.setOnClickListener(this);
        vagueIcon.setOnClickListener(this);
        rejectSimulateIcon.setOnClickListener(this);
        acceptSimulateIcon.setOnClickListener(this);


    }

    // callType 1 is a video call
    public void setVideoMode(int callType){
        if(callAcceptView != null){
            callAcceptView.setAnswerIconType(callType);
        }
        if(callType == 1){
            if(beautyLayout != null){
                beautyLayout.setVisibility(VISIBLE);
            }
            if(callAcceptView != null && callAcceptView.beautyLayout != null){
                callAcceptView.showBeautyLayout();
            }
        }else{
            if(beautyLayout != null){
                beautyLayout.setVisibility(GONE);
            }
            if(callAcceptView != null && callAcceptView.beautyLayout != null){
                callAcceptView.hideBeautyLayout();
            }
        }
    }

    /**
     * The hide and show methods below each toggle a single row between GONE and VISIBLE. They do
     * nothing when that row was not found in the layout.
     */
    public void hideBeauty(){
        if(beautyLayout != null){
            beautyLayout.setVisibility(GONE);
        }
    }

    public void hideCloseCamera(){
            if(closeCameraLayout != null){
                closeCameraLayout.setVisibility(GONE);
            }
    }

    public void hideVague(){
        if(vagueLayout !=null){
            vagueLayout.setVisibility(GONE);
        }
    }
    public void hideGift(){
        if(giftLayout !=null){
            giftLayout.setVisibility(GONE);
        }
    }

    /**
     * The three show methods each leave exactly one of controlLayout, callAcceptView and
     * simulateCalledLayout visible. They use all three without null checks, so the layout must
     * contain each of them.
     */
    public void showAcceptView(){
        controlLayout.setVisibility(GONE);
        callAcceptView.setVisibility(VISIBLE);
        simulateCalledLayout.setVisibility(GONE);
    }

    public void showBeauty(){
        if(beautyLayout != null){
            beautyLayout.setVisibility(VISIBLE);
        }
    }

    public void showControlLayout(){
        controlLayout.setVisibility(VISIBLE);
        callAcceptView.setVisibility(GONE);
        simulateCalledLayout.setVisibility(GONE);
    }

    /**
     * Produces the same visibility state as showControlLayout.
     */
    public void resetControlLayout(){
        controlLayout.setVisibility(VISIBLE);
        callAcceptView.setVisibility(GONE);
        simulateCalledLayout.setVisibility(GONE);
    }

    public void showCloseCamera(){
        if(closeCameraLayout != null){
            closeCameraLayout.setVisibility(VISIBLE);
        }
    }

    public void showVague(){
        if(vagueLayout !=null){
            vagueLayout.setVisibility(VISIBLE);
        }
    }

    public void showSimulateCalled(){
        controlLayout.setVisibility(GONE);
        callAcceptView.setVisibility(GONE);
        simulateCalledLayout.setVisibility(VISIBLE);
    }

    public void showGift(){
        if(giftLayout != null){
            giftLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Maps the tapped view's id to an OperationType and passes it on. controlListener must be set
     * first, because it is used directly here. Ids not listed fall through and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_loudspeaker:
                controlListener.onOperation(OperationType.LoudSpeaker);
                break;
            case R.id.iv_muted:
                controlListener.onOperation(OperationType.Muted);
                break;
            case R.id.iv_beauty:
                controlListener.onOperation(OperationType.Beauty);
                break;
            case R.id.iv_sendgifts:
                controlListener.onOperation(OperationType.SendGift);
                break;
            case R.id.iv_packup:
                controlListener.onOperation(OperationType.Packup);
                break;
            case R.id.iv_hangup:
                controlListener.onOperation(OperationType.Hangup);
                break;
            case R.id.iv_close_camera:
                controlListener.onOperation(OperationType.CloseCamear);
                break;
            case R.id.iv_open_vague:
                controlListener.onOperation(OperationType.OpenVague);
                break;
            case R.id.img_reject_simulate_called:
                controlListener.onOperation(OperationType.SimulaterReject);
                break;
            case R.id.img_accept_simulate_called:
                controlListener.onOperation(OperationType.SimulaterAccept);
                break;
        }
    }

    /**
     * The label is updated only when the icon exists, and then the label is assumed to exist too.
     * true shows the selected speaker icon with the speaker-on text, and false shows the normal
     * icon with the speaker-off text.
     */
    public void setHandsFree(boolean isHandSree){
        if(loudspeakerIcon != null){
            if(isHandSree){
                loudspeakerIcon.setImageResource(R.drawable.ic_call_speaker_selected);
                loudspeakerText.setText("扬声器已开");
            }else{
                loudspeakerIcon.setImageResource(R.drawable.ic_call_speaker_nomal);
                loudspeakerText.setText("扬声器已关");
            }
        }
    }

    /**
     * Sets the text shown in the simulated-call panel. Nothing happens if that text view is
     * absent.
     */
    public void setInviteCalledTips(String inviteCalledTips) {
        if(inviteTipsText != null){
            inviteTipsText.setText(inviteCalledTips);
        }
    }

    /**
     * Works like setHandsFree for the microphone. true shows the selected mute icon with the
     * mute-on text, and false shows the normal icon with the mute-off text.
     */
    public void setMicMute(boolean isMute){
       if(muteIcon != null){
           if(isMute){
               muteIcon.setImageResource(R.drawable.ic_call_mute_selected);
               muteText.setText("静音开启");
           }else{
               muteIcon.setImageResource(R.drawable.ic_call_mute_nomal);
               muteText.setText("静音关闭");
           }
       }
    }

    /**
     * Also passes the listener to callAcceptView, so taps in the accept panel reach the same
     * receiver. callAcceptView must therefore be non-null when this is called.
     */
    public void setOnControlListener(CallControlListener controlListener) {
        this.controlListener = controlListener;
        callAcceptView.setOnControlListener(controlListener);
    }

    /**
     * Only swaps the blur icon between its open and closed images. It sends no operation itself.
     */
    public void setVague(boolean isOpenVague){
        if(vagueIcon != null){
            if(isOpenVague){
                vagueIcon.setImageResource(R.drawable.call_vague_open);
            }else{
                vagueIcon.setImageResource(R.drawable.call_vague_close);
            }
        }
    }

    public TRTCCallBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TRTCCallBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
