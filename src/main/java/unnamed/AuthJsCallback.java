package unnamed;

public interface AuthJsCallback {
  /**
   * Receives a result object of type a_2.
   */
  void onAuthResult(com.alipay.sdk.authjs.a_2 authResult);
}
