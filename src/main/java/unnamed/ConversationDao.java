/*
 * Read-only helpers that load every conversation row through ConversionDao.queryAllRecords and
 * filter it in memory, by item type or by user id. Each call reads the whole table again. Results
 * keep the table's order: pinned rows first, then the newest.
 */
package unnamed;

import android.text.TextUtils;

import com.mm.michat.new_message_db.ConversionBean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Queries the conversation lists show, on top of {@link ConversionDao}'s table. Rows of
 * item_type 0 are ordinary chats; item_type 1 are the speed-dating ("同城速配") chats the
 * lists fold into one row.
 */
public final class ConversationDao {

    public static final int ITEM_TYPE_NORMAL = 0;
    public static final int ITEM_TYPE_SPEED_DATING = 1;

    /** The lists' order: pinned rows first, then the newest message first. */
    public static final Comparator<ConversionBean> ORDER = new Comparator<ConversionBean>() {
        @Override
        public int compare(ConversionBean lhs, ConversionBean rhs) {
            // A higher istop sorts first, so 1 (pinned) comes before 0. Ties fall to the larger
            // msg_timestamp. Equal pin and time return 0, so a stable sort keeps their prior
            // order.
            if (lhs.getIstop() != rhs.getIstop()) {
                return lhs.getIstop() > rhs.getIstop() ? -1 : 1;
            }
            if (lhs.getMsg_timestamp() != rhs.getMsg_timestamp()) {
                return lhs.getMsg_timestamp() > rhs.getMsg_timestamp() ? -1 : 1;
            }
            return 0;
        }
    };

    private ConversationDao() {
    }

    /** The ordinary (item_type 0) conversations in list order; never null. */
    public static List<ConversionBean> queryTopRecords() {
        return queryByItemType(ITEM_TYPE_NORMAL);
    }

    /** The conversations of one item type in list order; never null. */
    public static List<ConversionBean> queryByItemType(int itemType) {
        List<ConversionBean> result = new ArrayList<>();
        // Filters the already sorted table result, so the filtered list keeps the same order.
        for (ConversionBean bean : ConversionDao.queryAllRecords()) {
            if (bean.getItem_type() == itemType) {
                result.add(bean);
            }
        }
        return result;
    }

    /** The conversation with userId, or null. */
    public static ConversionBean queryByUserId(String userId) {
        // An empty or null id returns null without touching the database. Otherwise the first
        // matching row in table order wins.
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        for (ConversionBean bean : ConversionDao.queryAllRecords()) {
            if (TextUtils.equals(userId, bean.getUser_id())) {
                return bean;
            }
        }
        return null;
    }
}
