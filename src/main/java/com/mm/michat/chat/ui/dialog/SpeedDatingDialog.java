/*
 * Builds a dialog where the user sets up a same-city match request. The user picks how many people
 * to reach from a server-supplied tag grid, optional preference tags, an age range on a two-thumb
 * slider, and either a typed greeting or a recorded voice clip. initView fills the tag lists and
 * restores the last text, age range and input mode from UserSession, and loadSpeedDatingInfo
 * fetches the remaining count and help text. Recording is press-and-hold on the bottom label; a
 * shared lock and session counter order a start on a pool thread against a stop on the UI thread.
 * submitSpeedDating joins the fields, Base64-encodes the clip in voice mode and sends them, and
 * dismissing or pausing stops any recording.
 */
package com.mm.michat.chat.ui.dialog;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jaygoo.widget.RangeSeekBar;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.bean.SpeedDatingBean;
import com.mm.michat.chat.bean.SpeedDatingFailBean;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.ApiResponse;
import unnamed.Base64Util;
import unnamed.BaseDialogFragment;
import unnamed.ClickThrottle;
import unnamed.EventReporter;
import unnamed.FileLogger;
import unnamed.HomeHelper;
import unnamed.HttpCallback2;
import unnamed.KeyboardUtil;
import unnamed.LiveRoomUtils;
import unnamed.Logger;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.PermissionChecker;
import com.jaygoo.widget.OnRangeChangedListener;
import unnamed.SchemeRouter;
import unnamed.SpeedDatingTagAdapter;
import unnamed.ThreadPool;
import unnamed.TimeUtils;
import unnamed.ToastUtil2;
import unnamed.UserApi;
import unnamed.VoicePlayListener;
import unnamed.AudioRecordHandler;
import unnamed.VoicePlayer2;

/**
 * "同城速配"  Dialog
 */
public class SpeedDatingDialog extends BaseDialogFragment {

    @BindView(R.id.recycle_view_people)
    public RecyclerView recycle_view_people;
    @BindView(R.id.recycle_view_like)
    public RecyclerView recycle_view_like;
    @BindView(R.id.iv_speed_text)
    public ImageView iv_speed_text;
    @BindView(R.id.tv_last_people)
    public TextView tv_last_people;
    @BindView(R.id.et_text_info_desc)
    public EditText et_text_info_desc;
    @BindView(R.id.iv_change_info)
    public ImageView iv_change_info;
    @BindView(R.id.tv_change_info)
    public TextView tv_change_info;
    @BindView(R.id.tv_like)
    public TextView tv_like;
    @BindView(R.id.sb_range)
    public RangeSeekBar sb_range;
    @BindView(R.id.tv_min)
    public TextView tvMin;
    @BindView(R.id.tv_max)
    public TextView tvMax;
    @BindView(R.id.ll_change_info)
    public LinearLayout ll_change_info;
    @BindView(R.id.ll_text)
    public LinearLayout ll_text;
    @BindView(R.id.ll_voice)
    public LinearLayout ll_voice;
    @BindView(R.id.tv_voice_info_desc)
    public TextView tv_voice_info_desc;
    @BindView(R.id.rb_rest_voice)
    public RoundButton rb_rest_voice;
    @BindView(R.id.tv_test_voice_length)
    public TextView tv_test_voice_length;
    @BindView(R.id.tv_test_voice)
    public TextView tv_test_voice;
    @BindView(R.id.iv_speed_test)
    public ImageView iv_speed_test;
    @BindView(R.id.av_test_voice)
    public AVLoadingIndicatorView av_test_voice;
    @BindView(R.id.tv_bottom_desc)
    public TextView tv_bottom_desc;
    @BindView(R.id.ll_record_bg)
    public LinearLayout ll_record_bg;
    @BindView(R.id.av_record)
    public AVLoadingIndicatorView av_record;
    @BindView(R.id.tv_time_length)
    public TextView tv_time_length;

    /**
     * Adapter for the count tags, built with false; its single selected position chooses which tag
     * key submitSpeedDating sends as the count.
     */
    private SpeedDatingTagAdapter peopleAdapter;
    /**
     * Adapter for the preference tags, built with true; selection lives in each SpeedDatingBean's
     * select flag, which the click listener toggles.
     */
    private SpeedDatingTagAdapter likeAdapter;


