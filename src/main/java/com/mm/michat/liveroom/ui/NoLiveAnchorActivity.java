/*
 * Shows the profile of an anchor who is not live right now, using the name, avatar, watch count,
 * sex and follow state passed in the launching Intent. ButterKnife binds the views and routes the
 * close, profile and follow buttons to onViewClicked. The follow button calls the follow API only
 * when the Intent said the user does not already follow this anchor.
 */
package com.mm.michat.liveroom.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import java.util.Random;

import unnamed.IntentNavigator;
import unnamed.LiveRoomUtils;
import unnamed.AccountManager;
import unnamed.HttpCallback2;
import unnamed.UserApi2;
import unnamed.ToastUtil2;

public class NoLiveAnchorActivity extends MichatBaseActivity {

    @BindView(R.id.rb_attention)
    public RoundButton rb_attention;

    @BindView(R.id.txt_nickname)
    public TextView txtNickname;
    @BindView(R.id.txt_watch_num)
    public TextView txtWatchNum;

    @BindView(R.id.iv_headbg)
    public ImageView ivHeadbg;
    @BindView(R.id.riv_headpho)
    public CircleImageView rivHeadpho;

    public String tag = getClass().getSimpleName();

    /**
     * Read once from the is_attention extra. A successful follow changes the button text but
     * leaves this flag as it was.
     */
    private boolean attention;
    public String watchNum;
    private String anchorId;
    private String anchorSex;


    private void requestFollow() {
        new UserApi2().followUser(AccountManager.getInstance().getSummary(), anchorId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String response) {
                if (rb_attention != null) {
                    rb_attention.setText("已关注");
                }
                ToastUtil2.show(response);
            }

            @Override
            public void onFail(int error, String message) {
                // Error -1 shows a fixed network-failure toast. Any other code shows the server's
                // message.
                if (error == -1) {
                    ToastUtil2.show("网络连接失败");
                } else {
                    ToastUtil2.show(message);
                }
            }
        });
    }

    /**
     * Turns milliseconds into a zero-padded minutes:seconds string, with seconds rounded to the
     * nearest whole second. For example, 125400 ms gives minute 2 and a remainder of 5400, which
     * rounds to 5, so the result is "02:05". Minutes are not capped at 59, so 3600000 ms gives
     * "60:00".
     */
    public static String formatDuration(long duration) {
        String time = "";
        long minute = duration / 60000;
        long seconds = duration % 60000;
        long second = Math.round((float) seconds / 1000);

        if (minute < 10) {
            time += "0";
        }
        time += minute + ":";
        if (second < 10) {
            time += "0";
        }
        time += second;
        return time;
    }

    private void loadAnchorInfo() {
        Intent intent = getIntent();
        attention = intent.getBooleanExtra("is_attention", false);
        watchNum = intent.getStringExtra("watch_num");
        anchorSex = intent.getStringExtra("anchor_sex");
        // With no watch_num extra, a random count from 0 to 49 is shown instead.
        if (TextUtils.isEmpty(watchNum)) {
            watchNum = "" + new Random().nextInt(50);
        }
        String nickname = intent.getStringExtra("anchor_name");
        String headIcon = intent.getStringExtra("anchor_head");
        anchorId = intent.getStringExtra("anchor_id");

        txtNickname.setText(nickname);
        txtWatchNum.setText(watchNum + "人看过");
        LiveRoomUtils.loadHeadBackground(headIcon, ivHeadbg);
        LiveRoomUtils.loadHeadIcon(headIcon, rivHeadpho, anchorSex);
        // Raises the header background image above its sibling views in the layout.
        ivHeadbg.bringToFront();
        if (attention) {
            rb_attention.setText("已关注");
        }
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.beforeCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_no_anchor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Any exception while filling in the anchor details is logged, and the screen stays open with
     * whatever was set before it.
     */
    @Override
    public void initView() {
        super.initView();
        try {
            loadAnchorInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.rb_close, R.id.rb_user_info, R.id.rb_attention})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_close:
                finish();
                break;
            case R.id.rb_user_info:
                IntentNavigator.openOtherUserInfo(NoLiveAnchorActivity.this, anchorId);
                break;
            case R.id.rb_attention:
                if (!attention) {
                    requestFollow();
                }
                break;
        }
    }
}
