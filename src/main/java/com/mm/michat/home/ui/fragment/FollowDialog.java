/*
 * Full-screen, title-less activity that asks the user to follow another user. getIntentData takes
 * the target id from the "userid" extra, initView fills the avatar and nickname from
 * UserInfoCache, and the follow button sends the request through UserApi2. On success, the cached
 * follow state and the local userInfo both become "Y". The activity finishes right after the
 * request is sent, so the result toast comes from a callback that runs while the screen is already
 * closing.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.params.OtherUserInfoReqParam;

import unnamed.AccountManager;
import unnamed.HomeHelper;
import unnamed.HttpCallback2;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UserApi2;
import unnamed.UserInfoCache;

public class FollowDialog extends MichatBaseActivity {

    @BindView(R.id.civ_friendhead)
    public CircleImageView civFriendhead;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.ll_guard)
    public LinearLayout llGuard;
    @BindView(R.id.rb_follow)
    public RoundButton rbFollow;
    @BindView(R.id.rl_headpho)
    public RelativeLayout rlHeadpho;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_content)
    public TextView tvContent;

    public String userId;
    public UserApi2 followApi = new UserApi2();
    /**
     * Replaced in initView by the cache lookup, which can leave it null; the success callback
     * checks for that.
     */
    public OtherUserInfoReqParam userInfo = new OtherUserInfoReqParam();

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        // Both window changes happen in beforeCreate, because requestWindowFeature has to be
        // called before content is added to the window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.follow_dialog;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // initView uses userId for the cache lookup, so this extra has to be read before it.
        userId = getIntent().getStringExtra("userid");
    }

    @Override
    public void initView() {
        super.initView();
        userInfo = UserInfoCache.getUserInfo(userId);
        // With no cached entry, nothing is filled in and the layout's defaults stay.
        if (userInfo != null) {
            if (!StringUtils.isEmpty(userInfo.smallheadpho)) {
                // The avatar loads only when a small head photo URL exists; if loading fails, it
                // falls back to the default avatar for the cached sex.
                Glide.with(civFriendhead.getContext())
                        .load(userInfo.smallheadpho)
                        .priority(Priority.HIGH)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(HomeHelper.getInstance().getDefaultAvatar(userInfo.sex))
                        .into(civFriendhead);
            }
            if (!StringUtils.isEmpty(userInfo.nickname)) {
                tvNickname.setText(userInfo.nickname);
            } else {
                tvNickname.setVisibility(View.GONE);
            }

        }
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
     * Both buttons close the activity; the follow button starts the request first.
     */
    @OnClick({R.id.iv_close, R.id.rb_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            // Sends the account summary and the target id.
            case R.id.rb_follow:
                //关注
                followApi.followUser(AccountManager.getInstance().getSummary(), userId, new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String model) {
                        // userInfo can be null when the cache had no entry, so only the cache
                        // update always runs.
                        if (userInfo != null) {
                            userInfo.isfollow = "Y";
                        }
                        UserInfoCache.updateFollowState(userId, "Y");
                        ToastUtil2.show("\u5173\u6ce8\u6210\u529f");
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        ToastUtil2.show(message);
                    }
                });
                // Runs straight after the request is issued, without waiting for its result.
                finish();
                break;
        }
    }
}
