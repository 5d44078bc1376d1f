package unnamed;

import com.mm.michat.personal.entity.AddTrendsGridBean;

import java.util.List;

/**
 * Container for small event and value types used by the trends screens.
 */
public class TrendsEvents {
    /**
     * The follow state of a user changed. The two-argument constructor leaves count at 0.
     */
    public static class TrendsFollowStateEvent {

        public String userId;
        public int count;
        public boolean followed;

        public TrendsFollowStateEvent(String userId, int count, boolean followed) {
            this.userId = userId;
            this.count = count;
            this.followed = followed;
        }

        public int getCount() {
            return count;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isFollowed() {
            return followed;
        }

        public TrendsFollowStateEvent(String userId, boolean followed) {
            this.userId = userId;
            this.followed = followed;
        }


    }

    /**
     * A trend was deleted: first is the trend id, second its author's user id. Plain pair with no
     * equals or hashCode, so two pairs compare by identity.
     */
    public static class StringPair {
        public String first;
        public String second;

        public StringPair(String first, String second) {
            this.first = first;
            this.second = second;
        }

        public String getFirst() {
            return first;
        }

        public String getSecond() {
            return second;
        }
    }

    /**
     * A trend was liked or commented. action is UPDATE_LIKE or UPDATE_DISCUSS. The boolean
     * constructor leaves count at 0, and the int constructor leaves liked false.
     */
    public static class TrendsActionEvent {

        public static final String UPDATE_LIKE = "update_like";
        public static final String UPDATE_DISCUSS = "update_discuss";

        private String trendId;
        private String action;
        private int count;
        private boolean liked;

        public int getCount() {
            return count;
        }

        public String getTrendId() {
            return trendId;
        }

        public String getAction() {
            return action;
        }

        public boolean isLiked() {
            return liked;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public void setTrendId(String trendId) {
            this.trendId = trendId;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public TrendsActionEvent(String trendId, String action, boolean liked) {
            this.trendId = trendId;
            this.action = action;
            this.liked = liked;
        }


        public TrendsActionEvent(String trendId, String action, int count) {
            this.trendId = trendId;
            this.action = action;
            this.count = count;
        }
    }

    /**
     * The media picked for a new trend, sent from the grid to the publish screen.
     */
    public static class TrendsGridHolder{
        public List<AddTrendsGridBean> list;
        /**
         * Keeps the caller's list reference, so later changes to that list show through getItems.
         */
        public TrendsGridHolder(List<AddTrendsGridBean> list){
            this.list = list;
        }
        public List<AddTrendsGridBean> getItems() {
            return list;
        }
    }
    /**
     * Result of publishing a trend: added is true when the trend was published.
     */
    public static class AddTrendsEvent {
        public boolean added;

        public AddTrendsEvent(boolean added) {
            this.added = added;
        }

        public boolean isAdded() {
            return added;
        }
    }

    /**
     * The trends of a user changed; lists showing that user's trends reload.
     */
    public static class RefreshTrendsEvent {
        private final String userId;

        public RefreshTrendsEvent(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }


}
