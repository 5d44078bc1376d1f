/*
 * Holds picked users in one process-wide static list; add drops any entry with the same userid
 * before appending, so each id appears once.
 */
package unnamed;

import com.mm.michat.home.entity.RandSendUserBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The users ticked on the batch-greeting screen.
 */
public class SelectedUserStore {

    public static final List<RandSendUserBean.RandSendUser> users = new ArrayList<>();

    public static void add(RandSendUserBean.RandSendUser user) {
        // Re-adding an id moves that user to the end instead of duplicating it.
        remove(user.userid);
        users.add(user);
    }

    public static void remove(String userId) {
        Iterator<RandSendUserBean.RandSendUser> it = users.iterator();
        while (it.hasNext()) {
            if (StringUtils.isEqual(userId, it.next().userid)) {
                it.remove();
            }
        }
    }

    public static void clear() {
        users.clear();
    }
}
