/*
 * Shows the anchor's end-of-broadcast summary: nickname or user id, head images, broadcast
 * duration, viewer count and received total, taken from intent extras and the current UserSession.
 * initView fills the screen and then calls reportExit, which sends the anchor's user id and room
 * id to LiveRoomApi. A success reply overwrites the viewer and received counts, and a RefreshEvent
 * is posted whether the request succeeds or fails. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy; while it is registered, a LiveEndEvent replaces the same
 * two counts from its JSON payload. When a reason extra is present, the stats are hidden and a
 * cancellation panel shows the reason.
 */
package com.mm.michat.liveroom.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import unnamed.FileLogger;
import unnamed.HttpCallback2;
import unnamed.LiveEndEvent;
import unnamed.LiveRoomApi;
import unnamed.LiveRoomUtils;
import unnamed.RefreshEvent;
import androidx.annotation.RequiresApi;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述：直播间：主播退出战报 Activity
 */
public class HostExitActivity extends MichatBaseActivity {

    @BindView(R.id.iv_headbg)
    public ImageView ivHeadbg;
    @BindView(R.id.riv_headpho)
    public CircleImageView rivHeadpho;
    @BindView(R.id.txt_nickname)
    public TextView txtNickname;
    @BindView(R.id.txt_live_duration)
    public TextView txtLiveDuration;
    @BindView(R.id.txt_watch_num)
    public TextView txtWatchNum;
    @BindView(R.id.txt_recv_total)
    public TextView txtRecvTotal;
    @BindView(R.id.btn_ok)
    public RoundButton btnOk;
    @BindView(R.id.layout_center)
    public LinearLayout layout_center;
    @BindView(R.id.layout_bottom)
    public RelativeLayout layout_bottom;
    @BindView(R.id.ll_cancel)
    public LinearLayout ll_cancel;
    @BindView(R.id.tv_cancel_time)
    public TextView tv_cancel_time;
    @BindView(R.id.ll_sure)
    public RelativeLayout ll_sure;

    public String logTag = getClass().getSimpleName();

    /**
     * Broadcast length in milliseconds from "live_duration", 0 when the extra is absent.
     */
    public long liveDuration;
    public String watchNum;
    public String recvTotal;
    /**
     * Read from the intent by initViewData and sent by reportExit, so it must be set before the
     * report goes out.
     */
    public String roomId;
    public String reason;


    /**
     * Formats milliseconds as mm:ss, with whole minutes plus seconds rounded from the remainder.
     * For example, 125400 gives 2 minutes and 5400 ms rounds to 5 s, so the result is "02:05".
     * Minutes are not capped at 59, so 6000000 gives "100:00".
     */
    public static String formatDuration(long millis) {
        long min = millis / (1000 * 60);
        long temp = millis % (1000 * 60);
        long sec = Math.round(temp / 1000.0f);
        String value = "" + (min < 10 ? "" + "0" + min : min + "") + ":";
        value += (sec < 10 ? "" + "0" + sec : sec + "");
        return value;
    }

