/*
 * Contract for MP4 box containers: list, replace and filter children by type, read a content byte
 * range, and write all children to a channel.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.List;

/**
 * Something that holds boxes: the file itself or a box whose content is other boxes.
 */
public interface ContainerBox {

    List<IsoBox> getBoxes();

    void setBoxes(List<? extends IsoBox> boxes);

    <T extends IsoBox> List<T> getBoxes(Class<T> clazz);

    <T extends IsoBox> List<T> getBoxes(Class<T> clazz, boolean recursive);

    /**
     * ContainerBase treats the second argument as a byte count, not an end offset.
     */
    ByteBuffer getByteBuffer(long start, long end) throws IOException;

    void writeContainer(WritableByteChannel bb) throws IOException;
}
