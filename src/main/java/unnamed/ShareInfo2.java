/*
 * Holder for share data: names, links, images, a description, a token and a string map of extras.
 * Every field is public while every accessor is private, so outside code reads and writes the
 * fields directly and gets neither the normalization nor the empty-map default applied by the
 * getters.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ShareInfo2 {
    public String tag;
    public String name;
    public String url;
    public String cover;
    public String avatar;
    public String extra;
    public String link;
    public String desc;
    public Map<String, String> extras;
    public String token;

    private String getToken() {
        return token;
    }

    private void setToken(String token) {
        this.token = token;
    }

    private void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    /**
     * Name, url, cover and avatar pass through ReportStringUtils.normalize; desc, link, tag, extra and
     * token come back raw.
     */
    private String getName() {
        return ReportStringUtils.normalize(name);
    }

    private void setName(String name) {
        this.name = name;
    }

    private String getUrl() {
        return ReportStringUtils.normalize(url);
    }

    private void setUrl(String url) {
        this.url = url;
    }

    private String getCover() {
        return ReportStringUtils.normalize(cover);
    }

    private void setCover(String cover) {
        this.cover = cover;
    }

    private String getAvatar() {
        return ReportStringUtils.normalize(avatar);
    }

    private void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * A null extras yields a new empty map on each call that is never stored in the field, so
     * entries put into it are lost.
     */
    private Map<String, String> getExtras() {
        if (extras == null) {
            return new HashMap<>();
        }
        return extras;
    }

    private void setDesc(String desc) {
        this.desc = desc;
    }

    private String getDesc() {
        return desc;
    }

    private void setLink(String link) {
        this.link = link;
    }

    private String getLink() {
        return link;
    }

    private void setTag(String tag) {
        this.tag = tag;
    }

    private String getTag() {
        return tag;
    }

    private void setExtra(String extra) {
        this.extra = extra;
    }

    private String getExtra() {
        return extra;
    }
}
