// Stand-in for vivo push (com.vivo.push, not served): result listener of PushClient calls.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
