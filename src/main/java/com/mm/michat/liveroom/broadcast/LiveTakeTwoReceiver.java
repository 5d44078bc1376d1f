/*
 * Reacts to any broadcast without checking its action or extras. It logs to logcat and to a file,
 * and only when ZegoPublisher.isPushing is set does it post a LiveCloseEvent of type FORCE on the
 * default EventBus. Any exception is caught and printed, so onReceive does not throw.
 */
package com.mm.michat.liveroom.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.mm.michat.liveroom.constants.LiveConstants;

import unnamed.FileLogger;
import unnamed.LiveCloseEvent;
import unnamed.ZegoPublisher;
import org.greenrobot.eventbus.EventBus;

public class LiveTakeTwoReceiver extends BroadcastReceiver {

    public String TAG = LiveTakeTwoReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.i(TAG, "receive msg");
        try {
            FileLogger.writeLogToFile(TAG, "视频聊 关闭摄像头  广播");
            // The close event is posted only while pushing. Otherwise the broadcast is logged and
            // has no further effect.
            if (ZegoPublisher.isPushing) {
                EventBus.getDefault().post(new LiveCloseEvent(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.FORCE));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
