/*
 * Receives loaded user info along with a filter index, and raw action results as JSON text.
 */
package unnamed;

import com.mm.michat.home.params.OtherUserInfoReqParam;

public interface UserInfoCallback {

    void onUserInfoLoaded(OtherUserInfoReqParam data, int appFilterIndex);

    void onCallbackResult(String pullAction, String jsonPayload);
}
