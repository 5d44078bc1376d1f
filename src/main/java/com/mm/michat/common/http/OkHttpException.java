/*
 * Checked exception carrying a numeric status code and an error text. Both fields are public and
 * mutable, so they can be read or changed directly as well as through the getters and setters.
 */
package com.mm.michat.common.http;

public class OkHttpException extends Exception {
    //状态码
    public int statusCode;
    //异常信息
    public String errorContent;

    public OkHttpException(String errorContentr, int statusCode){
        this.statusCode = statusCode;
        this.errorContent = errorContentr;
    }

    public String getErrorContent() {
        return errorContent;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setErrorContent(String errorContent) {
        this.errorContent = errorContent;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
