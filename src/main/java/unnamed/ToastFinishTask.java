package unnamed;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import com.alipay.sdk.authjs.AuthRequest;

/**
 * Runs when a toast shown for a page's "toast" call has had its time: tells the page through a
 * "callback" message to the same clientId.
 */
public final class ToastFinishTask extends TimerTask {
    private final JsBridgeHandler bridgeHandler;
    private final AuthRequest request;

    public ToastFinishTask(JsBridgeHandler bridgeHandler, AuthRequest request) {
        this.bridgeHandler = bridgeHandler;
        this.request = request;
    }

    @Override
    public void run() {
        JSONObject result = new JSONObject();
        try {
            result.put("toastCallBack", "true");
        } catch (JSONException ignored) {
        }
        AuthRequest callbackRequest = new AuthRequest("callback");
        callbackRequest.clientId = request.clientId;
        callbackRequest.param = result;
        JsBridgeHandler.getCallback(bridgeHandler).onAuthResult(callbackRequest);
    }
}
