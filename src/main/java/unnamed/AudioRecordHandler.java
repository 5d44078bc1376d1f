/*
 * Drives one voice recording and reports its progress to a RecordCallback on the main thread.
 * start prepares the file, runs an AudioRecorder2 on its own thread and posts a tick message every
 * second. The recorder is given this handler through a provider. The handler maps message codes 1,
 * 3, 4 and 6 to the callback's finished, error, forced-finish and tick paths. release drops the
 * recorder and all pending messages.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;

public class AudioRecordHandler {

	private Handler handler;
	private String mediaPath;

	private AudioRecorder2 recorder = null;
	private Thread recordingThread = null;
	private RecordCallback callback;

	public AudioRecordHandler(RecordCallback callback) {
		this.callback = callback;
		// The handler is bound to the main looper, so every callback method runs on the UI thread,
		// whatever thread posts the message.
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					reportDuration(AudioRecordHandler.this, (Long) msg.obj);
					break;
				case 3:
					reportError(AudioRecordHandler.this, (Integer) msg.obj);
					break;
				case 4:
					finishRecording(AudioRecordHandler.this);
					break;
				case 6:
					// Code 6 is the once-a-second tick. It reports the duration carried by the
					// message, then re-posts itself with the recorder's current duration, so the
					// chain ends on the first tick after recording stops.
					if (getRecorder(AudioRecordHandler.this).isRecording()) {
						tickElapsed(AudioRecordHandler.this, (Long) msg.obj);
                        Message message = AudioRecordHandler.this.getHandler(AudioRecordHandler.this).obtainMessage();
						message.what = 6;
						message.obj = AudioRecordHandler.this.getRecorder(AudioRecordHandler.this).getDuration();
						AudioRecordHandler.this.getHandler(AudioRecordHandler.this).sendMessageDelayed(
								message, 1000L);
					}
				default:

					break;
				}
			}
		};
	}

	public static void reportDuration(AudioRecordHandler audioRecordHandler, long sec) {
		audioRecordHandler.notifyDuration(sec);
	}

	public static AudioRecorder2 getRecorder(AudioRecordHandler audioRecordHandler) {
		return audioRecordHandler.recorder;
	}

	public static void tickElapsed(AudioRecordHandler audioRecordHandler, long sec) {
		audioRecordHandler.notifyTick(sec);
	}

	public static Handler getHandler(AudioRecordHandler audioRecordHandler) {
		return audioRecordHandler.handler;
	}

	public static void reportError(AudioRecordHandler audioRecordHandler, int code) {
		audioRecordHandler.notifyError( code);
	}

	public static void finishRecording(AudioRecordHandler audioRecordHandler) {
		audioRecordHandler.finalizeRecording();
	}

	private void finalizeRecording() {
		try {
			if (recorder.isRecording()) {
				recorder.setRecording(false);
			}

			callback.onRecordingStopped();
			// The clip is treated as reaching the one-minute limit: the duration is pinned to 60,
			// and onRecordingFinished gets 60 with the current path.
			recorder.setDuration( 60L);
			notifyDuration( 60L);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Makes sure the clip's directory exists; returns the path. */
	private static String prepareFile(String filePath) {
		String resolvedPath = filePath;
		File outputFile = new File(resolvedPath);
		File parent = outputFile.getParentFile();

		// A bare file name has no parent, so nothing is created; the path is returned unchanged
		// either way.
		if(parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		return resolvedPath;
	}

	private void notifyError(int code) {
		callback.onError(code);
	}

	private void notifyTick(long sec) {
		callback.onTick(sec);
	}

	private void notifyDuration(long sec) {
		callback.onRecordingFinished(sec, mediaPath);
	}

	public void release() {
		recorder = null;
		mediaPath = null;

		if(handler != null) {
			// Removing every message ends the tick chain. The handler is not recreated, so this
			// instance cannot be started again afterwards.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}

	public void start() {
		// onPrepare is called before the path is read from the callback.
		callback.onPrepare();
		mediaPath = prepareFile(callback.getFilePath());
		recorder = new AudioRecorder2(mediaPath);
		// The provider is set before the thread starts, so it is in place from the recorder's
		// first step.
		recorder.setHandlerProvider(new AudioRecorder2.HandlerProvider() {
			@Override
			public Handler provideHandler() {
				return getHandler(AudioRecordHandler.this);
			}
		});


		recordingThread = new Thread(recorder);
		// The flag is raised before the thread starts and before the first tick. That tick's
		// isRecording check decides whether the tick chain continues.
		recorder.setRecording(true);
		recordingThread.start();


        Message message = AudioRecordHandler.this.handler.obtainMessage();
		message.what = 6;
		message.obj = recorder.getDuration();
		AudioRecordHandler.this.handler.sendMessageDelayed(
				message, 1000L);
	}

	public void stop() {
		if (recorder == null) {
			return;
		}

		if (recorder.isRecording()) {
			AppLogger.log("AudioRecordHandler", "setRecording false");
			recorder.setRecording(false);
		}

		callback.onStop();

		// Only durations from 0.5 up to but excluding 60 are reported here. For example, a
		// duration of 0 reports nothing, and 60 is left to the code 4 path, which reports 60
		// itself.
		if(recorder.getDuration() >= 0.5 && recorder.getDuration() < 60) {
            Message message = handler.obtainMessage();
			message.what = 1;
			message.obj = recorder.getDuration();
			handler.sendMessage(message);
		}
	}

	public interface RecordCallback {
		String getFilePath();
		void onStop();
		void onTick(long second);
		void onPrepare();
		void onError(int code);
		void onRecordingFinished(long duration, String recordFile);
		void onRecordingStopped();
	}

}
