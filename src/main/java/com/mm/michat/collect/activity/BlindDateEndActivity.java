/*
 * Shows the summary screen after a blind-date live session ends, with two modes chosen by the
 * "isHost" intent extra. A host gets view count and earnings from the server, plus the time
 * elapsed since LiveConstants.lastRefreshTime. A viewer gets their connected time from
 * LiveConstants.lastEnterTime/lastActiveTime, which are then cleared, and a horizontal strip of
 * recommended rooms. Tapping a room either opens it at once or, for type "2", asks the user to
 * confirm a paid request, checks camera and microphone permissions, and sends a link request for
 * the anchor held in currentAnchor.
 */
package com.mm.michat.collect.activity;


import unnamed.ToastUtil2;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.bean.BlindDateEndBean;
import com.mm.michat.collect.bean.RecommendLiveBean;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import androidx.annotation.RequiresApi;
import unnamed.ConfirmDialog;
import unnamed.BlindDateApi;
import unnamed.LiveRoomUtils;
import unnamed.HttpCallback2;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.AppUtils;
import androidx.core.content.ContextCompat;
import unnamed.AppLogger;
import unnamed.ToastUtil;
import unnamed.LiveRoomNavigator;
import unnamed.EventReporter;
import unnamed.ApiResponse;
import unnamed.FileLogger;

/**
 * 相亲结束页面
 */
