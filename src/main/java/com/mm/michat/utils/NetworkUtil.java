/*
 * Answers connectivity questions from the active NetworkInfo of the system ConnectivityManager,
 * fetched fresh on every call through activeInfo, so nothing is cached between calls. The variants
 * without arguments use the MiChatApplication instance as the Context. getNetworkType sorts the
 * active connection into ethernet, wifi or a mobile generation by its radio subtype. getHostIp
 * resolves a host name through InetAddress.
 */
package com.mm.michat.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.mm.michat.app.MiChatApplication;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The phone's network: whether there is one, what kind, and a host's IP address.
 */
public class NetworkUtil {

    public enum NetworkType {
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    /**
     * Returns null both when the connectivity service is missing and when there is no active
     * network, so every caller treats null as not connected.
     */
    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected() {
        return isNetworkConnected(MiChatApplication.getInstance());
    }

    /**
     * Same result as isNetworkConnected, so an active network that is still connecting counts as
     * unavailable.
     */
    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isNetworkAvailable() {
        return isNetworkConnected();
    }

    public static boolean isConnected() {
        return isNetworkConnected();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = activeInfo(MiChatApplication.getInstance());
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The checks run in order: no connection first, then ethernet, then wifi. Any other type that
     * is not mobile becomes NETWORK_UNKNOWN, so only mobile connections reach the subtype switch.
     */
    public static NetworkType getNetworkType() {
        NetworkInfo info = activeInfo(MiChatApplication.getInstance());
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NetworkType.NETWORK_ETHERNET;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.NETWORK_WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.NETWORK_UNKNOWN;
        }
        // Subtypes not listed here, including newer radio types, fall to the default and return
        // NETWORK_UNKNOWN rather than a generation.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkType.NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.NETWORK_4G;
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    /** The IP address the host name resolves to, or "" when it does not resolve. */
    public static String getHostIp(String host) {
        try {
            // A literal address string is returned without a lookup; a name needs a DNS lookup
            // that blocks the calling thread until it resolves or fails.
            return InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException e) {
            return "";
        }
    }
}
