/*
 * Coalesces a list of byte buffers into a new list by joining each buffer onto the previous output
 * entry when the two cover adjacent memory. Buffers that cannot be joined are reset to their mark
 * and appended unchanged, so the input order is kept; an empty input gives an empty list.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.InvalidMarkException;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ByteBufferUtil
{
    public static List<ByteBuffer> mergeBuffers(List<ByteBuffer> bufferList)
    {
        List<ByteBuffer> mergedList = new ArrayList<>(bufferList.size());

        for (ByteBuffer buffer : bufferList) {
            int lastIndex = mergedList.size() - 1;

            // Heap case: both share one backing array and the previous entry ends exactly where
            // this one starts; e.g. offsets 0 and 10 with limits 10 and 6 become one 16-byte slice
            // at offset 0 with position 0.
            if ((lastIndex >= 0) && buffer.hasArray() && mergedList.get(lastIndex).hasArray()
                && (buffer.array() == mergedList.get(lastIndex).array()) &&
                ((mergedList.get(lastIndex).arrayOffset() + mergedList.get(lastIndex).limit()) == buffer
                    .arrayOffset())) {
                ByteBuffer lastBuffer = mergedList.remove(lastIndex);
                mergedList.add(ByteBuffer
                    .wrap(buffer.array(), lastBuffer.arrayOffset(), lastBuffer.limit() + buffer.limit())
                    .slice());
            } else if ((lastIndex >= 0) && buffer instanceof MappedByteBuffer &&
                       mergedList.get(lastIndex) instanceof MappedByteBuffer &&
                       (mergedList.get(lastIndex).limit() ==
                        (mergedList.get(lastIndex).capacity() - buffer.capacity()))) {
                // Mapped case: the previous entry's unused tail equals this buffer's capacity,
                // e.g. capacity 100 and limit 60 followed by a 40-byte buffer, so the stored
                // instance's limit grows in place by this buffer's limit, to 100 here.
                ByteBuffer lastBuffer = mergedList.get(lastIndex);
                ((Buffer) lastBuffer).limit(buffer.limit() + lastBuffer.limit());
            } else {
                // reset moves the position back to the mark; a buffer without a mark throws
                // InvalidMarkException and keeps its position. Only buffers added unmerged get
                // this step.
                try {
                    ((Buffer) buffer).reset();
                } catch (InvalidMarkException e) {
                    // No mark set; keep the current position.
                }
                mergedList.add(buffer);
            }
        }
        return mergedList;
    }
}
