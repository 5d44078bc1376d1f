/*
 * Sets up the app's Glide instance: disk, memory and bitmap-pool cache sizes, a default decode
 * format, and a replacement network loader. applyOptions sizes the caches with isHighEndDevice
 * choosing between pairs of values. registerComponents builds an OkHttp client with a header
 * interceptor, in-memory cookies, timeouts and SSL settings, and registers it to load every
 * GlideUrl as an InputStream.
 */
package com.mm.michat.common.base;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

import unnamed.OkHttpUrlLoaderFactory;
import unnamed.CookieJarImpl2;
import unnamed.HeaderInterceptor;
import unnamed.InMemoryCookieStore;
import unnamed.SslUtils;
import androidx.annotation.NonNull;
import unnamed.Logger;

@GlideModule
public class MichatGlideModule extends AppGlideModule {
    // 磁盘缓存大小（单位：字节）
    public static int diskCacheSizeBytes = isHighEndDevice() ? 786432000 : 524288000;

    /**
     * It always returns false, so every branch that depends on it takes the smaller or lighter
     * setting.
     */
    private static boolean isHighEndDevice() {
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 设置磁盘缓存大小和类型
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheSizeBytes));

        // 设置内存缓存大小
        int memoryCacheSizeBytes = 100 * 1024 * 1024; // 100MB
        builder.setMemoryCache(new LruResourceCache(memoryCacheSizeBytes));

        // 设置位图池大小
        int bitmapPoolSizeBytes = isHighEndDevice() ? 300 * 1024 * 1024 : 200 * 1024 * 1024;
        builder.setBitmapPool(new LruBitmapPool(bitmapPoolSizeBytes));

        // 设置默认请求选项
        builder.setDefaultRequestOptions(new RequestOptions()
                .format(isHighEndDevice() ? DecodeFormat.PREFER_ARGB_8888 : DecodeFormat.PREFER_RGB_565));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        //拦截器
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new HeaderInterceptor());
        SslUtils.SslConfig sslConfig = SslUtils.getSslSocketFactory(null, null, null);
        CookieJarImpl2 cookieJar = new CookieJarImpl2(new InMemoryCookieStore());
        // Connect, read and write give up after 5, 15 and 10 seconds, and failed connections are
        // retried.
        builder.connectTimeout(5L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .retryOnConnectionFailure(true)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // Host names are checked by delegating to the platform's default
                        // HttpsURLConnection verifier.
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                }).sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager);
        OkHttpClient okHttpClient = builder.build();
        Logger.debug("GLIDETEST","registerComponents");
        //注册为Glide网络请求引擎
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoaderFactory(okHttpClient));
    }
}
