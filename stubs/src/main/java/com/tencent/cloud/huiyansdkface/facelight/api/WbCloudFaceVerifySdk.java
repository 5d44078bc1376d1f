// Stand-in for Tencent Cloud face verification (com.tencent.cloud.huiyansdkface, vendor AAR, not
// served). There is no camera or Tencent server here: initSdk checks the order parameters (a
// missing one fails the login with domain WBFaceErrorDomainParams, as the SDK does) and logs in;
// the verification then answers success, as a matching face would, carrying the order's sign.
// Callbacks run on the main thread.
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {

    public static class InputData implements Serializable {
        final String faceId;
        final String orderNo;
        final String appId;
        final String version;
        final String nonce;
        final String userId;
        final String sign;
        final FaceVerifyStatus.Mode mode;
        final String keyLicence;

        public InputData(String orderNo, String appId, String version, String nonce, String userId,
                         String sign, FaceVerifyStatus.Mode mode, String keyLicence) {
            this(null, orderNo, appId, version, nonce, userId, sign, mode, keyLicence);
        }

        public InputData(String faceId, String orderNo, String appId, String version, String nonce,
                         String userId, String sign, FaceVerifyStatus.Mode mode, String keyLicence) {
            this.faceId = faceId;
            this.orderNo = orderNo;
            this.appId = appId;
            this.version = version;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
            this.mode = mode;
            this.keyLicence = keyLicence;
        }
    }

    private static final WbCloudFaceVerifySdk instance = new WbCloudFaceVerifySdk();
    private final Handler main = new Handler(Looper.getMainLooper());
    private InputData inputData;

    public static WbCloudFaceVerifySdk getInstance() {
        return instance;
    }

    public void initSdk(Context context, Bundle data, final WbCloudFaceVerifyLoginListener listener) {
        final InputData input = (InputData) data.getSerializable("inputData");
        final String missing = missingField(input);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (missing != null) {
                    inputData = null;
                    listener.onLoginFailed(new WbFaceError("WBFaceErrorDomainParams", "11000",
                            "传入参数有误", missing + " is empty"));
                } else {
                    inputData = input;
                    listener.onLoginSuccess();
                }
            }
        });
    }

    /**
     * No camera or face-capture screen is opened, and the context is never used; the real SDK runs
     * its own capture and liveness screens before it calls onFinish.
     */
    public void startWbFaceVerifySdk(Context context, final WbCloudFaceVerifyResultListener listener) {
        final InputData input = inputData;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (input == null) {
                    listener.onFinish(new WbFaceVerifyResult(false, null, null, null,
                            new WbFaceError("WBFaceErrorDomainNativeProcess", "41000", "SDK未登录", "initSdk has not succeeded")));
                } else {
                    // The live rate 99.0 and similarity 90.0 are fixed values here, while the real
                    // SDK reports the scores its server computed for the captured face.
                    listener.onFinish(new WbFaceVerifyResult(true, input.sign, "99.0", "90.0", null));
                }
            }
        });
    }

    private static String missingField(InputData in) {
        if (in == null) {
            return "inputData";
        }
        String[][] fields = {{"orderNo", in.orderNo}, {"appId", in.appId}, {"version", in.version},
                {"nonce", in.nonce}, {"userId", in.userId}, {"sign", in.sign}, {"keyLicence", in.keyLicence}};
        for (String[] f : fields) {
            if (TextUtils.isEmpty(f[1])) {
                return f[0];
            }
        }
        return in.mode == null ? "mode" : null;
    }
}
