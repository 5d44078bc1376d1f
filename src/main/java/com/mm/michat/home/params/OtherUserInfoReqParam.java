/*
 * Carries a user-profile lookup in both directions: the request switches (anchor, the get*header
 * Y/N flags, shop-mall values and entry type) and, in the same object, the profile data that Gson
 * fills from the JSON reply. Implementing Parcelable lets the whole object travel inside an
 * Android Parcel. writeToParcel and the Parcel constructor form one contract: each parceled value
 * is written and read back in the same order with the same primitive kind. Nested beans and lists
 * are restored through their own class loaders or CREATOR objects, so each of those types must
 * itself be Parcelable.
 */
package com.mm.michat.home.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.common.entity.BeanTwoButtonWithImgDialog;
import com.mm.michat.common.entity.CommonTwoButtonWithImgBean;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.home.entity.FriendInfo;
import com.mm.michat.home.entity.GuardInfo;
import com.mm.michat.home.entity.OtherUserEvalInfo;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.OtherUserInfoShortVideo;
import com.mm.michat.home.entity.OtherUserInfoTrends;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.personal.model.VipInfo;

import java.util.ArrayList;
import java.util.List;

public class OtherUserInfoReqParam implements Parcelable{
	public String anchor = "";//int
	/**
	 * The get*header flags start at "Y", except getshortvideoheader and getevalheader, which start
	 * at "N". A fresh instance carries N for those two unless the caller changes them.
	 */
	public String getfriendly = "Y";//choose:Y/N
	public String getphotoheader = "Y";//required,choose:Y/N
	public String gettrendheader = "Y";//required,choose:Y/N
	public String getshortvideoheader = "N";
	public String gethonorheader = "Y";//required,choose:Y/N
	public String getgiftheader = "Y";//required,choose:Y/N
	public String getevalheader = "N";//required,choose:Y/N
	public String is_shop_mall = "";//choose:Y/N
	/**
	 * Kept as an int, unlike the Y/N-style string flags beside it, so it is parceled with writeInt
	 * and read back with readInt.
	 */
	public int shop_mall_change = 0;//choose:0/1
	public String type = "";//choose:list/other(列表点击用户信息/其他进入用户信息)
	
	@SerializedName("userid")
	public String userid = "";//int,required
	@SerializedName("usernum")
	public String usernum = "";
	@SerializedName("userinfoTime")
	public long userinfoTime;
	@SerializedName("nickname")
	public String nickname = "";
	@SerializedName("birthday")
	public String birthday = "";
	@SerializedName("age")
	public String age = "";
	@SerializedName("wc")
	public String wc = "";
	@SerializedName("sex")
	public String sex = "";//choose:F/M
	@SerializedName("height")
	public String height = "";
	@SerializedName("area")
	public String area = "";
	@SerializedName("real_area")
	public String real_area = "";
	@SerializedName("work")
	public String work = "";
	@SerializedName("interest")
	public String interest = "";
	@SerializedName("memotext")
	public String memotext = "";
	/**
	 * The JSON key is memosound in lower case while the field is memoSound. Gson keeps mapping it
	 * after a field rename only as long as this annotation stays.
	 */
	@SerializedName("memosound")
	public String memoSound = "";
	@SerializedName("memomemotime")
	public String memomemotime = "";
	@SerializedName("smallheadpho")
	public String smallheadpho = "";
	@SerializedName("midleheadpho")
	public String midleheadpho = "";
	@SerializedName("headpho")
	public String headpho = "";
	@SerializedName("old_headpho")
	public String old_headpho = "";
	//头像隐私，新的头像照片
	@SerializedName("new_headpho")
	public String new_headpho = "";
	@SerializedName("videourl")
	public String videourl = "";//intro video
	@SerializedName("anchor_type")
	public String anchor_type = "";//choose:N/VIP/SVIP
	@SerializedName("verify")
	public String verify = "";//通话0 认证1
	@SerializedName("verify_name")
	public String verify_name = "";//名字
	@SerializedName("verify_color")
	public String verify_color = "";//颜色
	@SerializedName("is_show_verify")
	public String is_show_verify = "";//是否展示证书
	@SerializedName("issystemuser")
	public String issystemuser = "";//choose:Y/N
	@SerializedName("assess")
	public String assess = "";//system assessment
	@SerializedName("plutevalue")
	public String plutevalue = "";
	@SerializedName("responseRate")
	public String responseRate = "";
	@SerializedName("charmvalue")
	public String charmvalue = "";
	/**
	 * Defaults to "0" rather than the empty string most neighbours use, so a reply without this
	 * key leaves "0".
	 */
	@SerializedName("is_msg_top")
	public String is_msg_top = "0";
	