public class BlindDateEndActivity extends MichatBaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.cir_head)
    public CircleImageView cir_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_identity)
    public TextView tv_identity;
    @BindView(R.id.ll_identity)
    public LinearLayout ll_identity;
    @BindView(R.id.ll_host)
    public LinearLayout ll_host;
    @BindView(R.id.tv_see_count)
    public TextView tv_see_count;
    @BindView(R.id.tv_get_money)
    public TextView tv_get_money;
    @BindView(R.id.scroll_view)
    public HorizontalScrollView scroll_view;
    @BindView(R.id.ll_other_anchor)
    public LinearLayout ll_other_anchor;
    @BindView(R.id.rb_sure)
    public RoundButton rb_sure;
    @BindView(R.id.tv_duration_desc)
    public TextView tv_duration_desc;
    @BindView(R.id.tv_duration)
    public TextView tv_duration;
    private int defaultCount = 3;
    /**
     * Set at the end of initView and read through getInflater when recommendation items are built.
     */
    private LayoutInflater inflater;
    /**
     * Overwritten with the user id of the most recently tapped recommended room.
     */
    private String anchorId;
    /**
     * Taken from the "room_id" extra and passed to endLive in host mode.
     */
    private String roomId;
    private boolean isHost;
    /**
     * Only read by initView to choose between the two title texts.
     */
    private boolean isExclusive = false;
    /**
     * Room the viewer tapped; requestOnMic reads it, and both linkApply callbacks reset it to
     * null.
     */
    private RecommendLiveBean.DataBean currentAnchor;

    /**
     * Host only: asks the server to end room roomId, and on errno 0 fills the view-count and
     * earnings texts from the response data.
     */
    private void loadEndData() {
        BlindDateApi.getInstance().endLive(roomId, new HttpCallback2<BlindDateEndBean>() {
            @Override
            public void onSuccess(BlindDateEndBean bean) {
                // The screen may have closed while the request was in flight, so no views are
                // touched then.
                if (isFinishing()) {
                    return;
                }
                if (bean != null && bean.getErrno() == 0) {
                    BlindDateEndBean.DataBean data = bean.getData();
                    tv_see_count.setText(data.getLook_num());
                    tv_get_money.setText(data.getGet_prize());
                }
            }

            @Override
            public void onFail(int error, String message) {
                // Error code -2 and empty messages show nothing; any other failure toasts the
                // server message.
                if (error == -2 || TextUtils.isEmpty(message))
                    return;
                ToastUtil2.show(message);
            }
        });
    }

    /**
     * Resets the three LiveConstants timers to 0 and copies the bean into a LiveListInfo. Type "1"
     * opens the room and closes this screen; type "2" shows a confirm dialog quoting price; any
     * other type changes only this state.
     */
    private void enterLiveRoom(RecommendLiveBean.DataBean bean, String price) {

        EventReporter.getInstance().reportEventWithMessage("audience_entry_blind_room", "");

        // Stored before any branch so requestOnMic can find the room if the user confirms later.
        currentAnchor = bean;

        String type = bean.getType();
        LiveConstants.lastRefreshTime = 0;
        LiveConstants.lastPingTime = 0;
        LiveConstants.lastSyncTime = 0;
        LiveListInfo info = new LiveListInfo();
        String nick_name = bean.getNickname();
        String room_id = bean.getRoom_id();
        anchorId = bean.getUserid();
        info.nick_name = nick_name;
        info.room_id = room_id;
        info.header = bean.getHeadpho();
        info.anchor = anchorId;
        info.usernum = bean.getUsernum();
        info.sex = bean.getSex();
        info.price = price;
        info.type = bean.getType();

        if ("1".equals(type)) {
            LiveRoomNavigator.startLiveRoom(this, info, false);
            finish();
        } else if ("2".equals(type)) {
            String TempStr = "申请进入专属房间需要" + price + "聊币";
            LiveRoomUtils.showCenterTipsWithTitle(getSupportFragmentManager(), TempStr, "申请进入", "我再想想", new CenterTipsDialog.ClickListener() {
                @Override
                public void onConfirm() {
                    // When interceptAction returns true for "blind_request_mic", the request stops
                    // before any permission check.
                    if (AppUtils.interceptAction(BlindDateEndActivity.this, "blind_request_mic")) {
                        return;
                    }

                    checkPermissionsAndRequestMic();
                }

                @Override
                public void onCancel() {

                }
            });


        }

    }

    /**
     * Each entry becomes one item_blind_date_end view appended to ll_other_anchor, and every item
     * is given result.getPrice(); a non-zero errno, a null list or an empty list adds nothing.
     */
    private void loadRecommendList() {
        BlindDateApi.getInstance().getRecommendLives(new HttpCallback2<RecommendLiveBean>() {
            @Override
            public void onSuccess(RecommendLiveBean result) {
                if (result == null || result.getErrno() != 0) {
                    return;
                }
                List<RecommendLiveBean.DataBean> dataBeanList = result.getData();
                //length = 0,表示没有房间直播了.
                if (dataBeanList == null || dataBeanList.size() == 0) {
                    return;
                }
                for (int i = 0; i < dataBeanList.size(); i++) {
                    final RecommendLiveBean.DataBean bean = dataBeanList.get(i);
                    // scroll_view is passed only for layout params (attach is false); the view is
                    // actually added to ll_other_anchor below.
                    View root = getInflater(BlindDateEndActivity.this).inflate(R.layout.item_blind_date_end, scroll_view, false);
                    ImageView person_face = root.findViewById(R.id.person_face);
                    TextView tv_mark = root.findViewById(R.id.tv_mark);
                    TextView tv_age_area = root.findViewById(R.id.tv_age_area);
                    String age = bean.getAge();
                    String location = bean.getLocation();
                    // Label rule, e.g. age "25" and location "X" give "25岁 · X"; age only gives
                    // "25岁"; location only keeps it unchanged; neither gives "".
                    if (TextUtils.isEmpty(age)) {
                        if (TextUtils.isEmpty(location)) {
                            location = "";
                        }
                    } else {
                        if (!TextUtils.isEmpty(location)) {
                            location = age + "岁 · " + location;
                        } else {
                            location = age + "岁";
                        }
                    }
                    tv_age_area.setText(location);
                    LiveRoomUtils.loadRoundedImageRadius(bean.getHeadpho(), person_face, 8);
                    // Type "2" rooms show tv_mark, the same type that enterLiveRoom treats as a
                    // paid request.
                    if ("2".equals(bean.getType())) {
                        tv_mark.setVisibility(View.VISIBLE);
                    } else {
                        tv_mark.setVisibility(View.GONE);
                    }
                    // bean is a fresh final per iteration, so each item opens its own room.
                    root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enterLiveRoom(bean, result.getPrice());
                        }
                    });
                    ll_other_anchor.addView(root);

                }

            }

            @Override
            public void onFail(int error, String message) {
                // Failures are only written to the log file; the strip stays empty.
                FileLogger.writeLogToFile("BlindDateEnd", "reportExitRoom onFail error = " + error + "|mesage|" + message);
            }

        });

    }

    /**
     * Returns null until initView has reached its end.
     */
    public static LayoutInflater getInflater(BlindDateEndActivity context) {
        return context.inflater;
    }

    /**
     * 这里是申请上麦的动作，并把点击的现在在麦的主播信息也提交给服务器
     */
    private void requestOnMic() {
        // Sends linkApply with the room and user id of currentAnchor and 1 as the third argument;
        // nothing is sent if currentAnchor is null.
        try {
            String room_id;
            String anchor_id;
            if (currentAnchor != null) {
                room_id = currentAnchor.getRoom_id();
                anchor_id = currentAnchor.getUserid();
                // 请求连麦
                BlindDateApi.getInstance().linkApply(room_id, anchor_id, 1, new HttpCallback2<ApiResponse>() {

                    @Override
                    public void onSuccess(ApiResponse data) {
                        // Cleared on any server reply, so a new request needs another tap on a
                        // room.
                        currentAnchor = null;

                        // Code 0 sets LiveRoomUtils.dialogShowing and closes the screen; other
                        // codes toast the server message and stay open.
                        if (data.getCode() == 0) {    // 请求连麦成功
                            LiveRoomUtils.dialogShowing = true;
                            ToastUtil2.show("申请成功");
                            finish();
                        } else {
                            ToastUtil2.show(data.getMessage());
                        }

                    }

                    @Override
                    public void onFail(int errno, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        ToastUtil2.show(msg);
                        currentAnchor = null;
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while building the request closes the screen, then logs the message.
            finish();
            FileLogger.writeLogToFile("BlindDateEndActivity", "requestOnMic" + e.getMessage());
        }
    }


    /**
     * 检查摄像头和录音权限，已授权则申请上麦，否则请求权限
     */
    public void checkPermissionsAndRequestMic() {

        // Below Android M, permissions are granted at install time, so the request goes straight
        // out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(BlindDateEndActivity.this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(BlindDateEndActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {//获取拍摄和录音权限
                requestOnMic();
            } else {

                // Request code 888 is matched in onRequestPermissionsResult, which re-checks both
                // permissions and continues from there.
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                        888);
            }
        } else {
            requestOnMic();
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarLightMode(this, false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_blind_date_end;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            if (isExclusive) {
                tv_title.setText("专属相亲结束");
            } else {
                tv_title.setText("相亲结束");
            }
            String sex = intent.getStringExtra("sex");
            String nick_name = intent.getStringExtra("nick_name");
            String anchor_head = intent.getStringExtra("anchor_head");
            // roomId must be read here, before loadEndData uses it below.
            roomId = intent.getStringExtra("room_id");
            isHost = intent.getBooleanExtra("isHost", false);
            tv_name.setText(nick_name);
            LiveRoomUtils.loadImageFromCacheOrNet(anchor_head, cir_head);
            if (isHost) {
                //主播直播相亲结束
                loadEndData();
                scroll_view.setVisibility(View.GONE);
                ll_host.setVisibility(View.VISIBLE);
                tv_duration_desc.setText("直播相亲时长");
                rb_sure.setText("确定");
                // Milliseconds since lastRefreshTime; e.g. 90 min = 5,400,000 ≥ 3,600,000 uses the
                // hour format, while 20 min = 1,200,000 uses the minute format.
                long duration = System.currentTimeMillis() - LiveConstants.lastRefreshTime;
                String duration_time;
                if (duration >= 60 * 60 * 1000) {
                    duration_time = StringUtils.formatHourTime((int) duration);
                } else {
                    duration_time = StringUtils.formatMinuteTime((int) duration);
                }
                tv_duration.setText(duration_time);
                rb_sure.setText("确定");
            } else {
                //用户连麦相亲结束
                loadRecommendList();
                tv_duration_desc.setText("连麦时长");
                rb_sure.setText("返回相亲大厅");
                // A non-zero lastActiveTime is shown as is; otherwise the time since lastEnterTime
                // is shown, and a zero lastEnterTime shows "00:00".
                if (LiveConstants.lastEnterTime != 0) {
                    long time_long = LiveConstants.lastActiveTime;
                    if (time_long == 0) {
                        time_long = (System.currentTimeMillis() - LiveConstants.lastEnterTime);
                    }

                    String duration_time;
                    if (time_long >= 60 * 60 * 1000) {
                        duration_time = StringUtils.formatHourTime((int) time_long);
                    } else {
                        duration_time = StringUtils.formatMinuteTime((int) time_long);
                    }

                    tv_duration.setText(duration_time);
                } else {
                    tv_duration.setText("00:00");
                }
                // Both are reset so a later end screen does not reuse this session's times.
                LiveConstants.lastEnterTime = 0;
                LiveConstants.lastActiveTime = 0;
            }

            // The "sex" extra decides the badge shown in ll_identity.
            LiveRoomUtils.bindMatchmakerBadge(sex, tv_identity, ll_identity);

        }
        // Cleared before the asynchronous recommendation items arrive and are appended.
        ll_other_anchor.removeAllViews();

        // Must be set before the recommendation callback calls getInflater.
        inflater = LayoutInflater.from(this);
        cir_head.setOnClickListener(this);
        rb_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only rb_sure has a case, so a tap on cir_head does nothing here.
        switch (v.getId()) {

            case R.id.rb_sure:
                finish();
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 接收权限申请的回调 且为摄像头权限
        if (requestCode == 888) {
            try {
                if (ContextCompat.checkSelfPermission(BlindDateEndActivity.this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(BlindDateEndActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {// 通过权限申请
                    requestOnMic();

                } else if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    try {
                        final ConfirmDialog dialog = new ConfirmDialog(BlindDateEndActivity.this).builder();
                        dialog.setTitle("获取权限失败");
                        dialog.setMessage("请检查手机设置-应用管理中"
                                + getResources().getString(R.string.app_name) + "的摄像头、麦克风权限");
                        dialog.setPositiveButton("去设置", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The "package:" URI points the settings screen at this app's own
                                // details page.
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                            }
                        });
                        dialog.setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        });
                        dialog.show();
                    } catch (Exception ex) {
                        AppLogger.logMessage(ex.getMessage());
                    }


                }
            } catch (Exception e) {
                // Any exception during the check falls back to a toast asking the user to enable
                // the permissions.
                e.printStackTrace();
                ToastUtil2.show("请检查录音和摄像头权限是否开启");
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page timing pairs onPageStart here with onPageEnd in onPause, both keyed by the
        // class's simple name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }
}
