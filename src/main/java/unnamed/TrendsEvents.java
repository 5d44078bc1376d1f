package unnamed;

import com.mm.michat.personal.entity.AddTrendsGridBean;

import java.util.List;

/**
 * Container for small event and value types used by the trends screens.
 */
public class TrendsEvents {
    /**
     * Follow state for one named item. The two-argument constructor leaves count at 0.
     */
    public static class TrendsFollowStateEvent {

        public String name;
        public int count;
        public boolean checked;

        public TrendsFollowStateEvent(String name, int count, boolean checked) {
            this.name = name;
            this.count = count;
            this.checked = checked;
        }

        public int getCount() {
            return count;
        }

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return checked;
        }

        public TrendsFollowStateEvent(String name, boolean checked) {
            this.name = name;
            this.checked = checked;
        }


    }

    /**
     * Plain pair with no equals or hashCode, so two pairs compare by identity.
     */
    public static class StringPair {
        public String first;
        public String second;

        public StringPair(String first, String second) {
            this.first = first;
            this.second = second;
        }

        public String getFirst() {
            return first;
        }

        public String getSecond() {
            return second;
        }
    }

    /**
     * type is meant to hold UPDATE_LIKE or UPDATE_DISCUSS. The boolean constructor leaves count at
     * 0, and the int constructor leaves read false.
     */
    public static class TrendsActionEvent {

        public static final String UPDATE_LIKE = "update_like";
        public static final String UPDATE_DISCUSS = "update_discuss";

        private String type;
        private String label;
        private int count;
        private boolean read;

        public int getCount() {
            return count;
        }

        public String getType() {
            return type;
        }

        public String getLabel() {
            return label;
        }

        public boolean isRead() {
            return read;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setRead(boolean read) {
            this.read = read;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setLabel(String name) {
            this.label = name;
        }

        public TrendsActionEvent(String type, String label, boolean read) {
            this.type = type;
            this.label = label;
            this.read = read;
        }


        public TrendsActionEvent(String type, String label, int count) {
            this.type = type;
            this.label = label;
            this.count = count;
        }
    }

    public static class TrendsGridHolder{
        public List<AddTrendsGridBean> list;
        /**
         * Keeps the caller's list reference, so later changes to that list show through getItems.
         */
        public TrendsGridHolder(List<AddTrendsGridBean> list){
            this.list = list;
        }
        public List<AddTrendsGridBean> getItems() {
            return list;
        }
    }
    /**
     * Mutable wrapper around a single boolean.
     */
    public static class Flag {
        public boolean enabled;

        public Flag(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }


}
