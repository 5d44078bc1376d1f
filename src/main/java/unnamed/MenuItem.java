/*
 * Mutable data holder for one menu entry: label, summary, icon and link URLs, sort position,
 * count, tag and color code. There are two constructors that differ only in tag and colorCode, and
 * a getter and setter for every field. Four fields are public and can be written directly as well
 * as through their setters.
 */
package unnamed;

public class MenuItem {
    /**
     * label, summary, tag and colorCode are public, so code elsewhere may change them without
     * calling the setters.
     */
    public String label;
    public String summary;
    private String iconUrl;
    private String linkUrl;
    /**
     * Only stored and returned here; no ordering is applied within this class.
     */
    private int sortOrder;
    private int count;
    public String tag;
    public String colorCode;

    /**
     * Sets all eight fields; any of the strings may be null because none are checked.
     */
    public MenuItem(String label, String summary, String iconUrl, String linkUrl, int sortOrder, int count, String tag, String colorCode) {
        this.label = label;
        this.summary = summary;
        this.iconUrl = iconUrl;
        this.linkUrl = linkUrl;
        this.sortOrder = sortOrder;
        this.count = count;
        this.tag = tag;
        this.colorCode = colorCode;
    }

    public String getLabel() {
        return label;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getTag() {
        return tag;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSummary() {
        return summary;
    }

    public int getCount() {
        return count;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * Leaves tag and colorCode at their default of null, so getTag and getColorCode return null
     * for items built this way.
     */
    public MenuItem(String label, String summary, String iconUrl, String linkUrl, int sortOrder, int count) {
        this.label = label;
        this.summary = summary;
        this.iconUrl = iconUrl;
        this.linkUrl = linkUrl;
        this.sortOrder = sortOrder;
        this.count = count;
    }

}
