/*
 * Gift details in public fields, with every value, counts included, kept as a string.
 */
package com.mm.michat.chat.model;

public class CustomGiftInfo {

    public String gifturl;
    public String giftSvgurl;
    public String userid;
    public String count;
    public String giftid;
    public String name;
    public String animType;
    public String jifens;
    public String neednum;
    public String multnum;
}
