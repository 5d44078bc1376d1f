/*
 * Holds two values: an int fans_medal that reads 0 until set and a fans_name String that reads
 * null.
 */
package com.mm.michat.zego.model;

public class FansMedalEntity {
    private int fans_medal;
    private String fans_name;

    public int getFans_medal() {
        return fans_medal;
    }

    public String getFans_name() {
        return fans_name;
    }

    public void setFans_medal(int fans_medal) {
        this.fans_medal = fans_medal;
    }

    public void setFans_name(String fans_name) {
        this.fans_name = fans_name;
    }
}
