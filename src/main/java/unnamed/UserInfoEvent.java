/*
 * Carries one loaded OtherUserInfoReqParam; the constructor stores it once and getUserInfo returns
 * that same reference, with no null check.
 */
package unnamed;

import com.mm.michat.home.params.OtherUserInfoReqParam;

/** A user's profile (re)loaded: the profile pages' sections redraw from it. */
public class UserInfoEvent {
    private final OtherUserInfoReqParam userInfo;

    public UserInfoEvent(OtherUserInfoReqParam userInfo) {
        this.userInfo = userInfo;
    }

    public OtherUserInfoReqParam getUserInfo() {
        return userInfo;
    }
}
