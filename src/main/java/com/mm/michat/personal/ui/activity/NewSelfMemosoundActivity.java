/*
 * Runs a voice-signature screen. It loads the user's current voice cover from the server, lets the
 * user record a new clip, plays back either the local file or the server URL, and then uploads or
 * deletes the clip. One button, layout_startandpause, starts recording, stops it, or plays and
 * pauses. Which of these it does depends on hasUnsavedRecording, recording, playing and
 * coverInfo.voiceUrl. AudioRecordHandler records on a pool thread, and its onTick callback keeps
 * recordLength current; both the stop branch and uploadVoice reject a length under 5. Leaving the
 * page goes through confirmExit, so an unsaved take can still be uploaded, and a successful upload
 * or delete posts a VoiceUrlEvent on EventBus.
 */
package com.mm.michat.personal.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.UpCoverBean;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.dialog.CenterTipsDialog;

import java.io.File;
import java.util.List;

import unnamed.ConfirmDialog;
import unnamed.VoiceUrlEvent;
import unnamed.LiveRoomUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.VoicePlayListener;
import unnamed.HttpCallback2;
import unnamed.UploadService;
import unnamed.ClickThrottle;
import unnamed.ThreadPool;
import unnamed.PermissionChecker;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.TimeUtils;
import unnamed.Logger;
import unnamed.VoicePlayer2;
import unnamed.ToastUtil2;
import unnamed.SchemeRouter;
import unnamed.AudioRecordHandler;

