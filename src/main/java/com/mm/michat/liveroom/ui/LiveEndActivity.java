/*
 * Shows the end-of-live summary screen for a closed live room. It fills nickname, watch count,
 * images and follow visibility from intent extras, and refreshes the watch count from LiveEndEvent
 * posts. Registration on the default EventBus in initView is matched by unregistering in
 * onDestroy. Following the anchor adds a "liveend" entry to AccountManager and sets a flag, so
 * onDestroy calls removeOldest once. The follow button is hidden after a successful follow.
 */
package com.mm.michat.liveroom.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.login.entity.UserSession;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.LiveEndEvent;
import unnamed.AccountManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;
import unnamed.LiveRoomUtils;
import androidx.annotation.RequiresApi;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil2;
import unnamed.UserApi2;

public class LiveEndActivity extends MichatBaseActivity {
    public String tag = this.getClass().getSimpleName();
    public LiveListInfo liveInfo;
    public String watchNum;

    @BindView(R.id.iv_headbg)
    public ImageView ivHeadbg;
    @BindView(R.id.riv_headpho)
    public CircleImageView rivHeadpho;
    @BindView(R.id.txt_nickname)
    public TextView txtNickname;
    @BindView(R.id.txt_watch_num)
    public TextView txtWatchNum;
    @BindView(R.id.txt_follow)
    public TextView txtFollow;
    @BindView(R.id.txt_main_page)
    public TextView txtMainPage;
    @BindView(R.id.txt_live_list)
    public TextView txtLiveList;

    /**
     * Set by followAnchor before the request is sent and read in onDestroy, whether or not the
     * request succeeds.
     */
    private boolean followRequested = false;

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before the content view is set, so this runs ahead
        // of the base class setup.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.beforeCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.live_end;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        try {

            // Registration must come before any LiveEndEvent is posted, or onEventBus will not
            // receive it.
            EventBus.getDefault().register(this);

            loadIntentData();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Undoes the AccountManager entry that followAnchor adds, but only when a follow was
        // actually attempted.
        if (followRequested) {
            AccountManager.getInstance().removeOldest();
        }
        EventBus.getDefault().unregister(this);
    }

    private void loadIntentData() {
        try {

            Intent intent = getIntent();
            liveInfo = intent.getParcelableExtra("LiveListInfo");
            watchNum = intent.getStringExtra("watch_num");

            // The count is shown as the raw extra followed by the suffix; onEventBus may later
            // overwrite it.
            txtWatchNum.setText(watchNum + " 人看过");

            if (liveInfo != null) {
                // Falls back to the anchor id when the nickname is empty.
                if (!StringUtils.isEmpty(liveInfo.nick_name)) {
                    txtNickname.setText(liveInfo.nick_name);
                } else {
                    txtNickname.setText(liveInfo.anchor);
                }

                // The follow button is hidden when the anchor's sex equals the current user's, or
                // when isfollow is "1". Either check alone is enough.
                if (liveInfo.sex.equals(UserSession.getInstance().getUserSex())) {
                    txtFollow.setVisibility(View.GONE);
                }
                if (liveInfo.isfollow.equals("1")) {//是否已关注主播，1为是
                    txtFollow.setVisibility(View.GONE);
                }

                LiveRoomUtils.loadImage(liveInfo.header, ivHeadbg);
                // The small round avatar shows the current user's own photo, not the anchor's. The
                // blurred background uses the anchor's header.
                LiveRoomUtils.loadHeadpho(UserSession.getInstance().getSelfHeadpho(), rivHeadpho, UserSession.getInstance().getUserSex());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//loadIntentData

    public void followAnchor(String anchor) {
        if (anchor == null) {
            return;
        }

        try {

            // The flag is set before the request, so onDestroy's cleanup runs even if the request
            // fails.
            followRequested = true;
            AccountManager.getInstance().add("liveend");
            new UserApi2().followUser(AccountManager.getInstance().getSummary(), anchor, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String data) {

                    txtFollow.setVisibility(View.GONE);
                    ToastUtil2.show(data);
                }

                @Override
                public void onFail(int code, String error) {

                    // Code -1 gets a fixed network-failure message. Any other code shows the
                    // server's error text.
                    if (code == -1) {//没网
                        ToastUtil2.show("网络连接失败");
                    } else {
                        ToastUtil2.show(error);
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }//followAnchor

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveEndEvent endEvent) {
        Log.i(tag, "onEventBus endEvent");
        if (endEvent == null) {
            return;
        }

        try {

            String data = endEvent.data;
            // The event payload is JSON whose "data" field is itself a JSON string, so it is
            // parsed twice. For example, {"data":"{\"look_num\":\"12\"}"} shows "12 人看过".
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("data")) {
                String dataJson = jsonObject.optString("data");
                JSONObject json = new JSONObject(dataJson);

                // Defaults to "0" when look_num is absent, so the label still updates.
                String lookNum = "0";

                if (json.has("look_num")) {
                    lookNum = json.getString("look_num");
                }
                if (json.has("get_prize")) {
                    json.getString("get_prize");
                }
                txtWatchNum.setText(lookNum + " 人看过");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.txt_main_page, R.id.txt_live_list, R.id.txt_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_follow:
                if (liveInfo != null) {
                    String anchor = liveInfo.anchor;
                    if (anchor != null) {
                        followAnchor(anchor);
                    }
                }
                break;
            case R.id.txt_live_list:
                finish();
                break;
            case R.id.txt_main_page:
                // Opens the anchor's profile when one is known, then always closes this screen.
                if (liveInfo != null) {
                    String anchor = liveInfo.anchor;
                    if (anchor != null) {
                        IntentNavigator.openOtherUserInfo(this, anchor);
                    }
                }
                finish();
                break;
        }
    }
}
