/*
 * Holds a menu response made of content text, a nullable Integer errno, and a list of
 * BlindBottomMenuBean entries from the collect package.
 */
package com.mm.michat.zego.bean;

import com.mm.michat.collect.bean.BlindBottomMenuBean;

import java.io.Serializable;
import java.util.List;

public class LiveMenuBean implements Serializable {

    private String content;
    private Integer errno;
    /**
     * Serializing this object also serializes the list, so its elements must be serializable at
     * run time.
     */
    private List<BlindBottomMenuBean> data;

    public String getContent() {
        return content;
    }

    public List<BlindBottomMenuBean> getData() {
        return data;
    }

    public Integer getErrno() {
        return errno;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(List<BlindBottomMenuBean> data) {
        this.data = data;
    }

    public void setErrno(Integer errno) {
        this.errno = errno;
    }


}
