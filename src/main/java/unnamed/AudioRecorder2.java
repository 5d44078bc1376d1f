/*
 * Records on whatever thread runs run(): it creates the parent folder, configures and starts a
 * MediaRecorder, then polls every 100 ms while the volatile flag stays true, updating duration.
 * Another thread ends the clip with setRecording(false). Messages go to the handler the provider
 * returns at posting time and are dropped when there is none.
 */
package unnamed;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

/**
 * Records one voice clip into a file on its own thread (run()), AAC in an MPEG-4 container, mono
 * 16 kHz. Recording goes on while the recording flag is set; duration counts whole seconds since
 * the start. Problems are posted to the provider's handler as message 3 (obj: error code: 1 the
 * microphone could not be opened, 2 recording failed); the end of a clip that hit the 60 s limit
 * as message 4.
 */
public class AudioRecorder2 implements Runnable {
    /**
     * The cap on one clip, in seconds; the loop ends by itself once duration reaches it.
     */
    public static final long MAX_SECONDS = 60L;

    /** Supplies the handler that receives the recorder's messages. */
    public interface HandlerProvider {
        Handler provideHandler();
    }

    private final String filePath;
    private volatile boolean recording;
    private volatile long duration;
    private HandlerProvider handlerProvider;

    public AudioRecorder2(String filePath) {
        this.filePath = filePath;
    }

    public void setHandlerProvider(HandlerProvider provider) {
        this.handlerProvider = provider;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    /** Whole seconds recorded so far. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void run() {
        MediaRecorder recorder = new MediaRecorder();
        long start = System.currentTimeMillis();
        try {
            java.io.File parent = new java.io.File(filePath).getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(16000);
            // At 32 kbit/s, a full 60 s clip comes to about 240 KB.
            recorder.setAudioEncodingBitRate(32000);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // Any setup failure, including a refused microphone, clears the flag and releases the
            // recorder before error 1 is reported, so no half-configured recorder is left behind.
            recording = false;
            recorder.release();
            post(3, 1);
            return;
        }
        boolean limitReached = false;
        try {
            while (recording) {
                // Integer division truncates: 59.9 s reads as 59, so the limit trips only after 60
                // whole seconds.
                duration = (System.currentTimeMillis() - start) / 1000L;
                if (duration >= MAX_SECONDS) {
                    limitReached = true;
                    recording = false;
                    break;
                }
                Thread.sleep(100L);
            }
            // MediaRecorder.stop throws when no audio data was captured; that case is reported as
            // error 2.
            recorder.stop();
        } catch (Exception e) {
            post(3, 2);
        } finally {
            // The recorder is released on every path after a successful start.
            recorder.release();
        }
        if (limitReached) {
            // Message 4 is sent only when the time limit was reached, not when the caller cleared
            // the flag; it still follows an error 2 from stop.
            post(4, null);
        }
    }

    private void post(int what, Object obj) {
        Handler handler = handlerProvider == null ? null : handlerProvider.provideHandler();
        if (handler != null) {
            Message message = handler.obtainMessage(what, obj);
            handler.sendMessage(message);
        }
    }
}
