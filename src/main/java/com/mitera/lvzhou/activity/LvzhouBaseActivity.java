package com.mitera.lvzhou.activity;

import com.mm.michat.common.base.MichatBaseActivity;

/**
 * Base of the second skin's screens: the app's screen life cycle (beforeCreate, getIntentData,
 * initView, initData) as every other screen has it.
 */
public abstract class LvzhouBaseActivity extends MichatBaseActivity {
}
