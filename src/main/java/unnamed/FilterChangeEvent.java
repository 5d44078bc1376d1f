/*
 * Carries one confirmed set of list filters as plain strings from whoever posts it to whoever
 * reads it. The values are fixed by a constructor and never change afterwards, except authLabel,
 * which only setAuthLabel fills in.
 */
package unnamed;

/**
 * Posted when the user confirmed new filters for the recommended-users list. Empty values mean
 * "no filter"; age and height are "min|max" ranges.
 */
public class FilterChangeEvent {
    private String label;
    private String age;
    private String area;
    private String wideArea;
    private String height;
    private String authType;
    private String vipType;
    private String authLabel;

    /**
     * Six-value form. vipType is always "0" here, and authLabel stays null until setAuthLabel is
     * called.
     */
    public FilterChangeEvent(String label, String age, String area, String wideArea, String height, String authType) {
        this.label = label;
        this.age = age;
        this.area = area;
        this.wideArea = wideArea;
        this.height = height;
        this.authType = authType;
        this.vipType = "0";
    }

    /**
     * Five-value form. Its fourth argument is vipType, where the six-value form takes wideArea in
     * that position. wideArea and height stay null here, so readers must handle null as well as
     * empty.
     */
    public FilterChangeEvent(String label, String age, String area, String vipType, String authType) {
        this.label = label;
        this.age = age;
        this.area = area;
        this.vipType = vipType;
        this.authType = authType;
    }

    public String getLabel() {
        return label;
    }

    public String getAge() {
        return age;
    }

    public String getArea() {
        return area;
    }

    public String getWideArea() {
        return wideArea;
    }

    public String getHeight() {
        return height;
    }

    public String getAuthType() {
        return authType;
    }

    public String getVipType() {
        return vipType;
    }

    /** The shown name of the auth filter ("全部", "已认证", ...). */
    public String getAuthLabel() {
        return authLabel;
    }

    public void setAuthLabel(String authLabel) {
        this.authLabel = authLabel;
    }
}
