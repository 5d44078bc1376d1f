/*
 * Bundles the two objects the authorisation page's SSL-error dialog works with, so they can be
 * passed on as one value.
 */
package unnamed;

import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;

import com.alipay.sdk.auth.AuthActivity;

/**
 * What the SSL-error dialog of the Alipay authorisation page needs: the page's web client (whose
 * outer screen records that the user let the page through) and the handler to proceed with.
 */
public final class SslAuthHolder {

    /** The authorisation page's web client, bound to the screen it serves. */
    public static class Client extends WebViewClient {
        /**
         * The screen this client serves; it is final and set once in the constructor.
         */
        public final AuthActivity outer;

        public Client(AuthActivity outer) {
            this.outer = outer;
        }
    }

    /**
     * Both fields are final and come from the caller unchanged; nothing here checks them for null.
     */
    public final Client client;
    public final SslErrorHandler handler;

    public SslAuthHolder(Client client, SslErrorHandler handler) {
        this.client = client;
        this.handler = handler;
    }
}
