/*
 * Pairs a trends feed query, chosen by type and pagenum with an optional theme_id, with the
 * returned trends, the unread count, the theme data and a dialog bean.
 */
package com.mm.michat.home.params;

import com.mm.michat.common.entity.BeanSendTrendsDialog;
import com.mm.michat.personal.entity.TopicListBean;
import com.mm.michat.personal.model.TrendsModel;

import java.util.List;

public class UserTrendsReqParam {
	public static final String TYPE_NEAR = "near";
	/**
	 * The value of TYPE_HOT is "recomm", not "hot". The type field defaults to TYPE_NEW.
	 */
	public static final String TYPE_HOT = "recomm";
	public static final String TYPE_CITY = "city";
	public static final String TYPE_FOLLOWER = "follow";
	public static final String TYPE_NEW = "new";
	public static final String TYPE_NEARLIST = "nearlist";

	//String choose:recomm/new/city/near/follow
	public String type = TYPE_NEW;
	//int,required
	public int pagenum = 0;
	public List<TrendsModel> dataList;
	public int trends_unread_num = 0;

    public int needBanner;
    public int auto;
    public BeanSendTrendsDialog sendTrendsDialog;

    //动态话题Id
    public String theme_id = "";

    public List<TopicListBean.DataDTO> theme_list;
    public TopicListBean.DataDTO theme_info;//动态话题
}
