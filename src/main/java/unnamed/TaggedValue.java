/*
 * Immutable triple of an integer type, a chat payload and a string tag.
 */
package unnamed;

public final class TaggedValue {
    public final int type;
    public final ChatContent payload;
    public final String tag;
    public TaggedValue(int type, ChatContent payload, String tag) {
        this.type = type;
        this.payload = payload;
        this.tag = tag;
    }
    public TaggedValue(int type, ChatContent payload) {
        // Sets the tag to an empty string rather than null.
        this(type, payload, "");
    }
}
