/*
 * Receives payment results from WeChat and passes them to the callback held by PayLauncher.
 * onCreate shows the pay_result layout, builds and registers an IWXAPI, and passes the launch
 * intent to handleIntent. onNewIntent does the same for later intents sent to an existing
 * instance, and both paths lead to onResp. Only responses of type 5 are acted on: the error code
 * maps to onSuccess, onCancel or onFail, and then the activity finishes.
 */
package com.pelvalor.duiyue.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelvalor.duiyue.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppConstants;
import unnamed.Logger;
import unnamed.PayLauncher;
import unnamed.WeChatPayCallback;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
    
	private static final String TAG = "WXPayEntryActivity";
	private IWXAPI api;
	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_result);
		
    	api = WXAPIFactory.createWXAPI(this, AppConstants.APP_ID,true);
        api.registerApp(AppConstants.APP_ID);
        
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// setIntent makes getIntent return the newest intent instead of the one that first created
		// the activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {}

	@Override
	public void onResp(BaseResp resp) {
		Logger.debug("code = " + resp.errCode + "---errStr=" + resp.errStr + "---errCode="
				+ resp.errCode + "---transaction=" + resp.transaction + "---openId=" + resp.openId);
		int type = resp.getType();

		// 5 is the pay response type
		if (type == 5) {
			WeChatPayCallback callback = PayLauncher.getPayCallback();
			
			int code = resp.errCode;

			// Any code other than OK or user cancel, auth denied included, reaches onFail carrying
			// that same raw code.
			switch (code) {
				case BaseResp.ErrCode.ERR_OK:
					// With no callback registered, or a response that is not a PayResp, the result
					// is dropped, though the activity still finishes.
					if(callback != null && resp instanceof PayResp)
						callback.onSuccess((PayResp) resp);
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					if(callback != null && resp instanceof PayResp) callback.onCancel();
					break;
				default:
					if(callback != null && resp instanceof PayResp)  callback.onFail(code);
					break;
			}
			// finish is called only in this branch, so a response of any other type leaves the
			// activity open.
			finish();
		}
	}
}
