// Stand-in for Huawei HMS push (com.huawei.hms:push, not served): issues one stand-in push token
// per app id and scope, and deletes it again.
package com.huawei.hms.aaid;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.common.ApiException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class HmsInstanceId {
    private static HmsInstanceId instance;
    private final Map<String, String> tokens = new HashMap<>();

    public static synchronized HmsInstanceId getInstance(Context context) {
        if (instance == null) {
            instance = new HmsInstanceId();
        }
        return instance;
    }

    public synchronized String getToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId)) {
            throw new ApiException("app id is empty");
        }
        String key = appId + "/" + scope;
        String token = tokens.get(key);
        if (token == null) {
            // The token is random, made locally and kept only in memory, so a new process gets a
            // new one, unlike HMS, whose token comes from the push service.
            token = "hms-" + UUID.randomUUID().toString().replace("-", "");
            tokens.put(key, token);
        }
        return token;
    }

    public synchronized void deleteToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId)) {
            throw new ApiException("app id is empty");
        }
        tokens.remove(appId + "/" + scope);
    }
}
