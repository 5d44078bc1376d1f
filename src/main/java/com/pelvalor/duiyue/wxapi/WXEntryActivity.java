/*
 * Receives the responses that the WeChat app sends back in the intent that starts this activity.
 * Each response becomes a toast and, for some kinds, an EventBus event. onCreate builds an IWXAPI
 * for AppConstants.APP_ID and hands the launch intent to handleIntent, which calls onResp on this
 * object. onResp switches on the response type and then finishes, so each launch handles one
 * response. Auth results post a WxCodeEvent with the code or a WxCodeEvent.Fail, and a successful
 * share posts a ShareResultEvent with the response transaction.
 */
package com.pelvalor.duiyue.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppConstants;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import androidx.annotation.Nullable;
import unnamed.ShareResultEvent;
import unnamed.ToastUtil2;
import unnamed.WxCodeEvent;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	private IWXAPI api;
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		api= WXAPIFactory.createWXAPI(this, AppConstants.APP_ID, true);
		api.registerApp(AppConstants.APP_ID);
		// Passing this as the handler is what routes the parsed response into onResp below.
		api.handleIntent(getIntent(), this);
	}
	@Override
	public void onReq(BaseReq req) {}
	@Override 
	public void onResp(BaseResp resp) {
		int type=0,code=0;
		type = resp.getType();
		code = resp.errCode;
		Logger.debug("code = " + code + "---errStr=" + resp.errStr + "---errCode=" + resp.errCode
				+ "---transaction=" + resp.transaction + "---openId=" + resp.openId);
		// A type not listed here matches no case, so it gives no toast and no event, but the
		// activity still finishes below.
		switch (type) {
			case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
				//jump wx scuess
				if (code == BaseResp.ErrCode.ERR_OK) {
					ToastUtil2.show("跳转小程序成功");
				} else if (code == BaseResp.ErrCode.ERR_USER_CANCEL) {
					//jump wx cancel
					ToastUtil2.show("取消跳转小程序");
				} else if (code == BaseResp.ErrCode.ERR_AUTH_DENIED) {
					//jump wx denied
					ToastUtil2.show("跳转小程序失败");
				} else {
					//jump wx unkown
					ToastUtil2.show("未知错误");
				}
				break;
			case ConstantsAPI.COMMAND_SENDAUTH:
				//授权
				if (code == BaseResp.ErrCode.ERR_OK) {
					ToastUtil2.show("授权成功");
					// The cast is made only inside the auth case, where the response carries the
					// authorization code that subscribers receive as a plain string.
					String wxCode = ((SendAuth.Resp) resp).code;
					Logger.debug("code received");
					EventBus.getDefault().post(new WxCodeEvent(wxCode));
				} else if (code == BaseResp.ErrCode.ERR_USER_CANCEL) {
					ToastUtil2.show("授权取消");
					// Each non-success auth branch posts WxCodeEvent.Fail, so a subscriber waiting
					// on an auth result gets exactly one event per response.
					EventBus.getDefault().post(new WxCodeEvent.Fail());
				} else if (code == BaseResp.ErrCode.ERR_AUTH_DENIED) {
					ToastUtil2.show("授权失败");
					String wxCode = ((SendAuth.Resp) resp).code;
					EventBus.getDefault().post(new WxCodeEvent.Fail());
				} else {
					EventBus.getDefault().post(new WxCodeEvent.Fail());
				}
				break;
			case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
				//分享
				if (code == BaseResp.ErrCode.ERR_OK) {
					ToastUtil2.show("分享成功");
					EventBus.getDefault().post(new ShareResultEvent("success",resp.transaction));
				} else if (code == BaseResp.ErrCode.ERR_USER_CANCEL) {
					ToastUtil2.show("分享取消");
				} else if (code == BaseResp.ErrCode.ERR_AUTH_DENIED) {
					ToastUtil2.show("分享失败");
				}
				break;
			case 5:
				//微信支付
				if (code == BaseResp.ErrCode.ERR_OK) {
					ToastUtil2.show("支付成功");
				} else if (code == BaseResp.ErrCode.ERR_USER_CANCEL) {
					ToastUtil2.show("支付取消");
				} else if (code == BaseResp.ErrCode.ERR_AUTH_DENIED) {
					ToastUtil2.show("支付失败");
				} else {
					ToastUtil2.show("支付未知错误");
				}
				break;
		}
		// Finishing after every response keeps this short-lived activity from staying on screen
		// once the result is handled.
		finish();
	}
}
