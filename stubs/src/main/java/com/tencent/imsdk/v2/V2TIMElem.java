// Stand-in for the Tencent IM SDK V2TIM API (com.tencent.imsdk, not served; a small in-process IM):
// one element of a message; further elements are chained after the first.
package com.tencent.imsdk.v2;

public class V2TIMElem {
    private V2TIMElem nextElem;

    public V2TIMElem getNextElem() {
        return nextElem;
    }

    /** Appends an element at the end of this element's chain. */
    public void appendElem(V2TIMElem elem) {
        V2TIMElem last = this;
        while (last.nextElem != null) {
            last = last.nextElem;
        }
        last.nextElem = elem;
    }

    /** A copy of this element, without its chain (for the receiver's copy of a message). */
    V2TIMElem copy() {
        return new V2TIMElem();
    }

    V2TIMElem copyChain() {
        V2TIMElem head = copy();
        for (V2TIMElem e = nextElem; e != null; e = e.nextElem) {
            head.appendElem(e.copy());
        }
        return head;
    }
}
