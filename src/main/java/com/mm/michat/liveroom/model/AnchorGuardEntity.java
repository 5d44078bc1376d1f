/*
 * Holds a list of GuardMarqueeEntity items and a void_throne string, each behind a direct getter
 * and setter; the list reference passes through without copying.
 */
package com.mm.michat.liveroom.model;

import com.mm.michat.zego.model.GuardMarqueeEntity;

import java.util.List;

public class AnchorGuardEntity {
    private List<GuardMarqueeEntity> list;
    private String void_throne;

    public List<GuardMarqueeEntity> getList() {
        return list;
    }

    public void setList(List<GuardMarqueeEntity> list) {
        this.list = list;
    }

    public String getVoid_throne() {
        return void_throne;
    }

    public void setVoid_throne(String void_throne) {
        this.void_throne = void_throne;
    }
}
