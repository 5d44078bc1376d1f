/*
 * Plain public fields filled by JSON parsing. errno and content arrive alongside data, and
 * MiChatActivity reads only data.
 */
package com.mm.michat.chat.bean;

import java.util.List;

/**
 * Reply of the truth-question request (UserApi2.getTruthMessage), parsed whole from the body:
 * data is the question, its answers the choices the receiver picks from.
 */
public class TruthMessageBean {
    public int errno;
    public String content;
    public Question data;

    public static class Question {
        public String id;
        public String title;
        public List<String> answers;
    }
}
