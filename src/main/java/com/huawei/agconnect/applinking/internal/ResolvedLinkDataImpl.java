/*
 * Holds the values of one resolved link and serves them through the ResolvedLinkData getters.
 * Instances are filled only by the nested Builder, whose build assigns each builder field to a
 * fresh object. The campaign and social getters read from nested model objects and return null
 * when that object was never set. The deep link is stored as a string and parsed into a Uri on
 * every call.
 */
package com.huawei.agconnect.applinking.internal;

import android.net.Uri;

import com.huawei.agconnect.applinking.ResolvedLinkData;
import com.huawei.agconnect.applinking.internal.model.CampaignData;
import com.huawei.agconnect.applinking.internal.model.SocialMeta;

public class ResolvedLinkDataImpl extends ResolvedLinkData {
    private LinkType linkType;
    private String deepLink;
    private SocialMeta social;
    private CampaignData campaign;
    private long clickTimestamp;
    private String installSource;

    @Override
    public String getCampaignMedium() {
        return campaign != null ? campaign.getMedium() : null;
    }

    @Override
    public String getCampaignName() {
        return campaign != null ? campaign.getName() : null;
    }

    @Override
    public String getCampaignSource() {
        // The campaign source is taken from the campaign's channel value.
        return campaign != null ? campaign.getChannel() : null;
    }

    @Override
    public long getClickTimestamp() {
        return clickTimestamp;
    }

    @Override
    public Uri getDeepLink() {
        // Parses on each call, so every call returns a new Uri, and a missing link gives null
        // rather than an empty Uri.
        return deepLink != null ? Uri.parse(deepLink) : null;
    }

    @Override
    public LinkType getLinkType() {
        return linkType;
    }

    @Override
    public long getMinimumAppVersion() {
        // No field backs this value, so it is 0 for every instance whatever the builder was given.
        return 0;
    }

    @Override
    public String getSocialDescription() {
        return social != null ? social.getDescription() : null;
    }

    @Override
    public String getSocialImageUrl() {
        return social != null ? social.getImageUrl() : null;
    }

    @Override
    public String getSocialTitle() {
        return social != null ? social.getTitle() : null;
    }

    @Override
    public String getInstallSource() {
        return installSource;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Setters return the builder so calls can be chained; any field that is never set keeps its
     * default of null or 0 in the built object.
     */
    public static final class Builder {
        private LinkType linkType;
        private String deepLink;
        private SocialMeta social;
        private CampaignData campaign;
        private long clickTimestamp;
        private String installSource;

        public Builder setClickTimestamp(long clickTimestamp) {
            this.clickTimestamp = clickTimestamp;
            return this;
        }

        public Builder setLinkType(LinkType linkType) {
            this.linkType = linkType;
            return this;
        }

        public Builder setCampaign(CampaignData campaign) {
            this.campaign = campaign;
            return this;
        }

        public Builder setSocial(SocialMeta social) {
            this.social = social;
            return this;
        }

        public Builder setDeepLink(String deepLink) {
            this.deepLink = deepLink;
            return this;
        }

        public Builder setInstallSource(String installSource) {
            this.installSource = installSource;
            return this;
        }

        /**
         * Each call makes a new object, so changing the builder afterwards does not alter objects
         * already built, though the SocialMeta and CampaignData references are shared between
         * them.
         */
        public ResolvedLinkDataImpl build() {
            ResolvedLinkDataImpl data = new ResolvedLinkDataImpl();
            data.linkType = this.linkType;
            data.deepLink = this.deepLink;
            data.social = this.social;
            data.campaign = this.campaign;
            data.clickTimestamp = this.clickTimestamp;
            data.installSource = this.installSource;
            return data;
        }
    }
}
