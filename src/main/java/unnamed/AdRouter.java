/*
 * Reads either the from or the to user of an ad notice entry and routes to them. Missing context,
 * item, data or user info makes the call do nothing. A user whose room id is set and not "0" is
 * entered as the anchor of that live room, without the third flag. Otherwise, if there is a user
 * id, that user's profile page opens.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.mm.michat.ad_notice.bean.AdListBean;
import com.mm.michat.liveroom.model.LiveListInfo;

/**
 * Where a tap on a user of a home-page ad notice goes: side 1 is the notice's "from" user, 2 its
 * "to" user. A user who is live (has a room id) is joined in the room, anyone else's profile opens.
 */
public final class AdRouter {
    private AdRouter() {
    }

    public static void route(Context context, AdListBean.DataBeanX item, int side) {
        if (context == null || item == null || item.getData() == null) {
            return;
        }
        AdListBean.DataBeanX.DataBean data = item.getData();
        String userId;
        String roomId;
        String nickname;
        String headpho;
        // Only 1 selects the from user; any other value, such as 2, reads the to user.
        if (side == 1) {
            if (data.getFrom_user_info() == null) {
                return;
            }
            userId = data.getFrom_user_info().getUserid();
            roomId = data.getFrom_user_info().getRoom_id();
            nickname = data.getFrom_user_info().getNickname();
            headpho = data.getFrom_user_info().getHeadpho();
        } else {
            if (data.getTo_user_info() == null) {
                return;
            }
            userId = data.getTo_user_info().getUserid();
            roomId = data.getTo_user_info().getRoom_id();
            nickname = data.getTo_user_info().getNickname();
            headpho = data.getTo_user_info().getHeadpho();
        }
        // A room id of "0" counts as not live, the same as an empty one. For example, room "0"
        // with user id "42" opens the profile of user 42.
        if (!TextUtils.isEmpty(roomId) && !"0".equals(roomId)) {
            LiveListInfo info = new LiveListInfo();
            info.room_id = roomId;
            info.anchor = userId;
            // A null nickname is replaced with an empty string, but a null head photo is passed on
            // as it is.
            info.nick_name = nickname == null ? "" : nickname;
            info.header = headpho;
            LiveRoomNavigator.enterRoom(context, info, false);
        } else if (!TextUtils.isEmpty(userId)) {
            IntentNavigator.openOtherUserInfo(context, userId);
        }
    }
}
