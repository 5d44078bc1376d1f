/*
 * Declares a contract for sending a request and checking an error string.
 */
package unnamed;

import org.json.JSONException;

public interface MessageDispatcher {

    Response2 send(ShareInfo2 request) throws InterruptedException;

    boolean parseSuccess(String error) throws JSONException;
}
