/*
 * Pairs a ranking query (datatype, timetype, pagenum) with its result lists, the caller's own
 * entry and display hints. The TYPE_ constants supply the string values for the query fields.
 */
package com.mm.michat.home.params;

import com.mm.michat.home.entity.SelfRankBean;
import com.mm.michat.personal.model.LoveRankModel;
import com.mm.michat.personal.model.RankModel;

import java.util.List;

public class UserRankReqParam{

	public static final String TYPE_FUHAO = "fuhao";//土豪 bg
	public static final String TYPE_NEW  = "new";
	public static final String TYPE_LOVE = "love";
	public static final String TYPE_NVSHEN = "nvshen";

	public static final String TYPE_DAY = "day";
	public static final String TYPE_WEEK = "week";
	public static final String TYPE_MOUTH = "month";

	public String see_level;
	public String hintContent;

	public String datatype = "";//string,choose:voice/video/fuhao/
	public String timetype = "";//string,required choose：day/week/month
	/**
	 * Defaults to 0, so a fresh query asks for page 0.
	 */
	public int pagenum = 0;//int,required

	public List<RankModel> rankModelList;
	public List<LoveRankModel> loveRankModelList;

	public SelfRankBean self_data;
}
