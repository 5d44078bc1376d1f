package unnamed;

/**
 * A listener added to a {@link PlaybackTimer}.
 */
public interface TimerListener {
}
