/*
 * Value object with no setters, where each constructor fills one kind of item. Fields a
 * constructor leaves out keep Java defaults, so a built-in item has null iconUrl and url and type
 * 0, the same type value a server function item uses.
 */
package unnamed;

/**
 * One item of the chat's more panel: a built-in function with a local icon, or a server item
 * with an icon URL that is a function (type 0) or a link (url).
 */
public class MoreMenuItem {
    private int iconRes;
    private String iconUrl;
    private String title;
    private int type;
    private String url;

    public MoreMenuItem(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public MoreMenuItem(String iconUrl, String title, int type, String url) {
        this.iconUrl = iconUrl;
        this.title = title;
        this.type = type;
        this.url = url;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
