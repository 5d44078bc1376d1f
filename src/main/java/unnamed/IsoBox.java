/*
 * Describes a box in an MP4 box tree. Each box reports its type code, byte size, offset and parent
 * link, reads its contents from a DataSource, and writes itself to a channel.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import com.googlecode.mp4parser.DataSource;

public interface IsoBox {
    /**
     * 设置包含此盒子的父盒子。
     *
     * @param parent 包含此盒子的父盒子
     */
    void setParent(ContainerBox parent);

    /**
     * 返回盒子类型。
     *
     * @return 盒子类型的 4 字符代码
     */
    public String getType();

    /**
     * 返回盒子的大小。
     *
     * @return 盒子的字节数
     */
    public long getSize();



    /**
     * 返回这个盒子的偏移量。
     */
    long getOffset();



    public ContainerBox getParent();


    public void read(DataSource trackBox, ByteBuffer header, long size, SampleCallback callback) throws IOException;


    public void write(WritableByteChannel channel) throws IOException;

}
