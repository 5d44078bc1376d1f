/*
 * A bottom-anchored dialog records a single voice memo while the user holds a button, then lets
 * them replay it, reset it, cancel, or confirm it. Pressing the small background starts recording
 * on a pool thread along with a scale animation, and releasing stops both. The ticked duration
 * decides whether the take is kept and shows play controls, or is discarded. Playback goes through
 * the shared VoicePlayer, whose state callbacks flip the play and pause icons. Recording start and
 * stop are ordered by recordLock and a session counter, and initViews (run from onCreate) must
 * build voiceRecorder before any touch, reset click or onStop.
 */
package com.mm.michat.liveroom.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.utils.FileUtil;

import unnamed.TimeUtils;
import unnamed.ThreadPool;
import unnamed.ToastUtil2;
import unnamed.VoicePlayer;
import unnamed.AudioRecordHandler;

public class RecordVoiceMemoDialog extends Dialog implements View.OnClickListener {

    public String logTag = getClass().getSimpleName();

    public enum ENUM_RECORD_EVENT
    {
        RESET_RECORD,
        RECORD,
        PLAY,
        PAUSE
    }
    /**
     * Built from the voice directory, the current user id and a fixed suffix, so each new take for
     * the same user writes to the same file; onConfirm hands back this path.
     */
    private String audioFilePath = FileUtil.voiceDir + UserSession.getInstance().getUserid() +"voice_momo.mp3";
    /**
     * Written only by onTick while recording, and set back to 0 on reset or on a release that is
     * too short; the 5 threshold and the confirm result both read it.
     */
    private long recordDuration = 0;
    /**
     * While true, ACTION_DOWN starts no new recording, so the user must press reset before
     * recording again.
     */
    public boolean hasRecording = false;

    public RecordVoiceMemoCallback callback;
    public TextView cancelText;
    public TextView okText;
    public ImageView resetRecordImage;
    public ImageView startRecordImage;
    public ImageView startPlayImage;
    public ImageView pausePlayImage;
    public ImageView smallVoiceBackground;
    public ImageView bigVoiceBackground;
    public TextView recordStatusText;
    public RelativeLayout recordLayout;
    public RelativeLayout statusLayout;
    public FrameLayout frameContainer;

    private AudioRecordHandler voiceRecorder;
    //录音开始/结束的同步锁与序号
    private final Object recordLock = new Object();
    /**
     * Bumped by every start and every stop; a queued start runs only if the number it reserved is
     * still current when the pool thread reaches it.
     */
    private int recordSession = 0;

    public Context context;

    public interface RecordVoiceMemoCallback {
        void onConfirm(Dialog dialog, String audioFilePath, long duration);
        void onCancel(Dialog dialog);
    }

    /**
     * Registering playerListener here lets VoicePlayer's prepared and failed events update this
     * dialog's play and pause icons.
     */
    public RecordVoiceMemoDialog(Context context, int themeResId, RecordVoiceMemoCallback callback) {
        super(context, themeResId);
        this.context = context;
        this.callback = callback;

        VoicePlayer.getInstance().setCallback(this.playerListener);
    }

    /**
     * This constructor leaves callback null and registers no player listener.
     */
    public RecordVoiceMemoDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Time of the last accepted ACTION_DOWN. For example, presses at 1000 and 1300 ms leave a 300
     * ms gap, which is under 500, so the second press is toasted and consumed; a press at 1600 ms
     * is accepted.
     */
    public long lastTouchTime = 0L;

