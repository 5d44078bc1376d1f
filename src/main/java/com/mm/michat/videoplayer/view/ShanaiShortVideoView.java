/*
 * Plays one short video through a player manager looked up by a string key, and keeps a cover
 * layout, start button, loading line and a non-draggable progress bar in step with playback state.
 * State changes go through setStateAndUi, which starts or stops a progress timer and releases the
 * keyed player on reset or error, then hands off to applyStateUi to pick one of the show*Ui
 * visibility layouts. While the timer runs, progressRunnable calls setTextAndProgress, then
 * refreshProgress, then updateProgressUi, which turns position and duration into a percent,
 * reports it to an optional listener and moves the bar. togglePlay is the tap handler: it moves
 * between normal, buffering, playing, paused and completed according to the current state. setKey
 * should be called before anything reaches getGSYVideoManager, because every manager lookup and
 * release uses the key held at that moment.
 */
package com.mm.michat.videoplayer.view;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.mm.michat.R;
import com.mm.michat.common.widget.LoadingLineView;
import com.mm.michat.videoplayer.view.base.GSYVideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.Logger;
import unnamed.ToastUtil2;
import unnamed.TrendsVideoManager;
import unnamed.VideoLayoutConfig;
import unnamed.VideoManager;
import unnamed.VideoProgressListener;

public class ShanaiShortVideoView extends GSYVideoView {
    /**
     * Read by progressRunnable after each tick to decide whether to post itself again. Clearing it
     * stops a tick that is already running from rescheduling.
     */
    public boolean progressUpdating = false;
    public RelativeLayout surfaceContainer;

    public RelativeLayout thumbImageViewLayout;
    public View startButton;

    //也提供了自定义thumbImageView得方法
    public View thumbImageView;
    public LoadingLineView loadingLineView;//网络加载logo

    public ImageView startImageView;
    public SeekBar unmovableBar;
    /**
     * Chooses which TrendsVideoManager instance this view drives. It is read on every lookup and
     * release, so changing it points later calls at a different player.
     */
    public String key = "";
    public VideoProgressListener gsyVideoProgressListener;

    public ShanaiShortVideoView(@NonNull Context context) {
        super(context);
    }

