/*
 * Holds a member-list result: a page of LiveOnlineMemberEntity rows with paging fields, room
 * counters, treasure-chest and wish-list data, an HourRankReward, and PK results for both sides.
 * Its two nested types are non-static inner classes, so creating one in code needs an instance of
 * this outer class.
 */
package com.mm.michat.liveroom.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.RoomGiftData;

public class LiveOnlineMemberEntityReqParam {
    public List<LiveOnlineMemberEntity> alldataList;
    public long lasttime;
    public String look_num;
    public String total_online_member;
    public String live_label;//主播标签
    public String get_prize;//又收到礼物了,是否有获得奖品 (1)
    public int pagenum = 0;


    /**
     *@param treasure_chest_image 宝箱返回判断是否有宝箱，值为空"",代表没有宝箱，有值，代表有宝箱。
     */
    public String treasure_chest_image;//宝箱图标
    /**
     *@param treasure_chest_level 宝箱显示挂件上默认显示数值
     */
    public String treasure_chest_level;//挂件上默认显示数值
    /**
     * Starts null, so callers must check it before iterating.
     */
    public List<String> treasure_chest_arr;


    /**
     *@param anchor_ranking 排行榜：anchor_ranking
     */
    public String anchor_ranking;//排行榜
    public List<RoomGiftData.WishItem> wish_list;
    public HourRankReward hour_rank_reward;

    public int guard_num;//主播的守护数量

    public class HourRankReward {

        @SerializedName("title")
        private String title;
        private List<MountsBean> mounts;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<MountsBean> getMounts() {
            return mounts;
        }

        public void setMounts(List<MountsBean> mounts) {
            this.mounts = mounts;
        }

        /**
         * Every annotated key here equals its field name, so the annotations only pin the JSON key
         * if a field is renamed. is_checked has none and is an int, so an unset value reads as 0.
         */
        public class MountsBean {
            @SerializedName("id")
            private String id;
            @SerializedName("logo_url")
            private String logo_url;
            @SerializedName("name")
            private String name;
            private int is_checked;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLogo_url() {
                return logo_url;
            }

            public void setLogo_url(String logo_url) {
                this.logo_url = logo_url;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getIs_checked() {
                return is_checked;
            }

            public void setIs_checked(int is_checked) {
                this.is_checked = is_checked;
            }
        }
    }

    public int otherPkPrize;//0 pk不胜利也没有领取pk奖励,1 胜利有礼物，2对方胜利我方显示--

    public int self_current_order;

    public List<RankGuardBean> pk_rank_data;

    public int pkPrize;//0 pk不胜利也没有领取pk奖励,1 胜利有礼物，2对方胜利我方显示--

    public List<RankGuardBean> other_pk_rank_data;


    /**
     * Set to 0 explicitly; ints without an initializer, such as vitality_end and vitality_sum,
     * also start at 0.
     */
    public int pkStatus = 0;
    public int vitality_end;//pk结束时间

    public int vitality_sum;//总能量

    public class RankGuardBean {
        public int position;
        @SerializedName("sort")
        public String sort;
        @SerializedName("headpho")
        public String headpho;
        @SerializedName("sex")
        public String sex;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("userid")
        public String userid;
    }
}
