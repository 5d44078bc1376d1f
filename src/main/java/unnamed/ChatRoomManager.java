/*
 * Holds one process-wide set of ImageSpan caches, reached only through getInstance. The three maps
 * are keyed by a string, by an int, and by an int joined with a string. Callers look a span up
 * first and store one after building it. clearAll empties all three maps, while clearKeyedSpans
 * empties only the composite-key map.
 */
package unnamed;

import android.text.style.ImageSpan;
import android.util.SparseArray;

import java.util.HashMap;

public class ChatRoomManager {

    /**
     * 缓存富文本span类型
     */
    private HashMap<String, ImageSpan> StringSpans;
    private SparseArray<ImageSpan> IntSpans;
    private HashMap<String, ImageSpan> KeyedSpans;

    /**
     * Declared volatile so that a thread which sees a non-null value in the unlocked check of
     * getInstance also sees the maps built by the constructor.
     */
    private static volatile ChatRoomManager instance;

    private ChatRoomManager() {
        StringSpans = new HashMap<>();
        IntSpans = new SparseArray<>();
        KeyedSpans = new HashMap<>();
    }

    public static ChatRoomManager getInstance() {
        if (instance == null) {
            synchronized (ChatRoomManager.class) {
                if (instance == null) {
                    instance = new ChatRoomManager();
                }
            }
        }
        return instance;
    }

    public void clearAll() {
        StringSpans.clear();
        IntSpans.clear();
        KeyedSpans.clear();
    }

    public void clearKeyedSpans() {
        KeyedSpans.clear();
    }

    public ImageSpan getIntSpan(int memberType) {
        return IntSpans.get(memberType);
    }

    public ImageSpan getKeyedSpan(int memberType, String extendStr) {
        // The key is the int and the string joined by an underscore, so 3 and "vip" look up
        // "3_vip"; putKeyedSpan builds the key the same way, so the two methods must stay in step.
        return KeyedSpans.get(memberType + "_" + extendStr);
    }

    public ImageSpan getStringSpan(String key) {
        return StringSpans.get(key);
    }

    public void putIntSpan(int i, ImageSpan imageSpan) {
        IntSpans.put(i, imageSpan);
    }

    public void putKeyedSpan(int memberType, String extendStr, ImageSpan imageSpan) {
        KeyedSpans.put(memberType + "_" + extendStr, imageSpan);
    }

    public void putStringSpan(String str, ImageSpan span) {
        StringSpans.put(str, span);
    }
}
