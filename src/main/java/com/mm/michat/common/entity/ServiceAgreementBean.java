/*
 * Holds a switch string, a content string, an error number and a nested tips object, each reached
 * through a getter and a setter. Unlike the entities beside it, it has no SerializedName
 * annotations and is not Parcelable.
 */
package com.mm.michat.common.entity;

public class ServiceAgreementBean {

    private String certified_on_off;
    private CertifiedTips certified_tips;
    private String content;
    /**
     * A primitive int, so it reads 0 until set and is never null.
     */
    private int errno;

    public String getCertified_on_off() {
        return certified_on_off;
    }

    public void setCertified_on_off(String certified_on_off) {
        this.certified_on_off = certified_on_off;
    }

    public CertifiedTips getCertified_tips() {
        return certified_tips;
    }

    public void setCertified_tips(CertifiedTips certified_tips) {
        this.certified_tips = certified_tips;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    /**
     * Static nested, so it can be created without an outer ServiceAgreementBean. It has its own
     * certified_on_off and content, separate from the outer fields of the same names.
     */
    public static class CertifiedTips {

        private String certified_on_off;
        private String content;
        private String button_cancel_text;
        private String button_submit_text;
        /**
         * Stored as plain text, with no parsing or checking here.
         */
        private String button_submit_url;

        public String getCertified_on_off() {
            return certified_on_off;
        }

        public void setCertified_on_off(String certified_on_off) {
            this.certified_on_off = certified_on_off;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getButton_cancel_text() {
            return button_cancel_text;
        }

        public void setButton_cancel_text(String button_cancel_text) {
            this.button_cancel_text = button_cancel_text;
        }

        public String getButton_submit_text() {
            return button_submit_text;
        }

        public void setButton_submit_text(String button_submit_text) {
            this.button_submit_text = button_submit_text;
        }

        public String getButton_submit_url() {
            return button_submit_url;
        }

        public void setButton_submit_url(String button_submit_url) {
            this.button_submit_url = button_submit_url;
        }
    }
}
