/*
 * Read-only holder of the answer: getters expose errno, content and data. The nested DataBean
 * declares no fields, so data carries no values of its own.
 */
package com.mm.michat.zego.model;

/**
 * Result of receiving the online-time treasure chest: errno and content of the server's answer and
 * the chest data that is passed on to the room.
 */
public class OpenOnLineBoxEntity {

    private int errno;
    private String content;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
