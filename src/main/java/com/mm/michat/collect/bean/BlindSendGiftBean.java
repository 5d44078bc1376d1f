/*
 * Plain data holder for one gift target in a blind-date room, with only getters and setters.
 * BaseSubLiveActivityK1 compares user_id with a gift's target user and uses name as the
 * recipient's name in the gift message.
 */
package com.mm.michat.collect.bean;

/**
 * One person in a blind-date room a gift can go to: who is the seat (0 matchmaker, 1 male guest,
 * 2 female guest).
 */
public class BlindSendGiftBean {
    /**
     * Seat code, one of the three values in the class comment; nothing here checks the range.
     */
    private int who;
    private String user_id;
    private String head;
    private String name;
    private String sex;

    public int getWho() {
        return who;
    }

    public void setWho(int who) {
        this.who = who;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
