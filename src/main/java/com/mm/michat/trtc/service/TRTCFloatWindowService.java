/*
 * Shows an ongoing call as a small draggable overlay window while the app keeps running, and
 * brings the full call screen back when the overlay is tapped. A client binds with the extras
 * "userId", "callType" and "callScene"; onBind then inflates and attaches the overlay, and sets up
 * either the video view or the audio view. Window position lives in the shared layoutParams, which
 * the touch listener shifts and pushes back through the WindowManager. Call-time events from
 * EventBus update the shown timer. onDestroy detaches the window, clears the shared shown flag and
 * announces the teardown with a FloatWindowDestroyEvent.
 */
package com.mm.michat.trtc.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.trtc.callaudio.audiolayout.TRTCAudioLayoutManager;
import com.mm.michat.trtc.callaudio.ui.TRTCAudioCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCMatchVideoCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCVideoCallActivity;
import com.mm.michat.trtc.callvideo.videolayout.TRTCVideoLayout;
import com.mm.michat.trtc.callvideo.videolayout.TRTCVideoLayoutManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CallEvent;
import unnamed.CallTimeText;
import unnamed.FloatWindowDestroyEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.LiveVideoConstants;
import unnamed.Logger;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;

/**
 * 悬浮窗
 */
public class TRTCFloatWindowService extends Service {
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private FrameLayout audioLayout;
    private String userId;
    private TXCloudVideoView videoView;

    private View floatView;
    private LayoutInflater inflater;

    private int downRawX;
    private int downRawY;
    private int lastRawX;
    private int lastRawY;
    private int downX;
    private int downY;
    private int upX;
    private int upY;
    private boolean moved;
    /**
     * -1 means no call type yet; onBind sets 2 for video and 1 for audio, and addFloatView
     * inflates the audio layout for any value other than 2.
     */
    private int callType = -1;
    private TextView callTimeView;
    private TextView topTextView;
    /**
     * onBind replaces this with the "callScene" extra, which may be null; the click handler only
     * compares it through the literal's equals, so null simply picks the plain video screen.
     */
    private String callScene = "";

    private static final String TAG = TRTCFloatWindowService.class.getSimpleName();

