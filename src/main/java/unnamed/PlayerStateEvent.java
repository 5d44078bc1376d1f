package unnamed;

/**
 * Video players should play (true) or pause (false).
 */
public class PlayerStateEvent {

    public final boolean play;

    public PlayerStateEvent(boolean play) {
        this.play = play;
    }
}
