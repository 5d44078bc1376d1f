/*
 * Holds a named group of items, each with an id, a sort order and either a label or a hint and
 * description, depending on which constructor built it; every field is a plain mutable property
 * with a getter and setter.
 */
package unnamed;

import java.util.List;

public class ItemGroup2 {

    private String name;
    /**
     * The setter stores the caller's list reference and the getter returns it as is, so a change
     * made on either side shows in the group.
     */
    private List<Item> items;

    public static class Item {
        private int id;
        private String label;
        private int sortOrder;
        private String hint;
        private String description;

        /**
         * Leaves hint and description null; use this form for items shown by label.
         */
        public Item(int id, int sortOrder, String label) {
            this.id = id;
            this.sortOrder = sortOrder;
            this.label = label;
        }

        /**
         * Leaves label null, so getLabel returns null for items built this way.
         */
        public Item(int id, int sortOrder, String hint, String description) {
            this.id = id;
            this.sortOrder = sortOrder;
            this.hint = hint;
            this.description = description;
        }

        public int getId() {
            return this.id;
        }

        public String getLabel() {
            return this.label;
        }

        public int getSortOrder() {
            return this.sortOrder;
        }

        public String getHint() {
            return this.hint;
        }

        public String getDescription() {
            return this.description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public void setDescription(String description) {
            this.description = description;
        }


    }

    public String getName() {
        return this.name;
    }

    public List<Item> getItems() {
        return this.items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }
}
