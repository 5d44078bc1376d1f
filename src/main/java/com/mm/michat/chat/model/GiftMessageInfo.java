/*
 * Plain mutable holder for gift message fields, with one getter and one setter for each of its
 * thirteen fields. The accessors copy values in and out with no conversion or checks. Only count
 * and giftfromindex are ints; every other field is a String that stays null until it is set.
 * Because the fields are public, the accessors and direct field access read and write the same
 * values.
 */
package com.mm.michat.chat.model;

public class GiftMessageInfo {
    /**
     * ActionParam and UserAction begin with a capital letter, unlike the other fields. Their
     * accessors still use the usual getActionParam and getUserAction forms, so code that reads
     * fields by name must use the capitalised spelling.
     */
    public String ActionParam;
    public String animType;
    /**
     * Defaults to 0 until setCount is called, and giftfromindex behaves the same way.
     */
    public int count;
    public int giftfromindex;
    public String giftid;
    public String giftsvgurl;
    public String gifturl;
    public String jifens;
    public String multnum;
    public String name;
    public String neednum;
    public String UserAction;
    public String userid;

    public String getActionParam() {
        return this.ActionParam;
    }

    public String getAnimType() {
        return this.animType;
    }

    public int getCount() {
        return this.count;
    }

    public int getGiftfromindex() {
        return this.giftfromindex;
    }

    public String getGiftid() {
        return this.giftid;
    }

    public String getGiftsvgurl() {
        return this.giftsvgurl;
    }

    public String getGifturl() {
        return this.gifturl;
    }

    public String getJifens() {
        return this.jifens;
    }

    public String getMultnum() {
        return this.multnum;
    }

    public String getName() {
        return this.name;
    }

    public String getNeednum() {
        return this.neednum;
    }

    public String getUserAction() {
        return this.UserAction;
    }

    public String getUserid() {
        return this.userid;
    }

    /**
     * The lower-case parameter is assigned to the capitalised field, and setUserAction does the
     * same.
     */
    public void setActionParam(String actionParam) {
        this.ActionParam = actionParam;
    }

    public void setAnimType(String animType) {
        this.animType = animType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGiftfromindex(int giftfromindex) {
        this.giftfromindex = giftfromindex;
    }

    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    public void setGiftsvgurl(String giftsvgurl) {
        this.giftsvgurl = giftsvgurl;
    }

    public void setGifturl(String gifturl) {
        this.gifturl = gifturl;
    }

    public void setJifens(String jifens) {
        this.jifens = jifens;
    }

    public void setMultnum(String multnum) {
        this.multnum = multnum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeednum(String neednum) {
        this.neednum = neednum;
    }

    public void setUserAction(String userAction) {
        this.UserAction = userAction;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
