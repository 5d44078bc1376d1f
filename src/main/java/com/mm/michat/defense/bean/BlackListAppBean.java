/*
 * Plain data holder filled from the server reply, with no behaviour of its own.
 */
package com.mm.michat.defense.bean;

import java.util.Map;

/**
 * The server's list of apps the behaviour check looks for: the reply's errno and content, the
 * list's version, and the apps by client id (package name) with their names.
 */
public class BlackListAppBean {
    public int errno;
    public String content;
    /**
     * -1 until a version is read.
     */
    public int version = -1;
    public Map<String, String> tempMap;
}
