/*
 * Plays one video file full screen and on a loop, using the path passed in the launching intent
 * under EXTRA_VIDEO_PATH. initView creates a MediaPlayer with that source. surfaceCreated attaches
 * the player to the SurfaceView's holder and prepares it asynchronously, and onPrepared starts
 * playback. onStop releases the player, and surfaceCreated builds a new one from the same extra
 * when the surface returns. Each touch shows a close icon and restarts a Timer countdown, whose
 * expiry goes through hideHandler to hide the icon again.
 */
package com.mm.michat.chat.ui.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class PlayVideoActivity extends MichatBaseActivity implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener {

    public static final String EXTRA_VIDEO_PATH = "video_path";

    private MediaPlayer mediaPlayer;
    private SurfaceView surfaceView;
    public ImageView imgClose;

    /**
     * Background Timer behind the hide countdown; null when no countdown is running, which lets
     * cancelCountdown be called at any time.
     */
    public Timer hideTimer = null;
    public int countdownStart = 3;
    public int countdown = 3;
    /**
     * Created on the thread that builds the activity, so the visibility change made for message 0
     * runs on the main thread rather than on the Timer's thread.
     */
    public Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                imgClose.setVisibility(View.GONE);
                cancelCountdown();
            }
        }
    };

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        // The first tick comes after 100 ms and later ticks every 1000 ms, so countdown goes 3 to
        // 2 at 0.1 s, to 1 at 1.1 s and to 0 at 2.1 s; the icon therefore hides about 2.1 s after
        // the last touch.
        countdown = countdownStart;
        hideTimer = new Timer();
        hideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdown--;
                Log.i("PlayVideoActivity", countdown + "");
                if (countdown <= 0) {
                    hideHandler.sendEmptyMessage(0);
                }
            }
        }, 100, 1000);
    }

    /**
     * 取消倒计时
     */
    public void cancelCountdown() {
        try {
            if (hideTimer != null) {
                hideTimer.cancel();
                hideTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        // requestWindowFeature only takes effect before the content view is set, so this hook must
        // run before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_play_video;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        surfaceView = findViewById(R.id.video);
        imgClose = findViewById(R.id.img_close);
        surfaceView.getHolder().addCallback(this);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setLooping(true);

        String videoPath = getIntent().getStringExtra(EXTRA_VIDEO_PATH);
        // If the path is missing or cannot be opened, the screen closes instead of showing a
        // player with no source.
        try {
            mediaPlayer.setDataSource(videoPath);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_close) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the Timer thread so it does not keep posting to hideHandler after the activity is
        // gone.
        cancelCountdown();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Reached only after prepareAsync in surfaceCreated completes; setLooping(true) then
        // repeats the video until the player is released.
        mediaPlayer.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mediaPlayer != null) {
            // The player is released on every stop; surfaceCreated rebuilds it when the screen
            // returns.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every MotionEvent, including moves, shows the icon and restarts the countdown from
        // countdownStart; cancelling first keeps only one Timer alive at a time.
        if (imgClose.getVisibility() == View.GONE) {
            imgClose.setVisibility(View.VISIBLE);
        }
        cancelCountdown();
        startCountdown();
        // Returns false, so the event is reported as not consumed.
        return false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setLooping(true);
                mediaPlayer.setDataSource(getIntent().getStringExtra(EXTRA_VIDEO_PATH));
            }
            // A display can only be set once the surface exists, which is why preparation happens
            // here and not in initView.
            mediaPlayer.setDisplay(holder);
            mediaPlayer.prepareAsync();

        } catch (IllegalStateException e) {
            Log.e("VideoActivity", "IllegalStateException");

        } catch (NullPointerException e) {
            // Reached if mediaPlayer is unexpectedly null when the surface is created.
            Log.e("VideoActivity", "NullPointerException");
        } catch (Exception e) {
            Log.e("VideoActivity", "NullPointerException");
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
