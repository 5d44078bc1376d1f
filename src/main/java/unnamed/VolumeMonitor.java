/*
 * Reports music-stream volume changes to one listener. register creates a VolumeReceiver for the
 * volume-changed broadcast and registers it on the given context. Each broadcast for STREAM_MUSIC
 * reads the current volume from AudioManager and passes it to the listener. unregister removes the
 * receiver and clears the listener, and does nothing unless register reached its end.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

public class VolumeMonitor {

    private static final String VOLUME_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    private Context context;
    private VolumeReceiver receiver;
    private VolumeListener listener;
    private AudioManager audioManager;
    private boolean registered = false;


    public VolumeMonitor(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public int getCurrentVolume() {
        // The -1 fallback means the volume is unknown. The receiver checks for it and does not
        // notify the listener.
        return audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1;
    }

    public int getMaxVolume() {
        return audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 15;

    }


    public VolumeListener getListener() {
        return listener;
    }

    public void register() {
        // Each call creates a new receiver. Call unregister on this same monitor, which uses the
        // stored context and receiver.
        receiver = new VolumeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(VOLUME_ACTION);
        context.registerReceiver(receiver, filter);
        registered = true;
    }


    public void setListener(VolumeListener listener) {
        this.listener = listener;
    }

    public void unregister() {
        // If unregisterReceiver throws, the exception is printed, and both registered and the
        // listener are left as they were.
        if (!registered) {
            return;
        }
        try {
            context.unregisterReceiver(receiver);
            this.listener = null;
            registered = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class VolumeReceiver extends BroadcastReceiver {

        /**
         * The weak reference lets the monitor be collected while the receiver is still registered.
         * After that, broadcasts are ignored.
         */
        private WeakReference<VolumeMonitor> monitor;

        public VolumeReceiver(VolumeMonitor monitor) {
            this.monitor = new WeakReference<>(monitor);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!VOLUME_ACTION.equals(action)) {
                return;
            }
            //获取音频流类型，如：STREAM_MUSIC
            int stream = intent.getIntExtra(EXTRA_STREAM_TYPE, -1);
            // A missing stream extra reads as -1, so those broadcasts are dropped along with other
            // streams.
            if (stream != AudioManager.STREAM_MUSIC) {
                return;
            }
            VolumeMonitor vm = monitor.get();
            if (vm == null) {
                return;
            }
            VolumeListener listener = vm.getListener();
            if (listener == null) {
                return;
            }
            int current = vm.getCurrentVolume();
            if (current >= 0) {
                listener.onVolumeChanged(current);
            }
        }
    }

    public interface VolumeListener {
        void onVolumeChanged(int volume);
    }
}
