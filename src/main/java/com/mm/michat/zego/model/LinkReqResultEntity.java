/*
 * Plain event holder whose only field is the public type code, set once through the constructor.
 */
package com.mm.michat.zego.model;

/**
 * Event telling the link request dialog how the audience link went: 1 when the link started, 2
 * when the joined stream started playing.
 */
public class LinkReqResultEntity {

    public int type;

    public LinkReqResultEntity(int type) {
        this.type = type;
    }
}
