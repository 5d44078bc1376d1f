package unnamed;

/** Implemented by items that can be started and stopped. */
public interface StartStopListener {
  /**
   * Both callbacks take no arguments, so implementers keep any state they need themselves.
   */
  void onStart();

  void onStop();
}
