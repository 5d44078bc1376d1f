/*
 * Models a three-level record. errno and content sit at the top beside a DataBean, whose only
 * field is a list of WatchmanBean entries. A caller reaches one entry through
 * getData().getWatchman().get(i), and data or the list may still be null if no setter ran. All
 * three classes only store and return values.
 */
package com.mm.michat.zego.model;

import java.util.List;

public class FansRankEntity {
    /**
     * errno is an int, so it is 0 before being set, never null.
     */
    private int errno;
    private String content;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public DataBean getData() {
        return data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<WatchmanBean> watchman;

        /**
         * Returns the stored list itself, so changes made through it alter this DataBean.
         */
        public List<WatchmanBean> getWatchman() {
            return watchman;
        }

        public void setWatchman(List<WatchmanBean> watchman) {
            this.watchman = watchman;
        }

        /**
         * Each entry carries two sets of profile fields, live_headpho and live_nickname alongside
         * headpho and nickname, plus fan_value, medal_name and wear_medal as Strings.
         */
        public static class WatchmanBean {
            private String live_headpho;
            private String fan_value;
            private String medal_name;
            private String headpho;
            private String wear_medal;
            /**
             * live_state is the only int in the entry, so it reads 0 when unset while the String
             * fields read null. fan_value is text and must be parsed before any numeric ordering,
             * because text order puts "10" before "9".
             */
            private int live_state;
            private String live_nickname;
            private String nickname;

            public String getLive_headpho() {
                return live_headpho;
            }

            public String getFan_value() {
                return fan_value;
            }

            public String getMedal_name() {
                return medal_name;
            }

            public String getHeadpho() {
                return headpho;
            }

            public String getWear_medal() {
                return wear_medal;
            }

            public int getLive_state() {
                return live_state;
            }

            public String getLive_nickname() {
                return live_nickname;
            }

            public String getNickname() {
                return nickname;
            }

            public void setLive_headpho(String live_headpho) {
                this.live_headpho = live_headpho;
            }

            public void setFan_value(String fan_value) {
                this.fan_value = fan_value;
            }

            public void setMedal_name(String medal_name) {
                this.medal_name = medal_name;
            }

            public void setHeadpho(String headpho) {
                this.headpho = headpho;
            }

            public void setWear_medal(String wear_medal) {
                this.wear_medal = wear_medal;
            }

            public void setLive_state(int live_state) {
                this.live_state = live_state;
            }

            public void setLive_nickname(String live_nickname) {
                this.live_nickname = live_nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

        }
    }
}
