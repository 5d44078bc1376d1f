/*
 * Checked exception with a constructor for a message alone and one that also keeps the cause, so
 * callers must catch or declare it.
 */
package com.mm.michat.videocache;

/**
 * Failure while reading or writing the local cache of a video.
 */
public class ProxyCacheException extends Exception {

    public ProxyCacheException(String message) {
        super(message);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
