/*
 * Holds the reply code, a text content and the list of rank entries, which reuses
 * LiveOnlineMemberEntityReqParam's RankGuardBean type.
 */
package com.mm.michat.liveroom.model;

import java.util.List;

/**
 * One page of a PK contribution ranking, self or other side, in the app's reply envelope.
 */
public class LivePkRankListBean {

    public int errno;
    public String content;
    public List<LiveOnlineMemberEntityReqParam.RankGuardBean> data;
}
