/*
 * Both fields are public; only pkid has a getter, so timeOut is read directly.
 */
package com.mm.michat.zego.model;

/**
 * PK parameters the server returns when a PK starts: the PK id and the answer timeout in seconds.
 */
public class PkParamEntiry {

    public String pkid;
    public int timeOut;

    public String getPkid() {
        return pkid;
    }
}
