package unnamed;

public interface AuthJsCallback {
  /**
   * Receives a result object of type AuthRequest.
   */
  void onAuthResult(com.alipay.sdk.authjs.AuthRequest authResult);
}
