// Stand-in for Huawei App Linking (com.huawei.agconnect:agconnect-applinking, not served): an
// App Linking failure with its code.
package com.huawei.agconnect.applinking;

public class AppLinkingException extends Exception {
    private final int code;

    public AppLinkingException(String message, int code) {
        super(message);
        this.code = code;
    }
}
