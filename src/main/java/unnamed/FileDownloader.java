/*
 * Downloads a URL to a local file on a background thread, optionally resuming a partial file with
 * an HTTP Range request, and reports progress, completion or failure to a DownloadCallback. When
 * built for main-thread callbacks, events travel through a Handler; otherwise they are delivered
 * directly on the download thread. download reads savePath and the resume settings once at its
 * start, so they must be set before start.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader {
	/**
	 * Values used as Message.what when callbacks go through the handler.
	 */
	public static final int MSG_PROGRESS = 2022;
	public static final int MSG_COMPLETE = 2023;
	public static final int MSG_FAILED = 2024;

	public static final int STATE_NEW = 0;
	public static final int STATE_RUNNING = 1;
	public static final int STATE_PAUSED = 2;
	public static final int STATE_FINISHED = 3;

	private String url;
	private Thread downloadThread = null;
	private String savePath = null;
	private boolean resumeSupported = false;
	private long contentLength = 0;
	private Handler mainHandler = null;
	private DownloadCallback listener = null;

	public FileDownloader(String url, DownloadCallback callback, boolean main_thread_callback) {
		this.url = url;
		this.listener = callback;
		if (main_thread_callback) {
			// The no-argument Handler binds to the Looper of the constructing thread, so the
			// object must be created on the main thread for callbacks to arrive there.
			mainHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// With no listener, events are dropped.
					if (listener == null) {
						return;
					}
					switch (msg.what) {
					case MSG_COMPLETE:
						listener.downloadComplete((String) msg.obj);
						break;
					case MSG_FAILED:
						listener.downloadFailed(msg.arg1);
						break;
					case MSG_PROGRESS:
						listener.downloading(msg.arg1);
						break;
					}
				}
			};
		}
	}

	private void postMessage(int messageType, Object downloadPath) {
		if (mainHandler != null) {
			Message msg = new Message();
			msg.what = messageType;
			msg.obj = downloadPath;
			mainHandler.sendMessage(msg);
		} else if (listener != null) {
			switch (messageType) {
			case MSG_COMPLETE:
				listener.downloadComplete((String) downloadPath);
				break;
			}
		}
	}

	private void postMessageWithArg(int messageType,
			Object downloadPath, int arg1 ) {
		if (mainHandler != null) {
			Message msg = new Message();
			msg.what = messageType;
			msg.obj = downloadPath;
			msg.arg1 = arg1;
			mainHandler.sendMessage(msg);
		} else if (listener != null) {
			switch (messageType) {
			case MSG_FAILED:
				listener.downloadFailed(arg1);
				break;
			}
		}
	}

	private void postProgress(int messageType, int progress) {
		if (mainHandler != null) {
			Message msg = new Message();
			msg.what = messageType;
			msg.arg1 = progress;
			mainHandler.sendMessage(msg);
		} else if (listener != null) {
			switch (messageType) {
			case MSG_PROGRESS:
				listener.downloading(progress);
				break;
			}
		}
	}

	public void start() {
		this.downloadThread = new Thread() {
			@Override
			public void run() {
				download();
			}
		};
		downloadThread.start();
	}

	public boolean download() {
		try {
			// With no path set, a timestamped .mp4 name in the video cache directory is chosen and
			// stored, so getSavePath returns it afterwards.
			if(StringUtils.isEmpty(savePath)){
				savePath=FileUtil.videoCachePath+System.currentTimeMillis()+".mp4";
			}
			System.out.println("mSavePath="+savePath);
		    File file = new File(savePath);
		    boolean canWrite = FileUtil.createFileIfAbsent(file, !resumeSupported);
			// A false result from createFileIfAbsent ends the download with failure code 3.
			if (canWrite) {
				long downloadedLength = 0;
				// The current file length is the resume point; if it cannot be read, the download
				// starts from zero.
				if(resumeSupported){
					try {
						RandomAccessFile accessFile = new RandomAccessFile(file, "r");
						downloadedLength = accessFile.length();
					} catch (Exception e) {
						downloadedLength = 0;
					}
				}
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setRequestProperty("User-Agent", "NetFox");
				if (downloadedLength > 0) {
					// Example: 4000 bytes on disk and contentLength 10000 give Range:
					// bytes=4000-10000.
					connection.setRequestProperty("Range", "bytes=" + downloadedLength + "-" + this.contentLength);
				}

				InputStream inputStream = connection.getInputStream();
				// A server that ignores the range sends the whole file, so start over from 0.
				if (downloadedLength > 0 && connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
					downloadedLength = 0;
					// Opening with append false and closing at once empties the file, since the
					// stream below always appends.
					new FileOutputStream(savePath, false).close();
				}
				byte[] buffer = new byte[1024];
				long length = 0;
				int lastProgress = 0;
				// When resuming, the total comes from setResumeSupported rather than the response,
				// because a partial response reports only the remaining length; with 4000 of 10000
				// present, 40 is posted at once.
				if (resumeSupported) {
					length = this.contentLength;
					if (downloadedLength > 0) {
						lastProgress = (int) (downloadedLength * 100 / length);
						postProgress(MSG_PROGRESS, lastProgress);
					}
				} else {
					length = connection.getContentLength();
				}
				FileOutputStream outputStream = null;
				int readed = 0;
				// bytes read in this session only
				long sessionRead = 0;
				int progress = 0;
				outputStream = new FileOutputStream(savePath, true);
				while ((readed = inputStream.read(buffer)) != -1) {
					outputStream.write(buffer, 0, readed);
					sessionRead += readed;
					// Progress counts resumed bytes plus this session's bytes: 4000 resumed and
					// 1000 read of 10000 gives 50. Only a rise is posted, so each percentage value
					// is sent at most once.
					progress = (int) ((downloadedLength + sessionRead) * 100 / length);
					if (progress > lastProgress) {
						postProgress(MSG_PROGRESS, progress);
						lastProgress = progress;
					}
				}

				inputStream.close();
				outputStream.close();
				// Completion carries the final save path to the listener.
				postMessage(MSG_COMPLETE, savePath);
				return true;
			} else {
				postMessageWithArg(MSG_FAILED, null, 3);
				return false;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			postMessageWithArg(MSG_FAILED, null, 0);
			return false;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			postMessageWithArg(MSG_FAILED, null, 1);
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			postMessageWithArg(MSG_FAILED, null, 2);
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			postMessageWithArg(MSG_FAILED, null, 3);
			return false;
		}
	}

	public String getSavePath() {
		return savePath;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Call before start: contentLength is the full file size, used for the Range header and the
	 * percentage when resuming.
	 */
	public void setResumeSupported(boolean resumeSupported,long contentLength) {
		this.resumeSupported = resumeSupported;
		this.contentLength = contentLength;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public Bitmap getThumbnail(){
		return null;
	}

	/**
	 * Receives a percentage during the transfer, the saved path on success, or a failure code from
	 * 0 to 3.
	 */
	public interface DownloadCallback {
		public void downloading(int progress);
		public void downloadComplete(String path);
		public void downloadFailed(int reason);
	}
}
