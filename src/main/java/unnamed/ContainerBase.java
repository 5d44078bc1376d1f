/*
 * Child-box container for an MP4 box tree, backed either by a region of a DataSource or by an
 * in-memory list. initContainer records the region and moves the source past it. next() then
 * parses one child at a time from parsePosition using the SampleCallback, while hasNext() holds a
 * one-box lookahead and an EOF sentinel. getBoxes() drains the rest of the parse into the list,
 * and setBoxes() detaches the source entirely. getByteBuffer maps bytes straight from the source
 * when there is one; otherwise it serialises the children that overlap the range.
 */
package unnamed;

import com.googlecode.mp4parser.DataSource;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Holds child boxes. Boxes read from a data source are parsed lazily, one at a time, the first
 * time the children are iterated; boxes added by hand are kept in a list.
 */
public class ContainerBase implements ContainerBox, Iterator<IsoBox>, Closeable {

    /**
     * Sentinel stored in lookahead once parsing has ended. It is compared by identity and is never
     * handed to callers.
     */
    private static final IsoBox EOF = new Mp4Box("eof ");

    public SampleCallback boxParser;
    public DataSource dataSource;
    /**
     * Null means no box is buffered. A real box here was parsed by hasNext() but not yet returned
     * by next().
     */
    IsoBox lookahead = null;
    /**
     * Absolute source offset of the next unparsed child; startPosition and endPosition bound the
     * content region.
     */
    long parsePosition = 0;
    long startPosition = 0;
    long endPosition = 0;
    private List<IsoBox> boxes = new ArrayList<IsoBox>();

    public ContainerBase() {
    }

    @Override
    public List<IsoBox> getBoxes() {
        // Drains only while a source is attached and parsing has not ended. The new list starts
        // with the boxes already held and then takes every box still parsed. Once lookahead is
        // EOF, the cached list is returned as is.
        if (dataSource != null && lookahead != EOF) {
            List<IsoBox> all = new ArrayList<IsoBox>(boxes);
            while (hasNext()) {
                all.add(next());
            }
            boxes = all;
        }
        return boxes;
    }

    @Override
    public void setBoxes(List<? extends IsoBox> boxes) {
        this.boxes = new ArrayList<IsoBox>(boxes);
        // Setting EOF and dropping the source makes getBoxes return exactly this list and makes
        // next() stop parsing.
        this.lookahead = EOF;
        this.dataSource = null;
    }

    /**
     * Summing the child sizes forces a full parse through getBoxes.
     */
    public long getContainerSize() {
        long contentSize = 0;
        for (IsoBox box : getBoxes()) {
            contentSize += box.getSize();
        }
        return contentSize;
    }

    @Override
    public <T extends IsoBox> List<T> getBoxes(Class<T> clazz) {
        return getBoxes(clazz, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends IsoBox> List<T> getBoxes(Class<T> clazz, boolean recursive) {
        List<T> result = new ArrayList<T>(2);
        for (IsoBox boxe : getBoxes()) {
            if (clazz.isInstance(boxe)) {
                result.add((T) boxe);
            }
            // A box that matches and is also a container is both added and searched, so results
            // come in depth-first pre-order.
            if (recursive && boxe instanceof ContainerBox) {
                result.addAll(((ContainerBox) boxe).getBoxes(clazz, true));
            }
        }
        return result;
    }

    public void addBox(IsoBox box) {
        // Copying through getBoxes first parses any remaining source children, so the added box
        // lands after them.
        boxes = new ArrayList<IsoBox>(getBoxes());
        box.setParent(this);
        boxes.add(box);
    }

    public void initContainer(DataSource dataSource, long containerSize, SampleCallback boxParser) throws IOException {
        this.dataSource = dataSource;
        // The content starts at the source's current position, and the source is then moved past
        // containerSize bytes. For example, position 100 with size 40 gives the region 100 to 140
        // and leaves the source at 140.
        this.parsePosition = this.startPosition = dataSource.position();
        dataSource.position(dataSource.position() + containerSize);
        this.endPosition = dataSource.position();
        this.boxParser = boxParser;
    }

    @Override
    public boolean hasNext() {
        // Fetches one box ahead through next() and buffers it. Any NoSuchElementException,
        // including one caused by a failed read, is taken as the end.
        if (lookahead == EOF) {
            return false;
        }
        if (lookahead != null) {
            return true;
        }
        try {
            lookahead = next();
            return true;
        } catch (NoSuchElementException e) {
            lookahead = EOF;
            return false;
        }
    }

    @Override
    public IsoBox next() {
        // A buffered lookahead is returned first and cleared, so it is returned only once.
        if (lookahead != null && lookahead != EOF) {
            IsoBox b = lookahead;
            lookahead = null;
            return b;
        }
        if (dataSource == null || parsePosition >= endPosition) {
            lookahead = EOF;
            throw new NoSuchElementException();
        }
        try {
            // The source is shared by the whole tree, so positioning and parsing happen under its
            // lock. parsePosition then advances to wherever the parser left the source.
            synchronized (dataSource) {
                dataSource.position(parsePosition);
                IsoBox b = boxParser.parseBox(dataSource, this);
                parsePosition = dataSource.position();
                return b;
            }
        } catch (EOFException e) {
            // Read failures end the iteration as if there were no more children, instead of
            // surfacing as I/O errors.
            throw new NoSuchElementException();
        } catch (IOException e) {
            throw new NoSuchElementException();
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(this.getClass().getSimpleName()).append("[");
        List<IsoBox> all = getBoxes();
        for (int i = 0; i < all.size(); i++) {
            if (i > 0) {
                buffer.append(";");
            }
            buffer.append(all.get(i).toString());
        }
        buffer.append("]");
        return buffer.toString();
    }

    @Override
    public final void writeContainer(WritableByteChannel bb) throws IOException {
        for (IsoBox box : getBoxes()) {
            box.write(bb);
        }
    }

    @Override
    public ByteBuffer getByteBuffer(long rangeStart, long size) throws IOException {
        if (this.dataSource != null) {
            synchronized (this.dataSource) {
                // rangeStart is relative to the content start, so it is shifted by startPosition.
                return this.dataSource.map(this.startPosition + rangeStart, size);
            }
        } else {
            // Without a source, the children are laid end to end from offset 0, and each one
            // overlapping [rangeStart, rangeStart+size) is written out and clipped. For example,
            // with children of 8 and 16 bytes, rangeStart 4 and size 10, the first box gives its
            // bytes 4 to 8 and the second its bytes 0 to 6.
            ByteBuffer out = ByteBuffer.allocate(com.googlecode.mp4parser.util.CastUtils.l2i(size));
            long rangeEnd = rangeStart + size;
            long boxStart;
            long boxEnd = 0;
            for (IsoBox box : boxes) {
                boxStart = boxEnd;
                boxEnd = boxStart + box.getSize();
                if (!(boxEnd <= rangeStart || boxStart >= rangeEnd)) {
                    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
                    WritableByteChannel wbc = java.nio.channels.Channels.newChannel(baos);
                    box.write(wbc);
                    byte[] bytes = baos.toByteArray();
                    int from = (int) Math.max(0, rangeStart - boxStart);
                    int to = (int) Math.min(bytes.length, rangeEnd - boxStart);
                    out.put(bytes, from, to - from);
                }
            }
            // Rewinding sets the position back to 0 so the caller reads from the first filled
            // byte.
            return (ByteBuffer) out.rewind();
        }
    }

    @Override
    public void close() throws IOException {
        dataSource.close();
    }
}
