package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;

public class FileOffsetWriter {

    /**
     * Offsets for all entries are looked up in one read pass before any byte is written, so a
     * write never shifts a later lookup. Each entry is written back at the offset of its existing
     * item, over the old bytes.
     */
    public static void writeEntries(Map<String, Item> entries, File file)
            throws IOException {
        RandomAccessFile rafReader = new RandomAccessFile(file, "r");
        FileChannel readChannel = rafReader.getChannel();
        ItemReader reader = new ItemReader(new ChannelSource(readChannel));

        Map<String, Item> key2item = new HashMap<String, Item>();
        Map<String, Long> key2offset = new HashMap<String, Long>();
        for (Map.Entry<String, Item> entry : entries.entrySet()) {
            Item i = ItemLookup.find(reader, entry.getKey());
            // Both maps use the key of the found item, not the caller's key, so two caller keys
            // that resolve to the same item leave only one write.
            key2item.put(ItemLookup.keyOf(i), entry.getValue());
            key2offset.put(ItemLookup.keyOf(i), i.offset());
        }
        reader.close();

        RandomAccessFile rafWriter = new RandomAccessFile(file, "rw");
        FileChannel writeChannel = rafWriter.getChannel();

        // overwrite each entry in place at the offset found while reading
        for (String key : key2item.keySet()) {
            Item item = key2item.get(key);
            writeChannel.position(key2offset.get(key));
            item.write(writeChannel);
        }
        writeChannel.close();
    }
}
