/*
 * All state is static, shared by the whole process, with room for one call's values at a time.
 */
package com.mm.michat.chat.model;

/**
 * The last call accepted or rejected here: the call message that follows it from that user within
 * MAX_TIME seconds is not counted as unread.
 */
public class AcceptCallNoUnread {

    public static final long MAX_TIME = 10;
    public static long time;
    public static String userId = "";
    public static boolean isAcceptOrReject = false;
}
