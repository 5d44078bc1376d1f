/*
 * Holds a keyword response made of content text, an int errno, an int version, and a DataBean of
 * two strings and eight string lists. errno and version are primitive ints, so an unset value
 * reads as 0 rather than null, unlike the Integer errno of the sibling response types. The list
 * getters return the stored lists, so callers that edit entries change this object's data
 * directly.
 */
package com.mm.michat.zego.bean;

import java.util.List;

public class KeywordBean {

    private String content;
    private DataBean data;
    private int errno;
    /**
     * A plain int, so callers can compare versions numerically, but a stored 0 cannot be told
     * apart from a value that was never set.
     */
    private int version;

    public String getContent() {
        return content;
    }

    public DataBean getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public int getVersion() {
        return version;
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

    public void setVersion(int version) {
        this.version = version;
    }

    public static class DataBean {

        /**
         * eng and num are single strings, not lists like the other eight fields.
         */
        private String eng;
        private String num;
        /**
         * Each list is null if it was never set, so iterate only after a null check. An empty list
         * and a null list are different states here.
         */
        private List<String> av;
        private List<String> bad;
        private List<String> black;
        private List<String> link;
        private List<String> measureword;
        private List<String> platform;
        private List<String> special;
        private List<String> white;

        public List<String> getAv() {
            return av;
        }

        public List<String> getBad() {
            return bad;
        }

        public List<String> getBlack() {
            return black;
        }

        public String getEng() {
            return eng;
        }

        public List<String> getLink() {
            return link;
        }

        public List<String> getMeasureword() {
            return measureword;
        }

        public String getNum() {
            return num;
        }

        public List<String> getPlatform() {
            return platform;
        }

        public List<String> getSpecial() {
            return special;
        }

        public List<String> getWhite() {
            return white;
        }

        public void setAv(List<String> av) {
            this.av = av;
        }

        public void setBad(List<String> bad) {
            this.bad = bad;
        }

        public void setBlack(List<String> black) {
            this.black = black;
        }

        public void setEng(String eng) {
            this.eng = eng;
        }

        public void setLink(List<String> link) {
            this.link = link;
        }

        public void setMeasureword(List<String> measureword) {
            this.measureword = measureword;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setPlatform(List<String> platform) {
            this.platform = platform;
        }

        public void setSpecial(List<String> special) {
            this.special = special;
        }

        public void setWhite(List<String> white) {
            this.white = white;
        }
    }
}
