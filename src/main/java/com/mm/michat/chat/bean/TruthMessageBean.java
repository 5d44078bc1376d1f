package com.mm.michat.chat.bean;

/**
 * Reply of the truth-question request (UserApi2.getTruthMessage), parsed whole from the body.
 */
public class TruthMessageBean {
}
