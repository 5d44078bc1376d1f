/*
 * Overwrites boxes inside an ISO media file where they already sit. Each map key is a box path
 * resolved against the parsed file, and its replacement box is written starting at the old box's
 * offset. All offsets are gathered and the reader is closed before the file is reopened for
 * writing. Nothing else in the file is moved.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;
import com.coremedia.iso.IsoFile;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.coremedia.iso.boxes.Box;
import com.googlecode.mp4parser.util.Path;

public class FileOffsetWriter {

    public static void writeEntries(Map<String, Box> entries, File file)
            throws IOException {
        RandomAccessFile rafReader = new RandomAccessFile(file, "r");
        FileChannel readChannel = rafReader.getChannel();
        IsoFile reader = new IsoFile(new FileDataSourceImpl(readChannel));

        Map<String, Box> key2item = new HashMap<String, Box>();
        Map<String, Long> key2offset = new HashMap<String, Long>();
        for (Map.Entry<String, Box> entry : entries.entrySet()) {
            // The path from createPath for the resolved box becomes the key, so two keys naming
            // the same box leave only the value seen last.
            Box i = Path.getPath(reader, entry.getKey());
            key2item.put(Path.createPath(i), entry.getValue());
            key2offset.put(Path.createPath(i), i.getOffset());
        }
        reader.close();

        RandomAccessFile rafWriter = new RandomAccessFile(file, "rw");
        FileChannel writeChannel = rafWriter.getChannel();

        // overwrite each entry in place at the offset found while reading
        for (String key : key2item.keySet()) {
            Box item = key2item.get(key);
            // Seeks to the start of the old box so that getBox serializes the replacement over it.
            writeChannel.position(key2offset.get(key));
            item.getBox(writeChannel);
        }
        writeChannel.close();
    }
}
