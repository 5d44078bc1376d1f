/*
 * A plain data holder for the wish-list reply, with public fields and no logic. The nested types
 * model the reward block, each wished gift and each top giver. Until something fills them,
 * reference fields stay null and counts stay 0.
 */
package unnamed;

import java.util.LinkedList;

/**
 * The anchor's wish list as the room shows it: code and message of the reply, and in rewardInfo
 * the reward text, the wished gifts with how many of each are wanted and received, and the heads
 * of the users who gave the most.
 */
public class RoomGiftData {

    public int code;
    public String message;
    public RewardInfo rewardInfo;

    public static class RewardInfo {
        public String text;
        public LinkedList<WishItem> wishList;
        public LinkedList<HeadItem> headList;
    }

    /**
     * A wished gift: the gift's own fields as the gift list has them, total wanted and owned so
     * far; multClick is the count the viewer chose to send.
     */
    public static class WishItem {
        public String id;
        public String name;
        public String url;
        public String price;
        public int clickNum;
        public String svgUrl;
        public String svgaUrl;
        /**
         * total and owned count the same gift, so what is still wanted is total minus owned; 10
         * and 4 leave 6.
         */
        public int total;
        public int owned;
        public int multClick;
    }

    public static class HeadItem {
        public String userId;
        public String nickname;
        public String avatarUrl;
    }
}
