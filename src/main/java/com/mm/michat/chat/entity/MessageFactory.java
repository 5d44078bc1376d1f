/*
 * Turns Tencent IM V2TIM messages into the app's ChatMessage subclasses and decodes the JSON
 * payload of custom elements into integer action codes. filterTMVoipCallRecord reads the custom
 * element's extension: the CallNotification_TRTC tag sends the data to TRTCparse, and anything
 * else goes to parse. parse maps the Ext string to a fixed code or falls back to the UserAction
 * field. getCallType instead goes through parseCallType to fill a CallMessageType with room,
 * sender and call type. Every method is static and keeps no state, and -1 comes back when no code
 * can be read.
 */
package com.mm.michat.chat.entity;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.CallMessageType;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringUtils;
import unnamed.Logger;

public class MessageFactory {
	/**
	 * Private so that the class is used only through its static methods.
	 */
	private MessageFactory() {
	}
	/**
	 * Maps a call-notification payload to 10000 plus its CallType, so CallType 1 gives 10001. A
	 * payload without CallType gives 10002, and one that fails to decode or parse as JSON gives
	 * -1.
	 */
	private static int TRTCparse(byte[] data){
		int ActionType = -1;
		try {
			String text = new String(data, "UTF-8");
			JSONObject Json = new JSONObject(text);
			boolean isCallType = Json.has("CallType");
			if(isCallType){
				int nCallType = Json.getInt("CallType");
				ActionType = nCallType+10000;
			}else {
				ActionType = 10002;
			}
		}catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}catch (JSONException e2){
			e2.printStackTrace();
		}
		return ActionType;
	}
	/**
	 * Returns -1 for any element type other than custom, without looking at the data.
	 */
	public static int filterTMVoipCallRecord(V2TIMMessage info) {
		int ActionType = -1;
		if (info.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
			V2TIMCustomElem elem = info.getCustomElem();
			try {
				// A null extension becomes an empty string, so such messages take the parse path
				// rather than the call-notification path.
				String strExt = (elem.getExtension()!=null)?new String(elem.getExtension(), "UTF-8"):"";
				Logger.debug("MessageFillterUtils", "strExt=" + strExt);
				if (!StringUtils.isEmpty(strExt) && strExt.equals("CallNotification_TRTC")) {
					ActionType = TRTCparse(elem.getData());
				} else {
					 // isSelf is passed so that parse can treat messages this user sent
					 // differently from received ones.
					 ActionType = parse(elem.getData(), info.isSelf());
				}

			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
				// If the extension bytes cannot be decoded, the payload is still classified
				// through parse.
				ActionType = parse(elem.getData(), info.isSelf());
			}
		}

		return ActionType;
	}

	/**
	 * Returns an empty CallMessageType for non-custom messages. For custom ones the result comes
	 * from parseCallType and is null if the payload is not valid JSON.
	 */
	public static CallMessageType getCallType(V2TIMMessage info){
		CallMessageType callMessageType = new CallMessageType();
		if (info.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
			V2TIMCustomElem elem = info.getCustomElem();
			callMessageType  = parseCallType(elem.getData(),info);
		}
		return callMessageType;
	}
	/**
	 * Chooses the wrapper class by element type. Any other element type yields null, so callers
	 * must check the result.
	 */
	public static ChatMessage getChatMessage(V2TIMMessage message) {
		int type = message.getElemType();
		switch (type) {
			case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
				return new TextMessage(message);
			case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
				return new ImageMessage(message);
			case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
				return new VoiceMessage(message);
			case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
				return new VideoMessage(message);
			case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
				return new CustomMessage(message);
			default:
				break;
		}

		return null;
	}

	/**
	 * Copies the custom element's data, description and extension into a new CustomElement, so
	 * that a CustomMessage can be built for this element together with its owning message.
	 * Non-custom elements give null.
	 */
	public static ChatMessage getChatMessageNextElem(V2TIMMessage message,V2TIMElem elem) {
		if (elem instanceof V2TIMCustomElem){
			CustomElement customElement = new CustomElement();
			V2TIMCustomElem elem1 = (V2TIMCustomElem) elem;
			customElement.setData(elem1.getData());
			customElement.setDescription(elem1.getDescription());
			customElement.setExtension(elem1.getExtension());
			return new CustomMessage(message,customElement);
		}else {
			return null;
		}
	}

	/**
	 * 解析消息类型
	 */
	public static int parse(byte[] data, boolean isSelf) {
		// Stays -1 if the payload cannot be read or yields no usable code.
		int UserAction = -1;
		// text is assigned before the JSON parse, so the error reports below include the raw
		// payload. extValue stays empty when Ext is absent.
		String text = "", extValue = "";
		try {
			text = new String(data, "UTF-8");
			JSONObject Json = new JSONObject(text);
			// Ext is optional: with it the string decides the code, and without it only the
			// UserAction field is used.
			boolean isExt = Json.has("Ext");
			if (isExt)
				extValue = Json.getString("Ext");

			 Logger.info("MessageFactory", "extValue=" + extValue + "\n"
			 + "isSend " + isSelf + "\n" + "isExt =" + isExt+"\n内容："+text);

			// Each known Ext string returns its fixed code at once. An Ext not listed here falls
			// through to the UserAction field, so {"Ext":"tips"} gives 8888 while
			// {"Ext":"other","UserAction":5} gives 5.
			if (isExt) {
				// common_msg matches only for received messages. When this user sent it, no later
				// branch matches either, so it falls through to the UserAction field.
				if(!isSelf && extValue.equals("common_msg")){//公聊
					return UserAction = 802;
				}else if (extValue.equals("call_msg")) {//通话消息
					return UserAction = 803;
				} else if (extValue.equals("tips")) {//提示消息
					return UserAction = 8888;
				} else if (extValue.equals("tips_hide")) {//隐形提示消息
					return UserAction = 10202;
				} else if (extValue.equals("RevokeMsg")) {//消息撤回
					return UserAction = 804;
				}else if (extValue.equals("keep_alive")) {//心跳
					return UserAction = 806;
				} else if (extValue.equals("ext_SmallGame")) {//小游戏对战
					return UserAction = 808;
				} else if (extValue.equals("ext_LocationData")) {//增加位置信息
					return UserAction = 809;
				} else if (extValue.equals("rank")) {//排行榜
					return UserAction = 812;
				}else if (extValue.equals("activity")) {//活动
					return UserAction = 813;
				}else if (extValue.equals("voice")) {//语音消息
					return UserAction = 814;
				}else if (extValue.equals("video")) {//视频消息
					return UserAction = 815;
				}else if(extValue.equals("BuyPurpleVip")){//充值紫钻
					return UserAction = 816;
				}else if(extValue.equals("recommendMsg")){//推荐分享
					return UserAction = 818;
				}else if(extValue.equals("CommonAlertDialog")){
					return UserAction = 821;
				}else if(extValue.equals("MedalAlertDialog")){
					return UserAction = 822;
				}else if(extValue.equals("video_chat_quit")){//音视频退出
					return UserAction = 820;
				}else if(extValue.equals("upload_log")) {
					return UserAction = 819;
				}else if(extValue.equals("live_take_two_heart")){//心跳提醒
					return UserAction = 8887;
				}else if(extValue.equals("video_chat_rem")){//会话提醒
					return UserAction = 8886;
				}else if(extValue.equals("video_chat_offline")){//会话房间无效
					return UserAction = 8885;
				}else if(extValue.equals("live_heart")){//直播通知
					return UserAction = 8889;
				}else if(extValue.equals("live_host_force_offline")){//强制禁播
					return UserAction = 8890;
				}else if(extValue.equals("live_host_exception_offline")){//停播
					return UserAction = 8891;
				}else if(extValue.equals("call_video_close_camear")){//打开关闭摄像头
					return UserAction = 8892;
				}else if(extValue.equals("popSearchPage")){//搜索页面
					return UserAction = 9003;
				}else if(extValue.equals("sendTrendPage")){//发布动态页面
					return UserAction = 9004;
				}else if(extValue.equals("getmyinfo")){//获取个人信息
					return UserAction = 9005;
				}else if(extValue.equals("im_tidings_msg")){//消息推送
					return UserAction = 9002;
				}else if(extValue.equals("anchor_pk")){//主播pk
					return UserAction = 8893;
				}else if(extValue.equals("audience_link_cancel")){//主播连麦拒绝
					return UserAction = 8894;
				}else if(extValue.equals("match_call_video")){
					return UserAction = 8904;
				}else if(extValue.equals("match_call_video_quit")){
					return UserAction = 8905;
				}else if(extValue.equals("match_call_video_log")){
					return UserAction = 8906;
				}else if(extValue.equals("simulate_call_video")){
					return UserAction = 8896;
				}else if(extValue.equals("simulate_call_video_quit")){
					return UserAction = 1203;
				}else if(extValue.equals("change_host_message")){
					return UserAction = 1200;
				}else if(extValue.equals("on_off_camera")){//直播推流启动/禁用相机镜头
					return UserAction = 1201;
				}else if(extValue.equals("bind_mobile_by_admin")){//绑定手机号
					return UserAction = 1202;
				}else if(extValue.equals("live_switch_domain_mode")){//主播空闲源切换
					return UserAction = 8895;
				}else if(extValue.equals("hongbao_platform")){//红包平台
					return UserAction = 8897;
				}else if(extValue.equals("update_auth_status")){//更新认证状态
					return UserAction = 8898;
				}else if(extValue.equals("custom_join_room_value")) {//互动房间mutilterRoom
					return UserAction = 8899;
				}else if(extValue.equals("custom_checkim_value")) {
					return UserAction = 8900;
				}else if(extValue.equals("RestoreCallTime")) {//恢复通话时间上限
					return UserAction = 8910;
				}else if(extValue.equals("float_ad_info")) {//是否显示图标的广告位置
					return UserAction = 8901;
				}else if(extValue.equals("warning_msg_info")) {//通用的系统提示消息
					return UserAction = 8902;
				}else if(extValue.equals("TRTC_CALL_HUNGUP")) {//通话结束消息
					return UserAction = 10003;
				}else if(extValue.equals("trtc_video_call_quality")){
					return UserAction = 10004;
				}else if(extValue.equals("user_upgrade")){//会员升级弹窗
					return UserAction = 8903;
				}else if(extValue.equals("truth")){//同意申请真心话
					return UserAction = 8907;
				}else if(extValue.equals("truthreply")){//回复真心话
                    return UserAction = 8908;
                }else if(extValue.equals("sharehonor")){//分享光环
                    return UserAction = 8909;
                }else if(extValue.equals("hour_rank_tip")){//登录上榜提示消息
                    return UserAction = 8930;
                }else if(extValue.equals("custom_readreceipt")){//系统消息未读改已读回执
                    return UserAction = 8932;
                }else if(extValue.equals("quickMsg")){//新人快速进入聊天
                    return UserAction = 8931;
                }else if(extValue.equals("friendly")){
                    return UserAction = 10201;
                }else if(extValue.equals("h5_game_invite_dialog")){//邀请h5小游戏dailog
                    return UserAction = 9000;
                }else if(extValue.equals("h5_game_invite")){//邀请h5小游戏
                    return UserAction = 9001;
                }else if(extValue.equals("recharge_call_time")){
                    return UserAction = 8998;
                }else if(extValue.equals("user_call_prop_num")){//用户通话道具数量
                    return UserAction = 8999;
                }else if(extValue.equals("refresh_knapsack")){//刷新背包
                    return UserAction = 8997;
                }else if(extValue.equals("dating_live_kick_guest")) {
					return UserAction = 20014;
				}else if(extValue.equals("get_msg_top_value")) {//判断属于本地置顶还是云端置顶
					return UserAction = 1204;
				}else if(extValue.equals("upload_headpho")) {//头像认证
					return UserAction = 20016;
				}else if(extValue.equals("link_reward_tips")) {//打赏规则
					return UserAction = 20017;
				}else if(extValue.equals("dating_link_apply")) {//相亲-链接
					return UserAction = 20001;
				}else if (extValue.equals("agree_on_mic")){//主播同意连麦
					return UserAction = 20002;
				}else if(extValue.equals("dating_live_heart")) {
					return UserAction = 20003;
				}else if(extValue.equals("dating_live_heart_guest")) {
					return UserAction = 20013;
				}else if(extValue.equals("dating_exception_offline")) {
					return UserAction = 20004;
				}else if(extValue.equals("blind_date_invite")) {//相亲-模块
					return UserAction = 20000;
				}else if(extValue.equals("send_private_chat")) {
					return UserAction = 20005;
				}else if(extValue.equals("already_on_mic")) {//主播在其他用户上麦后，不再接受该用户的连麦
					return UserAction = 20007;
				}else if(extValue.equals("cancel_on_mic")) {//邀请过程中，主播取消对方上麦
					return UserAction = 20008;
				}else if(extValue.equals("message_feed_back")) {
					return UserAction = 20010;
				}else if(extValue.equals("invite_blind_dialog")) {//主播申请拉群
					return UserAction = 20009;
				}else if(extValue.equals("videochat_msg"))
					return 20018;
				else if(extValue.equals("remove_disable")){
					return 20019;
				}else if(extValue.equals("videochat_msg_notification")){
					return 20020;
				}
			}

			// Reached when Ext is absent or unmatched. A missing or non-numeric UserAction throws
			// JSONException, so the method then reports the error and returns -1.
			UserAction = Json.getInt("UserAction");

		} catch (IOException | JSONException e) {
			// Sends the error message and raw text to the Umeng analytics agent. Decoding failures
			// also land here, because UnsupportedEncodingException is an IOException.
			MobclickAgent.reportError(MiChatApplication.getInstance(), "filterTMVoipCallRecord---parse: 错误:"+e.getMessage()+"消息内容:"+text);
			e.printStackTrace();
		}catch (Exception e){
			// Catches any other runtime failure, such as a null data array, so classifying a
			// message never throws to the caller.
			MobclickAgent.reportError(MiChatApplication.getInstance(), "filterTMVoipCallRecord---parse: 错误:"+e.getMessage()+"消息内容:"+text);
			e.printStackTrace();
		}
		// Only the fallback path reaches this return; every matched Ext has already returned its
		// own code.
		return UserAction;
	}

	/**
	 * Fills a fresh CallMessageType from the payload JSON, field by field.
	 */
	private static CallMessageType parseCallType(byte[] data, V2TIMMessage info){
		CallMessageType callMessageType = new CallMessageType();
		try {
			String text = new String(data, "UTF-8");
			JSONObject Json = new JSONObject(text);

			boolean isExt = Json.has("Ext");

			// A payload that carries Ext is treated as an action message rather than call data, so
			// an empty CallMessageType is returned.
			if (isExt){
				return callMessageType;
			}else{
					// AVRoomID, Sender and CallType are each copied only when the key is present;
					// missing keys leave that field untouched.
					boolean isAVRoomID = Json.has("AVRoomID");
					if(isAVRoomID){
						callMessageType.AVRoomID = Json.getInt("AVRoomID");
					}

					boolean isSender = Json.has("Sender");
					if(isSender){
						callMessageType.Sender = Json.getString("Sender");
					}

					boolean isCallType = Json.has("CallType");
					if(isCallType){
						callMessageType.CallType = Json.getInt("CallType");
					}
			}

			return callMessageType;

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a null data array or a non-numeric AVRoomID, yields null
			// rather than an empty object.
			return null;
		}
	}
}
