/*
 * Result handler for a turn-on request: it logs the index, stores "1" in the shared bean and shows
 * the holder's switch checked.
 */
package com.mm.michat.personal.adapter;

import unnamed.Logger;
import unnamed.OnItemActionListener;

public class SwitchOnResultCallback implements OnItemActionListener {

    private SwitchClickListener parent;
    public SwitchOnResultCallback(SwitchClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onclick(int index, Object enty) {
        Logger.debug("设置完成后的回调：index=" +index);
        parent.bean.value = "1";
        parent.holder.sb_right.setCheckedImmediatelyNoEvent(true);
    }
}
