/*
 * DBFlow model for one hint-bar timing row; PersonalHintTime_Table maps it, keyed by type.
 */
package com.mm.michat.personal.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Description:个人中心小黄条显示时间
 */

public class PersonalHintTime extends BaseModel {
    public String useScene;
    public Integer time;
    public Boolean isClick;
    public String type;
}
