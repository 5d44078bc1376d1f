// Stand-in for Huawei App Linking (not served): the social card of a link.
package com.huawei.agconnect.applinking.internal.model;

public class SocialMeta {
    private final String title;
    private final String description;
    private final String imageUrl;

    public SocialMeta(String title, String description, String imageUrl) {
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
