/*
 * Read-only holder of four values, all kept as strings, even the scores and the remaining time, so
 * callers parse them before comparing or counting down.
 */
package com.mm.michat.zego.model;

/**
 * PK score update sent to the room: both sides' results, the PK status and the time left.
 */
public class PkDataUpdateEntity {

    private String self_pk_result_value;
    private String other_pk_result_value;
    private String pk_status;
    private String pk_remain_time;

    public String getSelf_pk_result_value() {
        return self_pk_result_value;
    }

    public String getOther_pk_result_value() {
        return other_pk_result_value;
    }

    public String getPk_status() {
        return pk_status;
    }

    public String getPk_remain_time() {
        return pk_remain_time;
    }
}
