/*
 * Four separate outcomes let a caller tell a user cancel apart from an error code or a missing
 * WeChat app.
 */
package unnamed;

import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * Outcome of a WeChat payment started through PayLauncher.
 */
public interface WeChatPayCallback {

    void onSuccess(PayResp resp);

    void onFail(int errCode);

    void onCancel();

    /** WeChat is not installed, so no payment could start. */
    void onNotInstalled();
}
