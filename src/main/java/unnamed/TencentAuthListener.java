/*
 * Callbacks for an authorization flow: started, succeeded with credentials, or cancelled.
 */
package unnamed;

import com.tencent.tauth.Tencent;

/**
 * 描述: 腾讯授权的回调接口<br>
 */
public interface TencentAuthListener {
    void onStart();

    void onSuccess(String openId, String accessToken, Tencent tencent);

    void onCancel();
}