public class NewSelfMemosoundActivity extends MichatBaseActivity {
    //UI控件
    @BindView(R.id.img_start_play)
    public ImageView img_start_play;
    @BindView(R.id.img_recording)
    public ImageView img_recording;
    @BindView(R.id.record_status)
    public TextView record_status;//录音状态（是否正在录音）
    @BindView(R.id.layout_startandpause)
    public FrameLayout layout_startandpause;//点击开始或暂停
    @BindView(R.id.errorview)
    public RelativeLayout viewError;
    @BindView(R.id.ll_top)
    public LinearLayout ll_top;
    @BindView(R.id.ll_memosoundcontent)
    public LinearLayout llmemosoundcontent;
    @BindView(R.id.tv_coverrequire)
    public TextView tvCoverrequire;
    @BindView(R.id.fl_close)//x关闭按钮（取消此次录音）
    public FrameLayout fl_close;
    @BindView(R.id.fl_ok)//上传按钮
    public FrameLayout fl_ok;
    @BindView(R.id.tv_recording_complete)//已录制xxx秒
    public TextView tv_recording_complete;
    @BindView(R.id.rb_reloading)
    public RoundButton rbReloading;
    @BindView(R.id.tv_example)
    public TextView tv_example;
    /**
     * Sample slogans taken from the loaded cover info and cycled by the ll_change_desc tap; stays
     * null until initData succeeds.
     */
    private List<String> examples;
    /**
     * Created in initView with recorderCallback, which tells it where to write and reports
     * progress back.
     */
    private AudioRecordHandler recorder;//录音器
    private boolean recording = false;//是否正在录音中
    /**
     * onDestroy calls VoicePlayer2.stop only while this is false, so it skips the stop when
     * stopPlayback has already run.
     */
    private boolean released = false;//是否已经停止过播放
    /**
     * While true, the main button pauses or resumes instead of starting a new play; it is cleared
     * by the player listener on completion or error, and by resetRecordingState.
     */
    private boolean playing = false;//播放器是否正在播放中
    private UserApiClient voiceService = new UserApiClient();
    private UploadService uploadService = new UploadService();
    private SelfCoverlInfo coverInfo = new SelfCoverlInfo();
    public long recordStartTime = 0;//录音开始时间
    /**
     * When true, pressing start does not call startRecording; it is set once a take of at least 5
     * is kept and cleared by resetRecordingState.
     */
    public boolean recordReady = false;//录制完毕状态
    /**
     * Updated by onTick while recording, or set from the player's duration in showCoverInfo;
     * uploadVoice and the stop branch both compare it with 5.
     */
    private long recordLength = 0;//录制长度（刚录制完的长度或者原本有录制的长度）
    /**
     * Decides whether close discards the local file, whether confirmExit asks to save, and whether
     * playback uses the local file or the server URL.
     */
    private boolean hasUnsavedRecording = false;//标记是否有未保存的录音
    /**
     * Built once from the user id, so every take is written to and uploaded from the same path;
     * the recorder receives it through getFilePath.
     */
    private String voiceFilePath = FileUtil.VOICE_DIR + UserSession.getInstance().getUserid() + "voicememo.mp3";//语音文件路径
    /**
     * Pre-incremented before the modulo, so with 3 examples successive taps show entries 1, 2, 0,
     * 1.
     */
    private int exampleIndex=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked to the listed view ids.
        ButterKnife.bind(this);
        StatusBarHelper.setStatusBarLightMode(this,true);
    }

    @Override
    public void initTopTitleBar() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_new_memosoundset;
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setLeftImage(R.drawable.icon_back_black);
        titleBar.setCenterText("语音录制", R.color.TextColorPrimary3);
        titleBar.setTitleBarCall(this);
        // The cast fails if the center view is not a TextView; catching it lets initView go on, so
        // the recorder below is still created.
        try {
            ((TextView) titleBar.getCenterView()).getPaint().setFakeBoldText(true);;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // recorderCallback is a field initializer, so it already exists when initView runs.
        recorder = new AudioRecordHandler(recorderCallback);//初始化语音封装器
    }

    /**
     * 确认退出的逻辑
     */
    private void confirmExit() {
        // With an unsaved take the user is asked first; "save" calls uploadVoice, which finishes
        // the page only when the upload succeeds, while "cancel" stops playback and leaves without
        // saving.
        if (hasUnsavedRecording) {
            LiveRoomUtils.showCenterTipsWithTitle(getSupportFragmentManager(), "是否保存语音签名?", "保存", "取消", new CenterTipsDialog.ClickListener() {
                @Override
                public void onConfirm() {
                    // 用户点击保存
                    uploadVoice();
                }

                @Override
                public void onCancel() {
                    stopPlayback();
                    finish();  // 用户点击不保存，退出页面
                }
            });
        } else {
            // Stops an in-progress recorder before finishing so it is not left writing after the
            // page closes.
            if (recording) {
                stopRecorder();
            }
            stopPlayback();
            finish();  // 没有未保存的录音，直接退出
        }
    }


    @Override
    public void left_1_click(boolean isTv) {
        confirmExit();
    }
    @Override
    public void onBackPressed() {
        // Does not call super, so system back goes through the same save prompt as the title bar's
        // back arrow.
        confirmExit();
    }
    @Override
    public void right_1_click() {
        // The right title-bar action uploads, just like the fl_ok button.
        super.right_1_click();
        uploadVoice();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        //如果没有停止过播放，在页面销毁的时候，把播放释放掉
        if (!released){
            VoicePlayer2.stop();
        }
    }
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // 1001 is the request code used when asking for RECORD_AUDIO in onViewClicked.
        if (requestCode == 1001){
            Logger.info("PERMISSIONTEST","拒接录音权限");
            showPermissionDeniedDialog();
        }
    }
    /**
     * 点击控件的事件处理
     *
     * @param view
     */
    @OnClick({R.id.fl_close,R.id.fl_ok,R.id.layout_startandpause,R.id.rb_reloading,R.id.ll_change_desc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_close:{
                // An unsaved local take is discarded without asking. A saved server voice is
                // deleted only after confirmation. With neither, the tap only stops playback.
                if (hasUnsavedRecording){
                    // 清除本地录音，恢复成初始状态
                    hasUnsavedRecording = false;
                    FileUtil.deleteFile(voiceFilePath);
                    resetRecordingState();
                }else {
                    if (!StringUtils.isEmpty(coverInfo.voiceUrl)) {
                        LiveRoomUtils.showCenterTipsWithTitle(getSupportFragmentManager(), "确认删除该语音签名?", "删除", "取消", new CenterTipsDialog.ClickListener() {
                            @Override
                            public void onConfirm() {
                                deleteVoice();
                                // The UI is reset right after the delete request is sent, without
                                // waiting for the server's answer.
                                resetRecordingState();
                            }
                            @Override
                            public void onCancel() {}
                        });
                    }
                }
                // Runs in every close case, so any playback stops and released is set.
                stopPlayback();
                break;
            }
            case R.id.fl_ok:{
                uploadVoice();
                break;
            }
            case R.id.layout_startandpause:{//开始和暂停点击
                //防止快速重复点击
                if (ClickThrottle.isFastClick(886)) {
                    return;
                }

                // If there is something to play, the button acts as play/pause; otherwise it
                // records or stops recording.
                if (hasUnsavedRecording || !TextUtils.isEmpty(coverInfo.voiceUrl)) {
                    // 有未保存录音或者有服务器语音，处理播放暂停
                    if (!playing) {
                        // A local unsaved take takes priority over the server URL.
                        if (hasUnsavedRecording) {
                            playVoice(voiceFilePath);
                        } else {
                            playVoice(coverInfo.voiceUrl);
                        }
                        img_start_play.setImageResource(R.drawable.icon_audio_luzhi_zanting);
                        playing = true;
                    } else {
                        // When a play has already started, the player's real state decides the
                        // toggle: a paused player is resumed, a running one is paused.
                        if (VoicePlayer2.isPlaying()) {
                            VoicePlayer2.pause();
                            img_start_play.setImageResource(R.drawable.icon_audio_luzhi_play);
                        } else {
                            VoicePlayer2.resume();
                            img_start_play.setImageResource(R.drawable.icon_audio_luzhi_zanting);
                        }
                    }
                } else {
                    // 没有录音或已清除录音
                    if (recording) {
                        // Stop branch: for example, if onTick last reported 3, the take is
                        // rejected and the UI reset, but the recorder is still stopped below and
                        // recording flips to false at the toggle.
                        img_start_play.setVisibility(View.VISIBLE);
                        if (recordLength < 5) {
                            ToastUtil2.show("录制时间不能小于5秒");
                            resetRecordingState();
                        } else {
                            // Marks the take as kept, so the next tap on this button plays it
                            // instead of recording.
                            recordReady = true;
                            hasUnsavedRecording = true;

                            // 更新UI提示用户有未保存的录音
                            record_status.setText("点击开始录音");
                            record_status.setVisibility(View.INVISIBLE);
                            fl_close.setVisibility(View.VISIBLE);
                            fl_ok.setVisibility(View.VISIBLE);
                            tv_recording_complete.setVisibility(View.VISIBLE);
                            tv_recording_complete.setText("录制完成 " + TimeUtils.formatSeconds(recordLength));
                            img_recording.setVisibility(View.GONE);
                            img_start_play.setImageResource(R.drawable.icon_audio_luzhi_play);
                        }
                        // Runs for both rejected and kept takes, so the recorder never keeps
                        // running after the stop tap.
                        stopRecorder();
                    } else {
                        // Returning here skips the toggle, so recording stays false until
                        // permission is granted; a denial arrives in onPermissionsDenied with code
                        // 1001.
                        if (!PermissionChecker.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
                            PermissionChecker.requestPermissions(this, "录制语言签名需要访问您的录音设备", 1001, Manifest.permission.RECORD_AUDIO);
                            return;
                        }
                        recordStartTime = System.currentTimeMillis();
                        // startRecording is called only when no finished take is marked ready.
                        if (!recordReady) {
                            startRecording();
                            record_status.setVisibility(View.VISIBLE);
                        }
                        img_start_play.setVisibility(View.GONE);
                        img_recording.setVisibility(View.VISIBLE);
                    }
                    // A single flip after both branches: a start tap sets recording true and a
                    // stop tap sets it false.
                    recording = !recording;  // 切换录音状态
                }
                break;
            }

                //点击自定义标语
            case R.id.ll_change_desc:{
                // The null and size checks guard against missing data, and the modulo keeps the
                // index inside the list.
                if(examples!=null&&examples.size()>0){
                    String demo = examples.get((++exampleIndex)%examples.size());
                    tv_example.setText(demo);
                }
                break;
            }
            case R.id.rb_reloading:{//重新加载
                // Retry from the error view reruns the cover request.
                initData();
                break;
            }
        }
    }

    /**
     * 开始录音
     */
    private void startRecording() {
        try {
            // recorder.start runs on a small pool thread so the UI thread is not blocked; an
            // exception from submitting the task is only printed.
            ThreadPool.getSmallPool().execute(new Runnable() {
                @Override
                public void run() {
                    recorder.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止录音
     */
    private void stopRecorder() {
        try {
            // Unlike start, stop runs on the calling thread.
            recorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void stopPlayback() {
        // Setting this first lets onDestroy skip a second stop.
        released = true;//标记为已停止
        VoicePlayer2.stop();  // 停止播放语音
    }


    /**
     * 回调函数
     */
    public AudioRecordHandler.RecordCallback recorderCallback = new AudioRecordHandler.RecordCallback() {

        @Override
        public String getFilePath() {
            // The recorder asks for the path here, so every take goes to voiceFilePath.
            return voiceFilePath;
        }

        @Override
        public void onRecordingFinished(long milliSeconds, String filePath) {
        }
        @Override
        public void onError(final int errorCode) {
        }
        @Override
        public void onPrepare() {

        }
        @Override
        public void onStop() {
        }
        @Override
        public void onTick(long recordLength) {
            // Each tick overwrites the length that the stop branch and uploadVoice compare with 5,
            // and shows it as the status text.
            NewSelfMemosoundActivity.this.recordLength = recordLength;
            record_status.setText(TimeUtils.formatSeconds(NewSelfMemosoundActivity.this.recordLength));
            record_status.setVisibility(View.VISIBLE);
        }
        @Override
        public void onRecordingStopped() {

        }
    };


    /**
     * 拒绝麦克风权限弹框
     */
    public void showPermissionDeniedDialog() {
        try {
            final ConfirmDialog dialog = new ConfirmDialog(this).builder();
            // Not cancelable, so the user must pick one of the two buttons.
            dialog.setCancelable(false);
            dialog.setTitle("麦克风权限获取失败");
            dialog.setMessage("录制语言签名需要麦克风权限，请前往系统设置设置");
            dialog.setPositiveButton("立即设置", v -> {
                SchemeRouter.handleUri("in://power?type=sound", this);
            });
            dialog.setNegativeButton("取消", v -> {
                dialog.dismiss();
            });
            dialog.show();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    @Override
    public void initData() {
        // Cover type "3" is the same value used in uploadCover and deleteSelfCover.
        voiceService.getSelfCover("3", new HttpCallback2<SelfCoverlInfo>() {
            @Override
            public void onSuccess(SelfCoverlInfo info) {
                // A null body is handled like a failure: the error view shows and the content is
                // hidden until rb_reloading retries.
                if (info != null) {
                    // Replacing coverInfo makes later voiceUrl checks in the click handler use the
                    // server value.
                    coverInfo = info;
                    showCoverInfo(info);
                    viewError.setVisibility(View.GONE);
                    ll_top.setVisibility(View.VISIBLE);
                    llmemosoundcontent.setVisibility(View.VISIBLE);
                    examples = info.dating_voice_example;
                } else {
                    viewError.setVisibility(View.VISIBLE);
                    ll_top.setVisibility(View.GONE);
                    llmemosoundcontent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int errCode, String error) {
                // -1 means a network failure and -2 a parse failure; any other code shows the
                // server's message.
                if (errCode == -1) {//网络问题（联网失败，请检查网络后重试）
                    ToastUtil2.show("网络连接失败，请检查网络后重试");
                } else if (errCode == -2) {
                    ToastUtil2.show("数据解析失败");
                } else {
                    ToastUtil2.show(error);
                }
                viewError.setVisibility(View.VISIBLE);
                ll_top.setVisibility(View.GONE);
                llmemosoundcontent.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 上传音频的方法
     */
    private void uploadVoice() {
        try {
            // Example: a recordLength of 4 shows the toast and nothing is uploaded.
            if (recordLength < 5) {
                ToastUtil2.show("录制时间不能小于5秒");
                return;
            }

            File file = FileUtil.getFile(voiceFilePath);
            // A missing or empty file is deleted and the UI goes back to the initial microphone
            // state instead of uploading.
            if(FileUtil.getFileSize(file) <=0){
                ToastUtil2.show("语音签名为空，请录制后提交");
                FileUtil.deleteFile(voiceFilePath);
                img_start_play.setImageResource(R.drawable.maikefeng_ic);
                fl_close.setVisibility(View.GONE);
                fl_ok.setVisibility(View.GONE);
                tv_recording_complete.setVisibility(View.VISIBLE);
                tv_recording_complete.setText("00:00");
                resetRecordingState();
                return;
            }
            VoicePlayer2.getDuration(voiceFilePath);

            // Uploads the file as kind "voice", cover type "3", with "0" as the third argument.
            uploadService.uploadCover("voice", "3", "0", file, new HttpCallback2<UpCoverBean>() {
                @Override
                public void onSuccess(UpCoverBean baseResponse) {
                    // Subscribers receive the new URL, then the page stops playback and closes; a
                    // failure only shows a toast and keeps the page open.
                    EventBus.getDefault().post(new VoiceUrlEvent(baseResponse.url));
                    stopPlayback();
                    finish();
                }

                @Override
                public void onFail(int errCode, String error) {
                    if (errCode == -1) {//网络问题（联网失败，请检查网络后重试）
                        ToastUtil2.show("网络连接失败，请检查网络后重试");
                    } else {
                        ToastUtil2.show(error);
                    }
                }
            });
        }catch (Exception e){
            // Any exception from the file or upload steps shows a warning and hides close and ok;
            // the recording flags are left as they are.
            ToastUtil2.showShortImgToast("录音文件异常！请重试", R.drawable.toast_warning);
            img_start_play.setImageResource(R.drawable.maikefeng_ic);
            fl_close.setVisibility(View.GONE);
            fl_ok.setVisibility(View.GONE);
        }

    }

    /**
     * 删除语音签名
     */
    public void deleteVoice() {
        voiceService.deleteSelfCover("3", new HttpCallback2<String>() {
            @Override
            public void onSuccess(String msg) {
                tv_recording_complete.setVisibility(View.INVISIBLE);
                tv_recording_complete.setText("");
                // Posting an empty URL tells subscribers the voice signature has been removed.
                EventBus.getDefault().post(new VoiceUrlEvent(""));
                ToastUtil2.show(msg);
                hasUnsavedRecording = false;
                if (coverInfo != null) {
                    // With voiceUrl empty, the next tap on the main button falls into the
                    // recording branch.
                    coverInfo.voiceUrl = "";
                }
            }

            @Override
            public void onFail(int errCode, String error) {
                if (errCode == -1) {//网络问题（联网失败，请检查网络后重试）
                    ToastUtil2.show("网络连接失败，请检查网络后重试");
                } else if (errCode == -101) {
                    ToastUtil2.show("数据解析失败");
                } else {
                    ToastUtil2.show(error);
                }

            }
        });
    }

    /**
     * Resets only the UI, recordReady and recordLength; callers clear hasUnsavedRecording, and the
     * click handler's toggle handles recording.
     */
    public void resetRecordingState() {
        recordReady = false;
        recordLength = 0;
        record_status.setText("点击开始录音");
        record_status.setVisibility(View.VISIBLE);
        img_start_play.setImageResource(R.drawable.maikefeng_ic);
        img_recording.setVisibility(View.GONE);
        fl_close.setVisibility(View.GONE);
        fl_ok.setVisibility(View.GONE);
        tv_recording_complete.setVisibility(View.INVISIBLE);
        // playing is cleared only here, when the player is actually playing.
        if (VoicePlayer2.isPlaying()) {
            VoicePlayer2.stop();
            playing = false;
        }
    }
    public void showCoverInfo(SelfCoverlInfo coverInfo) {
        layout_startandpause.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(coverInfo.voiceRequest)) {
            // Literal backslash-n sequences in the server text become real line breaks.
            tvCoverrequire.setText(coverInfo.voiceRequest.replace("\\n","\n"));
        }
        if (!StringUtils.isEmpty(coverInfo.voiceUrl)) {
            img_recording.setVisibility(View.GONE);
            img_start_play.setImageResource(R.drawable.icon_audio_luzhi_play);
            fl_close.setVisibility(View.VISIBLE);
            fl_ok.setVisibility(View.VISIBLE);
            record_status.setVisibility(View.INVISIBLE);

            // The player's duration becomes recordLength, so the upload check also applies to the
            // server voice; a result of 0 hides the label and leaves recordLength as it was.
            int timeLength = VoicePlayer2.getDuration(coverInfo.voiceUrl);
            if (timeLength != 0) {
                long timeLong = (long)timeLength;
                recordLength = timeLong;
                Logger.debug("????","timeLength:"+recordLength);
                String time = TimeUtils.format("mm:ss", timeLong);
                tv_recording_complete.setText(time);
                tv_recording_complete.setVisibility(View.VISIBLE);
            } else {
                tv_recording_complete.setText("00:00");
                tv_recording_complete.setVisibility(View.INVISIBLE);
            }

        } else {
            img_start_play.setImageResource(R.drawable.maikefeng_ic);
            img_recording.setVisibility(View.GONE);
            fl_close.setVisibility(View.GONE);
            fl_ok.setVisibility(View.GONE);
            record_status.setText("点击开始录音");
            record_status.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 播放录音文件
     */
    private void playVoice(String url) {
        // Playback starts at position 0; completion and error both reset the icon and playing, so
        // the next tap starts a fresh play.
        VoicePlayer2.play(url , 0,new VoicePlayListener() {
            @Override
            public void onComplete(int position) {
                img_start_play.setImageResource(R.drawable.icon_audio_luzhi_play);
                playing = false;
            }

            @Override
            public void onError(int position) {
                img_start_play.setImageResource(R.drawable.icon_audio_luzhi_play);
                playing = false;
            }
        });
    }
}
