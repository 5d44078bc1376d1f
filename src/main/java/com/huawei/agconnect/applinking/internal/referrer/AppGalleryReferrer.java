/*
 * Plain value holder for one referrer row from the app gallery provider; only the key is read
 * back, and ReferrerManager parses the click id out of it.
 */
package com.huawei.agconnect.applinking.internal.referrer;

public class AppGalleryReferrer {
    private String key;
    private long clickTime;
    private long startTime;
    private long endTime;
    private String source;
    private String content;

    public AppGalleryReferrer(String key, long clickTime, long startTime, long endTime,
                              String source, String content) {
        this.key = key;
        this.clickTime = clickTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.source = source;
        this.content = content;
    }

    public String getKey() {
        return key;
    }
}
