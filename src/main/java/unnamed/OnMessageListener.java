/*
 * Single-method callback taking an integer code and a text message.
 */
package unnamed;

public interface OnMessageListener {
  void onMessage(int what, String msg);
}
