/*
 * Carries only the server's errno and content; no accessors are declared.
 */
package com.mm.michat.zego.model;

/**
 * Answer of the live mounts request: the server's errno and content.
 */
public class LiveMountsEntity {

    private int errno;
    private String content;
}
