/*
 * Wraps a single CommonHintBean as its own type; the constructor stores the given hint as is, null
 * included.
 */
package com.mm.michat.chat.bean;

public class CallSystemTipsBean {
    public CommonHintBean commonHintBean;

    public CallSystemTipsBean(CommonHintBean commonHintBean) {
        this.commonHintBean = commonHintBean;
    }

    public CommonHintBean getCommonHintBean() {
        return commonHintBean;
    }

    public void setCommonHintBean(CommonHintBean commonHintBean) {
        this.commonHintBean = commonHintBean;
    }
}
