/*
 * Bridges one AuthRequest from a page to JsBridgeHandler: run() passes it to
 * JsBridgeHandler.showToast and, when that returns an error other than NONE, sends that error back
 * to the page under the request's clientId.
 */
package unnamed;

import org.json.JSONException;

import com.alipay.sdk.authjs.AuthRequest;

/**
 * Runs one page call on the main thread; a call that is not handled is answered with its error.
 */
public final class CallRunnable implements Runnable {
    private final JsBridgeHandler bridgeHandler;
    private final AuthRequest request;

    public CallRunnable(JsBridgeHandler bridgeHandler, AuthRequest request) {
        this.bridgeHandler = bridgeHandler;
        this.request = request;
    }

    @Override
    public void run() {
        int error = JsBridgeHandler.showToast(bridgeHandler, request);
        if (error != AuthRequest.ErrorType.NONE) {
            try {
                JsBridgeHandler.forwardErrorResult(bridgeHandler, request.clientId, error);
            } catch (JSONException ignored) {
            }
        }
    }
}
