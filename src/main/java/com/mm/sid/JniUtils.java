/*
 * Reads ANDROID_ID through the application's content resolver on every call to sed(), caching
 * nothing, and turns a null result into an empty string so callers never get null.
 */
package com.mm.sid;

import android.provider.Settings;

import com.mm.michat.app.MiChatApplication;

/**
 * Device signature used in the device description: the system's Android id (the native
 * signature library is not part of this build).
 */
public class JniUtils {

    public String sed() {
        String id = Settings.Secure.getString(MiChatApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
