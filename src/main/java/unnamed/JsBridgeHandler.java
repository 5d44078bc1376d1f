/*
 * Bridges calls from JavaScript to native actions. handleCall parses a JSON message into a "call"
 * AuthRequest and hands it to dispatch. dispatch rejects requests with no function name and runs a
 * CallRunnable on the main thread, directly or by posting. Errors go back to the caller as a
 * "callback" AuthRequest through the shared AuthJsCallback, keyed by clientId. The toast helpers
 * show a toast from the request's params and schedule a ToastFinishTask.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import com.alipay.sdk.authjs.AuthRequest;

public final class JsBridgeHandler {
    public AuthJsCallback callback;
    public Context context;
    public JsBridgeHandler(Context context, AuthJsCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    static int showToast(JsBridgeHandler bridgeHandler, AuthRequest request) {
        if (request != null && "toast".equals(request.func)) {
            JSONObject params = request.param;
            String content = params.optString("content");
            // 0 = short toast, 1 = long toast
            int length = params.optInt("duration") < 2500 ? 0 : 1;
            Toast.makeText(bridgeHandler.context, content, length).show();
            // The same 0 or 1 value is also used as the Timer delay in milliseconds.
            new Timer().schedule(new ToastFinishTask(bridgeHandler, request), length);
        }
        return AuthRequest.ErrorType.NONE;
    }

    static AuthJsCallback getCallback(JsBridgeHandler bridgeHandler) {
        return bridgeHandler.callback;
    }

    static void forwardErrorResult(JsBridgeHandler bridgeHandler, String clientId, int error) throws JSONException {
        bridgeHandler.sendErrorResult(clientId, error);
    }

    private static void runOnUiThread(Runnable runnable) {
        boolean bool = Looper.getMainLooper() == Looper.myLooper();
        if (bool) {
            runnable.run();
            return;
        }
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private void handleCall(String param) {
        String clientId = null;
        try {
            JSONObject message = new JSONObject(param);
            // getString throws if the key is missing, and clientId is then still null, so the
            // catch below sends no error.
            clientId = message.getString("clientId");
            if (TextUtils.isEmpty(clientId))
                return;
            JSONObject jsonObject = message.getJSONObject("param");
            if (!(jsonObject instanceof JSONObject)) jsonObject = null;
            String func = message.getString("func");
            String bundleName = message.getString("bundleName");
            AuthRequest request = new AuthRequest("call");
            request.bundleName = bundleName;
            request.func = func;
            request.param = jsonObject;
            request.clientId = clientId;
            dispatch(request);
        } catch (Exception e) {
            if (!TextUtils.isEmpty(clientId)) {
                try {
                    sendErrorResult(clientId, AuthRequest.ErrorType.INVALID_PARAMETER);
                } catch (JSONException ignored) {
                }
            }
        }
    }

    private int handleToast(AuthRequest request) {
        if (request != null && "toast".equals(request.func)) {
            JSONObject params = request.param;
            String content = params.optString("content");
            int length = params.optInt("duration") < 2500 ? 0 : 1;
            Toast.makeText(this.context, content, length).show();
            new Timer().schedule(new ToastFinishTask(this, request), length);
        }
        return AuthRequest.ErrorType.NONE;
    }

    /**
     * Unlike handleToast, this does not check for null or the function name, so request and its
     * param must be non-null.
     */
    private void showToastDirect(AuthRequest request) {
        JSONObject params = request.param;
        String content = params.optString("content");
        int length = params.optInt("duration") < 2500 ? 0 : 1;
        Toast.makeText(this.context, content, length).show();
        new Timer().schedule(new ToastFinishTask(this, request), length);
    }

    public final void dispatch(AuthRequest request) throws JSONException {
        if (TextUtils.isEmpty(request.func)) {
            sendErrorResult(request.clientId, AuthRequest.ErrorType.FUNCTION_NOT_FOUND);
            return;
        }
        Runnable callRunnable = new CallRunnable(this, request);
        // On the main thread the runnable runs at once, before dispatch returns. Otherwise it is
        // posted and runs later.
        if (Looper.getMainLooper() == Looper.myLooper())
            callRunnable.run();
        else {
            new Handler(Looper.getMainLooper()).post(callRunnable);
        }
    }

    public final void sendErrorResult(String clientId, int error) throws JSONException {
        // Without a clientId there is no caller to reply to, so the error is dropped.
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        JSONObject result = new JSONObject();
        // The error code is sent shifted down by one from the ErrorType value passed in.
        result.put("error", error - 1);
        AuthRequest callbackRequest = new AuthRequest("callback");
        callbackRequest.param = result;
        callbackRequest.clientId = clientId;
        this.callback.onAuthResult(callbackRequest);
    }
}
