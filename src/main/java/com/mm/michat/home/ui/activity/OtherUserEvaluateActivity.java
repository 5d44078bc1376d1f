/*
 * Shows the tags other users have left about one user, each with its count, for the id passed in
 * the "userid" intent extra. getIntentData stores that id. initView uses it to pick the title, and
 * initData requests the list for it. A non-empty result fills the flow layout with one label per
 * entry. A null or empty result shows the empty-state block instead.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.home.entity.OtherUserEvalInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.ui.widget.LabelTextviewForUserinfo;

import java.util.List;

import unnamed.HttpCallback2;
import unnamed.StringUtils;
import unnamed.UserApiClient;

/**
 * 别人的评价
 */
public class OtherUserEvaluateActivity extends MichatBaseActivity {

    /**
     * Set in getIntentData; initView and initData both read it, so they rely on it being set
     * first.
     */
    private String userId;
    @BindView(R.id.otherevaluateinfo)
    public FlowLayout otherevaluateinfo;

    @BindView(R.id.rl_evaluateinfo)
    public RelativeLayout rlEvaluateinfo;

    @BindView(R.id.iv_empty)
    public ImageView ivEmpty;

    @BindView(R.id.tv_empty)
    public TextView tvEmpty;


    /**
     * The flow layout is cleared first, so a repeated call replaces the labels instead of adding
     * to them. Each entry becomes one label reading name(count), e.g. name "Kind" with num 5 gives
     * "Kind(5)".
     */
    public void showEvaluations(List<OtherUserEvalInfo> results) {
        otherevaluateinfo.removeAllViews();
        otherevaluateinfo.setVisibility(View.VISIBLE);
        for (OtherUserEvalInfo evlb : results) {
            LabelTextviewForUserinfo texView = new LabelTextviewForUserinfo(this);
            texView.setText(evlb.name + "(" + evlb.num + ")");
            otherevaluateinfo.addView(texView);
        }
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        userId = getIntent().getStringExtra("userid");
    }

    @Override
    public void initData() {
        new UserApiClient().getEvalList(userId, new HttpCallback2<List<OtherUserEvalInfo>>() {
            @Override
            public void onSuccess(List<OtherUserEvalInfo> list) {
                // A null list and an empty list take the same branch: the empty-state layout
                // appears and the label area is hidden.
                if (list != null && list.size() > 0) {
                    showEvaluations(list);
                } else {
                    rlEvaluateinfo.setVisibility(View.VISIBLE);
                    otherevaluateinfo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int code, String message) {

            }
        });
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        // The title is "我收到的评价" only when the id passes the emptiness check and equals the
        // signed-in user's id; any other id gets "TA的评价".
        if (!StringUtils.isEmpty(userId) && userId.equals(UserSession.getInstance().getUserid())) {
            titleBar.setCenterText("我收到的评价", R.color.TitleBarTextColorPrimary);
        } else {
            titleBar.setCenterText("TA的评价", R.color.TitleBarTextColorPrimary);
        }
        titleBar.setTitleBarCall(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, so the @BindView fields hold views only from this
        // point on.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_otheruserevaluate;
    }

    @Override
    public void initTopTitleBar() {

    }

}
