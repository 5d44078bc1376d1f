// Stand-in for the Zego LiveRoom SDK (com.zego, a jar download, not served): the quality of the
// published stream.
package com.zego.zegoliveroom.entity;

/**
 * This stub holds no fields, unlike the SDK's class, which reports publish quality in fields.
 */
public class ZegoPublishStreamQuality {
}
