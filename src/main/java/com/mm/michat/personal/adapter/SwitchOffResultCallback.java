/*
 * Result handler for a turn-off request: it logs the index, stores "0" in the shared bean and
 * shows the holder's switch unchecked.
 */
package com.mm.michat.personal.adapter;

import unnamed.Logger;
import unnamed.OnItemActionListener;

public class SwitchOffResultCallback implements OnItemActionListener {

    private SwitchClickListener parent;
    public SwitchOffResultCallback(SwitchClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onclick(int index, Object enty) {
        //关闭设置 结果
        Logger.error("设置完成后的回调：index=" +index);
        parent.bean.value = "0";
        parent.holder.sb_right.setCheckedImmediatelyNoEvent(false);
    }
}
