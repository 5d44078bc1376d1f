/*
 * Plays an audio file by streaming decoded samples from a native decoder into an Android
 * AudioTrack at 16000 Hz, mono, 16-bit PCM. The constructor only stores the path. play() opens the
 * file through JniUtils and creates the track. It then loops, reading a buffer of samples and
 * writing it to the track, until the decoder reports no more data or the thread is interrupted.
 * The finally block always abandons audio focus, stops and releases the track, and closes the
 * native file if it was opened.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.mm.chat.audio.JniUtils;
import com.mm.michat.chat.chataudio.AudioEvent;

import org.greenrobot.eventbus.EventBus;

public class AudioFilePlayer {

    private  AudioTrack audioTrack;
	 public  JniUtils jniUtils;

    private String filePath;

    public int bufferSize;

	private boolean cancelled = false;


	public AudioFilePlayer(String filePath) throws Exception {
		this.filePath = filePath;
	}

	/**
	 * Builds the track only once per instance. bufferSize is set from the platform minimum buffer
	 * for this format, and play() reuses it as the number of shorts to read and write per
	 * iteration.
	 */
	private void initAudioTrack() {
        if (audioTrack == null) {
        	bufferSize = AudioTrack.getMinBufferSize(16000,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 16000,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize,
                    AudioTrack.MODE_STREAM);
        }
    }

    /**
     * Plays the provided file. This method blocks until the file is played completely,
     * playback fails or the thread is interrupted.
     * You have to do this in a thread yourself.
     */
    public void play() throws Exception {
        // Records whether the native file must be closed in finally. The failed-open branch closes
        // the file itself and leaves this false, so it is not closed twice.
        boolean opened = false;
        try {
            jniUtils = new JniUtils();
            if (jniUtils.initAudioPlayer(filePath, 0) == -1) {
                Logger.debug("Couldn't open file '" + this.filePath + "'");
                jniUtils.closeAduioFile();
                return;
            } else {
                opened = true;
                initAudioTrack();
                int readsize = 0;
                if (audioTrack != null) {
                    while (!Thread.interrupted()) {
                        // the flag is read but does not stop playback
                        isCancelled();
                        audioTrack.play();
                        short[] buffer = new short[bufferSize];
                        // readsize is what the decoder returned for this buffer; zero or below
                        // ends the loop.
                        readsize = jniUtils.getAudioBuf(buffer, bufferSize);
                        audioTrack.write(buffer, 0, bufferSize);
                        Logger.debug("readsize = " + readsize);
                        if (readsize > 0) {
                            continue;
                        } else {
                            // The stop event is posted only when the data runs out, not when the
                            // thread is interrupted or an exception is thrown.
                            EventBus.getDefault().post(AudioEvent.AUDIO_STOP_PLAY);

                            break;
                        }
                    }
                    audioTrack.stop();
                }

            }


        } catch (Exception e) {
            Logger.error(e.getMessage());
        } finally {
            // This also runs after the early return on a failed open, so focus is abandoned even
            // when nothing played.
            AudioFocusManager.getInstance().abandonFocus();
            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.release();
            }
            if (opened) {
                jniUtils.closeAduioFile();
            }
        }
	}

    /**
     * Synchronized so that a value set from another thread is visible to the thread running
     * play().
     */
    public synchronized boolean isCancelled() {
		return cancelled;
	}

	public synchronized void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
