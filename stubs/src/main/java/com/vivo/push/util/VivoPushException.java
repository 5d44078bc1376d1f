// Stand-in for vivo push (com.vivo.push, not served): thrown by PushClient.initialize.
package com.vivo.push.util;

public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}
