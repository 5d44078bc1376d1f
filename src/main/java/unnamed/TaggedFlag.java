/*
 * Holds an optional flag and a tag; a null flag means unset, which hasFlag reports and isFlagSet
 * reads as false.
 */
package unnamed;

import android.text.TextUtils;

public class TaggedFlag {
    public Boolean flag;
    public String tag;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean hasFlag() {
        boolean hasState = (flag != null);
        return hasState;
    }

    public boolean matchesTag(String tag) {
        // A null or empty query never matches, even if the stored tag is empty too.
        if (TextUtils.isEmpty(tag)) {
            return false;
        } else {
            return TextUtils.equals(this.tag, tag);
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isFlagSet() {
        boolean state = (flag != null ? flag : false);
        return state;
    }
}
