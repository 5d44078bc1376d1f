/*
 * Contract for a resettable time source that accepts TimerListener registrations.
 */
package unnamed;

public interface PlaybackTimer {

    long getTime();

    void addListener(TimerListener listener);

    void removeListener(TimerListener listener);

    void reset();
}
