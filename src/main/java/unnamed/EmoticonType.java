/*
 * Plain int constants, compared with the actionType passed to EmoticonClickListener.
 */
package unnamed;

/**
 * Action types of an emoticon tap: TEXT emoticons go into the input, BIG_IMAGE ones are sent as
 * pictures.
 */
public class EmoticonType {
    public static final int TEXT = 1;
    public static final int BIG_IMAGE = 2;
}
