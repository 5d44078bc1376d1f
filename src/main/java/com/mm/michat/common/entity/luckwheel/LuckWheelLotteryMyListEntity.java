/*
 * Maps a user's own prize history: errno, content and a list under "data" whose entries give
 * image, wheel type, prize name, count and time as strings.
 */
package com.mm.michat.common.entity.luckwheel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LuckWheelLotteryMyListEntity {

    @SerializedName("content")
    public String content;
    @SerializedName("errno")
    public int errno;

    @SerializedName("data")
    public List<DataMyListEntity> data;

    public class DataMyListEntity {

        /**
         * Has no annotation, so Gson fills it only from a "position" key. Otherwise it is 0.
         */
        public int position;

        @SerializedName("img")
        public String img;
        @SerializedName("wheel_type")
        public String wheel_type;
        @SerializedName("prize_name")
        public String prize_name;
        @SerializedName("prize_num")
        public String prize_num;
        @SerializedName("add_time")
        public String add_time;
    }
}
