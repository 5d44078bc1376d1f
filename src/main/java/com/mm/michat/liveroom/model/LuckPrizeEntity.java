/*
 * Read-only holder of one prize's name and count; getters only, no setters.
 */
package com.mm.michat.liveroom.model;

/**
 * A prize won on the lucky wheel, as the wheel page reports it: name and count.
 */
public class LuckPrizeEntity {

    private String name;
    private int num;

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }
}
