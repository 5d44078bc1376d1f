/*
 * Gson-mapped greeting whose id, message and status are read-only after parsing.
 */
package com.mm.michat.personal.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One greeting phrase of mine. status 2 means it is approved, any other that it is still under
 * review; check is only the selection on the management screen and is not sent.
 */
public class GreetInfoBean {
    @SerializedName("id")
    private int id;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private int status;

    /**
     * transient, so Gson neither writes nor reads it, and it is false on every freshly parsed
     * object.
     */
    private transient boolean check;

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
