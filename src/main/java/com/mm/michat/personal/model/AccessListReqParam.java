/*
 * Holds one page of visitor list entries, the paging values pagemum, total and latesttime, and the
 * isvip string.
 */
package com.mm.michat.personal.model;

import com.mm.michat.personal.entity.AllListInfo;

import java.util.List;

/**
 * Class:    AccessListReqParam
 */
public class AccessListReqParam {

    public List<AllListInfo> dataList;

    /**
     * These two type keys are instance fields, not static constants, so they can only be read
     * through an instance.
     */
    public String TYPE_ACCESSME = "accessme";//我的访客
    public String TYPE_MEACCESS = "meaccess";//我的足迹

    /**
     * pagemum : 20
     * total : 200
     * latesttime : 1428115797000
     * isvip : 1
     */

    public int pagemum;
    public int total;
    public long latesttime;
    public String isvip;

}
