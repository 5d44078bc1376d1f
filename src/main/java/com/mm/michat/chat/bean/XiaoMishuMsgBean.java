/*
 * Two public fields; getHref returns the field as it is, which may be null.
 */
package com.mm.michat.chat.bean;

/**
 * The secretary's "activity" custom message: a title shown in the session list and a link
 * opened when the message is tapped.
 */
public class XiaoMishuMsgBean {

    public String title;
    public String href;

    public String getHref() {
        return href;
    }
}