    /**
     * Starting bounds only; initView replaces them with the saved or server range, the slider
     * listener keeps them current, and submit joins them as "min,max".
     */
    private int minAge = 18, maxAge = 55;
    /**
     * Filled from the server HashMaps in initView, so tag order follows map iteration order; the
     * default selection of position 2 is not tied to a particular key.
     */
    private List<SpeedDatingBean> peopleTags = new ArrayList<>();
    private List<SpeedDatingBean> likeTags = new ArrayList<>();
    //最大聊天数量
    private int maxUserNum;

    //语音是否开启
    private boolean isVoiceMode = false;
    //语音长度
    private long voiceLength = 0;
    //语音对象
    private File voiceFile;
    //录音对象
    private AudioRecordHandler recorder;
    //录音开始/结束的同步锁与序号
    private final Object recordLock = new Object();
    /**
     * Raised on every start and every stop while holding recordLock. A queued start runs only if
     * no stop came since: a press takes session 1, a release before the pool thread runs makes it
     * 2, and the task sees 1 != 2 and skips recorder.start().
     */
    private int recordSession = 0;
    //录音路径
    private String voicePath = FileUtil.VOICE_CACHE_DIR + UserSession.getInstance().getUserid() + "speeddating.mp3";

    /**
     * Created in loadSpeedDatingInfo and reused by submitSpeedDating, so onViewCreated must have
     * run the loader before a submit.
     */
    private UserApi speedDatingRequest;

    //是否正在播放
    private boolean testing = false;


    /**
     * Help text from the server, passed to the explanation dialog; stays null until the info
     * request succeeds with a speed_help field.
     */
    private String speedHelp;

    /**
     * Message handler that reaches the dialog only through a WeakReference, so queued messages do
     * not keep it alive; exceptions in handling are caught and logged.
     */
    public static class WeakHandler extends Handler {
        private WeakReference<SpeedDatingDialog> dialogRef;

        private WeakHandler(WeakReference<SpeedDatingDialog> dialogRef) {
            this.dialogRef = dialogRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                SpeedDatingDialog dialog = dialogRef.get();
                switch (msg.what) {

                }
            } catch (Exception ex) {
                Logger.debug("?????", "handleMessage:" + ex.getMessage());
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_speed_dating;
    }

    @Override
    public float getDimAmount() {
        // Dims the content behind the dialog to half strength.
        return 0.5f;
    }

    /**
     * Text mode shows the editor and keyboard and pauses test playback; voice mode hides the
     * keyboard and shows either the ready playback row, when a clip file exists, or the prompt and
     * hold-to-talk label. isVoiceMode is assigned only after the views change.
     */
    private void switchInputMode(boolean isVoice) {
        if (!isVoice) {
            ll_text.setVisibility(View.VISIBLE);
            ll_voice.setVisibility(View.GONE);
            tv_voice_info_desc.setVisibility(View.GONE);
            //录音按钮没显示，需要切换到语音的按钮
            iv_change_info.setImageResource(R.drawable.icon_voice_speed);
            tv_change_info.setText("语音");
            // Pausing rather than stopping leaves testing true, so a later tap on the voice area
            // resumes the clip instead of restarting it.
            if (VoicePlayer2.isPlaying()) {
                VoicePlayer2.pause();
            }
            av_test_voice.setVisibility(View.GONE);
            tv_bottom_desc.setVisibility(View.GONE);
            KeyboardUtil.showKeyboard(et_text_info_desc);
        } else {
            ll_text.setVisibility(View.GONE);
            ll_voice.setVisibility(View.VISIBLE);
            //显示录音的按钮
            KeyboardUtil.hideKeyboard(et_text_info_desc);
            // voiceFile comes from initView; after a reset deletes the file, this falls through to
            // the recording prompt.
            if (voiceFile != null && voiceFile.exists()) {
                showVoiceReady();
                tv_bottom_desc.setVisibility(View.GONE);
            } else {
                tv_voice_info_desc.setVisibility(View.VISIBLE);
                tv_bottom_desc.setVisibility(View.VISIBLE);
            }
            iv_change_info.setImageResource(R.drawable.icon_edit_speed);
            tv_change_info.setText("输入");
        }
        isVoiceMode = isVoice;
    }

