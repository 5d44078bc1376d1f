/*
 * Logs the network type from NetworkUtil on every broadcast it gets, whatever the action, and
 * changes no state.
 */
package com.mm.michat.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mm.michat.utils.NetworkUtil;

import unnamed.Logger;

/**
 * Logs when the network connection comes or goes.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("NetBroadcastReceiver", "network " + NetworkUtil.getNetworkType().name());
    }
}
