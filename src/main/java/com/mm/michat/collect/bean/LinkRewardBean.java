/*
 * Holds a flat reply with content, errno, reward_hold_time and reward_num directly on the class,
 * with no nested data object. Accessors store and return values unchanged.
 */
package com.mm.michat.collect.bean;

/**
 * @Description 打赏一对一返回
 */

public class LinkRewardBean {

    private String content;
    private int errno;
    private int reward_hold_time;
    /**
     * A double, so fractional amounts such as 0.5 are kept.
     */
    private double reward_num;

    public String getContent() {
        return content;
    }

    public int getErrno() {
        return errno;
    }

    public int getReward_hold_time() {
        return reward_hold_time;
    }

    public double getReward_num() {
        return reward_num;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setReward_hold_time(int reward_hold_time) {
        this.reward_hold_time = reward_hold_time;
    }

    public void setReward_num(double reward_num) {
        this.reward_num = reward_num;
    }
}