    private void initViewData() {
        Intent intent = getIntent();
        liveDuration = intent.getLongExtra("live_duration", 0L);
        watchNum = intent.getStringExtra("watch_num");
        recvTotal = intent.getStringExtra("recv_total");
        roomId = intent.getStringExtra("room_id");
        reason = intent.getStringExtra("reason");

        Log.i(logTag, "initViewUI watch_num = " + watchNum + " recv_total = " + recvTotal);


        // Falls back to the user id when the nickname is empty.
        if (!StringUtils.isEmpty(UserSession.getInstance().getNickname())) {
            txtNickname.setText(UserSession.getInstance().getNickname());
        } else {
            txtNickname.setText(UserSession.getInstance().getUserid());
        }

        String strDuration = "";
        // Durations of one hour (3600000 ms) or more use the hour format and shorter ones the
        // minute format; for example, 5400000 takes the hour branch. The long is cast to int
        // before formatting.
        if (liveDuration >= 3600000)
        {
            strDuration = StringUtils.formatHourTime((int)liveDuration);
        }
        else
        {
            strDuration = StringUtils.formatMinuteTime((int)liveDuration);
        }

        txtLiveDuration.setText("直播时长:   " + strDuration);
        txtWatchNum.setText(watchNum);
        txtRecvTotal.setText(recvTotal);

        LiveRoomUtils.loadHeadBackground(UserSession.getInstance().getSelfHeadpho(), ivHeadbg);
        LiveRoomUtils.loadHeadPhoto(UserSession.getInstance().getSelfHeadpho(), rivHeadpho,
                UserSession.getInstance().getUserSex());

        // A non-empty reason switches to the cancellation view. The head photo and both stat
        // blocks are hidden, and the cancel panel shows the reason. The OK area's layout params
        // also gain a rule placing it below that panel.
        if (!TextUtils.isEmpty(reason)) {
            rivHeadpho.setVisibility(View.GONE);
            layout_center.setVisibility(View.GONE);
            layout_bottom.setVisibility(View.GONE);
            ll_cancel.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_sure.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.ll_cancel);
            tv_cancel_time.setText(reason);
        }
    }

    public  void reportExit() {
        try {
            // Both callbacks post RefreshEvent, so subscribers are told to refresh whatever the
            // outcome; only success updates the counts on screen.
            LiveRoomApi.getInstance().requestAnchorAction(
                    UserSession.getInstance().getUserid(),
                    roomId,
                    new HttpCallback2<String>() {
                        @Override
                        public void onSuccess(String data) {
                            EventBus.getDefault().post(new RefreshEvent());
                            updateLatestStats(data);
                            FileLogger.writeLogToFile(logTag, "reportExitRoom onSuccess data = " + data );
                            Log.e(logTag, "reportExitRoom onSuccess data = " + data);
                        }

                        @Override
                        public void onFail(int error, String message) {
                            Log.i(logTag, "reportExitRoom onFail error = " + error + "|mesage|" + message);
                            EventBus.getDefault().post(new RefreshEvent());
                            FileLogger.writeLogToFile(logTag, "reportExitRoom onFail error = " + error + "|mesage|" + message);
                        }
                    });
        } catch (Exception ex) {
            // An exception while issuing the request is only logged, and the screen keeps the
            // values from the intent.
            ex.printStackTrace();
            Log.e(logTag,  "ReportExitRoom-----" + ex.getMessage() );
        }
    }


    /**
     * Expects a JSON object whose "data" field is itself JSON holding "look_num" and "get_prize".
     * optString also returns a nested object as JSON text, so either form parses. A missing key
     * shows "0", a missing "data" leaves the views unchanged, and any parse error is only logged.
     */
    public void updateLatestStats(String jsonData)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(jsonData );
            if (jsonObject.has("data"))
            {
                String data = jsonObject.optString("data");
                JSONObject info = new JSONObject(data);

                String latest_watch_num = "0";
                String latest_recv_total = "0";

                if (info.has("look_num"))
                {
                    latest_watch_num = info.getString("look_num");
                }

                if (info.has("get_prize"))
                {
                    latest_recv_total = info.getString("get_prize");
                }

                Log.i(logTag, "onEventBus latest_watch_num = " + latest_watch_num + " latest_recv_total = " + latest_recv_total );
                txtWatchNum.setText(latest_watch_num);
                txtRecvTotal.setText(latest_recv_total);
            }
        }
        catch (Exception ex)
        {
            Log.e(logTag, "parseData----" + ex.getMessage());
            ex.printStackTrace();
        }


    }

    @Override
    public int getLayoutResId() {
        return R.layout.live_host_exit;
    }


    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState)
    {
        // Android requires window features to be requested before the content view is set, so this
        // runs ahead of the base setup.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.beforeCreate(savedInstanceState);
    }

    @Override
    public void initView()
    {
        // Sets a transparent, non-dark status bar before the base initView runs.
        setImmersive(getResources().getColor(android.R.color.transparent), false);

        super.initView();

        try {

            // initViewData must run first because reportExit sends the roomId it reads from the
            // intent.
            initViewData();
            reportExit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration lets onEventBus receive LiveEndEvent; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread and parses endEvent.data the same way as updateLatestStats: "data"
     * holds JSON with "look_num" and "get_prize", each shown as "0" when missing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveEndEvent endEvent)
    {
        Log.i(logTag, "onEventBus endEvent");

        // A null event is ignored.
        if (endEvent == null)
            return;

        try
        {
            JSONObject jsonObject = new JSONObject(endEvent.data);

            if (jsonObject.has("data"))
            {
                String data = jsonObject.optString("data");
                JSONObject info = new JSONObject(data);

                String latest_watch_num = "0";
                String latest_recv_total = "0";

                if (info.has("look_num"))
                {
                    latest_watch_num = info.getString("look_num");
                }

                if (info.has("get_prize"))
                {
                    latest_recv_total = info.getString("get_prize");
                }

                Log.i(logTag, "onEventBus latest_watch_num = " + latest_watch_num + " latest_recv_total = " + latest_recv_total );
                txtWatchNum.setText(latest_watch_num);
                txtRecvTotal.setText(latest_recv_total);

            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }


    }


    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        finish();
    }
}
