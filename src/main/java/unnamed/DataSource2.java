package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * 数据源
 */
public interface DataSource2 {
    /**
     * 获取文件路径
     *
     * @return 文件路径
     */

    String getPath();

    /**
     * 获取序号
     */
    int getIndex();

    /**
     * 获取文件（流）
     * @throws IOException
     */
    InputStream openStream() throws IOException;

    /**
     * 关闭、释放资源
     */
    void close();

}
