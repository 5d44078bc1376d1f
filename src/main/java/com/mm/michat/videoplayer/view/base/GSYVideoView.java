/*
 * Abstract FrameLayout that binds one url to a shared VideoManager and tracks the play state in
 * mCurrentState. Calls go in order: setUp, then startPlay or startPlayLogic, which leads to
 * prepareVideo. prepareVideo takes the manager's listener slot from any other view, creates the
 * render view and asks the manager to prepare. Manager events come back through the
 * VideoPlayerListener methods, and surface events come back through the RenderCallback methods.
 * Those pass the Surface to the manager only while this view is the current listener. Audio focus
 * is requested on prepare and resume and given up on completion.
 */
package com.mm.michat.videoplayer.view.base;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mm.michat.R;

import java.io.File;

import unnamed.RenderConfig;
import unnamed.RenderOptions;
import unnamed.ToastUtil2;
import unnamed.VideoManager;
import unnamed.VideoPlayerListener;
import unnamed.VideoRenderHolder;

/**
 * Base of the app's video views: holds the play state, creates the render view and drives the
 * keyed VideoManager it plays through. Subclasses give the layout, the manager and the widgets
 * shown for each state.
 */
public abstract class GSYVideoView extends FrameLayout implements VideoPlayerListener, RenderConfig,
        RenderOptions.RenderCallback {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** -1 until the view is set up for the first time. */
    public int mCurrentState = -1;
    /** State to go back to when buffering ends, -1 when none is kept. */
    public int backupState = -1;
    /** Whether playback has started at least once since the last prepare. */
    public boolean mHadPlay = false;
    /** Whether playback starts as soon as the player is prepared. */
    public boolean isLoadedFromCache = true;
    /** Whether the player has been prepared for the current url. */
    public boolean isAutoPlaying = false;
    /** A pause asked for while preparing, applied once playback starts. */
    public boolean pauseBeforePrepared = false;
    /** Whether a thumbnail set before the views existed is not attached by initViews. */
    public boolean skipThumbAttach = false;
    /** Position kept at the last pause, in milliseconds. */
    public long playPosition = 0;
    /** Position to seek to once playback starts, in milliseconds. */
    public long seekOnStart = 0;

    public AudioManager audioManager;
    public ViewGroup textureViewContainer;
    public VideoRenderHolder renderHolder;
    public Surface surface;
    public String url = "";
    public String title = "";
    public boolean looping = false;
    public boolean needMute = false;
    public String playTag = "";
    public int listPosition = -22;
    public int rotate = 0;

    /**
     * Only full or transient loss pauses the video, so a loss that allows ducking keeps it
     * playing. The pause is posted to the view's message queue instead of running inside the focus
     * callback.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        onVideoPause();
                    }
                });
            }
        }
    };

    public GSYVideoView(Context context) {
        super(context);
        // initViews runs inside the constructor, so a subclass's getLayoutId is called before that
        // subclass's own fields are initialised and must not depend on them.
        initViews(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public abstract int getLayoutId();

    /**
     * Prepares and plays the url given to setUp.
     */
    public abstract void startPlayLogic();

    public abstract VideoManager getGSYVideoManager();

    /**
     * Releases whatever plays under this view's manager.
     */
    public abstract void releaseVideoManager();

    public void initViews(Context context) {
        View.inflate(context, getLayoutId(), this);
        // This stays null if the layout lacks the surface_container id; addTextureView then does
        // nothing and no render view is ever created.
        textureViewContainer = findViewById(R.id.surface_container);
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    /**
     * Remembers the url and resets the view to its normal state; cachePath is not used, the video
     * is always read from its url.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        this.url = url;
        this.title = title;
        mCurrentState = CURRENT_STATE_NORMAL;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /**
     * Subclasses override this to update their widgets; the base class only records the state.
     */
    public void setStateAndUi(int state) {
        mCurrentState = state;
    }

    /**
     * Plays from the normal, error or completed state; warns once when not on wifi if the
     * subclass asks for it.
     */
    public void startPlay() {
        // This only shows a toast; playback starts whatever the network type is.
        if (shouldShowWifiTip(getContext()) && !isWifiConnected(getContext())) {
            ToastUtil2.show("当前为非WiFi网络，请注意流量消耗");
        }
        startPlayLogic();
    }

    public boolean shouldShowWifiTip(Context context) {
        return false;
    }

    private boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Takes the manager over from any other view, creates the render view and starts preparing.
     */
    public void prepareVideo() {
        VideoManager manager = getGSYVideoManager();
        VideoPlayerListener previous = manager.listener();
        // The view that held the listener is sent onCompletion, which resets its state, removes
        // its render view, clears the listener and drops its audio focus. This must happen before
        // setListener(this), or that clearing would undo the takeover.
        if (previous != null && previous != this) {
            previous.onCompletion();
        }
        manager.setListener(this);
        manager.setPlayTag(playTag);
        manager.setPlayPosition(listPosition);
        if (needMute) {
            manager.setMute(true);
        }
        if (audioManager != null) {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        // These are reset so that onPrepared starts playback fresh and buffering events are
        // ignored until playback has started again.
        backupState = -1;
        isAutoPlaying = false;
        mHadPlay = false;
        // The render view is added before prepare so its surface reaches the manager through
        // onSurfaceAvailable. That handoff works because this view was made the listener above.
        addTextureView();
        manager.prepare(url, looping);
        // onPrepared acts only while the state is PREPAREING.
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    public void addTextureView() {
        if (textureViewContainer == null) {
            return;
        }
        renderHolder = new VideoRenderHolder();
        renderHolder.initRender(getContext(), textureViewContainer, rotate, this, this);
    }

    /**
     * Removes the render view, so the next prepare draws into a fresh surface.
     */
    public void resetSurface() {
        if (renderHolder != null) {
            renderHolder.release();
            renderHolder = null;
        }
        if (textureViewContainer != null && textureViewContainer.getChildCount() > 0) {
            textureViewContainer.removeAllViews();
        }
    }

    /**
     * Starts the prepared player (preparing first when needed) and seeks to seekOnStart.
     */
    public void prepareAndStart() {
        // If the player is not prepared yet, this prepares it instead, and playback starts later
        // from onPrepared.
        if (!isAutoPlaying) {
            prepareVideo();
            return;
        }
        // Failures of start or seek are printed and swallowed, and mHadPlay is still set
        // afterwards.
        try {
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
            if (seekOnStart > 0) {
                getGSYVideoManager().seekTo(seekOnStart);
                seekOnStart = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mHadPlay = true;
        if (renderHolder != null) {
            renderHolder.onResume();
        }
        // A pause asked for while preparing is applied right after start, so the video stops at
        // its first frame rather than never starting.
        if (pauseBeforePrepared) {
            onVideoPause();
            pauseBeforePrepared = false;
        }
    }

    public boolean isCurrentVideo() {
        return getGSYVideoManager().listener() != null && getGSYVideoManager().listener() == this;
    }

    public boolean isPlaying() {
        return mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * The manager is read only in the playing or paused states. When that gives 0, the method
     * falls back to the position saved at the last pause. Example: in state NORMAL with
     * playPosition 12000, it returns 12000.
     */
    public int getCurrentPositionWhenPlaying() {
        int position = 0;
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            position = (int) getGSYVideoManager().getCurrentPosition();
        }
        if (position == 0 && playPosition > 0) {
            return (int) playPosition;
        }
        return position;
    }

    public int getDuration() {
        return (int) getGSYVideoManager().getDuration();
    }

    /**
     * Stops this view's video if it is the one playing.
     */
    public void release() {
        if (isCurrentVideo()) {
            releaseVideoManager();
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.listPosition = playPosition;
    }

    /**
     * The call is forwarded only while this view is the manager's listener. A surface created for
     * a view that lost the manager is kept in surface but not shown.
     */
    public void setDisplay(Surface surface) {
        if (isCurrentVideo()) {
            getGSYVideoManager().setDisplay(surface);
        }
    }

    @Override
    public int getCurrentVideoWidth() {
        return getGSYVideoManager().getCurrentVideoWidth();
    }

    @Override
    public int getCurrentVideoHeight() {
        return getGSYVideoManager().getCurrentVideoHeight();
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        this.surface = surface;
        setDisplay(surface);
    }

    @Override
    public void onSurfaceSizeChanged(Surface surface, int width, int height) {
    }

    @Override
    public void onSurfaceDestroyed(Surface surface) {
        // The surface is handed back to the manager only if this view still owns it, so a
        // destroyed surface cannot release another view's display.
        if (isCurrentVideo()) {
            getGSYVideoManager().releaseSurface(surface);
        }
        this.surface = null;
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
    }

    @Override
    public void onPrepared() {
        // Prepare results that arrive after the view left the preparing state, for example after
        // an error or a takeover, are dropped.
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        isAutoPlaying = true;
        if (renderHolder != null) {
            renderHolder.requestLayout();
        }
        // In this branch the player is never started, so onVideoPause finds nothing playing and
        // playPosition stays as it was. A later onVideoResume starts from PAUSE.
        if (!isLoadedFromCache) {
            setStateAndUi(CURRENT_STATE_PAUSE);
            onVideoPause();
            return;
        }
        prepareAndStart();
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        playPosition = 0;
        if (textureViewContainer != null && textureViewContainer.getChildCount() > 0) {
            textureViewContainer.removeAllViews();
        }
        // Only the last listener is cleared, so this view stays current; onCompletion clears both
        // and frees the manager.
        getGSYVideoManager().setLastListener(null);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        playPosition = 0;
        if (textureViewContainer != null && textureViewContainer.getChildCount() > 0) {
            textureViewContainer.removeAllViews();
        }
        getGSYVideoManager().setListener(null);
        getGSYVideoManager().setLastListener(null);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onError(int what, int extra) {
        // -38 only reports a call made in a wrong player state; it does not end playback.
        if (what != 38 && what != -38) {
            setStateAndUi(CURRENT_STATE_ERROR);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        // The current state is saved in backupState. The buffering state is shown only after
        // playback has started once, and only when the state is above normal and not preparing.
        if (what == 701) {
            backupState = mCurrentState;
            if (mHadPlay && mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState > 0) {
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
            }
        } else if (what == 702) {
            if (backupState != -1) {
                // A saved buffering state maps to PLAYING. Example: from PLAYING, a 701 saves
                // PLAYING, a second 701 saves BUFFERING_START, and the 702 then restores PLAYING.
                if (backupState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                    backupState = CURRENT_STATE_PLAYING;
                }
                if (mHadPlay && mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState > 0) {
                    setStateAndUi(backupState);
                }
                // This is cleared even when the state was not restored, so a stray 702 with no 701
                // before it does nothing.
                backupState = -1;
            }
        }
    }

    @Override
    public void onVideoSizeChanged() {
        if (renderHolder != null) {
            renderHolder.requestLayout();
        }
    }

    @Override
    public void onBackFullscreen() {
    }

    @Override
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            // While preparing, the manager is not playing yet, so only this flag is set;
            // prepareAndStart applies the pause later.
            pauseBeforePrepared = true;
        }
        if (getGSYVideoManager().isPlaying()) {
            setStateAndUi(CURRENT_STATE_PAUSE);
            // The position is read before pausing so onVideoResume can seek back to it.
            playPosition = getGSYVideoManager().getCurrentPosition();
            getGSYVideoManager().pause();
        }
    }

    @Override
    public void onVideoResume() {
        onVideoResume(true);
    }

    @Override
    public void onVideoResume(boolean seek) {
        pauseBeforePrepared = false;
        // Resumes only from PAUSE. playPosition is reset to 0 afterwards, so
        // getCurrentPositionWhenPlaying does not fall back to the old pause point.
        if (mCurrentState == CURRENT_STATE_PAUSE && playPosition >= 0) {
            // With seek false, the player continues from where it stopped without a seek call.
            if (seek) {
                getGSYVideoManager().seekTo(playPosition);
            }
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
            if (audioManager != null) {
                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
            playPosition = 0;
        }
    }
}
