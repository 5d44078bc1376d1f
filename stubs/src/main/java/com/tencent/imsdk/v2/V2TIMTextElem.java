// Stand-in for the Tencent IM SDK V2TIM API (com.tencent.imsdk, not served; a small in-process IM):
// a text element.
package com.tencent.imsdk.v2;

public class V2TIMTextElem extends V2TIMElem {
    private String text;

    public String getText() {
        return text;
    }

    void setText(String text) {
        this.text = text;
    }

    @Override
    V2TIMElem copy() {
        V2TIMTextElem e = new V2TIMTextElem();
        e.text = text;
        return e;
    }
}
