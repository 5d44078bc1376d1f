/*
 * One participant tile for an audio call. It inflates the item layout into itself and exposes the
 * avatar, the name, a volume bar and a loading overlay, all found once in initViews.
 */
package com.mm.michat.trtc.callaudio.audiolayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.wang.avi.AVLoadingIndicatorView;

public class TRTCAudioLayout extends RelativeLayout {
    /**
     * Public and also returned by getImageView, so callers can reach the avatar either way.
     */
    public ImageView headImage;

    public TextView nameText;

    private ProgressBar audioProgress;

    private AVLoadingIndicatorView loadingView;

    private FrameLayout loadingShade;

    private String userId;

    public TRTCAudioLayout(Context context) {
        this(context, null);
    }

    public TRTCAudioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.trtc_audiocall_item_user_layout, this);
        initViews();
    }


    private void initViews() {
        headImage = findViewById(R.id.img_head);
        nameText = findViewById(R.id.tv_name);
        audioProgress = findViewById(R.id.pb_audio);
        loadingView = findViewById(R.id.loading_view);
        loadingShade = findViewById(R.id.fl_shade);
    }

    /**
     * The shade and the indicator are always switched together, here and in hideLoading.
     */
    public void showLoading() {
        this.loadingShade.setVisibility(VISIBLE);
        this.loadingView.show();
    }

    public void hideLoading() {
        this.loadingShade.setVisibility(GONE);
        this.loadingView.hide();
    }

    public ImageView getImageView() {
        return headImage;
    }

    public void setAudioVolume(int volume) {
        // Passed straight to the progress bar, which clamps values outside its own range.
        audioProgress.setProgress(volume);
    }

    public void setBitmap(Bitmap bitmap) {
        headImage.setImageBitmap(bitmap);
    }

    /**
     * The id doubles as the displayed name.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        nameText.setText(userId);
    }
}
