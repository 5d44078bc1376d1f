/*
 * Bundles a phone number, its zone and a udid as one value with plain getters and setters; the
 * constructor sets all three at once.
 */
package com.mm.michat.login.entity;

public class VerifyCodeInfo {
    public String phone;
    public String zone;
    public String udid;

    public VerifyCodeInfo(String phone, String zone, String udid) {
        this.phone = phone;
        this.zone = zone;
        this.udid = udid;
    }

    public String getPhone() {
        return phone;
    }

    public String getZone() {
        return zone;
    }

    public String getUdid() {
        return udid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }
}
