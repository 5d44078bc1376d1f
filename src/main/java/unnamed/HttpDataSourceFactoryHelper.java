/*
 * Hands HTTP data source creation to the ExoPlayer factory supplied by the caller, adding no
 * configuration of its own.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.HttpDataSource;

public final class HttpDataSourceFactoryHelper {

    // 通过传入的工厂创建数据源
    public static HttpDataSource createDataSource(HttpDataSource.Factory factory) {
        return factory.createDataSource();
    }
}