	@SerializedName("guard_headpho")
	public List<String> guard_headpho;
	/**
	 * Declared here, but written and read after evalList. Its place in the Parcel follows
	 * writeToParcel, not declaration order.
	 */
	@SerializedName("pretty_list")
	public ArrayList<String> pretty_list;

	
	@SerializedName("friendly")
	public String friendly = "";//非常的熟悉、非常熟悉、比较熟悉、不太熟悉
	@SerializedName("friendtitle")
	public String friendtitle = "";//label
	@SerializedName("nexttitle")
	public String nexttitle = "";//label
	@SerializedName("nextvalue")
	public String nextvalue = "";
	@SerializedName("soundprice")
	public String soundprice = "";
	@SerializedName("videoprice")
	public String videoprice = "";
	@SerializedName("pricedesc")
	public String pricedesc = "";

	/**
	 * Has no JSON annotation and no Parcel write or read, so a copy made from a Parcel always
	 * starts at 0.
	 */
	public int indexFrom = 0;
	
	//新的语音及视频价格
	@SerializedName("newsoundprice")
	public String newSoundPrice = "";
	@SerializedName("newsoundpricedesc")
	public String newSoundPricedesc = "";
	@SerializedName("newvideoprice")
	public String newVideoPrice = "";
	@SerializedName("newvideopricedesc")
	public String newVideoPricedesc = "";
	//新人语音 视频对方置顶提示
	@SerializedName("video_10s_free_text")
	public String video10sFreeText;
	/**
	 * Held as an int and parceled with writeInt right after video10sFreeText. Swapping that pair
	 * in only one of the two Parcel methods would shift every later value.
	 */
	@SerializedName("can_freecall")
    public int canFreeCall;

	
	@SerializedName("photoscount")
	public String photoscount = "";
	@SerializedName("trendscount")
	public String trendscount = "";
	@SerializedName("shortvideocount")
	public String shortvideocount = "";
	@SerializedName("giftscount")
	public String giftscount = "";
	@SerializedName("medalscount")
	public String medalscount = "";
	@SerializedName("medalsusercount")
	public String medalsusercount = "";
	@SerializedName("isfollow")
	public String isfollow = "";
	@SerializedName("is_greet")
	public String is_greet = "";
	/**
	 * The listed states are numbers but the field is a String, so they compare as strings such as
	 * "-1", not as ints.
	 */
	@SerializedName("isblack")
	public String isblack = "";//choose:-1 0 1 2
	@SerializedName("canxxoo")
	public String canxxoo = "";//choose:Y/N
	@SerializedName("married")
	public String married = "";
	@SerializedName("status")
	public String status = "";
	@SerializedName("isexclusivegift")
	public String isexclusivegift = "";
	@SerializedName("label")
	public String label = "";
	@SerializedName("likelabel")
	public String likelabel = "";
	@SerializedName("gifthide")
	public String gifthide = "";//choose:Y/N  是否隐藏礼物秀
	/**
	 * Nested bean parceled with writeParcelable, which records its class, and restored with
	 * readParcelable using that class's loader. It stays null when the reply lacks the key.
	 */
	@SerializedName("authen_metadata")
	public BeanTwoButtonWithImgDialog authen_metadata;
	@SerializedName("notice_data")
	public CommonTwoButtonWithImgBean notice_data;
	@SerializedName("cancel_report")
	public String cancel_report = "";
	@SerializedName("warning_notice")
	public List<String> warning_notice;
	@SerializedName("warning_notice_new")
	public List<String> warning_notice_new;//新的注意项
	@SerializedName("report_notice")
	public List<String> report_notice;//举报-举报项


	//分享
	@SerializedName("share")
	public ShareInfo share;

	/**
	 * Several list fields use a JSON key that differs from the field name: photos, trends,
	 * shortvideos, gifts, medals and user_eval feed photosList through evalList.
	 */
	@SerializedName("photos")
	public List<PhotoModel> photosList;

	@SerializedName("trends")
	public List<OtherUserInfoTrends> trendsList;
	
	@SerializedName("shortvideos")
	public List<OtherUserInfoShortVideo> shortVideoList;

	@SerializedName("gifts")
	public List<OtherUserInfoGifts> giftsList;

	@SerializedName("medals")
	public List<OtherUserInfoHonors> medalsList;
	
	@SerializedName("user_eval")
	public List<OtherUserEvalInfo> evalList;
	
	/**
	 * The key friendlys fills this bean, which is separate from the friendly string above.
	 */
	@SerializedName("friendlys")
	public FriendInfo friendInfo;

//	======================守护用户信息===========================
	@SerializedName("guard_info")
	public GuardInfo guardinfo;

