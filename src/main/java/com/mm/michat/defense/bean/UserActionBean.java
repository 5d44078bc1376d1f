/*
 * Holds four input-behaviour measurements as public fields, each also reachable through a getter
 * and setter; nothing here computes or checks them.
 */
package com.mm.michat.defense.bean;

public class UserActionBean {
    public int inputMode = 0; // 输入模式
    public long inputTime = 0; // 输入时长
    public long entryPageFirstSendEnd = 0; // 进入页面到第一次点击发送的时长
    /**
     * Starts at -1.01 while the other fields start at 0; only the setter changes it.
     */
    public double speedShake = -1.01;

    public long getEntryPageFirstSendEnd() {
        return entryPageFirstSendEnd;
    }

    public void setEntryPageFirstSendEnd(long entryPageFirstSendEnd) {
        this.entryPageFirstSendEnd = entryPageFirstSendEnd;
    }


    public int getInputMode() {
        return inputMode;
    }

    public void setInputMode(int inputMode) {
        this.inputMode = inputMode;
    }

    public long getInputTime() {
        return inputTime;
    }

    public void setInputTime(long inputTime) {
        this.inputTime = inputTime;
    }

    public double getSpeedShake() {
        return speedShake;
    }

    public void setSpeedShake(double speedShake) {
        this.speedShake = speedShake;
    }
}
