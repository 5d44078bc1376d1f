/*
 * Both static methods have empty bodies, so calling them has no effect.
 */
package unnamed;

public final class CallbackNotifier {

  public static void onError(TileLoader.Callback2 callback, TileRequest request, Exception exception) {
  }

  public static void onComplete(TileLoader.Callback2 callback, TileRequest request) {
  }
}