	@SerializedName("get_relation_me")
	public String getRelationMe;

	@SerializedName("get_relation_max")
	public String getRelationMax;

	//送礼标题
	@SerializedName("gift_title")
	public String gift_title;

	//拥有勋章标题
	@SerializedName("medal_title")
	public String medal_title;

	@SerializedName("pretty_bullet_url")
	public String pretty_bullet_url;

	@SerializedName("pretty_bullet_url_svga")
	public String pretty_bullet_url_svga;

	@SerializedName("pretty_chat_text_color")
	public String pretty_chat_text_color;//主播设置的颜色

	@SerializedName("pretty_bg_url")
	public String pretty_bg_url;

	@SerializedName("pretty_text_color")
	public String pretty_text_color;

	@SerializedName("vip_info")
	public VipInfo vipInfo;//vip信息



//=====================用户语音视频上传权限====================
	@SerializedName("msgvoiceupload")
	public String msgvoiceupload;//是否能上传语音

	@SerializedName("msgvideoupload")
	public String msgvideoupload;//是否能上传视频

	@SerializedName("is_housekeeper")
	public String is_housekeeper;

	/**
	 * Elements are the nested CoverPho type, restored through SelfCoverlInfo.CoverPho.CREATOR.
	 */
	@SerializedName("cover_list")
	public List<SelfCoverlInfo.CoverPho> coverList;

	@SerializedName("cover_url")
	public String cover_url;
	@SerializedName("personal_svgurl")
	public String personal_svgurl;

	@SerializedName("pretty_url")
	public String pretty_url;

	@SerializedName("pretty_mask_url")
	public String pretty_mask_url;




