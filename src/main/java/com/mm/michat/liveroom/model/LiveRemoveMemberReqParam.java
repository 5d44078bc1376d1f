/*
 * Mutable holder: pagenum is 0 until set, and alldataList stays null until it is filled.
 */
package com.mm.michat.liveroom.model;

import java.util.List;

/**
 * One page of silenced or removed room members, plus the paging value for the next request.
 */
public class LiveRemoveMemberReqParam {
    public List<LiveNoSpeakAndRemoveInfo> alldataList;
    public int pagenum = 0;
}
