/*
 * Builds an HTTP request in fluent steps: the constructor stores the URL in a fresh b, the a(...)
 * overloads add parameters, headers and listeners, and a() creates a c from that b. Listeners
 * added on this builder are attached before those registered globally in HttpEnv.
 */
package com.efs.sdk.base.core.util.b;

import com.efs.sdk.base.http.AbsHttpListener;
import com.efs.sdk.base.http.HttpEnv;
import com.efs.sdk.base.http.HttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.annotation.NonNull;

/**
 * Http请求构造器
 */
public final class d {

    private List<com.efs.sdk.base.core.util.a.b<HttpResponse>> b;
    public b a;

    public d(@NonNull final String url) {
        a = new b();
        a.a = url;
    }

    /**
     * 设置参数
     * @param params 参数
     * @return 当前实例
     */
    public final d a(@NonNull final Map<String, String> params) {
        // Replaces any earlier parameter map rather than merging into it.
        a.b = params;
        return this;
    }

    /**
     * 增加请求头
     * @param key   键
     * @param value 值
     * @return 当前实例
     */
    public final d a(final String key, final String value) {
        // The header map is created on the first header, so a.f stays null when no header is
        // added; a repeated key overwrites the earlier value.
        if (a.f == null) {
            a.f = new HashMap<String, String>(5);
        }
        a.f.put(key, value);
        return this;
    }

    /**
     * 增加结果监听器
     * @param listener 结果监听器
     * @return 当前实例
     */
    public final d a(@NonNull final AbsHttpListener listener) {
        if (b == null) {
            b = new ArrayList<com.efs.sdk.base.core.util.a.b<HttpResponse>>(5);
        }
        b.add(listener);
        return this;
    }

    /**
     * 构造HTTP请求，并加入本实例及全局的结果监听器
     *
     * @return 构造好的请求
     */
    public final c a() {
        c httpRequest = new c(a);
        // Instance listeners go on first, then the global HttpEnv list; a null or empty list is
        // skipped.
        if (b != null && b.size() > 0) {
            httpRequest.a(b);
        }
        List<com.efs.sdk.base.core.util.a.b<HttpResponse>> httpListenerList = HttpEnv.getInstance()
                .getHttpListenerList();
        if (httpListenerList != null && httpListenerList.size() > 0) {
            httpRequest.a(httpListenerList);
        }

        return httpRequest;
    }

}
