// Stand-in for Huawei App Linking (not served): the campaign a link was made for.
package com.huawei.agconnect.applinking.internal.model;

public class CampaignData {
    private final String name;
    private final String channel;
    private final String medium;

    public CampaignData(String name, String channel, String medium) {
        this.name = name;
        this.channel = channel;
        this.medium = medium;
    }

    public String getName() {
        return name;
    }

    public String getChannel() {
        return channel;
    }

    public String getMedium() {
        return medium;
    }
}
