/*
 * Plays an exit animation on back press: the image shrinks and moves to target scale and
 * translation values while the background drawable fades out. Once the 500 ms animation ends the
 * activity finishes with no window transition; if there is no image, back behaves as usual.
 */
package com.mm.michat.chat.ui.activity;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.mm.michat.common.base.MichatBaseActivity;

public class ImagePreviewActivity extends MichatBaseActivity {
    private float scaleXTarget;

    private float scaleYTarget;
    private int translationXTarget;
    private int translationYTarget;

    private Drawable backgroundDrawable;


    public ImageView image;

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void initView() {

    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void animateExit(Runnable withEndAction) {
        // Pivot at the top-left corner, so the translation targets give where that corner ends up
        // while scaling.
        image.setPivotX(0);
        image.setPivotY(0);
        image.animate().scaleX(scaleXTarget).scaleY(scaleYTarget).translationX(translationXTarget).translationY(translationYTarget).withEndAction(withEndAction).setDuration(500).setInterpolator(new DecelerateInterpolator()).start();
        // Alpha runs 255 to 0 over the same 500 ms as the image animation, so both finish
        // together.
        ObjectAnimator anm = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 255, 0);
        anm.setInterpolator(new DecelerateInterpolator());
        anm.setDuration(500);
        anm.start();
    }

    @Override
    public void onBackPressed() {
        // With no image to animate, fall back to the default back handling.
        if (image == null) {
            super.onBackPressed();
            return;
        }
        animateExit(new Runnable() {
            @Override
            public void run() {
                finish();
                // Zero transition animations, because the exit was already animated above.
                overridePendingTransition(0, 0);
            }
        });
    }
}
