/*
 * Keeps sample bytes in a singly linked chain of AllocationNodes. Each node covers
 * allocationLength absolute stream positions and is backed by a ByteSpan taken from the ItemQueue.
 * Writers append at writeNode through appendFromInput or appendFromBuffer, which give the node a
 * span and a successor on first use and advance totalBytesWritten. Readers start at readNode:
 * readSampleData consumes the per-sample header bytes, such as encryption data or a
 * supplemental-data length prefix, then copies the payload across node boundaries.
 * discardDownstreamTo frees spans before a position, rewind drops data written after one, and
 * reset drops everything.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.util.Util;

public class SampleDataQueue {
  private static final int INITIAL_SCRATCH_SIZE = 32;

  private final ItemQueue allocator;
  private final ParsableByteArray scratch;
  /**
   * Read once from allocator.size(); every node spans exactly this many positions.
   */
  private final int allocationLength;

  /**
   * readHead is the oldest node still kept, readNode the node from which read searches start, and
   * writeNode the node that receives the next written byte.
   */
  private AllocationNode readHead;
  private AllocationNode readNode;
  private AllocationNode writeNode;

  /**
   * Absolute position one past the last written byte; rewind and reset move it back.
   */
  private long totalBytesWritten;

  public SampleDataQueue(ItemQueue allocator) {
    this.allocator = allocator;
    allocationLength = allocator.size();
    scratch = new ParsableByteArray(INITIAL_SCRATCH_SIZE);
    AllocationNode initialNode = new AllocationNode(0, allocationLength);
    readHead = initialNode;
    readNode = initialNode;
    writeNode = initialNode;
  }

  private void releaseNodes(AllocationNode fromNode) {
    // An uninitialized node has no span and no successor, so there is nothing to release.
    if (!fromNode.wasInitialized) {
      return;
    }

    // Release the allocations from fromNode up to the write node in a single call.
    AllocationNode writeNode = this.writeNode;
    boolean wasWriteNodeInitialized = writeNode.wasInitialized;
    // Counts the nodes from fromNode up to writeNode, adding writeNode itself only when it already
    // has a span. Example: with allocationLength 100, fromNode starting at 0 and an initialized
    // writeNode starting at 300, the count is 3 + 1 = 4 spans.
    int allocationCount =
        (wasWriteNodeInitialized ? 1 : 0)
            + ((int) (writeNode.startPosition - fromNode.startPosition) / allocationLength);
    ByteSpan[] allocationsToRelease = new ByteSpan[allocationCount];
    for (int i = 0; i < allocationsToRelease.length; i++) {
      allocationsToRelease[i] = fromNode.allocation;
      fromNode = fromNode.releaseAndGetNext();
    }
    allocator.addAll(allocationsToRelease);
  }

  private static AllocationNode findNodeContaining(
      AllocationNode node, long position) {
    // Precondition: position must lie inside the linked chain, or the walk reaches a null next.
    while (position >= node.endPosition) {
      node = node.next;
    }
    return node;
  }

  private void onBytesWritten(int bytesWritten) {
    totalBytesWritten += bytesWritten;
    // Reaching the node's end exactly moves writing to the successor that getWritableLength linked
    // in; a write never crosses a node end, because its length was capped there.
    if (totalBytesWritten == writeNode.endPosition) {
      writeNode = writeNode.next;
    }
  }

  private int getWritableLength(int preferredWritableLength) {
    // On first use the write node gets a span from allocator.peek() and an uninitialized successor
    // that starts at its end.
    if (!writeNode.wasInitialized) {
      ByteSpan alloc = allocator.peek();
      AllocationNode next = new AllocationNode(writeNode.endPosition, allocationLength);
      writeNode.initialize(alloc, next);
    }
    // Caps the request at the space left in this node. Example: allocationLength 100, writeNode
    // [100, 200) and totalBytesWritten 130 allow at most 70 bytes.
    return Math.min(preferredWritableLength, (int) (writeNode.endPosition - totalBytesWritten));
  }

  private static AllocationNode readToBuffer(
      AllocationNode node,
      long position,
      ByteBuffer target,
      int length) {
    AllocationNode currentNode = findNodeContaining(node, position);
    int remaining = length;
    // Copies one node at a time. Example: with nodes of 100, position 90 and length 30 copy 10
    // bytes from [0, 100) and 20 from [100, 200), returning the second node so that the caller can
    // resume there.
    while (remaining > 0) {
      int bytesToCopy = Math.min(remaining, (int) (currentNode.endPosition - position));
      int translateOffset1 = currentNode.translateOffset(position);
      byte[] b1 = currentNode.allocation.data;
      target.put(b1, translateOffset1, bytesToCopy);
      remaining -= bytesToCopy;
      position += bytesToCopy;
      if (position == currentNode.endPosition) {
        currentNode = currentNode.next;
      }
    }
    return currentNode;
  }

  private static AllocationNode readToArray(
      AllocationNode node, long absolutePosition, byte[] target, int length) {
    AllocationNode currentNode = findNodeContaining(node, absolutePosition);
    long position = absolutePosition;
    int remaining = length;
    while (remaining > 0) {
      int bytesToCopy = Math.min(remaining, (int) (currentNode.endPosition - position));
      byte[] b1 = currentNode.allocation.data;
      int translateOffset1 = currentNode.translateOffset(position);
      System.arraycopy(b1, translateOffset1, target, length - remaining, bytesToCopy);
      remaining -= bytesToCopy;
      position += bytesToCopy;
      if (position == currentNode.endPosition) {
        currentNode = currentNode.next;
      }
    }
    return currentNode;
  }

  private static AllocationNode readEncryptionData(
      AllocationNode node,
      DecoderInputBuffer buffer,
      SampleStore.SampleInfo info,
      ParsableByteArray scratch) {
    // Consumes the encryption header at info.offset and leaves info.offset and info.size on the
    // bytes after it. As read here, the header is one signal byte, ivSize IV bytes and, with
    // subsample encryption, a count followed by six bytes per subsample.
    AllocationNode visit = node;
    long offset = info.offset;

    // Read the signal byte.
    scratch.O(1);
    visit = readToArray(visit, offset, scratch.d(), 1);
    offset++;
    byte signalByte = scratch.d()[0];
    // The top bit flags subsample encryption and the low seven bits give the IV length.
    boolean subsampleEncryption = (signalByte & 0x80) != 0;
    int ivSize = signalByte & 0x7F;

    // Read the initialization vector.
    DecryptionInfo cryptoInfo = buffer.a_8;
    if (cryptoInfo.iv == null) {
      cryptoInfo.iv = new byte[16];
    } else {
      // Zero the IV so that unused bytes are cleared if ivSize < cryptoInfo.iv.length.
      Arrays.fill(cryptoInfo.iv, (byte) 0);
    }
    visit = readToArray(visit, offset, cryptoInfo.iv, ivSize);
    offset += ivSize;

    // Read the subsample count, if present.
    int subsampleCount;
    if (subsampleEncryption) {
      scratch.O(2);
      visit = readToArray(visit, offset, scratch.d(), 2);
      offset += 2;
      subsampleCount = scratch.M();
    } else {
      // Without subsamples, the rest of the sample counts as a single entry with no clear bytes.
      subsampleCount = 1;
    }

    // Write the clear and encrypted subsample sizes.
    int[] clearDataSizes = cryptoInfo.clearDataSizes;
    if (clearDataSizes == null || clearDataSizes.length < subsampleCount) {
      clearDataSizes = new int[subsampleCount];
    }
    int[] encryptedDataSizes = cryptoInfo.encryptedDataSizes;
    if (encryptedDataSizes == null || encryptedDataSizes.length < subsampleCount) {
      encryptedDataSizes = new int[subsampleCount];
    }
    if (subsampleEncryption) {
      int subsampleDataLength = subsampleCount * 6;
      scratch.O(subsampleDataLength);
      visit = readToArray(visit, offset, scratch.d(), subsampleDataLength);
      offset += subsampleDataLength;
      scratch.S(0);
      for (int i = 0; i < subsampleCount; i++) {
        clearDataSizes[i] = scratch.M();
        encryptedDataSizes[i] = scratch.K();
      }
    } else {
      clearDataSizes[0] = 0;
      // Example: info.size 100 with ivSize 8 and no subsamples consumes 1 + 8 = 9 header bytes,
      // leaving 91 encrypted bytes.
      encryptedDataSizes[0] = info.size - (int) (offset - info.offset);
    }

    // Populate the cryptoInfo.
    TrackOutput2.EncryptionData cryptoData = Util.castNonNull(info.cryptoData);
    cryptoInfo.set(
        subsampleCount,
        clearDataSizes,
        encryptedDataSizes,
        cryptoData.key,
        cryptoInfo.iv,
        cryptoData.mode,
        cryptoData.encryptedBlocks,
        cryptoData.clearBlocks
    );

    // Adjust the offset and size to take into account the bytes read.
    int bytesRead = (int) (offset - info.offset);
    // With subsamples the header is 1 + ivSize + 2 + 6 × count bytes; ivSize 16 and 2 subsamples
    // give 31, so info.offset grows by 31 and info.size shrinks by 31.
    info.offset += bytesRead;
    info.size -= bytesRead;
    return visit;
  }

  private static AllocationNode readSampleData(
      AllocationNode node,
      DecoderInputBuffer buffer,
      SampleStore.SampleInfo info,
      ParsableByteArray extrasHolder) {
    AllocationNode visit = node;
    // The encryption header is consumed first, so the reads after it start at the payload.
    if (buffer.q()) {
      visit = readEncryptionData(visit, buffer, info, extrasHolder);
    }

    // When buffer.i() is false, all remaining info.size bytes go into buffer.a_5 after o is called
    // with that size.
    if (!buffer.i()) {
      buffer.o(info.size);
      return readToBuffer(visit, info.offset, buffer.a_5, info.size);
    }

    // Read the length of the sample data that precedes the supplemental data.
    extrasHolder.O(4);
    visit = readToArray(visit, info.offset, extrasHolder.d(), 4);
    // Example: info.size 110 with K() yielding 60 sends 4 prefix bytes to the holder, 60 bytes to
    // a_5 and the remaining 46 to b.
    int length = extrasHolder.K();
    info.offset += 4;
    info.size -= 4;

    // Write the sample data into the holder and adjust the offset and size.
    buffer.o(length);
    visit = readToBuffer(visit, info.offset, buffer.a_5, length);
    info.offset += length;
    info.size -= length;

    // Write the remaining data as supplemental data.
    buffer.s(info.size);
    return readToBuffer(visit, info.offset, buffer.b, info.size);
  }

  public void discardDownstreamTo(long absolutePosition) {
    if (absolutePosition == C.POSITION_UNSET) {
      return;
    }
    // Frees every node that ends at or before the position. Example: with nodes of 100, position
    // 250 frees [0, 100) and [100, 200) and leaves readHead at [200, 300); readNode is then pulled
    // forward if it lagged behind.
    while (absolutePosition >= readHead.endPosition) {
      allocator.add(readHead.allocation);
      readHead = readHead.releaseAndGetNext();
    }

    if (readNode.startPosition < readHead.startPosition) {
      readNode = readHead;
    }
  }

  public void rewind(long absolutePosition) {
    totalBytesWritten = absolutePosition;

    // When nothing before the new position is kept, the whole chain is released and restarted with
    // one fresh node at that position.
    if (totalBytesWritten == 0 || totalBytesWritten == readHead.startPosition) {
      releaseNodes(readHead);
      AllocationNode newNode = new AllocationNode(totalBytesWritten, allocationLength);
      readHead = newNode;
      readNode = newNode;
      writeNode = newNode;
      return;
    }

    AllocationNode lastNodeToKeep = readHead;
    // Uses > rather than >=, so a position exactly on a node end keeps that node and discards from
    // its successor. Example: with nodes of 100 from 0, rewinding to 250 keeps [200, 300) as
    // writeNode, while rewinding to 200 keeps [100, 200) and writing continues in a new [200, 300)
    // node.
    while (totalBytesWritten > lastNodeToKeep.endPosition) {
      lastNodeToKeep = lastNodeToKeep.next;
    }

    AllocationNode firstNodeToDiscard = lastNodeToKeep.next;
    releaseNodes(firstNodeToDiscard);

    lastNodeToKeep.next = new AllocationNode(lastNodeToKeep.endPosition, allocationLength);

    writeNode = (totalBytesWritten == lastNodeToKeep.endPosition)
        ? lastNodeToKeep.next
        : lastNodeToKeep;

    // If reads were about to start in the first discarded node, they now start at the node that
    // replaced it.
    if (readNode == firstNodeToDiscard) {
      readNode = lastNodeToKeep.next;
    }
  }

  public long getTotalBytesWritten() {
    return totalBytesWritten;
  }

  public void peekData(DecoderInputBuffer buffer, SampleStore.SampleInfo extrasHolder) {
    // Does not store the returned node, so a later readData starts from the same place; the header
    // parsing still updates extrasHolder's offset and size.
    readSampleData(readNode, buffer, extrasHolder, scratch);
  }

  public void readData(DecoderInputBuffer buffer, SampleStore.SampleInfo extrasHolder) {
    readNode = readSampleData(readNode, buffer, extrasHolder, scratch);
  }

  public void reset() {
    // Releases every span, starts a new chain at 0 and then calls allocator.clear().
    releaseNodes(readHead);
    readHead = new AllocationNode(0, allocationLength);
    readNode = readHead;
    writeNode = readHead;
    totalBytesWritten = 0;
    allocator.clear();
  }

  public void resetReadPosition() {
    readNode = readHead;
  }

  public int appendFromInput(
      ExtractorInput input, int length, boolean allowEndOfInput) throws IOException {
    // Reads no further than the end of the current node, so one call may append fewer bytes than
    // length.
    int bytesAppended = getWritableLength(length);
    AllocationNode writeNode = this.writeNode;
    int bytesRead =
        input.read(
            writeNode.allocation.data, writeNode.translateOffset(totalBytesWritten), bytesAppended);
    // At end of input, returns -1 when that is allowed and otherwise throws EOFException; no bytes
    // are recorded in either case.
    if (bytesRead == C.RESULT_END_OF_INPUT) {
      if (allowEndOfInput) {
        return -1;
      } else {
        throw new EOFException();
      }
    }
    onBytesWritten(bytesRead);
    return bytesRead;
  }

  public void appendFromBuffer(ParsableByteArray data, int length) {
    // Loops because each pass can fill only what remains in the current node.
    while (length > 0) {
      int bytesAppended = getWritableLength(length);
      AllocationNode writeNode = this.writeNode;
      data.k(
          writeNode.allocation.data, writeNode.translateOffset(totalBytesWritten), bytesAppended);
      length -= bytesAppended;
      onBytesWritten(bytesAppended);
    }
  }

  /**
   * A node in a linked list of {@link ByteSpan}s held by the output.
   */
  public static final class AllocationNode {
    /**
     * The absolute position of the start of the data (i.e. inclusive).
     */
    public final long startPosition;
    /**
     * The absolute position of the end of the data (i.e. exclusive).
     */
    public final long endPosition;

    /**
     * True if {@link #initialize(ByteSpan, AllocationNode)} has been called.
     */
    public boolean wasInitialized;
    /**
     * The {@link ByteSpan}, or null if not yet initialized.
     */
    @Nullable
    public ByteSpan allocation;
    /**
     * The next {@link AllocationNode} in the list, or null if not yet initialized.
     */
    @Nullable
    public AllocationNode next;

    /**
     * @param startPosition The absolute position of the start of the node's data (inclusive).
     * @param allocationLength The length of the node's allocation.
     */
    public AllocationNode(long startPosition, int allocationLength) {
      this.startPosition = startPosition;
      this.endPosition = startPosition + allocationLength;
    }

    /**
     * Clears the underlying {@link ByteSpan} and returns the next
     * {@link AllocationNode} in the list.
     *
     * @return The next {@link AllocationNode} in the list.
     */
    public AllocationNode releaseAndGetNext() {
      allocation = null;
      AllocationNode temp = next;
      next = null;
      return temp;
    }

    /**
     * Initializes the node.
     *
     * @param allocation The node's {@link ByteSpan}.
     * @param next The next {@link AllocationNode}.
     */
    public void initialize(ByteSpan allocation, AllocationNode next) {
      this.allocation = allocation;
      this.next = next;
      wasInitialized = true;
    }

    /**
     * Gets the index into the allocation's data array corresponding to {@code absolutePosition}.
     */
    public int translateOffset(long absolutePosition) {
      return (int) (absolutePosition - startPosition) + allocation.length;
    }
  }
}
