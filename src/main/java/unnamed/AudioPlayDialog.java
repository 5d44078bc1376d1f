/*
 * Shows a dialog that plays one audio file, given as a content URI or a plain path, with
 * play/pause, stop and quit buttons, a seek bar and elapsed and total time labels. onStart loads
 * and prepares the player, turns on looping and starts playback through togglePlayPause, which
 * also posts progressRunnable. That runnable reposts itself every 50 ms on the main thread to copy
 * the player's position and duration into the bar and labels, while user drags on the bar seek the
 * player. Dismissal cancels the runnable and releases the player, after which it can't be used
 * again.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.luck.picture.lib.R;
import androidx.annotation.NonNull;

/**
 * @描述:音频播放
 */

public class AudioPlayDialog extends Dialog implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private final String audioPath; //音频文件路径
    private final MediaPlayer mediaPlayer;
    private final TextView statusText;
    private final TextView timeText;
    private final SeekBar seekBar;
    private final TextView totalTimeText;
    private final TextView playPauseText;
    /**
     * Bound to the main looper so progressRunnable updates the views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AudioPlayDialog(@NonNull Context context, String path) {
        super(context, R.style.Picture_Theme_Dialog);
        this.audioPath = path;
        this.mediaPlayer = new MediaPlayer();
        setContentView(R.layout.ps_audio_play_dialog);
        getWindow().setWindowAnimations(R.style.Picture_Theme_Dialog_AudioStyle);
        this.statusText = findViewById(R.id.tv_musicStatus);
        this.timeText = findViewById(R.id.tv_musicTime);
        this.seekBar = findViewById(R.id.music_seek_bar);
        this.totalTimeText = findViewById(R.id.tv_music_total);
        this.playPauseText = findViewById(R.id.tv_play_pause);
        TextView stopText = findViewById(R.id.tv_stop);
        TextView quitText = findViewById(R.id.tv_quit);
        this.seekBar.setOnSeekBarChangeListener(this);
        this.playPauseText.setOnClickListener(this);
        stopText.setOnClickListener(this);
        quitText.setOnClickListener(this);
        // Callbacks are removed before release so no queued tick reads a released player.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                handler.removeCallbacks(progressRunnable);
                mediaPlayer.release();
            }
        });
    }

    /**
     * Any exception skips the postDelayed call, so a failing read ends the polling loop instead of
     * crashing the dialog.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                timeText.setText(StringUtils.formatMinuteTime(mediaPlayer.getCurrentPosition()));
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                seekBar.setMax(mediaPlayer.getDuration());
                totalTimeText.setText(StringUtils.formatMinuteTime(mediaPlayer.getDuration()));
                // A 50 ms delay gives about 20 refreshes a second.
                handler.postDelayed(progressRunnable, 50L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Uses isPlaying to choose the direction: a playing player is paused and the labels flip;
     * otherwise it starts and a new progress loop is posted.
     */
    private void togglePlayPause() {
        this.seekBar.setProgress(this.mediaPlayer.getCurrentPosition());
        this.seekBar.setMax(this.mediaPlayer.getDuration());
        if (this.mediaPlayer.isPlaying()) {
            this.playPauseText.setText(this.playPauseText.getContext().getString(R.string.ps_play_audio));
            this.statusText.setText(this.playPauseText.getContext().getString(R.string.ps_pause_audio));
            this.mediaPlayer.pause();
        } else {
            this.playPauseText.setText(this.playPauseText.getContext().getString(R.string.ps_pause_audio));
            this.statusText.setText(this.playPauseText.getContext().getString(R.string.ps_play_audio));
            this.mediaPlayer.start();
            this.handler.post(this.progressRunnable);
        }
    }

    public static void showAudioDialog(Context context, String path) {
        new AudioPlayDialog(context, path).show();
    }

    /**
     * stop and reset return the player to its idle state, which setDataSource requires. After the
     * synchronous prepare, the player waits paused at position 0, with the labels showing the
     * stopped state.
     */
    private void loadAudio(String path) {
        try {
            this.mediaPlayer.stop();
            this.mediaPlayer.reset();
            if (PathTypes.isContentUri(path)) {
                this.mediaPlayer.setDataSource(getContext(), Uri.parse(path));
            } else {
                this.mediaPlayer.setDataSource(path);
            }
            this.mediaPlayer.prepare();
            this.mediaPlayer.seekTo(0);
            this.statusText.setText(this.statusText.getContext().getString(R.string.ps_stop_audio));
            this.playPauseText.setText(this.statusText.getContext().getString(R.string.ps_play_audio));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_play_pause) {
            togglePlayPause();
        } else if (id == R.id.tv_stop) {
            loadAudio(this.audioPath);
        } else if (id != R.id.tv_quit) {
        } else {
            // Quit cancels polling and rewinds the player to a fresh prepared state, then
            // dismisses, which also releases it.
            this.handler.removeCallbacks(this.progressRunnable);
            loadAudio(this.audioPath);
            dismiss();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek. The runnable's own setProgress calls arrive with fromUser false,
        // and without this check they would seek the player to itself on every tick.
        if (fromUser) {
            this.mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Expects the player still idle, as the constructor leaves it. Content URIs need the
            // Context to resolve.
            if (PathTypes.isContentUri(this.audioPath)) {
                this.mediaPlayer.setDataSource(getContext(), Uri.parse(this.audioPath));
            } else {
                this.mediaPlayer.setDataSource(this.audioPath);
            }
            this.mediaPlayer.prepare();
            // Looping restarts the file at its end instead of stopping it.
            this.mediaPlayer.setLooping(true);
            togglePlayPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
