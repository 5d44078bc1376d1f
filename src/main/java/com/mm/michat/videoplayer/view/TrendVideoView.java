/*
 * A video player view for feed items that maps each playback state to the visibility of a
 * thumbnail, a start button, a loading line and a non-draggable progress bar. setStateAndUi is the
 * central switch: it records mCurrentState, starts or stops the progress timer, releases the
 * player for the current video where needed, and then calls showUiForState. While its flag is set,
 * a self-reposting runnable polls position and duration and feeds updateProgressUi and an optional
 * listener. The player is looked up in TrendsVideoManager by this view's key, and layout hints are
 * copied into VideoLayoutConfig when playback starts.
 */
package com.mm.michat.videoplayer.view;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.mm.michat.R;
import com.mm.michat.collect.widget.RoundRelativeLayout;
import com.mm.michat.common.widget.LoadingLineView;
import com.mm.michat.videoplayer.view.base.GSYVideoView;

import unnamed.VideoProgressListener;
import unnamed.VideoLayoutConfig;
import androidx.annotation.NonNull;
import unnamed.Logger;
import unnamed.ToastUtil2;
import androidx.annotation.Nullable;
import unnamed.VideoManager;
import unnamed.TrendsVideoManager;

public class TrendVideoView extends GSYVideoView  {

    public View startButton;
    public ImageView startImageView;
    public RelativeLayout thumbContainer;
    public SeekBar unmovableBar;
    public RoundRelativeLayout roundLayout;
    public LoadingLineView loadingView;
    public VideoProgressListener progressListener;
    public View thumbView;
    public RelativeLayout surfaceContainer;
    /**
     * tagWH, expectW and expectH reach VideoLayoutConfig only through startPlayLogic, so they must
     * be set before playback is started.
     */
    public int tagWH = 0;
    public float expectW = 0.0f;//期望的width
    public float expectH = 0.0f;//期望的height
    /**
     * Selects which TrendsVideoManager player getGSYVideoManager and releaseVideoManager act on.
     */
    public String key = "";

    public TrendVideoView(@NonNull Context context) {
        super(context);
    }

    public TrendVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TrendVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View getThumbImageView() {
        return thumbView;
    }

    public View getStartButton() {
        return startButton;
    }

    public String getKey() {
        return key;
    }

    /**
     * progressRunnable reads this flag to decide whether to repost itself, so clearing it stops
     * the chain even if a run is already in flight.
     */
    public boolean progressTimerRunning = false;//是否正在进度条进度更新

    @Override
    public int getLayoutId() {
        return R.layout.trendvideo_layout;
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        roundLayout = findViewById(R.id.roundrl);
        surfaceContainer = findViewById(R.id.surface_container);
        startButton = findViewById(R.id.start);
        thumbContainer = findViewById(R.id.thumb);
        // The same start view is held both as a plain View for visibility changes and as an
        // ImageView, whose visibility clickStart uses as a toggle while buffering.
        startImageView = findViewById(R.id.start);
        loadingView = findViewById(R.id.lineloading);
        // The loading line animates from the start; the show*Ui methods and onInfo decide when it
        // is actually visible.
        loadingView.startAnimation();
        unmovableBar = findViewById(R.id.unmovable_bar);
        // In the layout editor preview, stop once the views are bound.
        if (isInEditMode())
            return;

        // Re-attach a thumbnail that is already held, unless skipThumbAttach is set, clearing the
        // container first so it is not added twice.
        if (thumbView != null && !skipThumbAttach && thumbContainer != null) {
            removeThumbViews();//移除重复
            addThumbView(thumbView);
        }
    }