    public ShanaiShortVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShanaiShortVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
    }


    /**
     * Refreshes progress only in PLAYING or PAUSE and reposts itself every 1000 ms while
     * progressUpdating is set. After startProgressTimer the first tick comes at 300 ms, then at
     * 1300, 2300 and so on.
     */
    public Runnable progressRunnable = new Runnable() {

        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING
                    || mCurrentState == CURRENT_STATE_PAUSE) {
                // Passes 0 as the buffered amount. updateProgressUi replaces it with the manager's
                // buffer point whenever that point is positive.
                setTextAndProgress(0);
            }
            if(progressUpdating) {
                postDelayed(this, 1000);
            }
        }
    };

    public void startProgressTimer() {
        // Removing any pending post first means two tick chains can never run side by side.
        stopProgressTimer();
        progressUpdating = true;
        postDelayed(progressRunnable, 300);
    }

    public void hideAllWidget() {
    }

    /**
     * 子类实现此方法，用来填充view
     * @param context
     */
    @Override
    public void initViews(Context context) {
        super.initViews(context);
        surfaceContainer = findViewById(R.id.surface_container);

        startButton = findViewById(R.id.start);
        thumbImageViewLayout = findViewById(R.id.thumb);
        // Same R.id.start view as startButton, cast to ImageView. During buffering, togglePlay
        // reads its visibility as the play or pause flag.
        startImageView=(ImageView)findViewById(R.id.start);
        loadingLineView =(LoadingLineView)findViewById(R.id.lineloading);
        // Runs from the start until onInfo reports that buffering has ended.
        loadingLineView.startAnimation();
        unmovableBar = findViewById(R.id.unmovable_bar);
        // In the layout editor the method returns before any thumbnail is attached.
        if (isInEditMode())
            return;


        // Re-attaches a cover view set before initViews ran, unless skipThumbAttach asks to keep
        // the layout as inflated.
        if (thumbImageView != null && !skipThumbAttach) {
            if (thumbImageViewLayout != null) {
                thumbImageViewLayout.removeAllViews();
                attachThumbView(thumbImageView);
            }
        }

    }

    @Override
    public void releaseVideoManager() {
        // Releases only the player registered under this view's key.
        TrendsVideoManager.release(getKey());
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        Logger.info("onPrepared ");
        // The timer starts when the player is prepared, but ticks only refresh while the state is
        // PLAYING or PAUSE.
        startProgressTimer();
    }

    @Override
    public void onBufferingUpdate(int percent) {
        Logger.info("onBufferingUpdate---percent= "+percent);
    }

    /**
     * 启动播放
     */
    @Override
    public void startPlayLogic() {
        Logger.debug("VIDEOTEST", "startPlayLogic");
        prepareVideo();
    }

    @Override
    public void onVideoResume(boolean isSurfaceAvailable) {
        super.onVideoResume(isSurfaceAvailable);
        Logger.info("onVideoResume---seek= "+isSurfaceAvailable);
    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();
        Logger.info("onVideoResume ");
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        Logger.info("onVideoPause ");
    }

    @Override
    public int getCurrentPositionWhenPlaying() {
        int position = 0;
        if (mCurrentState == CURRENT_STATE_PLAYING ||
                mCurrentState == CURRENT_STATE_PAUSE) {
            try {
                // Any manager failure is printed and returns 0 straight away.
                position = (int) getGSYVideoManager().getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
                return position;
            }
        }
        // A zero position falls back to playPosition when that is positive. The exception
        // path above returns 0 without this fallback.
        if (position == 0 && playPosition > 0) {
            return (int) playPosition;
        }
        return position;
    }

    @Override
    public int getCurrentState() {
        return mCurrentState;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_standard;
    }

    @Override
    public int getDuration() {
        int duration = 0;
        try {
            // A failure gives 0, which refreshProgress treats as a divisor of 1.
            duration = (int) getGSYVideoManager().getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            return duration;
        }
        return duration;
    }

    @Override
    public boolean shouldShowWifiTip(Context context) {
        return false;
    }

    @Override
    public void onVideoSizeChanged() {

    }

    @Override
    public void onBackFullscreen() {

    }

    @Override
    public VideoManager getGSYVideoManager() {
        // Calls init with the application context on every lookup before returning the instance
        // for the current key.
        TrendsVideoManager.getManager(getKey()).init(getContext().getApplicationContext());
        return TrendsVideoManager.getManager(getKey());
    }

    public String getKey() {
        return key;
    }

    public View getStartButton() {
        return startButton;
    }

    public View getThumbImageView() {
        return this.thumbImageView;
    }

    public RelativeLayout getThumbImageViewLayout() {
        return this.thumbImageViewLayout;
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // The cover is hidden as soon as the video surface can draw, so the first frame replaces
        // it.
        if (this.thumbImageViewLayout != null && this.thumbImageViewLayout.getVisibility() == View.VISIBLE) {
            this.thumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        Logger.info("onSeekComplete ");
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        Logger.info("onInfo---what= "+what+"---extra= "+extra);
        if (what == 702) { //缓冲结束
            if (loadingLineView != null) {
                loadingLineView.stopAnimation();
                loadingLineView.setVisibility(GONE);
            }
        } else if (what == 701) { //缓冲开始
            if (loadingLineView != null) {
                loadingLineView.startAnimation();
                loadingLineView.setVisibility(VISIBLE);
            }
        }
    }

    public void stopProgressTimer() {
        progressUpdating = false;
        // Cancels a queued tick. Together with the cleared flag, this ends the chain.
        removeCallbacks(progressRunnable);
    }

    public void showCompletedUi() {
        // The completed, error and normal layouts are identical: cover and start button shown, bar
        // and loading line hidden.
        setViewVisibility(unmovableBar, INVISIBLE);
        setViewVisibility(thumbImageViewLayout, VISIBLE);
        setViewVisibility(startButton, VISIBLE);
        setViewVisibility(loadingLineView, INVISIBLE);
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // With render type 0 this callback leaves the cover alone; other render types also hide it
        // here.
        if (VideoLayoutConfig.getRenderType() != 0) {
            if (this.thumbImageViewLayout != null && this.thumbImageViewLayout.getVisibility() == View.VISIBLE) {
                this.thumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }

    public void showErrorUi() {
        setViewVisibility(unmovableBar, INVISIBLE);
        setViewVisibility(thumbImageViewLayout, VISIBLE);
        setViewVisibility(startButton, VISIBLE);
        setViewVisibility(loadingLineView, INVISIBLE);
    }

    public void showNormalUi() {
        setViewVisibility(unmovableBar, INVISIBLE);
        setViewVisibility(thumbImageViewLayout, VISIBLE);
        setViewVisibility(startButton, VISIBLE);
        setViewVisibility(loadingLineView, INVISIBLE);
    }

    public void showPausedUi() {
        // The paused layout leaves the cover's visibility as it was and only swaps the bar, button
        // and loader.
        setViewVisibility(unmovableBar, VISIBLE);
        setViewVisibility(startButton, VISIBLE);
        setViewVisibility(loadingLineView, INVISIBLE);
    }


    @Override
    public void onCompletion() {
        super.onCompletion();
        Logger.info("onCompletion ");
    }

    public void showBufferingUi() {
        setViewVisibility(unmovableBar, INVISIBLE);
        setViewVisibility(startButton, INVISIBLE);
        setViewVisibility(loadingLineView, VISIBLE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks being posted to a view that is no longer on screen.
        stopProgressTimer();
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        Logger.info("onError---what= "+what+"---extra= "+extra);
        // Shows a fixed message meaning that video playback failed, for every error code.
        ToastUtil2.show("视频播放失败");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Logger.debug("TOUCHTEST", "onInterceptTouchEvent=" + ev.getAction());
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.debug("TOUCHTEST", "onTouchEvent= " + event.getAction());
        return super.onTouchEvent(event);
    }



    public void showPlayingUi() {
        setViewVisibility(unmovableBar, VISIBLE);
        setViewVisibility(startButton, INVISIBLE);
        setViewVisibility(loadingLineView, INVISIBLE);
    }

    public void showPreparingUi() {
        setViewVisibility(unmovableBar, INVISIBLE);
        setViewVisibility(startButton, INVISIBLE);
        setViewVisibility(loadingLineView, VISIBLE);
    }


    public void clearThumbView() {
        if (thumbImageViewLayout != null) {
            thumbImageViewLayout.removeAllViews();
        }
    }

    //点击播放按钮，按当前状态切换播放/暂停
    public boolean togglePlay() {
        Logger.info("clickStart---mCurrentState= "+mCurrentState);
        // From NORMAL, ERROR or AUTO_COMPLETE the tap starts playback from scratch through
        // startPlay.
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            startPlay();
        } else if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            // While buffering, a visible start image means paused: hide it, resume and return
            // true. Otherwise show it, pause and return false. If startImageView is null the tap
            // changes nothing and still returns true.
            if(startImageView!=null){
                if(startImageView.getVisibility()== VISIBLE){
                    startImageView.setVisibility(GONE);
                    try {
                        getGSYVideoManager().start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // backupState is set next to the visible state only on this buffering path.
                    backupState = CURRENT_STATE_PLAYING;
                    setStateAndUi(CURRENT_STATE_PLAYING);
                    return true;
                }else{
                    startImageView.setVisibility(VISIBLE);
                    try {
                        onVideoPause();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    backupState = CURRENT_STATE_PAUSE;
                    setStateAndUi(CURRENT_STATE_PAUSE);
                    return false;
                }
            }
        }else if (mCurrentState == CURRENT_STATE_PLAYING) {
            //暂停
            try {
                // Pause failures are printed, and the state still becomes PAUSE.
                onVideoPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
            setStateAndUi(CURRENT_STATE_PAUSE);
            return false;
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            //开始
            if (!mHadPlay && !isLoadedFromCache) {
                prepareAndStart();
            }
            try {
                getGSYVideoManager().start();

            } catch (Exception e) {
                e.printStackTrace();
            }
            setStateAndUi(CURRENT_STATE_PLAYING);
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startPlay();
        }
        // The result is false only on the two pause paths, so true means playback is on or
        // starting.
        return true;
    }

    public void resetUiState() {
    }




    @Override
    public void setDisplay(final Surface surface){
        super.setDisplay(surface);
    }




    public void setGSYVideoProgressListener(VideoProgressListener gsyVideoProgressListener) {
        this.gsyVideoProgressListener = gsyVideoProgressListener;
    }

    public void setKey(String key) {
        this.key = key;
    }

    //设置播放状态并刷新界面
    @Override
    public void setStateAndUi(int state) {
        // The state is stored before the branches, so applyStateUi and anything reading
        // mCurrentState see the new value.
        mCurrentState = state;
        // && binds tighter than ||, so auto-play is cleared for NORMAL only on the current video,
        // but for AUTO_COMPLETE and ERROR always.
        if (state == CURRENT_STATE_NORMAL && isCurrentVideo()
                || state == CURRENT_STATE_AUTO_COMPLETE || state == CURRENT_STATE_ERROR) {
            isAutoPlaying = false;
        }
        if (mCurrentState == CURRENT_STATE_NORMAL) {//默认
            if (isCurrentVideo()) { //播放
                Logger.info(hashCode()+"------------------------------ dismiss CURRENT_STATE_NORMAL");
                stopProgressTimer();  //停止定时器
                // Releasing and zeroing playPosition and seekOnStart means the next start begins
                // at 0 instead of resuming.
                getGSYVideoManager().release();
                playPosition = 0;
                seekOnStart = 0;
                if (audioManager!=null)
                    audioManager.abandonAudioFocus(audioFocusListener);
            }
            // The surface is reset for every NORMAL, whether or not this view holds the current
            // video.
            resetSurface();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) { //播放中
            if(isCurrentVideo()) { //正在播放
                Logger.info(hashCode()+"------------------------------ CURRENT_STATE_PLAYING");
                startProgressTimer();
            }
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            if (isCurrentVideo()) {
                getGSYVideoManager().release();
            }
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {//播放完停止更新进度
            stopProgressTimer();
            if(unmovableBar!=null){
                // Forces the bar full on completion, because the last tick may have landed before
                // the end.
                unmovableBar.setProgress(100);
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) { //暂停播放
            stopProgressTimer();
        }
        // Visibility is applied last for every state, after timers and release have been handled.
        applyStateUi(state);
    }

    public void setTextAndProgress(int secProgress) {
        // isLooping is always false here.
        refreshProgress(secProgress, false);
    }

    public void setThumbImageView(View thumbView) {
        if (thumbImageViewLayout != null) {
            // The view is stored only when the cover layout exists. Otherwise the call does
            // nothing.
            thumbImageView = thumbView;
            attachThumbView(thumbImageView);
        }
    }

    @Override
    public void onSurfaceDestroyed(final Surface surface) {
        super.onSurfaceDestroyed(surface);
    }

    /**
     * 释放状态
     */
    public void resetState() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /**
     * 设置封面的view
     *
     * @param view 替换封面的view
     */
    public void attachThumbView(View view) {
        if (thumbImageViewLayout != null) {
            // Clearing first keeps at most one cover child in the layout.
            thumbImageViewLayout.removeAllViews();
            thumbImageViewLayout.addView(view);
            // addView has already given the child layout params if it had none, so they can be
            // changed here to fill the layout.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(layoutParams);
        }
    }

    public void applyStateUi(int state) {
        // States not listed, and unknown values, leave every visibility as it was.
        switch (state) {
            case CURRENT_STATE_NORMAL:
                showNormalUi();
                break;
            case CURRENT_STATE_PREPAREING:
                showPreparingUi();
                break;
            case CURRENT_STATE_PLAYING:
                showPlayingUi();
                break;
            case CURRENT_STATE_PAUSE:
                showPausedUi();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                showCompletedUi();
                break;
            case CURRENT_STATE_ERROR:
                showErrorUi();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                showBufferingUi();
                break;
            default:
                break;
        }
    }

    public void updateProgressUi(int progress, int secProgress, int curPosition, int duration, boolean isLooping) {
        Logger.info("progress="+progress);
        Logger.info("secProgress="+secProgress);
        Logger.info("currentTime="+curPosition);
        Logger.info("totalTime="+duration);
        // The listener hears only ticks taken while PLAYING, so paused ticks update the bar but
        // are not reported.
        if(gsyVideoProgressListener != null && this.mCurrentState == CURRENT_STATE_PLAYING) {
            this.gsyVideoProgressListener.onProgress(progress, secProgress, curPosition, duration);
        }

        if(unmovableBar == null) {
            return;
        }else{
            // A positive buffer point from the manager overrides the value passed in. The timer
            // path always passes 0.
            if(getGSYVideoManager().getBufferPoint()>0){
                secProgress = getGSYVideoManager().getBufferPoint();
            }

            // For example, a buffer point of 95 shows as 100, while 94 stays at 94.
            if(secProgress > 94)
                secProgress = 100 ;//缓冲超过94%时按已缓冲完显示

            unmovableBar.setSecondaryProgress(secProgress);
            // Progress is drawn only once the position is positive. The max is pinned to 100
            // because progress is a percent.
            if(curPosition > 0) {
                unmovableBar.setMax(100);
                unmovableBar.setProgress(progress);
            }

        }
    }

    public void refreshProgress(int secProgress, boolean isLooping) {
        int position = getCurrentPositionWhenPlaying();
        int duration = getDuration();
        // Integer math truncates: position 1999 with duration 4000 gives 199900 / 4000 = 49. A
        // zero duration divides by 1 instead of throwing.
        int progress =  position * 100 /(duration == 0 ? 1 : duration);
        updateProgressUi(progress, secProgress, position, duration, isLooping);
    }

    public void setViewVisibility(View view, int visibility) {
        // Null views are skipped, so the show*Ui methods work even if some layout ids are missing.
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
