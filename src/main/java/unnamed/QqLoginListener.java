/*
 * Delivers one of three outcomes of a QQ login; only success carries the token, open id and
 * client.
 */
package unnamed;

import com.tencent.tauth.Tencent;

/**
 * Result of a QQ login started by QqLoginHelper.
 */
public interface QqLoginListener {

    void onSuccess(String accessToken, String openId, Tencent tencent);

    void onCancel();

    void onFailure();
}