	/**
	 * Android looks up this public static CREATOR when unparceling. createFromParcel hands the
	 * Parcel to the Parcel constructor, and newArray only allocates an empty array of the
	 * requested size.
	 */
	public static final Creator<OtherUserInfoReqParam> CREATOR = new Creator<OtherUserInfoReqParam>() {
		@Override
		public OtherUserInfoReqParam createFromParcel(Parcel in) {
			return new OtherUserInfoReqParam(in);
		}

		@Override
		public OtherUserInfoReqParam[] newArray(int size) {
			return new OtherUserInfoReqParam[size];
		}
	};
	/**
	 * Returning 0 marks no special contents, such as file descriptors, in the flattened form.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes each parceled field in a fixed order that the Parcel constructor mirrors read for
	 * read. A value added, removed or moved here must change there at the same spot, or every
	 * later read takes the wrong bytes. Strings may be null, since writeString accepts null and
	 * readString gives it back as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.anchor);
		dest.writeString(this.getfriendly);
		dest.writeString(this.getphotoheader);
		dest.writeString(this.gettrendheader);
		dest.writeString(this.getshortvideoheader);
		dest.writeString(this.gethonorheader);
		dest.writeString(this.getgiftheader);
		dest.writeString(this.getevalheader);
		dest.writeString(this.is_shop_mall);
		// One of only two int values in the stream; the other is canFreeCall. Both need readInt at
		// the matching position.
		dest.writeInt(this.shop_mall_change);
		dest.writeString(this.type);
		dest.writeString(this.userid);
		dest.writeString(this.usernum);
		// By declaration, userinfoTime sits between usernum and nickname, but it is skipped here
		// and in the reader.
		dest.writeString(this.nickname);
		dest.writeString(this.birthday);
		dest.writeString(this.age);
		dest.writeString(this.wc);
		dest.writeString(this.sex);
		dest.writeString(this.height);
		dest.writeString(this.area);
		dest.writeString(this.real_area);
		dest.writeString(this.work);
		dest.writeString(this.interest);
		dest.writeString(this.memotext);
		dest.writeString(this.memoSound);
		dest.writeString(this.memomemotime);
		dest.writeString(this.smallheadpho);
		dest.writeString(this.midleheadpho);
		dest.writeString(this.headpho);
		dest.writeString(this.old_headpho);
		dest.writeString(this.new_headpho);
		dest.writeString(this.videourl);
		dest.writeString(this.anchor_type);
		dest.writeString(this.verify);
		dest.writeString(this.verify_name);
		dest.writeString(this.verify_color);
		dest.writeString(this.is_show_verify);
		dest.writeString(this.issystemuser);
		dest.writeString(this.assess);
		dest.writeString(this.plutevalue);
		dest.writeString(this.responseRate);
		dest.writeString(this.charmvalue);
		dest.writeString(this.is_msg_top);
		dest.writeString(this.friendly);
		dest.writeString(this.friendtitle);
		dest.writeString(this.nexttitle);
		dest.writeString(this.nextvalue);
		dest.writeString(this.soundprice);
		dest.writeString(this.videoprice);
		dest.writeString(this.pricedesc);
		dest.writeString(this.newSoundPrice);
		dest.writeString(this.newSoundPricedesc);
		dest.writeString(this.newVideoPrice);
		dest.writeString(this.newVideoPricedesc);
		dest.writeString(this.video10sFreeText);
		dest.writeInt(this.canFreeCall);
		dest.writeString(this.photoscount);
		dest.writeString(this.trendscount);
		dest.writeString(this.shortvideocount);
		dest.writeString(this.giftscount);
		dest.writeString(this.medalscount);
		dest.writeString(this.medalsusercount);
		dest.writeString(this.isfollow);
		dest.writeString(this.is_greet);
		dest.writeString(this.isblack);
		dest.writeString(this.canxxoo);
		dest.writeString(this.married);
		dest.writeString(this.status);
		dest.writeString(this.isexclusivegift);
		dest.writeString(this.label);
		dest.writeString(this.likelabel);
		dest.writeString(this.gifthide);
		// writeParcelable accepts null and writes a marker for it, so readParcelable returns null
		// for an absent bean.
		dest.writeParcelable(this.authen_metadata, flags);
		dest.writeParcelable(this.notice_data, flags);
		dest.writeString(this.cancel_report);
		// A null list is written as a marker and comes back null from createStringArrayList. A
		// non-null list comes back as a new ArrayList.
		dest.writeStringList(this.warning_notice);
		dest.writeStringList(this.warning_notice_new);
		dest.writeStringList(this.report_notice);
		dest.writeParcelable(this.share, flags);
		// writeTypedList writes the size and then each element through its own writeToParcel. The
		// reader needs that element type's CREATOR at the same position.
		dest.writeTypedList(this.photosList);
		dest.writeTypedList(this.trendsList);
		dest.writeTypedList(this.shortVideoList);
		dest.writeTypedList(this.giftsList);
		dest.writeTypedList(this.medalsList);
		dest.writeTypedList(this.evalList);
		// Out of declaration order: pretty_list travels between evalList and friendInfo, and the
		// reader keeps the same spot.
		dest.writeStringList(this.pretty_list);
		dest.writeParcelable(this.friendInfo, flags);
		dest.writeParcelable(this.guardinfo, flags);
		dest.writeString(this.getRelationMe);
		dest.writeString(this.getRelationMax);
		dest.writeString(this.gift_title);
		dest.writeString(this.medal_title);
		dest.writeString(this.pretty_bullet_url);
		dest.writeString(this.pretty_bullet_url_svga);
		dest.writeString(this.pretty_chat_text_color);
		dest.writeString(this.pretty_bg_url);
		dest.writeString(this.pretty_text_color);
		dest.writeParcelable(this.vipInfo, flags);
		dest.writeString(this.msgvoiceupload);
		dest.writeString(this.msgvideoupload);
		dest.writeString(this.is_housekeeper);
		dest.writeTypedList(this.coverList);
		dest.writeString(this.cover_url);
		dest.writeString(this.personal_svgurl);
		dest.writeString(this.pretty_url);
		dest.writeString(this.pretty_mask_url);
		// is_complete is last in the stream even though it is declared after the constructors.
		// Fields appended here must also be read after it.
		dest.writeString(this.is_complete);
	}

	/**
	 * Gson uses this no-arg constructor when it is present, so the field initializers run and keys
	 * missing from the reply keep defaults such as "Y", "0" or "".
	 */
	public OtherUserInfoReqParam() {
	}

