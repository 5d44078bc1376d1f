/*
 * Shows a three-column grid of users taken from the intent, all preselected, and sends them a
 * greeting as text or as a recorded voice clip. getIntentData reads the user bean and list mode,
 * and initView builds the grid, the greeting spinner, the title and the starting input mode. Each
 * holder's setData and click handlers keep selectedUserIds, SelectedUserStore and every user's
 * isselect flag in step, and the send click reads that state before it calls sendSayHi. Holding
 * tv_bottom_desc records to voiceFilePath on a pool thread, and recordRequested, guarded by the
 * voiceRecorder lock, lets a release cancel a start that has not run yet. recordDuration comes
 * from the recorder's onTick and decides whether a voice send is allowed.
 */
package com.mm.michat.home.ui.activity;


import unnamed.ToastUtil;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.utils.FileUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.LoadingDialogUtil;
import unnamed.HomeHelper;
import unnamed.PrefsStore;
import unnamed.BaseViewHolder2;
import unnamed.VoicePlayListener;
import unnamed.HttpCallback2;
import unnamed.DensityUtil;
import unnamed.RecyclerAdapter;
import unnamed.ClickThrottle;
import unnamed.ThreadPool;
import unnamed.PermissionChecker;
import unnamed.UserApi2;
import unnamed.GridSpacingItemDecoration;
import unnamed.PopNotificationManager;
import unnamed.Base64Util;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.GreetingSender;
import unnamed.AppUtils;
import unnamed.TimeUtils;
import unnamed.Logger;
import unnamed.ActivityLauncher;
import unnamed.VoicePlayer2;
import unnamed.ToastUtil2;
import unnamed.EventReporter;
import unnamed.SelectedUserStore;
import unnamed.AudioRecordHandler;

/**
 * 随机搭讪用户
 */
public class NewRandSendUserActivity extends MichatBaseActivity implements View.OnClickListener {

    /**
     * Intent key for the Parcelable RandSendUserBean that getIntentData reads. initView builds the
     * grid only when that bean is present.
     */
    public static final String EXTRA_USER_LIST = "randsenduserlist";
    /**
     * Intent key for listMode. After a successful voice send, a non-empty mode also triggers
     * reportSendCount.
     */
    public static final String EXTRA_LIST_MODE = "randsenduserlist_mode";

