/*
 * Compound view that shows a level label with the "关" suffix and a percentage progress bar,
 * inflated from a layout. Progress changes animate from the last settled value through the inner
 * ProgressBarAnim, which runs on this view and writes the bar and the text on each frame.
 * currentProgress only catches up when an animation ends. The view's tag serves as a flag between
 * animation frames. reset() zeroes the display and sets switchHost for callers to read back.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;

public class CheckPointView extends RelativeLayout {
    /**
     * The last settled percentage. It is written in onAnimationEnd, so during an animation it
     * still holds the starting value.
     */
    private float currentProgress = 0;
    /**
     * The amount the running animation adds to currentProgress by its last frame.
     */
    private float progressDelta;
    private String currentCheckPoint = "1";
    private boolean switchHost = false;


    public RelativeLayout challengeBase;
    public ProgressBar progressBar;
    public TextView checkPointText, progressText;
    private ProgressBarAnim progressAnim;

    public CheckPointView(Context context) {
        this(context, null);
    }

    public CheckPointView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);

        progressAnim = new ProgressBarAnim();
        // Only the first animation uses 1000 ms, because setCheckPointProgress shortens it once
        // the progress is non-zero.
        progressAnim.setDuration(1000);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.live_progress_challenge, this);

        challengeBase = (RelativeLayout) findViewById(R.id.rl_challenge_base);
        progressBar = (ProgressBar) findViewById(R.id.progress_challenge);
        checkPointText = (TextView) findViewById(R.id.tv_checkpoint);
        progressText = (TextView) findViewById(R.id.tv_checkpoint_progress);

        // The tag must stay an Integer because ProgressBarAnim casts it. The animation sets it to
        // 1 on its final frame, skips one draw while it is 1, then clears it.
        setTag(0);
    }

    public void reset() {
        currentProgress = 0;
        progressDelta = 0;
        currentCheckPoint = "0";
        checkPointText.setText("0关");
        progressBar.setProgress(0);
        progressText.setText("0%");
        setTag(0);

        // Marks that a reset happened. isSwitchHost exposes it, and only setSwitchHost clears it.
        switchHost = true;
    }

    public void setChallengeVisible(boolean visible) {
        if (challengeBase != null) {
            challengeBase.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isSwitchHost() {
        return switchHost;
    }

    public String getCurrentCheckPoint() {
        return currentCheckPoint;
    }

    public void setCheckPointCount(String checkPointCount) {
        // The label changes only for a non-empty value that differs from the current one, but
        // currentCheckPoint is stored even when the value is empty or null.
        if (checkPointText != null && !TextUtils.isEmpty(checkPointCount)) {
            if (!checkPointCount.equals(currentCheckPoint)) {
                checkPointText.setText(checkPointCount + "关");
            }
        }
        currentCheckPoint = checkPointCount;
    }

    public void setCheckPointProgress(final int progress) {
        // Only a positive value different from the current one animates. Zero is handled below,
        // and negative values do nothing.
        if (progress > 0 && progress != currentProgress) {
            progressDelta = progress - currentProgress;

            // Going backwards restarts from 0. Example: current 80 and new 30 gives a delta of 30,
            // animated up from 0.
            if (progressDelta < 0) {
                progressDelta = progress;
                currentProgress = 0;
            }

            // Once any animation starts from a non-zero value, the duration drops to 200 ms and is
            // never set back to 1000.
            if (currentProgress != 0) {
                progressAnim.setDuration(200);
            }

            // The listener is replaced on each call, so only the latest target is stored when an
            // animation ends.
            progressAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    currentProgress = progress;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            //实时更新界面进度
            CheckPointView.this.startAnimation(progressAnim);
            return;
        }
        // Zero clears the bar and the text at once, with no animation.
        if (progress == 0) {
            if (progressBar != null) {
                progressBar.setProgress(0);
            }

            if (progressText != null) {
                progressText.setText("0%");
            }

            currentProgress = 0;
        }
    }

    public void setSwitchHost(boolean switchHost) {
        this.switchHost = switchHost;
    }

    public class ProgressBarAnim extends Animation {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            if ((int) getTag() != 1) {
                //增长的过程要按真实的进度增长，但是为了增长过程的流畅，计算流畅进度的百分比计算方式如下
                float temp = (interpolatedTime * 100) * progressDelta / 100;
                int p = (int) (currentProgress + temp);
                if (progressBar != null) {
                    progressBar.setProgress(p);
                }

                if (progressText != null) {
                    progressText.setText(p + "%");
                }
                // The truncation gives 1 only when interpolatedTime reaches 1.0, which marks the
                // final frame.
                setTag((int) interpolatedTime);
            } else {
                setTag(0);
            }
        }
    }
}
