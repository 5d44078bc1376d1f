/*
 * Holds one page of blocked-list entries with the page number and last timestamp used for paging.
 */
package com.mm.michat.personal.model;

import com.mm.michat.personal.entity.AllListInfo;

import java.util.List;

/**
 * Class: DenialListReqParam
 */
public class DenialListReqParam {

    //分页信息
    public int pagenum;
    public long lasttime;

    public List<AllListInfo> dataList;

}
