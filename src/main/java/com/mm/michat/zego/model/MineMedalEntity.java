/*
 * Holds a medal response: an envelope with content, an int errno and a DataBean payload. The
 * payload carries is_live, the medal name, two URL strings, an auth_wear_medal string and a list
 * of WatchmanBean entries. Each WatchmanBean entry has its id, level, images, both a nickname and
 * a live_nickname, a fan value and progress fields. All classes are mutable getter and setter
 * holders with no validation or copying.
 */
package com.mm.michat.zego.model;

import java.util.List;

public class MineMedalEntity {

    private String content;
    private DataBean data;
    private int errno;

    public String getContent() {
        return content;
    }

    public DataBean getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public static class DataBean {
        /**
         * is_live sits on the payload while each watchman entry keeps its own live_state, so the
         * two are independent values and nothing here keeps them in agreement.
         */
        private int is_live;
        private String auth_wear_medal;
        private String medal_name;
        private String medal_describe_url;
        private String medal_level_list_url;
        /**
         * The list is stored and returned by reference and is null until setWatchman is called.
         */
        private List<WatchmanBean> watchman;

        public String getAuth_wear_medal() {
            return auth_wear_medal;
        }

        public int getIs_live() {
            return is_live;
        }

        public String getMedal_describe_url() {
            return medal_describe_url;
        }

        public String getMedal_level_list_url() {
            return medal_level_list_url;
        }

        public String getMedal_name() {
            return medal_name;
        }

        public List<WatchmanBean> getWatchman() {
            return watchman;
        }

        public void setAuth_wear_medal(String auth_wear_medal) {
            this.auth_wear_medal = auth_wear_medal;
        }

        public void setIs_live(int is_live) {
            this.is_live = is_live;
        }

        public void setMedal_describe_url(String medal_describe_url) {
            this.medal_describe_url = medal_describe_url;
        }

        public void setMedal_level_list_url(String medal_level_list_url) {
            this.medal_level_list_url = medal_level_list_url;
        }

        public void setMedal_name(String medal_name) {
            this.medal_name = medal_name;
        }

        public void setWatchman(List<WatchmanBean> watchman) {
            this.watchman = watchman;
        }

        public static class WatchmanBean {
            /**
             * progress_time starts at 1000 rather than 0, so an entry whose value is never set
             * still reports 1000. Calling setProgress_time with 0 replaces that default.
             */
            private int progress_time = 1000;
            private String watchmanid;
            private int level;
            private String image;
            private String wear_medal;
            private String headpho;
            private String nickname;
            private int live_state;
            private String medal_name;
            private String live_nickname;
            /**
             * fan_value is a String while level and max_value are ints, so comparing, for example,
             * "350" against a max_value of 1000 needs fan_value parsed first, which fails on null
             * or non-numeric text.
             */
            private String fan_value;
            private String live_headpho;

            public String getFan_value() {
                return fan_value;
            }

            public String getHeadpho() {
                return headpho;
            }

            public String getImage() {
                return image;
            }

            public int getLevel() {
                return level;
            }

            public String getLive_headpho() {
                return live_headpho;
            }

            public String getLive_nickname() {
                return live_nickname;
            }

            public int getLive_state() {
                return live_state;
            }

            /**
             * Reads max_value, which is declared at the bottom of the class. Java lets a method
             * use a field declared later, and the value is 0 until setMax_value is called.
             */
            public int getMax_value() {
                return max_value;
            }

            public String getMedal_name() {
                return medal_name;
            }

            public String getNickname() {
                return nickname;
            }

            public int getProgress_time() {
                return progress_time;
            }

            public String getWatchmanid() {
                return watchmanid;
            }

            public String getWear_medal() {
                return wear_medal;
            }

            public void setFan_value(String fan_value) {
                this.fan_value = fan_value;
            }

            public void setHeadpho(String headpho) {
                this.headpho = headpho;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setLevel(int level) {
                this.level = level;
            }


            public void setLive_headpho(String live_headpho) {
                this.live_headpho = live_headpho;
            }

            public void setLive_nickname(String live_nickname) {
                this.live_nickname = live_nickname;
            }

            public void setLive_state(int live_state) {
                this.live_state = live_state;
            }


            public void setMax_value(int max_value) {
                this.max_value = max_value;
            }

            public void setMedal_name(String medal_name) {
                this.medal_name = medal_name;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setProgress_time(int progress_time) {
                this.progress_time = progress_time;
            }

            public void setWatchmanid(String watchmanid) {
                this.watchmanid = watchmanid;
            }

            public void setWear_medal(String wear_medal) {
                this.wear_medal = wear_medal;
            }

            /**
             * Defaults to 0, so any ratio that divides by max_value must guard against zero for an
             * entry that never had it set.
             */
            private int max_value;
        }
    }
}
