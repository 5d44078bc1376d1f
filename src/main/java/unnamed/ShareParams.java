/*
 * Value object for one share; fromShareInfo copies a server ShareInfo field by field and maps its
 * type string to a ContentType.
 */
package unnamed;

import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;

/**
 * What to share and where: texts, link, picture (url or Base64), music, the kind of content and
 * the WeChat target.
 */
public class ShareParams {

    public String title;
    public String body;
    public String url;
    public String imageUrl;
    public String base64Image;
    public String musicUrl;
    /**
     * Defaults when the fields are set by hand are a web page shared to WeChat; fromShareInfo
     * never changes shareType.
     */
    public ContentType contentType = ContentType.WEBPAG;
    public ShareType shareType = ShareType.WECHAT;

    /**
     * The share of a server's share info; its type "text", "image" (or "picture"), "music" or
     * anything else (a web page) gives the kind of content.
     */
    public static ShareParams fromShareInfo(ShareInfo info) {
        ShareParams params = new ShareParams();
        params.title = info.title;
        params.body = info.body;
        params.url = info.url;
        params.imageUrl = info.imgurl;
        // The image URL and the Base64 image are both copied as given, even when only one of them
        // is set.
        params.base64Image = info.Base64img;
        params.musicUrl = info.musicurl;
        // A null type becomes empty and falls to the web-page case. Matching is exact and
        // case-sensitive, so "Image" or "text " also give WEBPAG.
        String type = info.type == null ? "" : info.type;
        if ("text".equals(type)) {
            params.contentType = ContentType.TEXT;
        } else if ("image".equals(type) || "picture".equals(type)) {
            params.contentType = ContentType.PICTURE;
        } else if ("music".equals(type)) {
            params.contentType = ContentType.MUSIC;
        } else {
            params.contentType = ContentType.WEBPAG;
        }
        return params;
    }
}
