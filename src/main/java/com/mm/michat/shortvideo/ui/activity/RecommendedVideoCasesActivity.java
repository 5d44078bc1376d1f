/*
 * Loads the current user's video model once in initData and fills the screen from it: the request
 * text, and the example cover picture in the image view. Tapping the picture opens the video
 * player with the example url and its cover. That happens only after a model with a non-empty
 * example url has arrived; before that, or with an empty url, a toast is shown instead.
 */
package com.mm.michat.shortvideo.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.UserShortVideoModel;
import com.mm.michat.login.entity.UserSession;

import unnamed.HttpCallback2;
import unnamed.ToastUtil2;
import unnamed.UserApiClient;
import unnamed.ActivityLauncher;

/**
 * The recommended example of a short video: what the server asks of an uploaded video and the
 * example video, which plays full screen when tapped.
 */
public class RecommendedVideoCasesActivity extends MichatBaseActivity {
    private TextView requestText;
    private ImageView exampleImage;
    /**
     * Null until the server reply arrives; the click handler reads it to decide whether the
     * example can play.
     */
    private UserShortVideoModel videoInfo;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_recommended_video_cases;
    }

    @Override
    public String getBarTitle() {
        return "推荐视频案例";
    }

    @Override
    public void initView() {
        requestText = findViewById(R.id.tv_video_request);
        exampleImage = findViewById(R.id.iv_video_example);
        exampleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoInfo != null && !TextUtils.isEmpty(videoInfo.shortVideoExampleUrl)) {
                    ActivityLauncher.openVideoPlayer(RecommendedVideoCasesActivity.this, videoInfo.shortVideoExampleUrl,
                            videoInfo.shortVideoExampleImgurl);
                } else {
                    ToastUtil2.show("视频数据错误");
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        new UserApiClient().getVideoModel(UserSession.getInstance().getUserid(), 0, new HttpCallback2<UserShortVideoModel>() {
            @Override
            public void onSuccess(UserShortVideoModel model) {
                // A reply that arrives while the activity is finishing, or that carries no model,
                // is dropped, so the views of a closing screen are not touched.
                if (isFinishing() || model == null) {
                    return;
                }
                videoInfo = model;
                requestText.setText(model.shortVideoRequest);
                // With no example picture the image view keeps its layout default, yet a tap can
                // still play the video if the url is set.
                if (!TextUtils.isEmpty(model.shortVideoExampleImgurl)) {
                    Glide.with(RecommendedVideoCasesActivity.this).load(model.shortVideoExampleImgurl).into(exampleImage);
                }
            }

            @Override
            public void onFail(int error, String message) {
                // Failures with no message stay silent, and the screen keeps its empty state.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil2.show(message);
                }
            }
        });
    }
}
