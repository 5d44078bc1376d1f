/*
 * Plays back a recorded live-room video taken from the "LiveListInfo" intent extra using
 * TXLivePlayer, with a seek bar, an overlay play/pause button, a follow toggle, a text message
 * box, a share dialog and a gift popup. initView relies on getIntentData having already filled
 * liveInfo, videoUrl and coverUrl; it builds the views, starts the gift request and calls
 * startPlayback. After that, onPlayEvent drives the seek bar and the time label, and handles the
 * end of the video and network loss. The flags isPlaying, isPaused and pausedInBackground are
 * shared by the button handler, the lifecycle callbacks and stopPlayer.
 */
package com.mm.michat.liveroom.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.entity.TextMessage;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.view.SendLiveGiftsViewPager;
import com.mm.michat.login.entity.UserSession;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.util.Locale;

import unnamed.LoadingDialogUtil;
import unnamed.AccountManager;
import unnamed.BusEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.KeyboardUtil;
import unnamed.PrefsStore;
import unnamed.HttpCallback2;
import unnamed.ShareDialog;
import unnamed.CustomPopWindow;
import unnamed.DensityUtil;
import unnamed.GiftApi;
import unnamed.ChatSender;
import unnamed.UserApi2;
import unnamed.StringUtils;
import unnamed.ToastUtil2;

public class LivePlaybackActivity extends MichatBaseActivity implements ITXLivePlayListener, View.OnClickListener {
    public final String logTag = getClass().getSimpleName();

    @BindView(R.id.video_view)
    public TXCloudVideoView mTXCloudVideoView;
    @BindView(R.id.cover)
    public ImageView mImageViewBg;
    @BindView(R.id.record_preview)
    public ImageView mStartPreview;
    @BindView(R.id.img_live_gift)
    public ImageView imgLiveGift;
    @BindView(R.id.progress_time)
    public TextView mProgressTime;
    @BindView(R.id.ib_topback)
    public ImageView ibTopback;
    @BindView(R.id.img_live_share)
    public ImageView img_live_share;
    /**
     * Not bound by annotation; initView looks it up, so it is null until then.
     */
    public ImageView followImage;
    @BindView(R.id.rl_play_root)
    public RelativeLayout rlPlayRoot;
    @BindView(R.id.ib_topmore)
    public ImageView ibTopmore;
    @BindView(R.id.seekbar)
    public SeekBar mSeekBar;


    /**
     * True from a successful startPlayback until stopPlayer runs; while false, the overlay button
     * starts playback instead of toggling pause.
     */
    public boolean isPlaying = false;
    /**
     * Set only by the user's pause toggle, so onPause does not pause a stream the user already
     * paused.
     */
    public boolean isPaused = false;
    /**
     * Set only when onPause paused a running, not user-paused stream, so onResume resumes exactly
     * what onPause stopped.
     */
    public boolean pausedInBackground = false;

    private TXLivePlayer livePlayer = null;
    private TXLivePlayConfig playConfig = null;
    /**
     * Time of the last applied progress update or user seek, used to drop progress events that
     * arrive within 500 ms of it.
     */
    private long lastProgressTime = 0;
    /**
     * True while the finger is on the seek bar; onPlayEvent ignores progress during that time so
     * the thumb does not jump under the finger.
     */
    private boolean isSeeking = false;
    public ControlsHider controlsHider = new ControlsHider();
    public RelativeLayout followLayout;
    public RelativeLayout sendRoot;
    public RelativeLayout menuRoot;
    public TextView sendMessageText;
    public TextView sendMsgText;
    public EditText sendEdit;


    private GiftsListsInfo gifts;
    private SendLiveGiftsViewPager giftPager;
    private CustomPopWindow giftPopup;

    private String videoUrl;
    private String coverUrl;

