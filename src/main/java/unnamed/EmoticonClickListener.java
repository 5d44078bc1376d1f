/*
 * Receivers check isDelBtn first, since o carries nothing for the delete key.
 */
package unnamed;

/**
 * A tap in the emoticon panel: the emoticon (TextEmoticon or EmoticonItem) with its action type
 * (EmoticonType), or the delete key (isDelBtn, o null).
 */
public interface EmoticonClickListener {
    void onEmoticonClick(Object o, int actionType, boolean isDelBtn);
}