    private WindowManager.LayoutParams createLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        // Apps targeting Android O or later must use the application-overlay type for windows
        // drawn over other apps, so the older system-alert type is only used below that level.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.RGBA_8888; // 支持透明
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; // 窗口不获取焦点
        return layoutParams;
    }

    /**
     * 设置语音View
     */
    private void initAudioView() {
        UserSession.getInstance().getUserid();
        audioLayout = floatView.findViewById(R.id.layout_audio);
        callTimeView = floatView.findViewById(R.id.txt_call_time);
        topTextView = floatView.findViewById(R.id.txt_top);
        TRTCAudioLayoutManager mAudioLayoutManager =  LiveVideoConstants.audioLayoutManager;
        // Shared static flag that other code can read to tell whether the overlay is up; onDestroy
        // sets it back to false after removing the window.
        LiveVideoConstants.floatWindowShown=true;
        // The touch listener is attached along with the click listener so that a drag returns true
        // on UP and the tap handler does not fire for it.
        audioLayout.setOnTouchListener(new FloatTouchListener());
        audioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TRTCFloatWindowService.this, TRTCAudioCallActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK // 必备的 flag
                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);  // 复用现有的界面，而不是重新创建
                startActivity(intent);
            }
        });
    }

    /**
     * 设置视频View
     */
    private void initVideoView() {
        final String selfUserID = UserSession.getInstance().getUserid();
        videoView = floatView.findViewById(R.id.float_videoview);
        TRTCVideoLayoutManager mVideoLayoutManager = LiveVideoConstants.videoLayoutManager;
        // Looks up the layout of the user passed in by the binding client; if that layout holds no
        // video view, the current user's own layout is used as the source instead.
        TRTCVideoLayout layout = mVideoLayoutManager.findLayout(userId);
        TXCloudVideoView srcVideoView = null;
        if (layout != null) {
            srcVideoView = layout.getVideoView();
            if(srcVideoView==null){
                layout = mVideoLayoutManager.findLayout(selfUserID);
                srcVideoView = layout.getVideoView();
            }
            if(selfUserID.equals(userId)){
                TextureView textureView = srcVideoView.getVideoView();
                if (textureView != null && textureView.getParent() != null) {
                    ViewGroup parentView = (ViewGroup) textureView.getParent();
                    // A view can have only one parent, so the rendering TextureView is detached
                    // from the full-screen layout before it is added to the overlay's video view.
                    parentView.removeView(textureView);
                    videoView.addVideoView(textureView);
                }
            } else{
                TextureView textureView = srcVideoView.getVideoView();
                if (textureView != null && textureView.getParent() != null) {
                    ViewGroup parentView = (ViewGroup) textureView.getParent();
                    parentView.removeView(textureView);
                    videoView.addVideoView(textureView);
                }
            }
        }
        LiveVideoConstants.floatWindowShown=true;
        videoView.setOnTouchListener(new FloatTouchListener());
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.info("TRTCVideoCallActivity","mTXCloudVideoView");
                Intent intent;
                // "matchvideo" sends the tap back to the match call screen; any other scene, empty
                // or null included, opens the regular video call screen.
                if(!StringUtils.isEmpty(callScene) && "matchvideo".equals(callScene)){
                    intent = new Intent(TRTCFloatWindowService.this, TRTCMatchVideoCallActivity.class);
                }else{
                    intent = new Intent(TRTCFloatWindowService.this, TRTCVideoCallActivity.class);
                }

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK // 必备的 flag
                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);  // 复用现有的界面，而不是重新创建
                startActivity(intent);
            }
        });
    }

    /**
     * 加入View到window
     */
    private void addFloatView() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        layoutParams = createLayoutParams();
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Starting offset in pixels from the top-left corner, because gravity is LEFT|TOP; the
        // drag handler adds its deltas onto these values.
        layoutParams.x = 70;
        layoutParams.y = 210;
        inflater = LayoutInflater.from(getApplicationContext());
        // The layout must be inflated here, before initVideoView or initAudioView run, since both
        // look up their child views inside floatView.
        if(callType==2){ // 视频通话
            floatView = inflater.inflate(R.layout.trtc_alert_float_video_layout, null);
        }else{
            floatView = inflater.inflate(R.layout.trtc_alert_float_audio_layout,null);
        }

        // From this point the view is attached to the window manager and must be removed with
        // removeView, which onDestroy does.
        windowManager.addView(floatView, layoutParams);
    }

    /**
     * 悬浮框事件
     */
    public class FloatTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                // downX/downY keep the press point for the whole gesture, while downRawX/downRawY
                // are moved forward on each MOVE to measure incremental deltas.
                case MotionEvent.ACTION_DOWN:
                    moved = false;
                    downRawX = (int) event.getRawX();
                    downRawY = (int) event.getRawY();
                    downX = (int) event.getRawX();
                    downY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();
                    // Each MOVE adds only the distance since the previous event; for example x=70,
                    // press at rawX 300 and a move to 320 gives x=90, then a move to 325 gives
                    // x=95.
                    layoutParams.x = layoutParams.x + lastRawX - downRawX;
                    layoutParams.y = layoutParams.y + lastRawY - downRawY;
                    if (floatView != null) {
                        windowManager.updateViewLayout(floatView, layoutParams);
                    }
                    downRawX = lastRawX;
                    downRawY = lastRawY;
                    break;
                case MotionEvent.ACTION_UP:
                    upX = (int) event.getRawX();
                    upY = (int) event.getRawY();
                    // Movement is judged in screen coordinates; any shift of one pixel or more
                    // counts as a drag, and returning true then consumes the UP so the click
                    // listener does not open the call screen.
                    if (Math.abs(downX - upX) >= 1 || Math.abs(downY - upY) >= 1) {
                        moved = true;
                    }
                    break;
            }
            // Returning true consumes the event; DOWN always returns false so the view can still
            // see a click, and only a moved gesture blocks the UP.
            return moved;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Nothing is done when the service is started; the overlay is only created in onBind, so a
        // client has to bind for the window to appear.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(final Intent intent) {
        // 连接时创建Binder
        Log.i(TAG, "onBind");
        // These extras must be read before addFloatView, which picks the layout by callType, and
        // before initVideoView, which looks up the layout by userId.
        userId = intent.getStringExtra("userId");
        callType = intent.getIntExtra("callType",-1);
        callScene = intent.getStringExtra("callScene");
        addFloatView();
        if(callType==2){ // 视频通话
            initVideoView();
        }
        if(callType==1){ // 语音通话
            initAudioView();
        }
        return new FloatBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(floatView != null){
            // The null check keeps removeView from being called when onBind never ran and no
            // window was added.
            windowManager.removeView(floatView);
            floatView = null;
            LiveVideoConstants.floatWindowShown = false;
        }
        EventBus.getDefault().unregister(this);
        // Posted after this service has unregistered, so it only reaches other subscribers that
        // react to the overlay being gone.
        EventBus.getDefault().post(new FloatWindowDestroyEvent());
    }

    public class FloatBinder extends Binder {
        /**
         * Gives a bound client the service instance itself, so it can call this object directly.
         */
        public TRTCFloatWindowService getService() {
            return TRTCFloatWindowService.this;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallEvent event) {
        Log.i(TAG, "CallEvent " + event.type);
        switch (event.type) {
            case 1:
                break;
            case 2:
                break;
            case 3: // 通话计时
                // Times of one hour (3,600,000 ms) or more use the hour format, for example
                // 3,725,000 ms, while 59,000 ms goes to the minute format.
                if (event.time >= 60 * 60 * 1000) {
                    // The shared CallTimeText value is updated whatever the call type, so other
                    // screens can show the same formatted time.
                    CallTimeText.text = StringUtils.formatHourTime((int)event.time);
                } else {
                    CallTimeText.text = StringUtils.formatMinuteTime((int)event.time);
                }
                // Only the audio overlay holds a timer view; callTimeView is assigned in
                // initAudioView, and video calls never show the time here.
                if(callTimeView!=null && callType==1) {
                    callTimeView.setText(CallTimeText.text);
                }
                break;
        }
    }

}
