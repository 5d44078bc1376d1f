/*
 * Builds a small tree of MP4 boxes, writes it to bytes, and parses it back with a minimal header
 * parser, checking that sizes, four-character types, nesting and field values survive. TinyParser
 * reads the 32-bit size and type, and when the size is 1 it also reads a 64-bit size. It then
 * picks a box class by type and hands the box the rest of its content, recursing through itself
 * for children. Each box's reported size must equal the bytes it writes, and parents sum their
 * children. The large-size flag adds 8 header bytes to the box that sets it.
 */
package com.mm.michat.libmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.coremedia.iso.IsoTypeReader;
import com.googlecode.mp4parser.DataSource;
import com.googlecode.mp4parser.MemoryDataSourceImpl;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.util.List;

import unnamed.Amf0Box;
import unnamed.ContainerBox;
import unnamed.FreeSpaceBox;
import unnamed.IsoBox;
import unnamed.Mp4Box;
import unnamed.SampleCallback;

/**
 * A small box tree built here, written out and parsed back: sizes, types, nesting, the
 * track id of a sample entry, the 64-bit size header, and lazy reading of children.
 */
public class Mp4BoxTreeTest {

    /** Reads one box header and lets the box read its content, as the file's box parser does. */
    static final class TinyParser implements SampleCallback {
        /**
         * Reads one box header at the source's current position and returns a box positioned after
         * its content. The header buffer passed on is the full header the box was written with, 8
         * or 16 bytes.
         */
        @Override
        public IsoBox parseBox(DataSource ds, ContainerBox parent) throws IOException {
            long start = ds.position();
            ByteBuffer header = ByteBuffer.allocate(8);
            if (ds.read(header) != 8) {
                throw new java.io.EOFException();
            }
            header.rewind();
            long size = IsoTypeReader.readUInt32(header);
            String type = IsoTypeReader.read4cc(header);
            // A 32-bit size of 1 is the ISO base media marker meaning the real size follows as a
            // 64-bit value.
            if (size == 1) {
                ByteBuffer large = ByteBuffer.allocate(8);
                ds.read(large);
                large.rewind();
                size = IsoTypeReader.readUInt64(large);
                ByteBuffer both = ByteBuffer.allocate(16);
                // Stitches the 8-byte short header and the 8-byte large size into one 16-byte
                // header, so the box can keep both and write the same bytes back.
                both.put((ByteBuffer) header.rewind()).put((ByteBuffer) large.rewind());
                header = both;
            }
            IsoBox box;
            // Unknown types fall back to the generic container Mp4Box, which is how moov is
            // rebuilt here.
            if (FreeSpaceBox.TYPE.equals(type)) {
                box = new FreeSpaceBox();
            } else if (Amf0Box.TYPE.equals(type)) {
                box = new Amf0Box();
            } else {
                box = new Mp4Box(type);
            }
            // The parent is set before read, so children read through this parser can be linked to
            // it.
            box.setParent(parent);
            header.rewind();
            // This is 8 for a normal header and 16 for a large-size one, so size - headerSize is
            // exactly the content length. For moov that is 60 - 8 = 52 bytes.
            long headerSize = ds.position() - start;
            box.read(ds, header, size - headerSize, this);
            return box;
        }
    }

    /**
     * Serialises a box through a channel over an in-memory stream, so the byte count can be
     * compared with getSize.
     */
    private static byte[] write(IsoBox box) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        box.write(Channels.newChannel(out));
        return out.toByteArray();
    }

    /**
     * The tree is moov holding an amf0 entry with track id 7 and a 16-byte free box, then a 4-byte
     * free box. The size comment in the first test is based on this layout.
     */
    private static Mp4Box buildTree() {
        Mp4Box moov = new Mp4Box("moov");
        Amf0Box entry = new Amf0Box();
        entry.setTrackId(7);
        entry.addBox(new FreeSpaceBox(16));
        moov.addBox(entry);
        moov.addBox(new FreeSpaceBox(4));
        return moov;
    }

    @Test
    public void writtenTreeHasTheSizesItReports() throws Exception {
        Mp4Box moov = buildTree();
        // free(16): 8 + 16; amf0: 8 header + 8 body + 24; free(4): 12; moov: 8 + 40 + 12
        assertEquals(24, ((Amf0Box) moov.getBoxes().get(0)).getBoxes(FreeSpaceBox.class).get(0).getSize());
        assertEquals(40, moov.getBoxes().get(0).getSize());
        assertEquals(60, moov.getSize());

        byte[] bytes = write(moov);
        assertEquals(60, bytes.length);
        ByteBuffer bb = ByteBuffer.wrap(bytes);
        assertEquals(60, IsoTypeReader.readUInt32(bb));
        assertEquals("moov", IsoTypeReader.read4cc(bb));
        assertEquals(40, IsoTypeReader.readUInt32(bb));
        assertEquals("amf0", IsoTypeReader.read4cc(bb));
    }

    @Test
    public void parsedTreeMatchesTheBuiltOne() throws Exception {
        byte[] bytes = write(buildTree());
        DataSource ds = new MemoryDataSourceImpl(bytes);
        IsoBox parsed = new TinyParser().parseBox(ds, null);

        // the whole box was skipped over; its children are read when first asked for
        assertEquals(60, ds.position());
        assertEquals("moov", parsed.getType());
        assertEquals(60, parsed.getSize());
        // The offset is 0 because moov starts at the first byte of the source.
        assertEquals(0, parsed.getOffset());

        List<IsoBox> children = ((Mp4Box) parsed).getBoxes();
        assertEquals(2, children.size());
        Amf0Box entry = (Amf0Box) children.get(0);
        assertEquals(7, entry.getTrackId());
        assertSame(parsed, entry.getParent());
        FreeSpaceBox inner = entry.getBoxes(FreeSpaceBox.class).get(0);
        // The content limit is the free box's payload length, not counting its 8-byte header.
        assertEquals(16, inner.getContent().limit());
        assertEquals(4, ((FreeSpaceBox) children.get(1)).getContent().limit());

        // recursive lookup finds both free boxes; written again it is byte for byte the same
        assertEquals(2, ((Mp4Box) parsed).getBoxes(FreeSpaceBox.class, true).size());
        // A byte-for-byte equal rewrite shows that parsed boxes keep every field they read,
        // including the track id.
        assertTrue(java.util.Arrays.equals(bytes, write(parsed)));
    }

    @Test
    public void largeSizeHeaderRoundTrips() throws Exception {
        Mp4Box moov = buildTree();
        // largeSize makes the header 16 bytes (size field 1, type, 64-bit size), so moov grows
        // from 60 to 68. Its children keep their 32-bit headers.
        moov.largeSize = true;
        assertEquals(68, moov.getSize());
        byte[] bytes = write(moov);
        assertEquals(68, bytes.length);
        ByteBuffer bb = ByteBuffer.wrap(bytes);
        // A 32-bit size of 1 is written in place of the real size, which then follows the type as
        // a 64-bit value.
        assertEquals(1, IsoTypeReader.readUInt32(bb));
        assertEquals("moov", IsoTypeReader.read4cc(bb));
        assertEquals(68, IsoTypeReader.readUInt64(bb));

        Mp4Box parsed = (Mp4Box) new TinyParser().parseBox(new MemoryDataSourceImpl(bytes), null);
        // The flag is restored from the header form alone, so a parsed box writes the same 16-byte
        // header again.
        assertTrue(parsed.largeSize);
        assertEquals(68, parsed.getSize());
        assertEquals(2, parsed.getBoxes().size());
    }
}
