/*
 * The user arrives as an untyped Object together with the card's position.
 */
package unnamed;

/**
 * Told which user card's greeting button was tapped.
 */
public interface OnSayHelloListener {
    void onSayHello(int position, Object user);
}
