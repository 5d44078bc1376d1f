/*
 * Holds a response-shaped record made of an int errno, a content string, two int counts
 * (manager_num and max_num) and a list of DataBean entries, each with six String fields. The
 * classes only store and return values. Getters hand back the same references the setters
 * received, with no copying, checks or derived values.
 */
package com.mm.michat.zego.model;

import java.util.List;

public class AdminNameListEntity {
    private String content;
    /**
     * errno, manager_num and max_num are primitive ints, so they read 0 until set and can never be
     * null.
     */
    private int errno;
    private int manager_num;
    private int max_num;
    /**
     * Null until setData is called. getData returns this exact list, so changes made through it
     * show up in the entity.
     */
    private List<DataBean> data;

    public String getContent() {
        return content;
    }

    public int getErrno() {
        return errno;
    }

    public int getManager_num() {
        return manager_num;
    }

    public int getMax_num() {
        return max_num;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setManager_num(int manager_num) {
        this.manager_num = manager_num;
    }

    public void setMax_num(int max_num) {
        this.max_num = max_num;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be created without an AdminNameListEntity instance. Every
     * field, including age and sex, is a String and stays null until its setter runs.
     */
    public static class DataBean {
        private String userid;
        private String nickname;
        private String ctime;
        private String headpho;
        private String age;
        private String sex;

        public String getUserid() {
            return userid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCtime() {
            return ctime;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getAge() {
            return age;
        }

        public String getSex() {
            return sex;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setHeadpho(String headpho) {
            this.headpho = headpho;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
