/*
 * Wraps one CountDownTimer built in the constructor: start() disables the button and starts the
 * timer, onTick rewrites the label and onFinish restores it. The finish listener is read only when
 * the timer ends, so it may be set before or after start().
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Count-down on a button, as for "resend the code": the button is disabled and shows afterText
 * with the seconds left, ticking every travelTime ms, until timeOut ms have passed; then it shows
 * beforeText again, is enabled and the OnFinishListener runs.
 */
public class ButtonTextAnimator {

    public interface OnFinishListener {
        void onFinish();
    }

    private final Button button;
    private final String beforeText;
    private final String afterText;
    private final CountDownTimer timer;
    private OnFinishListener onFinishListener;

    public ButtonTextAnimator(Button button, String beforeText, String afterText, int travelTime, int timeOut) {
        this.button = button;
        this.beforeText = beforeText;
        this.afterText = afterText;
        this.timer = new CountDownTimer(timeOut, travelTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds are truncated: 59,999 ms left shows afterText + "(59s)", and anything
                // below 1000 ms shows "(0s)".
                ButtonTextAnimator.this.button.setText(ButtonTextAnimator.this.afterText + "(" + (millisUntilFinished / 1000) + "s)");
            }

            @Override
            public void onFinish() {
                // Re-enabled only here; start() is the only place it is disabled.
                ButtonTextAnimator.this.button.setEnabled(true);
                ButtonTextAnimator.this.button.setText(ButtonTextAnimator.this.beforeText);
                if (onFinishListener != null) {
                    onFinishListener.onFinish();
                }
            }
        };
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public void start() {
        button.setEnabled(false);
        timer.start();
    }
}