    /**
     * Swaps the static play icon for the animated indicator while a test clip plays, and back
     * again.
     */
    private void setTestIndicator(boolean isTest) {
        Logger.debug("?????","isTest："+isTest);
        if (isTest) {
            av_test_voice.setVisibility(View.VISIBLE);
            iv_speed_test.setVisibility(View.GONE);
        } else {
            av_test_voice.setVisibility(View.GONE);
            iv_speed_test.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onKeyboardChanged(boolean isVisible) {
        // Only hides the hold-to-talk label when the keyboard changes in voice mode; this method
        // never shows it again.
        if (isVoiceMode && tv_bottom_desc.getVisibility() == View.VISIBLE) {
            tv_bottom_desc.setVisibility(View.GONE);
        }
    }

    /**
     * 语音录制按钮
     *
     * @param isDown true：录制音频   false：停止录制音频
     */
    private void handleVoiceRecord(boolean isDown, boolean isShortToast) {
        try {
            if (isDown) {
                // A press that ClickThrottle.isFastClick(555) flags starts nothing, while a
                // release is never throttled, so a stop always follows.
                if (ClickThrottle.isFastClick(555)) {
                    return;
                }
                startVoiceRecord();
                Logger.debug("?????", "startSystemSendVoice:");
            } else {
                Logger.debug("?????", "endSystemSendVoice:");
                finishVoiceRecord(isShortToast);
                // The recording overlay is cleared and the reset button shown even when the clip
                // was too short.
                ll_record_bg.setVisibility(View.GONE);
                tv_bottom_desc.setText("按住说话");
                av_record.hide();
                tv_bottom_desc.setBackgroundResource(R.drawable.bg_speed_bottom_voice_true);
                rb_rest_voice.setVisibility(View.VISIBLE);

            }
        } catch (Exception ex) {
        }
    }

    /**
     * 语音录制完成
     */
    private void finishVoiceRecord(boolean isShortToast) {
        // Stops any test playback first so playback and recording do not overlap; clearing testing
        // makes the next tap on the voice area start the clip from the beginning.
        if (VoicePlayer2.isPlaying()) {
            VoicePlayer2.stop();
            testing = false;
        }

        // Raising the session under the lock cancels a start still queued on the pool thread, and
        // stopping under the same lock keeps it from interleaving with a start in progress.
        synchronized (recordLock) {
            recordSession++;
            recorder.stop();
        }
        // voiceLength is whatever onTick last reported, shown as seconds. A 1-second hold returns
        // here with the playback row still hidden, with a toast only when isShortToast is true,
        // and voiceLength is left as is.
        if (voiceLength < 2) {
            if (isShortToast) {
                ToastUtil2.showShortImgToast("录音时间太短!", R.drawable.toast_warning);
            }
            return;
        }
        // Clears the live counter and shows the playback row with the final length, for example 5
        // shown through TimeUtils.formatSeconds.
        tv_time_length.setText("");
        tv_voice_info_desc.setVisibility(View.GONE);
        tv_bottom_desc.setVisibility(View.GONE);
        tv_test_voice.setVisibility(View.VISIBLE);
        tv_test_voice_length.setVisibility(View.VISIBLE);
        iv_speed_test.setVisibility(View.VISIBLE);
        tv_test_voice_length.setText(TimeUtils.formatSeconds(voiceLength));
    }


    /**
     * 加载用户可以进行聊天的条数
     */
    private void loadSpeedDatingInfo() {
        speedDatingRequest = new UserApi();
        // Response data is read as a JSON object. user_num updates maxUserNum, and the label only
        // when it is not negative (5 gives "剩余5人"). If the field is absent or the call fails,
        // maxUserNum keeps 0, which submit uses as the cap.
        speedDatingRequest.loadLeftCount(new HttpCallback2<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                try {
                    if (response.getData() != null) {
                        if (response.getData().getAsJsonObject().has("user_num")) {
                            maxUserNum = response.getData().getAsJsonObject().get("user_num").getAsInt();
                            if (maxUserNum >= 0) {
                                tv_last_people.setText("剩余" + maxUserNum + "人");
                            }
                        }
                        if (response.getData().getAsJsonObject().has("speed_help"))
                        {
                            speedHelp = response.getData().getAsJsonObject().get("speed_help").getAsString();
                        }
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {

            }
        });
    }

    /**
     * 读取文件
     */
    private byte[] readFileBytes(File f) throws IOException {
        // The buffer is sized from the file length cast to int. The loop repeats because a single
        // read may return fewer bytes than asked, and it ends at end of stream (-1) or when the
        // buffer is full.
        InputStream fi = new FileInputStream(f);
        int fileSize = (int) f.length();
        byte[] buf = new byte[fileSize];
        int read = 0;
        int numread = 0;
        while (read < buf.length
                && (numread = fi.read(buf, read, buf.length - read)) >= 0) {
            read = read + numread;
        }
        // A read shorter than the reported length raises IOException; submitSpeedDating catches it
        // and shows the retry toast.
        if (read < buf.length) {
            fi.close();
            throw new IOException("Could not completely read file "
                    + f.getName());
        }
        fi.close();
        return buf;
    }

    /**
     * 录音完成
     */
    private void showVoiceReady() {
        // Shows the playback and reset controls for an existing clip without touching the length
        // text.
        tv_voice_info_desc.setVisibility(View.GONE);
        tv_test_voice.setVisibility(View.VISIBLE);
        tv_test_voice_length.setVisibility(View.VISIBLE);
        iv_speed_test.setVisibility(View.VISIBLE);
        rb_rest_voice.setVisibility(View.VISIBLE);
    }

    /**
     * 播放语音
     *
     * @param filePath 语音路径
     */
    private void playVoiceTest(String filePath) {
        // Plays from offset 0. onComplete clears testing and restores the play icon, while onError
        // only clears testing.
        VoicePlayer2.play(filePath, 0, new VoicePlayListener() {
            @Override
            public void onError(int duration) {
                testing = false;
            }

            @Override
            public void onComplete(int duration) {
                try {
                    testing = false;
                    av_test_voice.setVisibility(View.GONE);
                    iv_speed_test.setVisibility(View.VISIBLE);
                } catch (Exception ex) {

                }
            }

        });
    }

    private void startVoiceRecord() {
        // Without RECORD_AUDIO it asks for the permission with request code 1000 and records
        // nothing, so the user must press again after granting.
        if (PermissionChecker.hasPermissions(context,
                Manifest.permission.RECORD_AUDIO)) {
            final int session;
            synchronized (recordLock) {
                // Takes this press's session number under the lock, before queuing the start.
                session = ++recordSession;
            }
            ThreadPool.getSmallPool().execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (recordLock) {
                        // Skips the start if a release or pause already raised the session, so a
                        // quick tap never leaves the recorder running.
                        if (session == recordSession) {
                            recorder.start();
                        }
                    }
                }
            });
            // The recording UI switches at once, before the recorder actually starts on the pool
            // thread.
            ll_record_bg.setVisibility(View.VISIBLE);
            tv_bottom_desc.setText("松手结束");
            av_record.smoothToShow();
            tv_bottom_desc.setBackgroundResource(R.drawable.bg_speed_bottom_voice_false);
        } else {
            PermissionChecker.requestPermissions(this,
                    "此应用需要访问您的录音设备", 1000, Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * 提交速配
     */
    private void submitSpeedDating() {
        try {
            // The count key comes from the adapter's selected position in peopleTags.
            int position = peopleAdapter.getSelectPosition();
            String quickNum = peopleTags.get(position).getTag_key();
            // For example, a slider at 20 and 35 gives "20,35".
            String ageRang = minAge + "," + maxAge;
            StringBuilder builder = new StringBuilder();
            // Keys of the selected preference tags joined by commas; with keys a and c selected
            // this gives "a,c", and with none it gives "".
            for (int i = 0; i < likeTags.size(); i++) {
                SpeedDatingBean child = likeTags.get(i);
                if (child.isSelect()) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(child.getTag_key());
                }
            }
            String inclinationStr = builder.toString();
            inclinationStr = TextUtils.isEmpty(inclinationStr) ? "" : inclinationStr;
            String textVoice = "";

            if (isVoiceMode) {
                // voiceLength of 0 means no tick arrived this session, for example a clip kept
                // from an earlier opening, so the length is taken from the file's duration in ms
                // divided by 1000; 4500 ms gives 4.
                if (voiceLength == 0) {
                    voiceLength = VoicePlayer2.getDuration(voicePath) / 1000;
                }
                // The same 2-second floor as finishVoiceRecord, checked again because a kept file
                // may be shorter.
                if (voiceLength < 2) {
                    ToastUtil2.show("录制时间不能小于2秒");
                    return;
                }
                // This local voiceFile hides the field. If the file is missing, textVoice stays ""
                // and the request is still sent.
                File voiceFile = FileUtil.getFile(voicePath);
                if (voiceFile != null && voiceFile.exists()) {
                    byte[] voiceByte = readFileBytes(voiceFile);
                    textVoice = Base64Util.encode(voiceByte);
                }
            } else {
                // Trimmed text, replaced by a default greeting when empty.
                textVoice = et_text_info_desc.getText().toString().trim();
                if (TextUtils.isEmpty(textVoice)) {
                    textVoice = "附近好友，我们一起聊聊吧~";
                }
            }
            // The tag key must parse as an integer, or the outer catch fires. The count is capped
            // at maxUserNum: tag "10" with 3 left sends "3", and before the info call returns the
            // cap is 0.
            int number = Integer.parseInt(quickNum);
            if (number > maxUserNum) {
                quickNum = maxUserNum + "";
            }
            String messageContent = textVoice;
            // Type "2" means voice and "1" text; the length is sent in both modes, so text mode
            // sends 0 or a leftover clip length.
            speedDatingRequest.sendQuickMessage(quickNum, ageRang, inclinationStr, isVoiceMode ? "2" : "1", messageContent, voiceLength + "", new HttpCallback2<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse response) {
                    try {
                        ToastUtil2.show("同城速配发起成功，请等待缘分的到来~");
                        // Logs the content sent, which in voice mode is the Base64 clip.
                        FileLogger.writeLogToFile("SpeedDatingDialog", "同城速配发起成功，请等待缘分的到来：" + messageContent);
                        // Only typed text is saved for pre-filling next time, while the age range
                        // is saved in either mode.
                        if (!isVoiceMode) {
                            UserSession.getInstance().setSpeedDatingText(messageContent);
                        }
                        UserSession.getInstance().setSpeedDatingAge(ageRang);
                        EventReporter.getInstance().reportLiveMenu("umeng_send_speed_dialog", "");
                        dismissAllowingStateLoss();
                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onFail(int errno, String errmsg) {
                    try {
                        // For -405 the error text is parsed as JSON; confirming the tips dialog
                        // routes its jump_url. Any parse or null error falls to the "发送失败!" toast.
                        if (errno == -405) {
                            Gson gson = new Gson();
                            SpeedDatingFailBean failBean = gson.fromJson(errmsg, SpeedDatingFailBean.class);
                            SpeedDatingFailBean.DataDTO data = failBean.getData();
                            LiveRoomUtils.showCenterTipsWithTitle(getChildFragmentManager(), data.getContent(),
                                    data.getRight_btn(), data.getLeft_btn(), new CenterTipsDialog.ClickListener() {
                                        @Override
                                        public void onConfirm() {
                                            SchemeRouter.handleUri(data.getJump_url(), context);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        } else {
                            ToastUtil2.show(errmsg);
                        }
                    } catch (Exception ex) {
                        ToastUtil2.show("发送失败!");
                    }
                }
            });
            // Counts the voice or text use as soon as the request is issued, whether or not it
            // later succeeds.
            UserSession.getInstance().countSpeedVoice(isVoiceMode, UserSession.SPEED_TYPE);
        } catch (Exception ex) {
            ToastUtil2.showShortImgToast("录音文件异常！请重试", R.drawable.toast_warning);
        }
    }


    /**
     * Character count used here only to place the cursor on restored text and to trigger the
     * over-length toast.
     */
    private int maxTextLength = 30;

    private void initView() {
        try {
            // Restores the text from the last successful submit. The cursor goes to index 29 when
            // that text is longer than 30 characters, or to the end otherwise; a 12-character text
            // puts it at 12.
            if (!TextUtils.isEmpty(UserSession.getInstance().getSpeedDatingText())) {
                et_text_info_desc.setText(UserSession.getInstance().getSpeedDatingText());
                try {
                    if (UserSession.getInstance().getSpeedDatingText().length() > maxTextLength) {
                        et_text_info_desc.setSelection(maxTextLength - 1);
                    } else {
                        et_text_info_desc.setSelection(UserSession.getInstance().getSpeedDatingText().length());
                    }
                } catch (Exception ex) {
                }
            } else {
                // User sex "1" gets a prompt addressed to "her"; other values keep the layout's
                // hint.
                if ("1".equals(UserSession.getInstance().getUserSex())) {
                    et_text_info_desc.setHint("输入想对她说的话（30字）");
                }
            }
            // The clip path is fixed per user, so a recording from an earlier opening is found
            // here and its duration shown in seconds.
            voiceFile = new File(voicePath);
            if (voiceFile.exists()) {
                tv_test_voice_length.setText(TimeUtils.formatSeconds(VoicePlayer2.getDuration(voicePath) / 1000));
            }
            SysParamBean params = HomeHelper.getInstance().getSysParam();
            // Without system params, the toast shows and the tag and age setup is skipped, but the
            // listeners and adapters after the try block are still set up, with empty tag lists.
            if (params == null) {
                ToastUtil2.show("网络异常，请稍候重试");
                return;
            }
            SysParamBean.QuickSpeedMessage quickSpeedMessage = params.quick_message;
            if (quickSpeedMessage == null) {
                ToastUtil2.show("网络异常，请稍候重试");
                return;
            }

            HashMap<String, String> user_num = quickSpeedMessage.user_num;

            HashMap<String, String> inclination = quickSpeedMessage.inclination;

            String icon_text = quickSpeedMessage.icon_text;

            if (!TextUtils.isEmpty(icon_text)) {
                LiveRoomUtils.loadImageDataCache(icon_text, iv_speed_text);
            }
            // Each map entry becomes one tag: the key is what the server receives and the value is
            // the label shown.
            for (Map.Entry<String, String> entry : user_num.entrySet()) {
                SpeedDatingBean snBean;
                snBean = new SpeedDatingBean();
                snBean.setTag_key(entry.getKey());
                snBean.setTag_name(entry.getValue());
                peopleTags.add(snBean);
            }
            for (Map.Entry<String, String> entry : inclination.entrySet()) {
                SpeedDatingBean snBean;
                snBean = new SpeedDatingBean();
                snBean.setTag_key(entry.getKey());
                snBean.setTag_name(entry.getValue());
                likeTags.add(snBean);
            }
            //年龄段范围
            int minAgeIndex = 18;
            // Slider bounds default to 18..68 unless the server sends age_range as "min,max", for
            // example "20,60".
            int maxAgeIndex = 68;

            if (!TextUtils.isEmpty(quickSpeedMessage.age_range)) {
                String[] age = quickSpeedMessage.age_range.split(",");
                minAgeIndex = Integer.parseInt(age[0]);
                maxAgeIndex = Integer.parseInt(age[1]);
            }

            // Step 1 gives whole-year positions.
            sb_range.setRange(minAgeIndex, maxAgeIndex, 1);
            // A saved range from the last successful submit sets the thumbs; the server range only
            // sets the bounds.
            if (!TextUtils.isEmpty(UserSession.getInstance().getSpeedDatingAge())) {
                String[] age = UserSession.getInstance().getSpeedDatingAge().split(",");
                minAgeIndex = Integer.parseInt(age[0]);
                maxAgeIndex = Integer.parseInt(age[1]);
                sb_range.setProgress(minAgeIndex, maxAgeIndex);
                tvMin.setText(minAgeIndex + "岁");
                tvMax.setText(maxAgeIndex + "岁");
                minAge = minAgeIndex;
                maxAge = maxAgeIndex;
            } else {
                minAge = minAgeIndex;
                maxAge = maxAgeIndex;
                sb_range.setProgress(minAgeIndex, maxAgeIndex);
                tvMin.setText(minAge + "岁");
                tvMax.setText(maxAge + "岁");
            }
        } catch (Exception ex) {
            Logger.debug("???", ex.getMessage());
        }
        sb_range.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // Slider values are floats rounded to whole ages; 24.6 becomes 25.
                minAge = Math.round(min);
                maxAge = Math.round(max);
                tvMin.setText(minAge + "岁");
                tvMax.setText(maxAge + "岁");
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        // Only DOWN and UP act, DOWN starting and UP stopping a recording; returning true consumes
        // the whole gesture so this view receives the UP.
        tv_bottom_desc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        handleVoiceRecord(true, true);
                        break;
                    case MotionEvent.ACTION_UP:
                        handleVoiceRecord(false, true);
                        break;
                }
                return true;
            }
        });


        // Four columns with vertical scrolling disabled, so the grid lays out every tag within the
        // dialog.
        GridLayoutManager peopleManager = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        peopleAdapter = new SpeedDatingTagAdapter(R.layout.item_speed_dating, peopleTags, false);
        // The third tag is selected by default only when there are more than 3 tags.
        if (peopleTags.size() > 3) {
            peopleAdapter.setSelectPosition(2);
        }
        recycle_view_people.setLayoutManager(peopleManager);
        recycle_view_people.setAdapter(peopleAdapter);
        peopleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both the old and new rows are rebound; the rebind is posted, so setting the
                // selection after the notify calls still shows the new state.
                int oldPosition = peopleAdapter.getSelectPosition();
                if (oldPosition != -1) {
                    peopleAdapter.notifyItemChanged(oldPosition);
                }
                peopleAdapter.notifyItemChanged(position);
                peopleAdapter.setSelectPosition(position);
            }
        });
        GridLayoutManager likeManager = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        likeAdapter = new SpeedDatingTagAdapter(R.layout.item_speed_dating, likeTags, true);
        recycle_view_like.setLayoutManager(likeManager);
        recycle_view_like.setAdapter(likeAdapter);

        likeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles only the tapped tag's select flag, the same as changing
                // likeTags.get(position).
                for (int i = 0; i < likeTags.size(); i++) {
                    SpeedDatingBean child = likeTags.get(i);
                    if (position == i) {
                        child.setSelect(!child.isSelect());
                        break;
                    }
                }
                likeAdapter.notifyItemChanged(position);
            }
        });

        //女生不显示这个选项
        if ("2".equals(UserSession.getInstance().getUserSex())) {
            recycle_view_like.setVisibility(View.GONE);
            tv_like.setVisibility(View.GONE);
        }
        et_text_info_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Shows the toast on every change while the text has 30 or more characters,
                    // not only once.
                    if (s.toString().length() >= maxTextLength) {
                        ToastUtil2.show("超过最大输入长度");
                    }
                } catch (Exception ex) {

                }
            }
        });
        // Restores the last used input mode; the recorder is created after this and is null before
        // initView reaches this point.
        isVoiceMode = UserSession.getInstance().isSpeedVoice(UserSession.SPEED_TYPE);
        switchInputMode(isVoiceMode);
        recorder = new AudioRecordHandler(recordListener);
    }

    /**
     * 录音相关
     */
    public AudioRecordHandler.RecordCallback recordListener = new AudioRecordHandler.RecordCallback() {
        @Override
        public void onRecordingFinished(long duration, String path) {

        }

        @Override
        public void onError(int status) {

        }

        @Override
        public void onRecordingStopped() {
            // When the recorder stops itself at its limit, this runs the same path as a release
            // and then warns about the 60-second maximum.
            handleVoiceRecord(false, true);
            ToastUtil2.show("达到语音最大长度60秒");
        }

        @Override
        public String getFilePath() {
            // The recorder always writes to this one path, so a new recording replaces the
            // previous clip.
            return voicePath;
        }

        @Override
        public void onPrepare() {

        }

        @Override
        public void onTick(long time) {
            // voiceLength set here is what finishVoiceRecord and submitSpeedDating compare against
            // 2; the view may be null once the dialog's views are gone.
            voiceLength = time;
            if (tv_time_length != null) {
                tv_time_length.setText(TimeUtils.formatSeconds(voiceLength));
            }
        }

        @Override
        public void onStop() {

        }
    };

    /**
     * 释放录音资源
     */
    private void releaseRecorder() {
        // Stops recording with no short-clip toast, frees the recorder and hides the keyboard; all
        // failures are swallowed.
        try {
            finishVoiceRecord(false);
            if (recorder != null) {
                recorder.release();
            }
            KeyboardUtil.hideKeyboard(et_text_info_desc);
        } catch (Exception ex) {
        }
    }

    /**
     * Optional listener from the host: onCancel on close, and onConfirm on each confirm tap that
     * passes the repeat check.
     */
    private SpeedDatingCallback callback;

    public interface SpeedDatingCallback {
        void onConfirm();

        void onCancel();
    }

    public void setCallback(SpeedDatingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Title removed and the window set before super builds the view: full width, content
        // height, centered, transparent background and a custom animation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            params.windowAnimations = R.style.activity_dialog_anim;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick({R.id.iv_close, R.id.rb_sure, R.id.iv_speed_help, R.id.ll_voice, R.id.ll_change_info, R.id.rb_rest_voice})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Dismisses first, then tells the listener.
                dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
                break;
            case R.id.rb_sure:
                // A repeat tap within 2000 ms is ignored; otherwise onConfirm fires before the
                // submission and regardless of its result.
                if (ClickThrottle.isRepeatClick(R.id.rb_sure, 2000)) {
                    return;
                } else {
                    if (callback != null) {
                        callback.onConfirm();
                    }
                }
                submitSpeedDating();
                break;
            case R.id.iv_speed_help:
                try {
                    SpeedDatingExplainDialog dialog = new SpeedDatingExplainDialog();
                    Bundle args = new Bundle();
                    // speedHelp may still be null if the info request has not returned.
                    args.putString("speed_help",speedHelp);
                    dialog.setArguments(args);
                    dialog.show(getChildFragmentManager(), "speed_explain");
                } catch (Exception ex) {}
                break;

            case R.id.ll_change_info:
                switchInputMode(!isVoiceMode);
                break;

            case R.id.rb_rest_voice:
                try {
                    // Clears the length, deletes the clip, stops playback and shows the recording
                    // prompt again; the deleted file also makes switchInputMode show the prompt
                    // later.
                    voiceLength = 0;
                    if (voiceFile != null && voiceFile.exists()) {
                        voiceFile.delete();
                    }
                    if (VoicePlayer2.isPlaying()) {
                        VoicePlayer2.stop();
                    }
                    testing = false;
                    tv_voice_info_desc.setVisibility(View.VISIBLE);
                    tv_bottom_desc.setVisibility(View.VISIBLE);
                    tv_test_voice.setVisibility(View.GONE);
                    tv_test_voice_length.setVisibility(View.GONE);
                    iv_speed_test.setVisibility(View.GONE);
                    av_test_voice.setVisibility(View.GONE);
                    rb_rest_voice.setVisibility(View.GONE);
                } catch (Exception ex) {}
                break;
            case R.id.ll_voice:
                // While a test is active, a tap on the voice area toggles pause and resume;
                // otherwise it starts the clip from the beginning.
                if (testing) {
                    if (VoicePlayer2.isPlaying()) {
                        setTestIndicator(false);
                        VoicePlayer2.pause();
                    } else {
                        setTestIndicator(true);
                        VoicePlayer2.resume();
                    }
                } else {
                    setTestIndicator(true);
                    playVoiceTest(voicePath);
                    testing = true;
                }
                break;
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before loadSpeedDatingInfo, which creates the request object that
        // submitSpeedDating later uses.
        initView();
        loadSpeedDatingInfo();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every dismissal path ends here and stops and frees the recorder.
        releaseRecorder();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Going to the background stops any recording with no short-clip toast and resets the
        // recording UI.
        handleVoiceRecord(false, false);
    }


}
