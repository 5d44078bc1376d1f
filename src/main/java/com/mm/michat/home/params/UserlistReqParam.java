package com.mm.michat.home.params;

import com.mm.michat.common.entity.BeanCommonStringKeyValue;
import com.mm.michat.home.entity.UserlistInfo;

import java.util.List;

/**
 * User list request. Location fields matter only when tab is "per", per the notes above.
 */
public class UserlistReqParam {
//	"tab": "recomm",//online(在线),per(附近),hot(热门),chatroom(聊天室),rand(聊天大厅)
//	"province": "广东",//如果tab=per，带上
//	"city": "广州",//如果tab=per，带上
//	"district": "天河区",//如果tab=per，带上
//	"street": "广州",//如果tab=per，带上
//	"adFlexible": "",//如果tab=per，带上
//	"latitude": "",//经纬度 如果tab=per，带上
//	"longitude": "",//经纬度 如果tab=per，带上
//	"pagenum": "",//0代表第一页，往后递增
//	"age": "",//value,如：18_25 ,from_age=18 ,to_age = 25
//	"area": "",//地区搜索
//	"w_area": "",//从我的位置码
//	"bodyHeight": "",//身高value,如：150_150
//	"authtype": "",//认证类型，0今天自拍(agoraAuth),1是真人认证
//	"viptype": ""//vip类型，vipAuth是疯狂VIP
	public String tab = "online";
	public String province = "";
	public String city = "";
	public String district = "";
	public String street = "";
	public String adFlexible = "";
	/**
	 * A string here: "0" means the first page and the value increases by one per page.
	 */
	public String pagenum = "";
	/**
	 * Range written as "from_to", for example "18_25" gives from_age 18 and to_age 25. bodyHeight
	 * uses the same form.
	 */
	public String age = "";
	public String area = "";
	public String w_area = "";
	public String bodyHeight = "";
	public String authtype = "";
	public String viptype = "";

	public long lasttime;
	public int auto;

	/**
	 * No "" default, so these stay null unless set.
	 */
	public String latitude;
	public String longitude;
	public List<BeanCommonStringKeyValue> searchDialog;

	public List<UserlistInfo> dataList;
}