	/**
	 * Field initializers run before this body, and then each read overwrites them. A null written
	 * by the sender therefore replaces defaults such as "" with null.
	 */
	public OtherUserInfoReqParam(Parcel in) {
		this.anchor = in.readString();
		this.getfriendly = in.readString();
		this.getphotoheader = in.readString();
		this.gettrendheader = in.readString();
		this.getshortvideoheader = in.readString();
		this.gethonorheader = in.readString();
		this.getgiftheader = in.readString();
		this.getevalheader = in.readString();
		this.is_shop_mall = in.readString();
		// Matches the writeInt for shop_mall_change. Reading it as a string would misalign every
		// later value.
		this.shop_mall_change = in.readInt();
		this.type = in.readString();
		this.userid = in.readString();
		this.usernum = in.readString();
		this.nickname = in.readString();
		this.birthday = in.readString();
		this.age = in.readString();
		this.wc = in.readString();
		this.sex = in.readString();
		this.height = in.readString();
		this.area = in.readString();
		this.real_area = in.readString();
		this.work = in.readString();
		this.interest = in.readString();
		this.memotext = in.readString();
		this.memoSound = in.readString();
		this.memomemotime = in.readString();
		this.smallheadpho = in.readString();
		this.midleheadpho = in.readString();
		this.headpho = in.readString();
		this.old_headpho = in.readString();
		this.new_headpho = in.readString();
		this.videourl = in.readString();
		this.anchor_type = in.readString();
		this.verify = in.readString();
		this.verify_name = in.readString();
		this.verify_color = in.readString();
		this.is_show_verify = in.readString();
		this.issystemuser = in.readString();
		this.assess = in.readString();
		this.plutevalue = in.readString();
		this.responseRate = in.readString();
		this.charmvalue = in.readString();
		this.is_msg_top = in.readString();
		this.friendly = in.readString();
		this.friendtitle = in.readString();
		this.nexttitle = in.readString();
		this.nextvalue = in.readString();
		this.soundprice = in.readString();
		this.videoprice = in.readString();
		this.pricedesc = in.readString();
		this.newSoundPrice = in.readString();
		this.newSoundPricedesc = in.readString();
		this.newVideoPrice = in.readString();
		this.newVideoPricedesc = in.readString();
		this.video10sFreeText = in.readString();
		// Matches the second writeInt, for canFreeCall.
		this.canFreeCall = in.readInt();
		this.photoscount = in.readString();
		this.trendscount = in.readString();
		this.shortvideocount = in.readString();
		this.giftscount = in.readString();
		this.medalscount = in.readString();
		this.medalsusercount = in.readString();
		this.isfollow = in.readString();
		this.is_greet = in.readString();
		this.isblack = in.readString();
		this.canxxoo = in.readString();
		this.married = in.readString();
		this.status = in.readString();
		this.isexclusivegift = in.readString();
		this.label = in.readString();
		this.likelabel = in.readString();
		this.gifthide = in.readString();
		// Each nested bean is read with its own class's loader so the recorded class name can be
		// resolved.
		this.authen_metadata = in.readParcelable(BeanTwoButtonWithImgDialog.class.getClassLoader());
		this.notice_data = in.readParcelable(CommonTwoButtonWithImgBean.class.getClassLoader());
		this.cancel_report = in.readString();
		this.warning_notice = in.createStringArrayList();
		this.warning_notice_new = in.createStringArrayList();
		this.report_notice = in.createStringArrayList();
		this.share = in.readParcelable(ShareInfo.class.getClassLoader());
		// createTypedArrayList rebuilds each element through the given CREATOR, so PhotoModel and
		// the other element types each need one.
		this.photosList = in.createTypedArrayList(PhotoModel.CREATOR);
		this.trendsList = in.createTypedArrayList(OtherUserInfoTrends.CREATOR);
		this.shortVideoList = in.createTypedArrayList(OtherUserInfoShortVideo.CREATOR);
		this.giftsList = in.createTypedArrayList(OtherUserInfoGifts.CREATOR);
		this.medalsList = in.createTypedArrayList(OtherUserInfoHonors.CREATOR);
		this.evalList = in.createTypedArrayList(OtherUserEvalInfo.CREATOR);
		this.pretty_list = in.createStringArrayList();
		this.friendInfo = in.readParcelable(FriendInfo.class.getClassLoader());
		this.guardinfo = in.readParcelable(GuardInfo.class.getClassLoader());
		this.getRelationMe = in.readString();
		this.getRelationMax = in.readString();
		this.gift_title = in.readString();
		this.medal_title = in.readString();
		this.pretty_bullet_url = in.readString();
		this.pretty_bullet_url_svga = in.readString();
		this.pretty_chat_text_color = in.readString();
		this.pretty_bg_url = in.readString();
		this.pretty_text_color = in.readString();
		this.vipInfo = in.readParcelable(VipInfo.class.getClassLoader());
		this.msgvoiceupload = in.readString();
		this.msgvideoupload = in.readString();
		this.is_housekeeper = in.readString();
		this.coverList = in.createTypedArrayList(SelfCoverlInfo.CoverPho.CREATOR);
		this.cover_url = in.readString();
		this.personal_svgurl = in.readString();
		this.pretty_url = in.readString();
		this.pretty_mask_url = in.readString();
		// Last read; it has to stay paired with the final write in writeToParcel.
		this.is_complete = in.readString();
	}

	/**
	 * Mapped from the key is_complete. Its position after the constructors has no effect on Parcel
	 * order, which only the two Parcel methods set.
	 */
	@SerializedName("is_complete")
	public String is_complete;

}
