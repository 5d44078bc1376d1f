/*
 * Describes one sent truth question with abbreviated public fields; toString prints each one under
 * a longer label.
 */
package com.mm.michat.chat.bean;

public class TruthMessageSendBean {

    //单个提问标题
    public String tt;
    //问题的真心话Id
    public String tid;
    //发送的问题内容
    public String ct;
    //回复内容
    public String cr;
    //发送的消息的id
    public String msgid;
    //在列表的位置
    public int in;
    //发送次数
    public int st;
    //是否被回复标记
    public int re;
    //是否已经在适配器中
    public int ia = -1;

    @Override
    public String toString() {
        return "TruthMessageSendBean{" +
                "title='" + tt + '\'' +
                ", truthId='" + tid + '\'' +
                ", content='" + ct + '\'' +
                ", contentReply='" + cr + '\'' +
                ", msgid='" + msgid + '\'' +
                ", index=" + in +
                ", sendTimes=" + st +
                ", replyed=" + re +
                ", inAdaper=" + ia +
                '}';
    }
}
