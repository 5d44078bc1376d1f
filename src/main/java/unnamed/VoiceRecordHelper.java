/*
 * Turns a button's touch events into a recording session. onTouchDown starts the
 * AudioRecordHandler and enters STATE_RECORDING. onTouchMove flips between recording and cancel as
 * the finger leaves or returns. onTouchUp stops the recorder and either deletes the file or
 * reports a stop. The cancelled flag is shared with the recorder callback, which forwards a
 * finished recording only when it was not cancelled. Every state change goes through setState, so
 * Callback.onStateChanged sees each step. Moves and releases are ignored while idle, and nothing
 * responds after release().
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

/**
 * Press-to-talk recording on a button: press starts, release sends, sliding up off the button and
 * releasing there cancels. The recording itself is done by AudioRecordHandler.
 */
public class VoiceRecordHelper {

    /**
     * These are the values passed to Callback.onStateChanged.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_RECORDING = 1;
    public static final int STATE_CANCEL = 2;

    private final Callback callback;
    /**
     * When false, sliding off the button still cancels, but onCancelTip is not called.
     */
    private final boolean showTip;
    private AudioRecordHandler recorder;
    /**
     * The file for the current recording. It is fetched from the Callback at each press and handed
     * to the recorder through getFilePath.
     */
    private String recordPath;
    /**
     * True while the finger is outside the button. It is read at release time and by
     * onRecordingFinished.
     */
    private boolean cancelled = false;
    private int state = STATE_IDLE;

    public VoiceRecordHelper(Context context, Callback callback, boolean showTip) {
        this.callback = callback;
        this.showTip = showTip;
        // recordCallback is a field initialiser, which runs before this constructor body, so it is
        // already set when handed to the recorder.
        this.recorder = new AudioRecordHandler(recordCallback);
    }

    /**
     * Always notifies the Callback, even when the state does not change.
     */
    private void setState(int state) {
        this.state = state;
        callback.onStateChanged(state);
    }

    public void onTouchDown(View v, MotionEvent event) {
        if (recorder == null) {
            return;
        }
        // Clears the cancel flag left over from the previous gesture.
        cancelled = false;
        // Set before start, so that getFilePath already returns this press's file when the
        // recorder starts.
        recordPath = callback.getRecordPath();
        recorder.start();
        setState(STATE_RECORDING);
        callback.onRecordStart(v);
    }

    /**
     * Above the button (more than 40 px) or beside it the release would cancel; back on it, it
     * sends again.
     */
    public void onTouchMove(View v, MotionEvent event) {
        if (state == STATE_IDLE) {
            return;
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Outside means left of the button, right of it, or more than 40 px above its top edge;
        // anything lower counts as on it. Example: with the button top at screen y=1000, a finger
        // at y=955 is outside (955 < 960), while one at y=965 still sends.
        boolean outside = event.getRawX() < location[0] || event.getRawX() > location[0] + v.getWidth()
                || event.getRawY() < location[1] - 40;
        // Each branch fires only on a change, so the callbacks run once per crossing rather than
        // on every move event.
        if (outside && !cancelled) {
            cancelled = true;
            setState(STATE_CANCEL);
            if (showTip) {
                callback.onCancelTip();
            }
        } else if (!outside && cancelled) {
            cancelled = false;
            setState(STATE_RECORDING);
            callback.onRecordResume(v);
        }
    }

    public void onTouchUp(View v, MotionEvent event) {
        // A release with no matching press, or one after release(), does nothing.
        if (state == STATE_IDLE || recorder == null) {
            return;
        }
        // The recorder is stopped in both cases. A cancelled recording's file at recordPath is
        // then deleted.
        recorder.stop();
        if (cancelled) {
            if (recordPath != null) {
                new File(recordPath).delete();
            }
            callback.onRecordReset(v);
        } else {
            callback.onRecordStop(v);
        }
        // onRecordHide runs after either branch, and the state returns to idle last.
        callback.onRecordHide(v);
        setState(STATE_IDLE);
    }

    /**
     * After this the helper ignores presses for good, because recorder is never recreated.
     */
    public void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    /**
     * The bridge from the recorder back to this helper. Only errors, the finished recording and
     * the stop notice are acted on.
     */
    private final AudioRecordHandler.RecordCallback recordCallback = new AudioRecordHandler.RecordCallback() {
        @Override
        public String getFilePath() {
            return recordPath;
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onTick(long second) {
        }

        @Override
        public void onPrepare() {
        }

        @Override
        public void onError(int code) {
            // An error drops the state to idle, so later moves and releases are ignored, and shows
            // a failure toast.
            setState(STATE_IDLE);
            ToastUtil2.show("录音失败");
        }

        @Override
        public void onRecordingFinished(long duration, String recordFile) {
            // A recording that ends while cancelled is set is dropped, so only sent recordings
            // reach onRecordFinished.
            if (!cancelled) {
                callback.onRecordFinished(duration, recordFile);
            }
        }

        @Override
        public void onRecordingStopped() {
            setState(STATE_IDLE);
        }
    };

    /**
     * Supplied by the owner of the button. It chooses the file path and receives every state and
     * UI step above.
     */
    public interface Callback {
        String getRecordPath();

        void onRecordFinished(long time, String path);

        void onStateChanged(int state);

        void onCancelTip();

        void onRecordStart(View v);

        void onRecordResume(View v);

        void onRecordStop(View v);

        void onRecordHide(View v);

        void onRecordReset(View v);
    }
}
