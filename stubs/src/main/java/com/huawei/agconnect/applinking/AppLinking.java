// Stand-in for Huawei App Linking (com.huawei.agconnect:agconnect-applinking, not served): builds
// the long link of an App Linking from its parts locally. Short links are made by the AppGallery
// Connect service, which this machine cannot reach, so buildShortAppLinking fails.
package com.huawei.agconnect.applinking;

import android.net.Uri;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

public class AppLinking {
    public enum LinkingPreviewType {
        AppInfo
    }

    private final Uri uri;

    private AppLinking(Uri uri) {
        this.uri = uri;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Uri getUri() {
        return uri;
    }

    public static class AndroidLinkInfo {
        final String androidDeepLink;

        private AndroidLinkInfo(String androidDeepLink) {
            this.androidDeepLink = androidDeepLink;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private String androidDeepLink;

            public Builder setAndroidDeepLink(String androidDeepLink) {
                this.androidDeepLink = androidDeepLink;
                return this;
            }

            public AndroidLinkInfo build() {
                return new AndroidLinkInfo(androidDeepLink);
            }
        }
    }

    public static class SocialCardInfo {
        final String title;
        final String imageUrl;
        final String description;

        private SocialCardInfo(String title, String imageUrl, String description) {
            this.title = title;
            this.imageUrl = imageUrl;
            this.description = description;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private String title;
            private String imageUrl;
            private String description;

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public Builder setDescription(String description) {
                this.description = description;
                return this;
            }

            public SocialCardInfo build() {
                return new SocialCardInfo(title, imageUrl, description);
            }
        }
    }

    public static class CampaignInfo {
        final String name;
        final String source;
        final String medium;

        private CampaignInfo(String name, String source, String medium) {
            this.name = name;
            this.source = source;
            this.medium = medium;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private String name;
            private String source;
            private String medium;

            public Builder setName(String name) {
                this.name = name;
                return this;
            }

            public Builder setSource(String source) {
                this.source = source;
                return this;
            }

            public Builder setMedium(String medium) {
                this.medium = medium;
                return this;
            }

            public CampaignInfo build() {
                return new CampaignInfo(name, source, medium);
            }
        }
    }

    public static class Builder {
        private String uriPrefix;
        private Uri deepLink;
        private AndroidLinkInfo androidLinkInfo;
        private SocialCardInfo socialCardInfo;
        private CampaignInfo campaignInfo;
        private LinkingPreviewType previewType;
        private Uri longLink;

        public Builder setUriPrefix(String uriPrefix) {
            this.uriPrefix = uriPrefix;
            return this;
        }

        public Builder setDeepLink(Uri deepLink) {
            this.deepLink = deepLink;
            return this;
        }

        public Builder setAndroidLinkInfo(AndroidLinkInfo info) {
            this.androidLinkInfo = info;
            return this;
        }

        public Builder setSocialCardInfo(SocialCardInfo info) {
            this.socialCardInfo = info;
            return this;
        }

        public Builder setCampaignInfo(CampaignInfo info) {
            this.campaignInfo = info;
            return this;
        }

        public Builder setPreviewType(LinkingPreviewType type) {
            this.previewType = type;
            return this;
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        /** The long link: the prefix with each given part as a query parameter. */
        public AppLinking buildAppLinking() {
            if (uriPrefix == null || deepLink == null) {
                throw new IllegalArgumentException("uri prefix and deep link are required");
            }
            Uri.Builder b = Uri.parse(uriPrefix).buildUpon().appendQueryParameter("deeplink", deepLink.toString());
            if (androidLinkInfo != null && androidLinkInfo.androidDeepLink != null) {
                b.appendQueryParameter("android_deeplink", androidLinkInfo.androidDeepLink);
            }
            if (socialCardInfo != null) {
                append(b, "st", socialCardInfo.title);
                append(b, "sd", socialCardInfo.description);
                append(b, "si", socialCardInfo.imageUrl);
            }
            if (campaignInfo != null) {
                append(b, "cn", campaignInfo.name);
                append(b, "cs", campaignInfo.source);
                append(b, "cm", campaignInfo.medium);
            }
            if (previewType != null) {
                b.appendQueryParameter("preview_type", previewType.name());
            }
            return new AppLinking(b.build());
        }

        /**
         * In this stub the task always fails, with an AppLinkingException of code 1, and its
         * failure listeners run on the main thread; the App Linking SDK instead sends the request
         * to the AppGallery Connect service and completes with a ShortAppLinking when the service
         * answers.
         */
        public Task<ShortAppLinking> buildShortAppLinking() {
            TaskCompletionSource<ShortAppLinking> source = new TaskCompletionSource<>();
            source.setException(new AppLinkingException("AppGallery Connect is not reachable to shorten "
                    + (longLink != null ? longLink : uriPrefix), 1));
            return source.getTask();
        }

        private static void append(Uri.Builder b, String key, String value) {
            if (value != null) {
                b.appendQueryParameter(key, value);
            }
        }
    }
}