    public void initViews(){
        cancelText = (TextView) findViewById(R.id.txt_cancel);
        okText = (TextView) findViewById(R.id.txt_ok);
        resetRecordImage = (ImageView) findViewById(R.id.img_reset_record);
        startRecordImage = (ImageView) findViewById(R.id.imag_start_record);
        startPlayImage = (ImageView) findViewById(R.id.img_start_play);
        pausePlayImage = (ImageView) findViewById(R.id.img_pause_play);
        smallVoiceBackground = (ImageView) findViewById(R.id.img_voice_small_bj);
        bigVoiceBackground =  (ImageView) findViewById(R.id.img_voice_big_bj);
        recordStatusText = (TextView) findViewById(R.id.record_status);


        smallVoiceBackground.setOnClickListener(this);
        resetRecordImage.setOnClickListener(this);
        startPlayImage.setOnClickListener(this);
        pausePlayImage.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        okText.setOnClickListener(this);

        resetRecordImage.setVisibility(View.GONE);
        startPlayImage.setVisibility(View.GONE);
        pausePlayImage.setVisibility(View.GONE);
        smallVoiceBackground.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (System.currentTimeMillis() - lastTouchTime < 500) {
                            ToastUtil2.show("按键频繁，请稍后点击");
                            return true;
                        }
                        lastTouchTime = System.currentTimeMillis();
                        if (!hasRecording) {
                            startRecording();
                            startRecordAnimation();
                        }
                        break;
                    // Runs on every release, even when the press was throttled or no recording
                    // started. A duration of 3 clears everything back to the idle prompt; a
                    // duration of 7 hides the record backgrounds and shows reset and play.
                    case MotionEvent.ACTION_UP:
                        stopRecordAnimation();
                        if (recordDuration < 5) {
                            ToastUtil2.show("录制时间不能小于5秒");
                            hasRecording = false;
                            recordDuration = 0;
                            recordStatusText.setTextColor(Color.parseColor("#b3b3b3"));
                            recordStatusText.setText("长按开始语音录制");
                            resetRecordImage.setVisibility(View.GONE);
                            startPlayImage.setVisibility(View.GONE);
                            pausePlayImage.setVisibility(View.GONE);

                        } else {
                            hasRecording = true;
                            bigVoiceBackground.setVisibility(View.GONE);
                            smallVoiceBackground.setVisibility(View.GONE);
                            startRecordImage.setBackgroundResource(R.drawable.voice_complete_icon);
                            resetRecordImage.setVisibility(View.VISIBLE);
                            startPlayImage.setVisibility(View.VISIBLE);
                            pausePlayImage.setVisibility(View.GONE);
                        }
                        // Called after the UI update on both branches; the session bump also
                        // cancels a start that is still waiting on the pool.
                        stopRecording();
                        break;
                }
                return false;
            }
        });

        // Created here and not in the constructor, so stopRecording, the reset click and onStop
        // all depend on initViews having run.
        voiceRecorder = new AudioRecordHandler(recorderListener);
    }

    public AudioRecordHandler.RecordCallback recorderListener = new AudioRecordHandler.RecordCallback() {
        @Override
        public void onPrepare() {
        }

        @Override
        public void onRecordingFinished(long recordTime, String filePath) {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onRecordingStopped() {
        }

        @Override
        public void onError(int volume) {
        }

        @Override
        public String getFilePath() {
            return audioFilePath;
        }

        @Override
        public void onTick(long duration) {
            // The last tick before release is the value the 5 threshold and onConfirm see; the
            // null check covers ticks that arrive before the views are bound.
            recordDuration = duration;
            if(recordStatusText != null) {
                recordStatusText.setTextColor(Color.parseColor("#E66767"));
                recordStatusText.setText(TimeUtils.formatDuration(recordDuration));
            }
        }
    };

    /***
     * 播放语音状态的回调
     */
    public VoicePlayer.PlayCallback playerListener = new VoicePlayer.PlayCallback() {
        @Override
        public void onPrepared() {
            Log.i(logTag,"startPlayer");
            startPlayImage.setVisibility(View.GONE);
            pausePlayImage.setVisibility(View.VISIBLE);
        }

        @Override
        public void onStopped() {
            Log.i(logTag,"stopPlayer");
        }

        @Override
        public void onFailed() {
            Log.i(logTag,"onException");
            startPlayImage.setVisibility(View.VISIBLE);
            pausePlayImage.setVisibility(View.GONE);

        }
    };

    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Completion stops the shared player through the singleton instead of through the
            // MediaPlayer passed in.
            VoicePlayer.getInstance().stop();
        }
    };

    public final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        public boolean onError(MediaPlayer mp, int what, int extra) {

            // Returning false means MediaPlayer then calls the OnCompletionListener, so an error
            // also ends in VoicePlayer.stop().
            return false;
        }
    };

    public void startRecording() {
        // Start runs on a pool thread so the touch handler returns at once. Stop is called on the
        // UI thread; a stop that comes first bumps the session, so the late start is skipped.
        final int session;
        synchronized (recordLock) {
            // The session number is reserved under the lock on the UI thread, before the runnable
            // is queued.
            session = ++recordSession;
        }
        ThreadPool.getSmallPool().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (recordLock) {
                    // The check and the start share the lock with stop, so no stop can slip in
                    // between them. For example, the start reserves 1, the user releases and stop
                    // makes it 2, and the runnable sees 1 ≠ 2 and skips.
                    if (session == recordSession) {
                        voiceRecorder.start();
                    }
                }
            }
        });
    }

    public void stopRecording(){
        // A failing recorder stop is logged and swallowed so the release handler still finishes.
        try {
            synchronized (recordLock) {
                recordSession++;
                voiceRecorder.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startRecordAnimation(){
        try {
            // The cast relies on the animation resource having a scale root; a ClassCastException
            // is caught and only logged.
            ScaleAnimation scaleAnimation  = (ScaleAnimation) AnimationUtils.loadAnimation(context,R.anim.anim_record_voice_memo);
            bigVoiceBackground.startAnimation(scaleAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopRecordAnimation(){
        try {
            bigVoiceBackground.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startPlayback() {
        VoicePlayer.getInstance().play(audioFilePath,completionListener, errorListener);
    }

    public void stopPlayback(){
        VoicePlayer.getInstance().stop();
    }

    @Override
    public void onClick(View v) {
        Log.i(logTag,"view id = "+v.getId());
        switch (v.getId()) {
            // Returns to the idle record state and stops both the recorder and any playback, so
            // the next hold starts a fresh take.
            case R.id.img_reset_record:
                recordDuration = 0;
                recordStatusText.setTextColor(Color.parseColor("#b3b3b3"));
                recordStatusText.setText("长按开始语音录制");

                bigVoiceBackground.setVisibility(View.VISIBLE);
                smallVoiceBackground.setVisibility(View.VISIBLE);
                startRecordImage.setBackgroundResource(R.drawable.voice_voice_icon);
                hasRecording = false;


                resetRecordImage.setVisibility(View.GONE);
                startPlayImage.setVisibility(View.GONE);
                pausePlayImage.setVisibility(View.GONE);

                voiceRecorder.stop();
                stopPlayback();
                break;

            // The icons swap right away; onPrepared confirms the swap and onFailed reverts it.
            case R.id.img_start_play:
                startPlayImage.setVisibility(View.GONE);
                pausePlayImage.setVisibility(View.VISIBLE);
                startPlayback();
                break;
            case R.id.img_pause_play:
                startPlayImage.setVisibility(View.VISIBLE);
                pausePlayImage.setVisibility(View.GONE);
                stopPlayback();
                break;
            // Only playback is stopped here; closing the dialog is left to the callback, which
            // receives it.
            case R.id.txt_cancel:
                stopPlayback();
                callback.onCancel(this);
                break;
            // A zero duration only adds a toast, and onConfirm still fires with 0 and the path.
            case R.id.txt_ok:
                stopPlayback();
                if(recordDuration == 0){
                    ToastUtil2.show("未重新录制");
                }
                callback.onConfirm(this, audioFilePath,recordDuration);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_record_voice_memo_dialog);
        // A tap outside closes the dialog, which runs onStop and its recorder and playback
        // cleanup.
        setCanceledOnTouchOutside(true);

        initViews();

        // Anchors the dialog to the bottom, full width and only as tall as its content.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(logTag, "onStop");
        // The session bump stops a start that is still queued from beginning after the dialog has
        // closed; the stop itself runs under the same lock.
        synchronized (recordLock) {
            recordSession++;
            voiceRecorder.stop();
        }
        stopPlayback();
    }
}
