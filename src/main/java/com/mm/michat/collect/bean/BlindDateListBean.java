/*
 * Wraps a list of BlindDataBean items together with two price strings, content and errno;
 * accessors pass values through unchanged.
 */
package com.mm.michat.collect.bean;

import java.util.List;

/**
 * @Description 相亲列表
 */

public class BlindDateListBean {

    private String alone_price;
    private String content;
    /**
     * getData() returns this same list reference, so changes made through it alter the bean; it is
     * null until setData is called.
     */
    private List<BlindDataBean> data;
    private int errno;
    private String price;

    public String getAlone_price() {
        return alone_price;
    }

    public String getContent() {
        return content;
    }

    public List<BlindDataBean> getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public String getPrice() {
        return price;
    }

    public void setAlone_price(String alone_price) {
        this.alone_price = alone_price;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(List<BlindDataBean> data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setPrice(String price) {
        this.price = price;
    }

}