    /**
     * Static flag that initView sets to true each time the screen is built.
     */
    public static boolean isOpen;
    public LayoutInflater layoutInflater;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.iv_bgrandsend)
    public ImageView ivBgrandsend;
    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;
    @BindView(R.id.txt_change_recommand)
    public TextView txtChangeRecommand;
    @BindView(R.id.et_sayhellow)
    public EditText etSayhellow;
    @BindView(R.id.rb_sendmessage)
    public RoundButton rbSendmessage;
    @BindView(R.id.ll_saydialog)
    public RelativeLayout llSaydialog;
    @BindView(R.id.txt_set_switch)
    public TextView txtSetSwitch;
    @BindView(R.id.tv_time_length)
    public TextView tv_time_length;
    @BindView(R.id.tv_bottom_desc)
    public TextView tv_bottom_desc;
    @BindView(R.id.nice_spinner)
    public Spinner niceSpinner;

    @BindView(R.id.tv_change_info)
    public TextView tv_change_info;


    @BindView(R.id.ll_voice)
    public LinearLayout ll_voice;

    @BindView(R.id.tv_voice_info_desc)
    public TextView tv_voice_info_desc;


    @BindView(R.id.ll_change_info)
    public LinearLayout ll_change_info;

    @BindView(R.id.tv_test_voice)
    public TextView tv_test_voice;


    @BindView(R.id.tv_test_voice_length)
    public TextView tv_test_voice_length;


    @BindView(R.id.iv_change_info)
    public ImageView iv_change_info;

    @BindView(R.id.av_test_voice)
    public AVLoadingIndicatorView av_test_voice;

    @BindView(R.id.av_record)
    public AVLoadingIndicatorView av_record;


    @BindView(R.id.ll_record_bg)
    public LinearLayout ll_record_bg;
    @BindView(R.id.rb_rest_voice)
    public RoundButton rb_rest_voice;
    @BindView(R.id.spinner_layout)
    public RelativeLayout spinner_layout;

    @BindView(R.id.iv_speed_test)
    public ImageView iv_speed_test;

    /**
     * Shared by every grid holder, so each setData call overwrites it with the placeholder for the
     * cell being bound.
     */
    public Drawable placeholderDrawable;
    private RecyclerAdapter<RandSendUserBean.RandSendUser> userAdapter;
    private List<RandSendUserBean.RandSendUser> randSendUsers = new ArrayList<>();
    /**
     * Ids of the users who will be greeted. Binding adds each selected user once, clicks add or
     * remove ids, a new page clears the list, and the send click needs at least one id.
     */
    private ArrayList<String> selectedUserIds = new ArrayList<>();
    private AudioRecordHandler voiceRecorder;
    public String selectedMessage = "";
    /**
     * Can be null when the intent has no mode extra. It is only read through StringUtils.isEmpty
     * before reportSendCount.
     */
    private String listMode = "";
    /**
     * Page number passed to getTimelineUsers. Each successful load raises it by one, and an empty
     * page sets it back to 0.
     */
    public int changePageIndex = 1;
    private RandSendUserBean userListBean;
    private boolean isVoiceMode = false;
    /**
     * Length of the current recording in seconds. Sends need at least 2 in voice mode.
     */
    private long recordDuration = 0;
    /**
     * One fixed file per logged-in user. The recorder writes here through getFilePath, test
     * playback reads it, and a voice send passes this path as its message.
     */
    private String voiceFilePath = FileUtil.voiceDir + UserSession.getInstance().getUserid() + "sayhi.mp3";
    /**
     * True from the start of a test playback until it completes, fails or is stopped. The ll_voice
     * click uses it to choose between starting playback and toggling pause or resume.
     */
    private boolean isTestPlaying = false;
    /**
     * Read and written only while holding the voiceRecorder lock. A release that comes before the
     * pool task runs sets it to false, so the pending start is skipped.
     */
    private boolean recordRequested = false;
    public ArrayAdapter<String> helloAdapter;
    /**
     * Created once in initView from voiceFilePath. The mode switch and the reset button check
     * whether this file exists.
     */
    private File voiceFile;


    /**
     * Recorder callbacks. They feed recordDuration and end the recording through the same path a
     * finger release uses.
     */
    public AudioRecordHandler.RecordCallback recorderCallback = new AudioRecordHandler.RecordCallback() {

        @Override
        public String getFilePath() {
            // The recorder writes its audio to this path, which is the same file the test playback
            // and the voice send use.
            return voiceFilePath;
        }

        @Override
        public void onError(int db) {
        }

        @Override
        public void onRecordingStopped() {
            // Runs the release path with its toast, so the views switch to the recorded state. The
            // second toast reports the 60-second limit.
            updateSystemSendVoice(false, true);
            ToastUtil2.show("达到语音最大长度60秒");
        }

        @Override
        public void onStop() {

        }

        @Override
        public void onTick(long voiceLength) {
            // Each tick overwrites the length in seconds. finishRecording and the send click
            // compare this value with 2.
            recordDuration = voiceLength;
            // Guards against the view field being unset when a tick arrives.
            if (tv_time_length != null)
                tv_time_length.setText(TimeUtils.formatDuration(recordDuration));
        }

        @Override
        public void onPrepare() {
        }

        @Override
        public void onRecordingFinished(long duration, String filePath) {

        }
    };


    @Override
    public int getLayoutResId() {
        return R.layout.activity_new_randsenduser;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void getIntentData() {
        // May be null. initView then skips the grid, and the exception that initHelloSpinner gets
        // from reading the bean is absorbed by its own catch.
        userListBean = getIntent().getParcelableExtra(EXTRA_USER_LIST);
        listMode = getIntent().getStringExtra(EXTRA_LIST_MODE);
    }

    @Override
    public void initView() {
        // Marks the screen open. Nothing in this class reads the flag.
        isOpen = true;
        layoutInflater = LayoutInflater.from(this);
        ivClose.setOnClickListener(this);
        rbSendmessage.setOnClickListener(this);


        // Without a bean the grid stays empty, so no ids are ever selected and a send stops at the
        // selection check.
        if (userListBean != null) {
            easyrectclerview.setLayoutManager(new GridLayoutManager(this, 3));
            // Three columns with 10dp spacing between cells. The final true also applies the
            // spacing along the outer edges.
            easyrectclerview.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dp2px(this, 10.0F), true));//每格item增加间距

            userAdapter = new RecyclerAdapter<RandSendUserBean.RandSendUser>(this) {
                @Override
                public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                    return new RandSendUserViewHolder(parent);
                }
            };
            // Every user starts selected, so binding each cell adds its id to selectedUserIds. The
            // try lets one bad entry fail without stopping the loop.
            int size = userListBean.data.size();
            for (int i = 0; i < size; i++) {
                try {
                    userListBean.data.get(i).isselect = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Adds the preselected users. The holders register their ids as the cells are bound.
            userAdapter.addAll(userListBean.data);
            // The row and checkbox listeners inside each holder handle selection, so the adapter's
            // item click does nothing.
            userAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
                @Override
                public void onItemClick(int position) {
                }
            });
            easyrectclerview.setAdapter(userAdapter);

            // Prefills the editable greeting with the server's willmsg. A later spinner selection
            // replaces it.
            etSayhellow.setText(userListBean.willmsg);
        }
        txtChangeRecommand.setOnClickListener(this);
        txtSetSwitch.setOnClickListener(this);

        // Reads userListBean, so it runs after the null check above. Its own catch absorbs any
        // failure.
        initHelloSpinner();

        updateTitleByGender();


        // setFlags replaces every paint flag with the underline flag alone, which is why
        // anti-aliasing is switched back on in the next line.
        txtSetSwitch.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        txtSetSwitch.getPaint().setAntiAlias(true);//抗锯齿


        voiceFile = new File(voiceFilePath);
        // A recording left from an earlier visit shows its length right away. getDuration returns
        // milliseconds, so a 4500 ms file shows as 4 seconds.
        if (voiceFile.exists()) {
            long duration = VoicePlayer2.getDuration(voiceFilePath) / 1000;
            tv_test_voice_length.setText(TimeUtils.formatDuration(duration));
        }


        // The starting mode comes from the session for NINE_TYPE. Each successful send records the
        // mode used through countSpeedVoice.
        boolean defaultIsVoice = UserSession.getInstance().isSpeedVoice(UserSession.NINE_TYPE);
        switchInputMode(defaultIsVoice);


        ll_voice.setOnClickListener(this);
        rb_rest_voice.setOnClickListener(this);
        ll_change_info.setOnClickListener(this);

        // Press and hold to record: ACTION_DOWN starts a recording and ACTION_UP ends it.
        // Returning true for every action keeps the gesture on this view, so the UP event arrives
        // here.
        tv_bottom_desc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //按钮按下
                        updateSystemSendVoice(true, true);

                        return true;
                    case MotionEvent.ACTION_UP:
                        updateSystemSendVoice(false, true);
                        return true;
                }

                return true;

            }
        });


        // Created last in initView. startVoiceRecord and finishRecording synchronize on this
        // object, and onDestroy checks it for null before releasing it.
        voiceRecorder = new AudioRecordHandler(recorderCallback);

        // Reports that the screen was opened.
        EventReporter.getInstance().reportEventWithMessage("open_new_say_hi", "");

    }

    /**
     * Changes only the views and the flag. Any recorded file and recordDuration are kept, so
     * switching back to voice can still send the recording.
     */
    private void switchInputMode(boolean isVoiceMode) {
        // Text mode shows the greeting spinner and hides every voice view.
        if (!isVoiceMode) {
            spinner_layout.setVisibility(View.VISIBLE);
            ll_voice.setVisibility(View.GONE);
            tv_voice_info_desc.setVisibility(View.GONE);
            iv_change_info.setImageResource(R.drawable.icon_sayhi_voice);
            tv_change_info.setText("语音");

            // Pause rather than stop keeps isTestPlaying true, so a later ll_voice click resumes
            // playback instead of starting over.
            if (VoicePlayer2.isPlaying()) {
                VoicePlayer2.pause();
            }
            av_test_voice.setVisibility(View.GONE);
            tv_bottom_desc.setVisibility(View.GONE);

        } else {
            spinner_layout.setVisibility(View.GONE);
            ll_voice.setVisibility(View.VISIBLE);
            // An existing recording shows its play and reset views. Without one, the record prompt
            // and the hold-to-talk bar are shown.
            if (voiceFile != null && voiceFile.exists()) {

                showRecordedVoiceViews();
                tv_bottom_desc.setVisibility(View.GONE);
            } else {
                tv_voice_info_desc.setVisibility(View.VISIBLE);
                tv_bottom_desc.setVisibility(View.VISIBLE);

            }

            iv_change_info.setImageResource(R.drawable.icon_sayhi_input);
            tv_change_info.setText("文字");
        }

        // Stored after the views change. The send click and sendSayHi choose text or voice from
        // this flag.
        this.isVoiceMode = isVoiceMode;
    }


    @Override
    public void initData() {
    }

    /**
     * Fills the spinner from the server's ofter_hello_msg when that list is non-empty, otherwise
     * from three saved defaults. selectedMessage is set to the first entry either way.
     */
    public void initHelloSpinner() {
        try {
            helloAdapter = new ArrayAdapter<>(NewRandSendUserActivity.this, R.layout.simple_spinner_item);
            // A null list or an empty list both fall back to the saved defaults.
            if (userListBean.ofter_hello_msg != null && userListBean.ofter_hello_msg.size() > 0) {
                for (int i = 0; i < userListBean.ofter_hello_msg.size(); i++) {
                    helloAdapter.add(userListBean.ofter_hello_msg.get(i));
                }


                selectedMessage = userListBean.ofter_hello_msg.get(0);
            } else {
                // Each of the three keys falls back to the same built-in greeting when it has not
                // been saved.
                PrefsStore defaultMessage = new PrefsStore("defaultmessage");
                String one = defaultMessage.getString("defaultone", "你好，心中的女神`");
                String two = defaultMessage.getString("defaulttwo", "你好，心中的女神`");
                String three = defaultMessage.getString("defaultthree", "你好，心中的女神`");
                String[] message = new String[]{
                        one,
                        two,
                        three};
                // Always adds exactly three fallback entries.
                for (int i = 0; i < 3; i++) {
                    helloAdapter.add(message[i]);
                }

                selectedMessage = one;


            }

            helloAdapter.setDropDownViewResource(R.layout.simple_spinner_down_item);
            niceSpinner.setAdapter(helloAdapter);


            // Shows the first entry and applies the colored label prefix to the view that displays
            // it.
            niceSpinner.setSelection(0, true);
            TextView tvSelected = (TextView) niceSpinner.getSelectedView();
            highlightHelloMessage(tvSelected);

            niceSpinner.setOnItemSelectedListener(
                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The chosen greeting replaces the text in etSayhellow, which is what
                            // gets sent.
                            selectedMessage = (String) niceSpinner.getItemAtPosition(position);
                            etSayhellow.setText(selectedMessage);
                            TextView tvSelectedNew = (TextView) view;
                            highlightHelloMessage(tvSelectedNew);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Refills only when the server list has more than one entry. With one entry or none, the
     * spinner is left empty after clear.
     */
    public void refreshHelloMessages() {
        if (helloAdapter != null) {
            helloAdapter.clear();
            if (userListBean.ofter_hello_msg != null && userListBean.ofter_hello_msg.size() > 1) {
                for (int i = 0; i < userListBean.ofter_hello_msg.size(); i++) {
                    helloAdapter.add(userListBean.ofter_hello_msg.get(i));
                }
            }
            helloAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks for close, change page, greeting settings, mode switch, test playback,
        // reset and send.
        switch (v.getId()) {
            // Reports a cancel event with its popup action before closing.
            case R.id.iv_close:
                EventReporter.getInstance().reportEventWithReason("umeng_canclerecommend", "");
                AppUtils.reportPopupAction("", 7, 0, "2");
                finish();

                break;
            // Requests the current page, and the load raises the page number when it succeeds.
            case R.id.txt_change_recommand:
                loadRandomUsers(changePageIndex);
                break;

            // Opens the greeting settings screen.
            case R.id.txt_set_switch:
                ActivityLauncher.openGreeting(NewRandSendUserActivity.this);
                break;

            case R.id.ll_change_info:

                switchInputMode(!isVoiceMode);
                break;

            // The first click plays the file from its start. While isTestPlaying is true, clicks
            // switch between pause and resume, and the indicator is updated before the player
            // call.
            case R.id.ll_voice:
                if (isTestPlaying) {
                    if (VoicePlayer2.isPlaying()) {
                        showTestState(false);
                        VoicePlayer2.pause();
                    } else {
                        showTestState(true);
                        VoicePlayer2.resume();
                    }
                } else {
                    showTestState(true);
                    playTestVoice(voiceFilePath);
                    isTestPlaying = true;
                }
                break;
            // Deletes the recording, stops playback and brings back the record prompt. Any failure
            // here is ignored.
            case R.id.rb_rest_voice:
                try {

                    // Clearing the duration along with the file makes the send check read the
                    // length again.
                    recordDuration = 0;
                    if (voiceFile != null && voiceFile.exists()) {
                        voiceFile.delete();
                    }
                    if (VoicePlayer2.isPlaying()) {
                        VoicePlayer2.stop();
                    }
                    isTestPlaying = false;

                    tv_voice_info_desc.setVisibility(View.VISIBLE);
                    tv_bottom_desc.setVisibility(View.VISIBLE);
                    tv_test_voice.setVisibility(View.GONE);
                    tv_test_voice_length.setVisibility(View.GONE);
                    iv_speed_test.setVisibility(View.GONE);
                    av_test_voice.setVisibility(View.GONE);
                    rb_rest_voice.setVisibility(View.GONE);

                } catch (Exception ignored) {
                }

                break;


            // Checks run in this order: at least one user, non-empty text in text mode, and at
            // least 2 seconds in voice mode. Each failed check shows a toast and stops.
            case R.id.rb_sendmessage:

                if (selectedUserIds.size() <= 0) {
                    ToastUtil.show2(NewRandSendUserActivity.this,"请至少选择一个打招呼的朋友哦~");
                    return;
                }
                if (!isVoiceMode && StringUtils.isEmpty(etSayhellow.getText().toString())) {
                    ToastUtil.show2(NewRandSendUserActivity.this, "请输入打招呼的内容哦~~");
                    return;
                }
                // recordDuration is 0 when the file came from an earlier visit and no tick has
                // run. The length is then read from the file: 1500 ms becomes 1 second, which the
                // next check rejects.
                if (isVoiceMode && recordDuration == 0) {
                    recordDuration = VoicePlayer2.getDuration(voiceFilePath) / 1000;
                }
                if (isVoiceMode && recordDuration < 2) {
                    ToastUtil2.show("录制时间不能小于2秒");
                    return;
                }


                // Hides the soft keyboard before the send starts.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //关闭软键盘
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);


                if (selectedUserIds.size() > 0) {
                    EventReporter.getInstance().reportEventWithReason("umeng_sendrecommend", "");
                    // In voice mode the message is the file path. sendSayHi reads and uploads that
                    // file.
                    String message = isVoiceMode ? voiceFilePath : etSayhellow.getText().toString();
                    PopNotificationManager.getInstance().sendNotificationAction(7, "4");
                    sendSayHi(selectedUserIds, message, 4);
                    AppUtils.reportPopupAction("", 7, 0, "1");
                }

                break;
        }
    }

    /**
     * true shows the loading animation and hides the play icon, and false does the opposite.
     */
    private void showTestState(boolean isTest) {
        Logger.debug("?????", "isTest：" + isTest);
        if (isTest) {
            av_test_voice.setVisibility(View.VISIBLE);
            iv_speed_test.setVisibility(View.GONE);
        } else {
            av_test_voice.setVisibility(View.GONE);
            iv_speed_test.setVisibility(View.VISIBLE);
        }
    }

    /**
     * touchDown starts a recording unless ClickThrottle.isFastClick(555) reports a fast repeat.
     * Otherwise it ends the recording and restores the hold-to-talk bar. Called from the touch
     * listener, from onRecordingStopped and from onPause, and any exception is ignored.
     */
    private void updateSystemSendVoice(boolean touchDown, boolean showToast) {

        try {
            if (touchDown) {
                //开始录音
                if (ClickThrottle.isFastClick(555)) {
                    return;
                }
                startVoiceRecord();

                Logger.debug("?????", "startSystemSendVoice:");
            } else {
                Logger.debug("?????", "endSystemSendVoice:");
                finishRecording(showToast);
                ll_record_bg.setVisibility(View.GONE);
                tv_bottom_desc.setText("按住说话");
                av_record.hide();
                tv_bottom_desc.setBackgroundResource(R.drawable.bg_sayhi_bottom_voice_true);

                // The reset button appears after every release, even when the recording was too
                // short.
                rb_rest_voice.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
        }

    }

    /**
     * Stops any test playback, cancels or stops the recorder, then judges the recording by the
     * last recordDuration from onTick.
     */
    private void finishRecording(boolean showToast) {
        if (VoicePlayer2.isPlaying()) {
            VoicePlayer2.stop();
            isTestPlaying = false;
        }
        // Clearing the flag under the lock means a start task still waiting in the pool will not
        // begin recording after this stop.
        synchronized (voiceRecorder) {
            recordRequested = false;
            voiceRecorder.stop();
        }
        // Below 2 seconds only a warning is shown, and only if showToast is set. For example, 1
        // second gives the toast, while 3 seconds shows the play views labelled with that length.
        if (recordDuration < 2) {
            if (showToast) {
                ToastUtil2.showShortImgToast("录音时间太短!", R.drawable.toast_warning);
            }

        } else {

            tv_time_length.setText("");

            tv_voice_info_desc.setVisibility(View.GONE);

            tv_bottom_desc.setVisibility(View.GONE);

            tv_test_voice.setVisibility(View.VISIBLE);
            tv_test_voice_length.setVisibility(View.VISIBLE);

            iv_speed_test.setVisibility(View.VISIBLE);


            tv_test_voice_length.setText(TimeUtils.formatDuration(recordDuration));

        }
    }

    /**
     * 按照性别刷新列表顶部标题
     */
    public void updateTitleByGender() {
        // A user sex of "2" picks one wording pair for the title and the send button, and any
        // other value picks the other pair.
        if (UserSession.getInstance().getUserSex().equals("2")) {
            txtTitle.setText("跟男神打招呼:");
            rbSendmessage.setText("撩他一下");
        } else {
            txtTitle.setText("跟女神打招呼:");
            rbSendmessage.setText("撩她一下");
        }
    }

    /**
     * 高亮打招呼文字
     */
    public void highlightHelloMessage(TextView tvSelectedNew) {
        // Only the label prefix is colored. Its 4 characters make the span cover offsets 0 to 4,
        // and selectedMessage follows in the default color.
        SpannableString sp = null;
        String content = "招呼语:";
        sp = new SpannableString(content + selectedMessage);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7A21")), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSelectedNew.setText(sp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        PopNotificationManager.getInstance().setShowNotification(7);
    }

    @Override
    public void onDestroy() {
        // Resets the notification value, ends any recording without a toast, then frees the
        // recorder.
        super.onDestroy();
        PopNotificationManager.getInstance().setShowNotification(0);
        finishRecording(false);
        if (null != voiceRecorder) {
            voiceRecorder.release();
        }

    }

    /**
     * Shows a loading dialog whose text depends on the user's sex, then requests the given page of
     * users.
     */
    private void loadRandomUsers(int random) {
        if (UserSession.getInstance().getUserSex().equals("2")) {
            LoadingDialogUtil.showLoadingDialog(this, "一大把帅哥正在走来...");
        } else {
            LoadingDialogUtil.showLoadingDialog(this, "一大波女神正在走来...");
        }
        new UserApi2().getTimelineUsers(new HttpCallback2<RandSendUserBean>() {
            @Override
            public void onSuccess(RandSendUserBean response) {
                // The page advances on every success, whatever the response holds.
                changePageIndex++;
                LoadingDialogUtil.dismissLoadingDialog();
                // An empty page resets the counter and leaves the grid as it is. For example, if
                // page 3 comes back empty, the next tap requests page 0.
                if (response != null && response.data != null && response.data.size() == 0) {
                    //到最后一页了，重置页码
                    changePageIndex = 0;
                    return;
                }
                // A page is shown only if it has at least 3 users. A page of 1 or 2 users changes
                // nothing except the page number.
                if (response != null && response.data != null && response.data.size() >= 3) {

                    int size = response.data.size();
                    for (int i = 0; i < size; i++) {
                        try {
                            response.data.get(i).isselect = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    //刷新数据
                    if (userAdapter != null) {
                        if (selectedUserIds != null) {
                            selectedUserIds.clear();
                        }

                        SelectedUserStore.clear();
                        userAdapter.clear();
                        userAdapter.addAll(response.data);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LoadingDialogUtil.dismissLoadingDialog();
            }
        }, random);
    }

    /**
     * In voice mode the file at message is read, Base64-encoded and uploaded through
     * getUserAttribute. The greeting is sent only when that call succeeds, and a failure shows the
     * error and keeps the screen open. Text mode sends message directly. Any exception, such as an
     * unreadable file, is ignored and the screen stays open. The type argument is not read.
     */
    public void sendSayHi(final ArrayList<String> userIds, final String message, int type) {
        try {
            // Voice mode sends the recording whose path is message; text mode sends message as
            // text.
            if (isVoiceMode) {
                EventReporter.getInstance().reportEventWithMessage("send_new_say_hi", "audio");
                //语音招呼

                byte[] byte_voice1 = readFileBytes(FileUtil.getFile(message));


                String str_voice1 = Base64Util.encode(byte_voice1);
                UserApiClient userApi = new UserApiClient();
                userApi.getUserAttribute(str_voice1, new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // The greeting carries the duration that passed the send check.
                        GreetingSender.getInstance().sendVoiceSayHi(userIds, message, recordDuration);
                        if (!StringUtils.isEmpty(listMode)) {
                            reportSendCount();
                        }

                        // Records which mode was used, and initView uses that to choose the
                        // starting mode next time.
                        UserSession.getInstance().countSpeedVoice(isVoiceMode, UserSession.NINE_TYPE);
                        finish();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ToastUtil2.show(errMsg);
                    }
                });

            } else {
                EventReporter.getInstance().reportEventWithMessage("send_new_say_hi", "text");
                //直接发招呼语
                GreetingSender.getInstance().sendToUsers(userIds, message);
                UserSession.getInstance().countSpeedVoice(isVoiceMode, UserSession.NINE_TYPE);
                finish();
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Allocates a buffer of the file's length cast to int, reads until it is full or the stream
     * reports end of file, and throws IOException if fewer bytes arrived.
     */
    private byte[] readFileBytes(File file) throws IOException {


        InputStream is = new FileInputStream(file);
        int byteCount = (int) file.length();
        byte[] bytes = new byte[byteCount];
        int offset = 0;

        int numRead = 0;
        // read may return fewer bytes than asked, so the loop keeps adding to offset. For a
        // 10,000-byte file, reads of 8,192 and 1,808 bytes fill the buffer in two passes.
        while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
            offset += numRead;
        }


        // A stream that ends early leaves offset below the length, and this case closes the stream
        // and throws.
        if (offset < bytes.length) {
            is.close();
            throw new IOException("Could not completely read file " + file.getName());
        }
        is.close();

        return bytes;

    }

    /**
     * Sends a getRandomUsers request with 2 after a voice greeting from a non-empty list mode.
     * Both outcomes are only logged.
     */
    public void reportSendCount() {
        UserApi2 userApi = new UserApi2();
        userApi.getRandomUsers(2, new HttpCallback2<RandSendUserBean>() {
            @Override
            public void onSuccess(RandSendUserBean response) {
                Log.i("RandSendUser", "send count ok");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Log.i("RandSendUser", "send count failed");
            }
        });
    }

    /**
     * Grid cell for one user. Binding shows the user's selection and registers the id of a
     * selected user once.
     */
    public class RandSendUserViewHolder extends BaseViewHolder2<RandSendUserBean.RandSendUser> {
        @BindView(R.id.rl_item)
        public RelativeLayout rlItem;
        @BindView(R.id.riv_headpho)
        public RoundImageView rivHeadpho;
        @BindView(R.id.cb_isselected)
        public CheckBox cbIsselected;
        @BindView(R.id.tv_nickname)
        public TextView tvNickname;

        @BindView(R.id.ll_age)
        public LinearLayout ll_age;

        @BindView(R.id.iv_gender)
        public ImageView iv_gender;

        @BindView(R.id.tv_age)
        public TextView tv_age;

        @BindView(R.id.tv_online)
        public TextView tv_online;

        @BindView(R.id.tv_area)
        public TextView tv_area;
        /**
         * Glide target of this holder's current avatar load. It is cleared on every rebind so a
         * late bitmap cannot reach a recycled cell.
         */
        private CustomTarget<Bitmap> avatarTarget;


        /**
         * Inflates the cell layout and looks up each view by id.
         */
        public RandSendUserViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_randsenduser);

            rlItem = (RelativeLayout) findView(R.id.rl_item);
            rivHeadpho = (RoundImageView) findView(R.id.riv_headpho);
            cbIsselected = (CheckBox) findView(R.id.cb_isselected);
            tvNickname = (TextView) findView(R.id.tv_nickname);

            ll_age = (LinearLayout) findView(R.id.ll_age);

            iv_gender = (ImageView) findView(R.id.iv_gender);
            tv_age = (TextView) findView(R.id.tv_age);

            tv_online = (TextView) findView(R.id.tv_online);
            tv_area = (TextView) findView(R.id.tv_area);

        }

        @Override
        public void setData(final RandSendUserBean.RandSendUser user) {

            // Keeps the avatar already shown as the placeholder, so a recycled cell does not
            // flash. An empty image view gets the default avatar for the user's sex.
            placeholderDrawable = null;
            if (rivHeadpho.getDrawable() == null) {
                placeholderDrawable = getResources().getDrawable(HomeHelper.getInstance().getDefaultAvatar(user.sex));
            } else {
                placeholderDrawable = rivHeadpho.getDrawable();
            }

            if (avatarTarget != null) {
                Glide.with(getContext()).clear(avatarTarget);
                avatarTarget = null;
            }
            // Loads a bitmap from the small photo URL and sets it directly on the round image
            // view. Without a URL, the default avatar for the user's sex is shown.
            if (!StringUtils.isEmpty(user.smallheadpho)) {
                avatarTarget = Glide.with(getContext())
                        .asBitmap()
                        .load(user.smallheadpho)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .priority(Priority.HIGH)
                        .placeholder(placeholderDrawable)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                rivHeadpho.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            } else {
                rivHeadpho.setImageResource(HomeHelper.getInstance().getDefaultAvatar(user.sex));
            }
            // The old listener is detached first so a recycled holder does not act on the
            // previous user.
            cbIsselected.setOnCheckedChangeListener(null);
            // The listener is null at this point, so setting the box from isselect changes no
            // selection state.
            cbIsselected.setChecked(user.isselect);


            // Added only for a selected user not yet in the list, so rebinding adds no copy.
            if (user.isselect && !selectedUserIds.contains(user.userid)) {
                selectedUserIds.add(user.userid);
                SelectedUserStore.add(user);
            }
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row click sets the box directly and also updates the store. setChecked
                    // then fires the listener below, which skips an id already added.
                    if (user.isselect) {
                        user.isselect = false;

                        selectedUserIds.remove(user.userid);
                        SelectedUserStore.remove(user.userid);
                        cbIsselected.setChecked(false);
                        Logger.debug("sayhellowId.add() = " + user.userid + "  sayhellowId size=" + selectedUserIds.size());
                    } else {
                        selectedUserIds.add(user.userid);
                        Logger.debug("sayhellowId.add() = " + user.userid + "  sayhellowId size=" + selectedUserIds.size());
                        SelectedUserStore.add(user);
                        user.isselect = true;
                        cbIsselected.setChecked(true);
                    }
                }
            });

            // Fires for box taps and for the row click's setChecked. The contains check stops an
            // id added by the row click from being added twice.
            cbIsselected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (!selectedUserIds.contains(user.userid)) {
                            selectedUserIds.add(user.userid);
                        }
                        Logger.debug("sayhellowId.add() = " + user.userid + "  sayhellowId size=" + selectedUserIds.size());
                        SelectedUserStore.add(user);
                        user.isselect = true;
                    } else {
                        user.isselect = false;

                        selectedUserIds.remove(user.userid);
                        SelectedUserStore.remove(user.userid);


                        Logger.debug("sayhellowId.add() = " + user.userid + "  sayhellowId size=" + selectedUserIds.size());


                    }
                }
            });


            // The nickname is set only when it is non-empty.
            if (!StringUtils.isEmpty(user.nickname)) {
                tvNickname.setText(user.nickname);
            }


            // 正在匹配中...
            if (!StringUtils.isEmpty(user.matching)) {
                // The matching text appears only when present, and the badge is hidden otherwise.
                tv_online.setText(user.matching);
                tv_online.setVisibility(View.VISIBLE);
            } else {
                tv_online.setVisibility(View.GONE);

            }



            // 福建 泉州
            if (!StringUtils.isEmpty(user.area)) {
                // The area text appears only when present, and its view is hidden otherwise.
                tv_area.setText(user.area);
                tv_area.setVisibility(View.VISIBLE);
            } else {
                tv_area.setVisibility(View.GONE);

            }


            // The server color string, such as "#FF7A21", tints the badge background, which is
            // cast to GradientDrawable.
            if (!StringUtils.isEmpty(user.matching_color)) {
                ((GradientDrawable) tv_online.getBackground()).setColor(Color.parseColor(user.matching_color));
            }


            // A sex of "1" picks the man icon and tint, and any other non-empty value picks the
            // lady icon and tint. The age block is hidden when sex is empty, and the age text is
            // shown only when present.
            if (!StringUtils.isEmpty(user.sex)) {
                ll_age.setVisibility(View.VISIBLE);
                if (user.sex.equals("1")) {
                    iv_gender.setImageResource(R.drawable.ranking_age_man_icon);
                    ((GradientDrawable) ll_age.getBackground()).setColor(getContext().getResources().getColor(R.color.rankinfomanagebg));
                } else {
                    iv_gender.setImageResource(R.drawable.ranking_age_lady_icon);
                    ((GradientDrawable) ll_age.getBackground()).setColor(getContext().getResources().getColor(R.color.rankinfoladyagebg));

                }

                // 年龄
                if (!StringUtils.isEmpty(user.age)) {
                    tv_age.setText(user.age);
                    tv_age.setVisibility(View.VISIBLE);
                } else {
                    tv_age.setVisibility(View.GONE);

                }
            } else {
                ll_age.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With the record permission, the flag is set and the recorder start is queued on the small
     * pool, while the views switch to recording at once. Without it, the permission is requested
     * with code 1000 and this press records nothing.
     */
    private void startVoiceRecord() {
        boolean permission = PermissionChecker.hasPermission(this, Manifest.permission.RECORD_AUDIO);
        if (permission) {
            synchronized (voiceRecorder) {
                recordRequested = true;
            }
            ThreadPool.getSmallPool().execute(new Runnable() {
                @Override
                public void run() {
                    //启动录音
                    synchronized (voiceRecorder) {
                        // The flag is checked again under the lock, so a release that came first
                        // stops the start.
                        if (recordRequested) {
                            voiceRecorder.start();
                        }
                    }
                }
            });
            ll_record_bg.setVisibility(View.VISIBLE);
            tv_bottom_desc.setText("松手结束");
            av_record.smoothToShow();
            tv_bottom_desc.setBackgroundResource(R.drawable.bg_sayhi_bottom_voice_false);
        } else {
            //请求权限
            PermissionChecker.requestPermissions(this, "此应用需要访问您的录音设备",
                    1000, Manifest.permission.RECORD_AUDIO);
        }
    }

    @Override
    public void onPause() {
        // Runs the release path without a toast when the screen pauses. It also runs when nothing
        // is recording, which shows the reset button.
        super.onPause();
        updateSystemSendVoice(false, false);
    }

    /**
     * Shows the play label, the length, the play icon and the reset button for an existing
     * recording.
     */
    private void showRecordedVoiceViews() {
        tv_voice_info_desc.setVisibility(View.GONE);
        tv_test_voice.setVisibility(View.VISIBLE);
        tv_test_voice_length.setVisibility(View.VISIBLE);
        iv_speed_test.setVisibility(View.VISIBLE);
        rb_rest_voice.setVisibility(View.VISIBLE);
    }

    /**
     * Plays from position 0. An error only clears isTestPlaying, while completion also hides the
     * animation and shows the play icon again.
     */
    private void playTestVoice(String filePath) {
        VoicePlayer2.play(filePath, 0, new VoicePlayListener() {
            @Override
            public void onError(int playState) {
                isTestPlaying = false;

            }

            @Override
            public void onComplete(int playState) {
                try {
                    isTestPlaying = false;
                    av_test_voice.setVisibility(View.GONE);
                    iv_speed_test.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {
                }
            }
        });
    }
}