    @Override
    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * Asks the manager for a position only while playing or paused, and returns 0 if that call
     * throws. If the manager reports 0 but playPosition was saved, the saved value wins: a
     * reported 0 with playPosition 5000 returns 5000.
     */
    @Override
    public int getCurrentPositionWhenPlaying() {
        int position = 0;
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            try {
                position = (int) getGSYVideoManager().getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
                return position;
            }
        }
        if (position == 0 && playPosition > 0) {
            return (int) playPosition;
        }
        return position;
    }

    /**
     * Converts the position to a percentage of duration, e.g. 15000 of 60000 gives 25. A duration
     * of 0 is divided as 1, and updateProgressUi then skips the bar because duration is not
     * positive.
     */
    public void updateProgressAndBuffer(int progress, boolean isBuffered) {
        int currentPosition = getCurrentPositionWhenPlaying();
        int duration = getDuration();
        // The incoming progress argument is used as the secondary (buffer) value, not as the
        // playback percentage.
        int progressMax = progress;
        int currentProgress = currentPosition * 100 / (duration == 0 ? 1 : duration);
        updateProgressUi(currentProgress, progressMax, currentPosition, duration, isBuffered);
    }

    public void updateProgressUi(int progress, int secProgress, int currentPosition, int duration, boolean isBuffered) {
        // The listener hears progress only in the playing state, while the bar below is updated in
        // any state.
        if (progressListener != null && mCurrentState == CURRENT_STATE_PLAYING) {
            progressListener.onProgress(progress, secProgress, currentPosition, duration);
        }
        if (unmovableBar == null) return;
        // A positive buffer point from the manager overrides the secondary value that was passed
        // in.
        if (getGSYVideoManager().getBufferPoint() > 0) {
            secProgress = getGSYVideoManager().getBufferPoint();
        }
        // Buffer values above 94 snap to 100, so 95 shows as full and 94 stays at 94.
        int nowSecondaryProgress = secProgress > 94 ? 100 : secProgress;
        unmovableBar.setSecondaryProgress(nowSecondaryProgress);
        // The max is fixed at 100 because progress is a percentage, and it is written only once
        // the duration is known.
        if (duration > 0) {
            unmovableBar.setMax(100);
            unmovableBar.setProgress(progress);
        }
    }

    @Override
    public int getDuration() {
        int duration = 0;
        // If the manager throws, 0 is returned, which callers treat as an unknown duration.
        try {
            duration = (int) getGSYVideoManager().getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            return duration;
        }
        return duration;
    }

    /**
     * The timer passes 0 here, so during polling the buffer fill comes only from the manager's
     * buffer point.
     */
    public void setTextAndProgress(int secProgress) {
        updateProgressAndBuffer(secProgress, false);
    }

    public void setThumbImageView(View view) {
        // Without a bound container the view is neither stored nor attached.
        if (thumbContainer != null) {
            thumbView = view;
            addThumbView(thumbView);
        }
    }

    @Override
    public void setDisplay(Surface surface) {
        super.setDisplay(surface);
    }

    public void resetToNormal() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    @Override
    public void setStateAndUi(int state) {
        // The state is stored first so that isCurrentVideo checks and the UI below see the new
        // value.
        mCurrentState = state;
        // Auto play is switched off on error, on completion, and on a reset to normal
        // only for the current video.
        if ((state == CURRENT_STATE_NORMAL && isCurrentVideo())
                || state == CURRENT_STATE_AUTO_COMPLETE
                || state == CURRENT_STATE_ERROR) {
            isAutoPlaying = false;
        }
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
                // Only the view that owns current playback releases the player, clears seekOnStart
                // and playPosition so the next start begins at zero, and abandons audio focus;
                // resetSurface runs for every view.
                if (isCurrentVideo()) {
                    Logger.debug(hashCode() + "------------------------------ dismiss CURRENT_STATE_NORMAL");
                    stopProgressTimer();
                    getGSYVideoManager().release();
                    seekOnStart = 0;
                    playPosition = 0l;
                    if (audioManager != null) {
                        audioManager.abandonAudioFocus(audioFocusListener);
                    }
                }
                resetSurface();
                break;
            case CURRENT_STATE_PLAYING:
                if (isCurrentVideo()) {
                    Logger.debug(hashCode() + "------------------------------ CURRENT_STATE_PLAYING");
                    startProgressTimer();
                }
                break;
            case CURRENT_STATE_PAUSE:
                stopProgressTimer();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                stopProgressTimer();
                // Forces the bar to full on completion, since the last timer tick may have read a
                // lower position.
                if (unmovableBar != null) {
                    unmovableBar.setProgress(100);
                }
                break;
            case CURRENT_STATE_ERROR:
                if (isCurrentVideo()) {
                    getGSYVideoManager().release();
                }
                break;
        }
        // The UI update follows the side effects for every state, including states such as
        // preparing that the switch above ignores.
        showUiForState(state);
    }

    public void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * States not listed here leave every view's visibility unchanged.
     */
    public void showUiForState(int state) {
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
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                showBufferingUi();
                break;
            case CURRENT_STATE_PAUSE:
                showPauseUi();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                showDisplayUi();
                break;
            case CURRENT_STATE_ERROR:
                showErrorUi();
                break;
        }
    }

    public void showNormalUi() {
        setViewShowState(unmovableBar, View.INVISIBLE);
        setViewShowState(thumbContainer, View.VISIBLE);
        setViewShowState(startButton, View.VISIBLE);
        setViewShowState(loadingView, View.INVISIBLE);
    }

    /**
     * Preparing and buffering leave the thumbnail as it was and show only the loading line.
     */
    public void showPreparingUi() {
        setViewShowState(unmovableBar, View.INVISIBLE);
        setViewShowState(startButton, View.INVISIBLE);
        setViewShowState(loadingView, View.VISIBLE);
    }

    public void showPlayingUi() {
        setViewShowState(unmovableBar, View.VISIBLE);
        setViewShowState(startButton, View.INVISIBLE);
        setViewShowState(loadingView, View.INVISIBLE);
    }

    public void showPauseUi() {
        setViewShowState(unmovableBar, View.VISIBLE);
        setViewShowState(startButton, View.VISIBLE);
        setViewShowState(loadingView, View.INVISIBLE);
    }

    public void showBufferingUi() {
        setViewShowState(unmovableBar, View.INVISIBLE);
        setViewShowState(startButton, View.INVISIBLE);
        setViewShowState(loadingView, View.VISIBLE);
    }

    /**
     * Error and completion show the same views as the normal state, so the user can tap start
     * again.
     */
    public void showErrorUi() {
        setViewShowState(unmovableBar, View.INVISIBLE);
        setViewShowState(thumbContainer, View.VISIBLE);
        setViewShowState(startButton, View.VISIBLE);
        setViewShowState(loadingView, View.INVISIBLE);
    }

    public void showDisplayUi() {
        setViewShowState(unmovableBar, View.INVISIBLE);
        setViewShowState(thumbContainer, View.VISIBLE);
        setViewShowState(startButton, View.VISIBLE);
        setViewShowState(loadingView, View.INVISIBLE);
    }

    public RelativeLayout getThumbImageViewLayout() {
        return thumbContainer;
    }

    /**
     * The container holds at most one thumbnail. Layout params are read after addView because
     * addView assigns default params to a view that has none, then they are widened to fill the
     * container.
     */
    public void addThumbView(View view) {
        if (thumbContainer != null) {
          thumbContainer.removeAllViews();
            thumbContainer.addView(view);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height=RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width=RelativeLayout.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(layoutParams);
        }
    }

    public void removeThumbViews() {
        if (thumbContainer != null) {
            thumbContainer.removeAllViews();
        }
    }

    /**
     * Cancelling first keeps only one runnable chain pending; the first tick fires after 300 ms
     * and later ticks every 1000 ms.
     */
    public void startProgressTimer() {
        Logger.debug("startProgressTimer ");
        stopProgressTimer();
        progressTimerRunning = true;
        postDelayed(progressRunnable, 300);
    }

    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Ticks in other states do nothing and only reschedule.
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                setTextAndProgress(0);
            }
            if (progressTimerRunning) {
                postDelayed(this, 1000);
            }
        }
    };

    public void stopProgressTimer() {
        progressTimerRunning = false;
        removeCallbacks(progressRunnable);
    }

    /**
     * Returns false when the action leaves the player paused, and true otherwise, including states
     * it does not handle.
     */
    public boolean clickStart() {
        Logger.debug("clickStart---mCurrentState= " + mCurrentState);
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            startPlay();
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startPlay();
        } else if(mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START){
            if (startImageView!=null){
                if (startImageView.getVisibility() == View.VISIBLE) {
                    startImageView.setVisibility(View.GONE);
                    try {
                        getGSYVideoManager().start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    backupState = 2;
                    setStateAndUi(CURRENT_STATE_PLAYING);
                    return true;
                } else {
                    startImageView.setVisibility(View.VISIBLE);

                    try{
                        onVideoPause();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    backupState = 5;
                    setStateAndUi(CURRENT_STATE_PAUSE);
                    return false;
                }
            }
        }else if (mCurrentState == CURRENT_STATE_PLAYING) {
            try {
                onVideoPause();
            }catch (Exception e){
                e.printStackTrace();
            }
            setStateAndUi(CURRENT_STATE_PAUSE);
            return false;
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            // A pause reached before any playback, with nothing loaded from cache, prepares the
            // source before start is called.
            if (!mHadPlay && !isLoadedFromCache) {
                prepareAndStart();
            }
            try {
                getGSYVideoManager().start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            setStateAndUi(CURRENT_STATE_PLAYING);
            return true;
        }
        return true;
    }

    public void hideAllWidget() {
    }

    public void updateStartImage() {
    }

    @Override
    public void onVideoSizeChanged() {
    }

    @Override
    public void onBackFullscreen() {
    }

    @Override
    public void onVideoPause() {
        Logger.debug("onVideoPause ");
        super.onVideoPause();
    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();
        Logger.debug("onVideoResume ");
    }

    @Override
    public void onVideoResume(boolean seek) {
        super.onVideoResume(seek);
        Logger.debug("onVideoResume---seek= " + seek);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        Logger.debug("onBufferingUpdate---percent= " + percent);
    }

    @Override
    public void onInfo(int what, int extra) {
        // The loading line is toggled here directly, independent of setStateAndUi, so it can
        // appear over the playing UI.
        super.onInfo(what, extra);
        Logger.debug("onInfo---what= " + what + "---extra= " + extra);
        // 702: buffering ended, 701: buffering started
        if (what == 702) {
            if (loadingView != null)
            {
                loadingView.stopAnimation();
                loadingView.setVisibility(View.GONE);
            }
        } else if(what == 701) {
            if (loadingView != null)
            {
                loadingView.startAnimation();
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        Logger.debug("onSeekComplete ");
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        Logger.debug("onError---what= " + what + "---extra= " + extra);
        // After the base error handling, a failure toast is shown.
        ToastUtil2.show("视频播放失败");
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        Logger.debug("onCompletion ");
    }

    @Override
    public void onPrepared() {
        Logger.debug("onPrepared ---mPauseBeforePrepared= " + pauseBeforePrepared);
        // The timer starts before the base handling unless a pause was requested before
        // preparation finished.
        if (!pauseBeforePrepared) {
            startProgressTimer();
        }
        super.onPrepared();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the runnable from reposting itself on a view that is no longer attached.
        stopProgressTimer();
    }

    @Override
    public boolean shouldShowWifiTip(Context context) {
        // The Wi-Fi warning is never shown for this view.
        return false;
    }

    @Override
    public void startPlayLogic() {
        Logger.debug("VIDEOTEST","startPlayLogic");
        // Copies this view's layout hints into the shared config before prepareVideo so the player
        // can read them.
        VideoLayoutConfig.setTagWH(tagWH);
        VideoLayoutConfig.setExpectH(expectH);//期望的height
        VideoLayoutConfig.setExpectW(expectW);//期望的width
        prepareVideo();
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // With render type 0 the thumbnail stays visible when the surface appears and is hidden
        // only by onSurfaceUpdated.
        if (VideoLayoutConfig.getRenderType() != 0) {
            if (thumbContainer != null && thumbContainer.getVisibility() == View.VISIBLE) {
                thumbContainer.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // The first surface update means a frame is drawn, so the thumbnail is hidden once it is
        // still visible.
        if (thumbContainer != null && thumbContainer.getVisibility() == View.VISIBLE) {
            thumbContainer.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onSurfaceDestroyed(Surface surface) {
        super.onSurfaceDestroyed(surface);
    }

    @Override
    public void releaseVideoManager() {
        TrendsVideoManager.release(getKey());
    }

    @Override
    public VideoManager getGSYVideoManager() {
        // The manager is initialised with the application context on every call, including each
        // timer tick, before it is returned.
        TrendsVideoManager.getManager(getKey()).init(getContext().getApplicationContext());
        return TrendsVideoManager.getManager(getKey());
    }

    public float getExpectW() {
        return expectW;
    }

    public float getExpectH() {
        return expectH;
    }

    public int getTagWH() {
        return tagWH;
    }

    public void setExpectH(float expectH) {
        this.expectH = expectH;
    }

    public void setExpectW(float expectW) {
        this.expectW = expectW;
    }

    public void setTagWH(int tagWH) {
        this.tagWH = tagWH;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setGSYVideoProgressListener(VideoProgressListener gsyVideoProgressListener) {
        this.progressListener = gsyVideoProgressListener;
    }

    public void setRound(int round) {
        if (roundLayout != null) {
            roundLayout.setRound(round);
        }
    }

    /**
     * colorRes is a color resource id; an unknown id makes getColor throw on the first lookup,
     * which is caught, so neither background changes.
     */
    public void setLayoutBackgroundColor(int colorRes) {
        try {
            if (surfaceContainer != null) {
                surfaceContainer.setBackgroundColor(surfaceContainer.getContext().getResources().getColor(colorRes));
            }
            if (roundLayout != null) {
                roundLayout.setBackgroundColor(roundLayout.getContext().getResources().getColor(colorRes));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
