/*
 * Single callback that carries a type, a code and a message for each event.
 */
package unnamed;

/**
 * Told of each event of the one-key login, e.g. a tap on one of the privacy protocols.
 */
public interface LoginActionListener {

    void onEvent(int type, int code, String message);
}
