/*
 * Request parameters for the home data list: type selects a category from the constants and
 * defaults to "all", alongside a page number, the accumulated items and a last time.
 */
package com.mm.michat.home.params;

import com.mm.michat.personal.entity.AllListInfo;

import java.util.List;

/**
 * FUNCTION:首页后台所有数据列表的请求参数格式
 */
public class AllListReqParam {
    public final static String TYPE_ALL = "all";
    public final static String TYPE_FROM_SHARE = "share";
    public final static String TYPE_TRENDS = "trends";

    public final static String TYPE_FOLLOW = "follow";
    public final static String TYPE_FOLLOWER = "follower";

    public String type = TYPE_ALL;
    public int pagenum = 0;
    public List<AllListInfo> alldataList;
    public long lasttime;
}
