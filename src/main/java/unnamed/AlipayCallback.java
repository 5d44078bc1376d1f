/*
 * Receives the two result strings of one Alipay payment.
 */
package unnamed;

/**
 * Outcome of an Alipay payment: the status code Alipay returned and its message.
 */
public interface AlipayCallback {

    void onResult(String resultStatus, String resultInfo);
}
