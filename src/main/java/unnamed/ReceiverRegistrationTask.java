/*
 * Startup task that registers receivers for screen on, screen off and user-present events and,
 * from Android N on, for connectivity changes and a local force-close action; isEnabled returns
 * false.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.mm.michat.common.BroadcastReceiver.ScreenBroadcastReceiver;
import com.mm.michat.common.NetBroadcastReceiver;
import com.mm.michat.liveroom.broadcast.LiveTakeTwoReceiver;

/** 广播注册 */
public class ReceiverRegistrationTask extends BaseTask {
    // 把启动任务设置为false;
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void run() {
        //注册屏幕监听广播
        ScreenBroadcastReceiver mScreenReceiver = new ScreenBroadcastReceiver();
        IntentFilter mScreenFilter = new IntentFilter();
        // Maximum priority puts this receiver first among receivers of the same ordered broadcast.
        mScreenFilter.setPriority(Integer.MAX_VALUE);
        mScreenFilter.addAction(Intent.ACTION_SCREEN_ON);
        mScreenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        mScreenFilter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(mScreenReceiver, mScreenFilter);
        // The connectivity and force-close receivers are registered only from API 24 upward; older
        // devices get just the screen receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            NetBroadcastReceiver netReceiver = new NetBroadcastReceiver();
            IntentFilter netFilter = new IntentFilter();
            netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(netReceiver, netFilter);

            //极速接听强制关闭broadcast注册
            LiveTakeTwoReceiver liveTakeTwoReceiver = new LiveTakeTwoReceiver();
            IntentFilter liveTakeTwoFilter = new IntentFilter();
            liveTakeTwoFilter.addAction("live_take_two_force_close");
            // The same receiver instance is registered with LocalBroadcastManager and with the
            // Context, so the action arrives whether it is sent in-process or system-wide.
            LocalBroadcastManager.getInstance(context).registerReceiver(liveTakeTwoReceiver,liveTakeTwoFilter);
            context.registerReceiver(liveTakeTwoReceiver,liveTakeTwoFilter);
        }
    }
}
