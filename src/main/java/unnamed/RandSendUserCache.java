/*
 * Keeps one static list of users shared by all callers. Other code adds to it, clears it, searches
 * it and removes from it by user id. getUsers returns the live list itself, so changes made
 * through that list show up in every later call.
 */
package unnamed;

import com.mm.michat.home.entity.RandSendUserBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 缓存随机向谁发消息的用户列表
 */
public class RandSendUserCache {

    private static List<RandSendUserBean.RandSendUser> users = new ArrayList<>();

    public static void addUser(RandSendUserBean.RandSendUser user) {
        if (users != null) {
            users.add(user);
        }
    }

    public static void clearUsers() {
        if (users != null) {
            users.clear();
        }
    }

    /**
     * Removes every entry whose id matches, not just the first one; removing through the iterator
     * avoids a ConcurrentModificationException during the loop. A null or empty id returns at
     * once.
     */
    public static void removeUser(String userid) {
        if(users == null || StringUtils.isEmpty(userid) || users.size() == 0) {
            return;
        }
        try {
            Iterator<RandSendUserBean.RandSendUser> it = users.iterator();
            while(it.hasNext()){
                RandSendUserBean.RandSendUser item = it.next();
                if(item.userid.equals(userid)){
                    it.remove();
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<RandSendUserBean.RandSendUser> getUsers() {
        return users;
    }

    /**
     * Returns the first match, or null; an exception inside the loop is printed and also gives
     * null.
     */
    public static RandSendUserBean.RandSendUser findUser(String userid) {
        try {
            if(users == null ) {
                return null;
            }
            for (int i = 0; i < users.size(); i++) {
                if (users.get(i).userid.equals(userid)) {
                    return users.get(i);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
