/*
 * Updates the shared static flag from screen broadcasts so any class can read it; actions other
 * than these three leave it unchanged.
 */
package com.mm.michat.common.BroadcastReceiver;

import android.content.Context;
import android.content.Intent;

/**
 * Keeps whether the screen is on: 1 on (and at start), 0 off.
 */
public class ScreenBroadcastReceiver extends android.content.BroadcastReceiver {

    public static int screenState = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            screenState = 0;
        } else if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
            screenState = 1;
        }
    }
}
