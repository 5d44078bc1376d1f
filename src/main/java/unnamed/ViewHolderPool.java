/*
 * One shared, eagerly created instance forwards list lifecycle events to VoicePlayer2. It stops
 * playback either for the detached row that matches the playing index, or unconditionally when the
 * adapter goes.
 */
package unnamed;

/**
 * Ties the voice clip that a chat row plays to the row: the clip stops when its row leaves the
 * screen or the message list goes away.
 */
public class ViewHolderPool {

    private static final ViewHolderPool instance = new ViewHolderPool();

    public static ViewHolderPool getInstance() {
        return instance;
    }

    /**
     * position is the adapter position of the row that was detached.
     */
    public void onViewDetached(int position) {
        // Negative positions, such as RecyclerView.NO_POSITION (-1), never stop playback.
        if (position >= 0 && VoicePlayer2.getPlayingIndex() == position) {
            VoicePlayer2.stop();
        }
    }

    public void onAdapterDetached() {
        VoicePlayer2.stop();
    }
}
