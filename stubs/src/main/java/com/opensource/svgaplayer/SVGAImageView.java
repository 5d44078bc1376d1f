// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served): an ImageView that "plays" the
// drawable it was given for a fixed time, then calls SVGACallback.onFinished, as one loop of a
// real SVGA animation would. The parsing and drawing are the app's own (SvgaGiftPlayer).
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    static final long PLAY_MILLIS = 2000;

    private SVGACallback callback;
    private boolean animating;
    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            if (!animating) {
                return;
            }
            animating = false;
            if (callback != null) {
                callback.onStep(1, 1.0);
                callback.onFinished();
            }
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        if (getDrawable() == null) {
            return;
        }
        removeCallbacks(finish);
        animating = true;
        if (callback != null) {
            // onStep fires only here and at the end, with frames 0 and 1, while the library
            // reports every frame it plays.
            callback.onStep(0, 0.0);
        }
        postDelayed(finish, PLAY_MILLIS);
    }

    public void stopAnimation() {
        stopAnimation(false);
    }

    public void stopAnimation(boolean clear) {
        removeCallbacks(finish);
        animating = false;
        if (clear) {
            setImageDrawable(null);
        }
    }
}
