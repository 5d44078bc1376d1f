/*
 * The two targets a share can be sent to: WECHAT or WECHAT_FRIENDS.
 */
package com.mm.michat.common.share.interfaces;

/**
 * Where a share goes: a WeChat chat, or the WeChat moments (friends circle).
 */
public enum ShareType {
    WECHAT,
    WECHAT_FRIENDS
}
