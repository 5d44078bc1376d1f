/*
 * Holds strings only, so age, sex and punish_time arrive and stay as text, and any conversion is
 * up to the reader.
 */
package com.mm.michat.liveroom.model;

/**
 * A member who was silenced or removed in a live room, as listed in room management: who, and
 * until when the punishment runs.
 */
public class LiveNoSpeakAndRemoveInfo {
    public String userid;
    public String nickname;
    public String headpho;
    public String sex;
    public String age;
    public String punish_time;
}
