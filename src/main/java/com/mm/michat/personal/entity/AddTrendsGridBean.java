/*
 * Plain holder of two address strings and an isVideo flag, with no Gson annotations.
 */
package com.mm.michat.personal.entity;

public class AddTrendsGridBean {
    public String imageUrl;
    public String videoUrl;
    public boolean isVideo;

}