    private ErrorDialogFragment errorDialog;

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.live_play_back;
    }

    private static ContentValues createVideoValues(File dbFile) {
        ContentValues values = new ContentValues();
        long dateTaken = System.currentTimeMillis();
        values.put(MediaStore.Video.VideoColumns.TITLE, dbFile.getName());
        values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, dbFile.getName());
        values.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, dateTaken);
        values.put(MediaStore.Video.VideoColumns.DATE_ADDED, dateTaken);
        values.put(MediaStore.Video.Media.DATA, dbFile.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, dbFile.length());
        return values;
    }

    public LiveListInfo liveInfo = null;

    @Override
    public void getIntentData() {
        // With no extra, liveInfo stays null and videoUrl and coverUrl are never set.
        liveInfo = getIntent().getParcelableExtra("LiveListInfo");
        if (null != liveInfo) {
            videoUrl = liveInfo.video_url;
            coverUrl = liveInfo.video_cover_url;
        }
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick gift handler to this activity.
        ButterKnife.bind(this);
        // onDestroy calls removeOldest on the same manager.
        AccountManager.getInstance().add("live");
    }

    private GiftApi giftApi = new GiftApi();

    /**
     * Requests the gift list for the anchor and, on success, hands it to giftPager along with the
     * anchor, the source tag "live_playback" and the room id; any exception thrown while issuing
     * the request is printed, not rethrown.
     */
    private void loadGifts() {
        try {
            giftApi.getGiftList("0", "live_new", liveInfo.anchor, new HttpCallback2<GiftsListsInfo>() {
                @Override
                public void onSuccess(GiftsListsInfo data) {
                    Log.i(logTag, "getGiftsListByMode onSuccess  data = " + data);
                    // A null result replaces the empty placeholder from initGiftViews with null,
                    // and giftPager keeps whatever data it already had.
                    gifts = data;
                    if (gifts != null) {
                        giftPager.setData(gifts, liveInfo.anchor, "live_playback", liveInfo.room_id);
                    }
                }

                @Override
                public void onFail(int error, String errMsg) {
                    Log.i(logTag, "getGiftsListByMode onFail  error = " + error + "  message = " + errMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        // Runs first so that giftPager exists before the gift request can complete.
        initGiftViews();
        sendRoot = (RelativeLayout) findViewById(R.id.root_send);
        menuRoot = (RelativeLayout) findViewById(R.id.root_menu);
        followLayout = (RelativeLayout) findViewById(R.id.layout_live_follow);
        sendEdit = (EditText) findViewById(R.id.send_edit);
        sendMessageText = (TextView) findViewById(R.id.txt_live_send_message);
        sendMsgText = (TextView) findViewById(R.id.txt_send_msg);
        sendMessageText.setOnClickListener(this);
        mStartPreview.setOnClickListener(this);
        ibTopback.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        sendMsgText.setOnClickListener(this);
        img_live_share.setOnClickListener(this);

        followImage = (ImageView) findViewById(R.id.img_live_follow);
        errorDialog = new ErrorDialogFragment();

        if (this.coverUrl != null && !this.coverUrl.isEmpty()) {
            Glide.with(LivePlaybackActivity.this)
                    .load(this.coverUrl)
                    .into(mImageViewBg);
        }
        // When the viewer's sex equals the anchor's, the entry that opens the message box is
        // hidden.
        if (null != liveInfo && UserSession.getInstance().getUserSex().equals(liveInfo.sex)) {
            sendMessageText.setVisibility(View.GONE);
        }

        // The player must exist before startPlayback, which dereferences livePlayer without a
        // check.
        livePlayer = new TXLivePlayer(this);
        playConfig = new TXLivePlayConfig();

        mTXCloudVideoView.disableLog(true);

        mSeekBar = findViewById(R.id.seekbar);

        // This loading dialog is dismissed by the first seek bar progress change, or when
        // playback fails to start or the network disconnects.
        LoadingDialogUtil.showLoadingDialog(this, "加载中...");
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.i(logTag, "onProgressChanged progress");
                LoadingDialogUtil.dismissLoadingDialog();
                if (mProgressTime != null) {
                    mProgressTime.setText(String.format(Locale.CHINA, "%02d:%02d/%02d:%02d", progress / 60, progress % 60, seekBar.getMax() / 60, seekBar.getMax() % 60));
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (livePlayer != null) {
                    // Seek bar values use the player's progress units, which the label formats as
                    // seconds, so the thumb position can be passed to seek directly.
                    livePlayer.seek(seekBar.getProgress());
                }
                // Stamping the time makes onPlayEvent skip progress events for the next 500 ms,
                // which would otherwise pull the thumb back to the pre-seek position.
                lastProgressTime = System.currentTimeMillis();
                isSeeking = false;
            }
        });
        mTXCloudVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                controlsHider.showController();
                KeyboardUtil.hideKeyboard(sendEdit);
                sendRoot.setVisibility(View.GONE);
                menuRoot.setVisibility(View.VISIBLE);
                return false;
            }
        });
        startPlayback();

        if ("1".equals(liveInfo.isfollow)) {
            followImage.setImageResource(R.drawable.live_playback_unfollow);
        } else {
            followImage.setImageResource(R.drawable.live_playback_follow);
        }
    }

    /**
     * Hides the overlay play/pause button after a delay. The Handler is created with the activity,
     * so it runs on the thread that constructs the activity.
     */
    public class ControlsHider {
        public static final int MSG_HIDE = 1;

        private Runnable hideRunnable = new Runnable() {
            @Override
            public void run() {
                // Hiding is routed through a message, so HideHandler is the only place that
                // changes visibility on timeout.
                handler.obtainMessage(ControlsHider.MSG_HIDE).sendToTarget();
            }
        };

        private HideHandler handler = new HideHandler();

        public void cancelHide() {
            if (hideRunnable != null) {
                handler.removeCallbacks(hideRunnable);
            }
        }

        public void scheduleHide() {
            handler.removeCallbacks(hideRunnable);
            handler.postDelayed(hideRunnable, 2000);
        }

        /**
         * Removes any pending hide before posting a new one, so repeated touches restart a single
         * 3 s timer instead of stacking several.
         */
        public void showController() {
            if (handler != null && hideRunnable != null) {
                handler.removeCallbacks(hideRunnable);
            }

            if (mStartPreview.getVisibility() == View.GONE) {
                mStartPreview.setVisibility(View.VISIBLE);
            }

            if (handler != null && hideRunnable != null) {
                handler.postDelayed(hideRunnable, 3000);
            }
        }

        public class HideHandler extends Handler {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_HIDE:
                        if (mStartPreview != null) {
                            mStartPreview.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }

    }

    /**
     * Configures the player and starts the stream at videoUrl. A non-zero result from
     * startLivePlay closes the loading dialog, shows the start icon and returns false, and
     * isPlaying stays false, so the next tap on the button retries.
     */
    private boolean startPlayback() {
        mStartPreview.setBackgroundResource(R.drawable.icon_record_pause);
        TXCloudVideoView videoView = mTXCloudVideoView;
        livePlayer.setPlayerView(videoView);
        // Must be re-attached on every start because stopPlayer clears the listener.
        livePlayer.setPlayListener(this);
        livePlayer.enableHardwareDecode(true);
        livePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        livePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        livePlayer.setConfig(playConfig);
        int result = livePlayer.startLivePlay(videoUrl, 6);
        if (result != 0) {
            LoadingDialogUtil.dismissLoadingDialog();
            mStartPreview.setBackgroundResource(R.drawable.icon_record_start);
            return false;
        }
        isPlaying = true;
        mStartPreview.setVisibility(View.GONE);
        return true;
    }

    /**
     * An empty GiftsListsInfo stands in until loadGifts returns.
     */
    public void initGiftViews() {
        gifts = new GiftsListsInfo();
        giftPager = new SendLiveGiftsViewPager(this, getSupportFragmentManager());
        loadGifts();
    }

    /**
     * Error dialog titled with the "errorMsg" argument; its only button closes the dialog and
     * finishes the hosting activity. Being public and static lets the framework recreate it
     * without an enclosing instance.
     */
    public static class ErrorDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog dialog = new AlertDialog.Builder(getActivity(),R.style.ConfirmDialogStyle)
                    .setCancelable(true)
                    .setTitle(getArguments().getString("errorMsg"))
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            getActivity().finish();
                        }
                    }).create();
            // Back presses and outside touches do not close it, so the button is the only way out.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }

    /**
     * Reuses a single fragment instance. The isAdded check stops repeated disconnect events from
     * adding it twice, and commitAllowingStateLoss lets it be shown even after the state has been
     * saved.
     */
    public void showErrorDialog(String errorMsg) {
        if (errorDialog.isAdded() || isFinishing()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("errorMsg", errorMsg);
        errorDialog.setArguments(bundle);
        errorDialog.setCancelable(false);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(errorDialog, "loading");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Detaches the listener before stopping so no further events reach onPlayEvent; clearLastFrame
     * decides whether the last picture stays on the view.
     */
    public void stopPlayer(boolean clearLastFrame) {
        if (livePlayer != null) {
            livePlayer.setPlayListener(null);
            livePlayer.stopPlay(clearLastFrame);
            isPlaying = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        mTXCloudVideoView.onPause();

        // Skips a stream the user already paused, leaving pausedInBackground false so onResume
        // keeps it paused.
        if (isPlaying && !isPaused) {
            livePlayer.pause();
            pausedInBackground = true;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        mTXCloudVideoView.onResume();

        if (isPlaying && pausedInBackground) {
            livePlayer.resume();
            pausedInBackground = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mTXCloudVideoView.onDestroy();
        // Clears the last frame, then marks the player as not playing.
        stopPlayer(true);

        AccountManager.getInstance().removeOldest();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Handles only progress, network disconnect and end-of-play events; all other events are
     * ignored.
     */
    @Override
    public void onPlayEvent(int event, Bundle param) {

        if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            if (isSeeking) {
                return;
            }

            // The cover stays up until the first progress event after a start.
            if (mImageViewBg.isShown()) {
                mImageViewBg.setVisibility(View.GONE);
            }

            int currentPos = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
            int playable = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);

            long now = System.currentTimeMillis();
            // Example: with the last update at 1000 ms, an event at 1300 ms is dropped (300 < 500)
            // and one at 1600 ms is applied. Math.abs also drops events when the clock has moved
            // backwards by less than 500 ms.
            if (Math.abs(now - lastProgressTime) < 500) {
                return;
            }

            lastProgressTime = now;
            if (mSeekBar != null) {
                mSeekBar.setProgress(currentPos);
            }

            if (mProgressTime != null) {
                // Example: currentPos 75 with playable 600 gives "01:15/10:00".
                mProgressTime.setText(String.format(Locale.CHINA, "%02d:%02d/%02d:%02d", currentPos / 60, currentPos % 60, playable / 60, playable % 60));
            }
            if (mSeekBar != null) {
                mSeekBar.setMax(playable);
            }
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            // The error dialog finishes the activity when confirmed, so the stream is not retried
            // here.
            LoadingDialogUtil.dismissLoadingDialog();
            showErrorDialog("网络异常，请检查网络");
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {

            if (mProgressTime != null) {
                mProgressTime.setText(String.format(Locale.CHINA, "%s", "00:00/00:00"));
            }
            if (mSeekBar != null) {
                mSeekBar.setProgress(0);
            }
            stopPlayer(true);
            mImageViewBg.setVisibility(View.VISIBLE);
            mStartPreview.setVisibility(View.VISIBLE);
            mStartPreview.setBackgroundResource(R.drawable.record_start);
        }
    }

    @Override
    public void onNetStatus(Bundle status) {

    }

    @Override
    public void onClick(View v) {
        // Exceptions from any branch, such as a null liveInfo, are printed and the click is
        // ignored.
        try {
            switch (v.getId()) {
                case R.id.ib_topback:
                    finish();
                    break;
                case R.id.layout_live_follow:
                    // Only "0" counts as not followed; any other value, including null, leads to
                    // an unfollow.
                    if ("0".equals(liveInfo.isfollow)) {
                        followAnchor(liveInfo.anchor);
                    } else {
                        unfollowAnchor(liveInfo.anchor);
                    }
                    break;
                case R.id.txt_live_send_message:
                    // Focuses the field and opens the keyboard, then shows the send row in place
                    // of the menu.
                    sendEdit.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(sendEdit, 0);
                    sendRoot.setVisibility(View.VISIBLE);
                    menuRoot.setVisibility(View.GONE);
                    break;
                case R.id.txt_send_msg:
                    String sendmsgContent = sendEdit.getText().toString();
                    if (!StringUtils.isEmpty(sendmsgContent)) {
                        sendChatMessage(liveInfo.anchor, sendmsgContent);
                        // The field is cleared as soon as the send is issued, before the server
                        // replies.
                        sendEdit.setText("");
                    } else {
                        ToastUtil2.show("发送内容不能为空");
                    }
                    KeyboardUtil.hideKeyboard(sendEdit);
                    sendRoot.setVisibility(View.GONE);
                    menuRoot.setVisibility(View.VISIBLE);
                    break;

                case R.id.img_live_share:
                    showShareDialog();
                    break;
                case R.id.record_preview:
                    // Before a start and after the video ends, isPlaying is false, so a tap
                    // restarts playback instead of toggling pause.
                    if (isPlaying) {
                        if (isPaused) {
                            livePlayer.resume();
                            mStartPreview.setBackgroundResource(R.drawable.icon_record_pause);
                            mStartPreview.setVisibility(View.INVISIBLE);
                            isPaused = false;
                        } else {
                            livePlayer.pause();
                            mStartPreview.setVisibility(View.VISIBLE);
                            mStartPreview.setBackgroundResource(R.drawable.icon_record_start);
                            isPaused = true;
                        }
                    } else {
                        startPlayback();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success, updates the icon and liveInfo.isfollow and broadcasts the new state. Error code
     * -1 shows a fixed network-failure message; other errors show the server's message.
     */
    public void followAnchor(final String anchor) {
        if (anchor == null) return;
        try {
            new UserApi2().followUser(AccountManager.getInstance().getSummary(), anchor, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String data) {
                    ToastUtil2.show("关注成功");
                    followImage.setImageResource(R.drawable.live_playback_unfollow);
                    liveInfo.isfollow = "1";
                    sendLiveListEvent("1");
                }

                @Override
                public void onFail(int error, String errMsg) {
                    if (error == -1) {
                        ToastUtil2.show("网络连接失败");
                        return;
                    }
                    ToastUtil2.show(errMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors followAnchor, setting isfollow to "0"; every failure shows the same fixed message.
     */
    public void unfollowAnchor(final String anchor) {
        if (anchor == null) return;
        try {
            new UserApi2().unfollowUser(anchor, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String data) {
                    liveInfo.isfollow = "0";
                    followImage.setImageResource(R.drawable.live_playback_follow);
                    ToastUtil2.show("取消关注成功");
                    sendLiveListEvent("0");
                }

                @Override
                public void onFail(int error, String errMsg) {
                    ToastUtil2.show("取消关注失败");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a "refresh_live_list" event carrying the new follow flag ("1" or "0") on the default
     * EventBus for other screens to react to.
     */
    private void sendLiveListEvent(String isfollow) {
        BusEvent busEvent = new BusEvent();
        busEvent.setAction("refresh_live_list");
        busEvent.setValue(isfollow);
        EventBus.getDefault()
                .post(busEvent);
    }

    private void showShareDialog() {

        String anchor_name;
        // The share title falls back to usernum when the nickname is empty.
        if(!TextUtils.isEmpty(liveInfo.nick_name)){
            anchor_name=liveInfo.nick_name;
        }else{
            anchor_name=liveInfo.usernum;
        }
        ShareInfo shareAction = new ShareInfo();
        shareAction.body = getResources().getString(R.string.app_name);
        shareAction.title = anchor_name;
        shareAction.imgurl = liveInfo.video_cover_url;
        // Share app ids and keys are read from the default preferences store on each call.
        shareAction.wx_shareappid = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("wxappid");
        shareAction.wx_shareapp_key = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("wxappsecret");
        shareAction.qq_shareappid = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("qqappid");
        shareAction.qq_shareapp_key = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("qqappkey");
        shareAction.url = videoUrl;
        ShareDialog sharedialog = new ShareDialog(this, shareAction, null);
        sharedialog.setSourceType("live");
        sharedialog.show(getSupportFragmentManager());
    }

    /**
     * 显示并且设置送礼物
     */
    public void showGiftPopup() {
        try {
            // Example: a 1080 px screen at density 3 gives 32 dp = 96 px, PADDING = (1080 - 96) /
            // 4 = 246, and a height of 300 + 3 × 246 = 1038 px.
            int PADDING = (DensityUtil.getScreenWidth(this) - DensityUtil.dp2px(LivePlaybackActivity.this, 16 * 2)) / 4;
            int GIFTPOPUPHEIGHT = DensityUtil.dp2px(this, 100) + PADDING * 3;
            // A new popup is built on every tap, always wrapping the same giftPager.
            giftPopup = new CustomPopWindow.Builder(LivePlaybackActivity.this)
                    .setSize(DensityUtil.getScreenWidth(this), GIFTPOPUPHEIGHT)
                    .setView(giftPager)
                    .setFocusable(false)
                    .setBgDarkAlpha(0.7f)
                    .setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            Log.e("TAG", "onDismiss");
                        }
                    })
                    .create()//创建 PopupWindow
                    .showAtLocation(imgLiveGift, Gravity.BOTTOM, 0, 0);// 显示 PopupWindow
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ChatSender chatApi = null;

    public void sendChatMessage(String receiver, String text) {
        // Created on the first send and reused for every later send from this screen.
        if (null == chatApi) chatApi = new ChatSender(receiver, 1);
        TextMessage msg = new TextMessage(text);
        chatApi.send(msg, new HttpCallback2<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {
                ToastUtil2.show("留言成功");
            }

            @Override
            public void onFail(int error, String errMsg) {
                ToastUtil2.show("留言失败");
            }
        });
    }

    @OnClick(R.id.img_live_gift)
    public void onViewClicked() {
        showGiftPopup();
    }
}
