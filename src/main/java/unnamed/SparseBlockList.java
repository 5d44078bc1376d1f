/*
 * Holds items in fixed-size blocks, keyed by each block's start position in an Android
 * SparseArray. The most recently used block is kept in current, so nearby reads can skip the
 * lookup. Callers put and remove whole blocks, and get finds the block for a position. Replacing
 * or removing the cached block also resets current.
 */
package unnamed;

import android.util.SparseArray;

import java.lang.reflect.Array;

public class SparseBlockList<T> {
  
  public static class Block<T> {
    
    public final T[] items;
    public int start;
    public int length;
    public Block<T> next;
    
    @SuppressWarnings("unchecked")
    public Block(Class<T> clazz, int size) {
      items = (T[]) Array.newInstance(clazz, size);
    }
    
    public boolean contains(int position) {
      // Half-open range: a block with start 20 and length 5 covers positions 20 through 24.
      return start <= position && position < start + length;
    }
    
    public T getItem(int position) {
      return items[position - start];
    }
    
  }
  
  private final SparseArray<Block<T>> blocks = new SparseArray<>(10);
  
  public final int blockSize;
  public Block<T> current;

  public SparseBlockList(int blockSize) {
    this.blockSize = blockSize;
  }
  
  public Block<T> putBlock(Block<T> newBlock) {
    int index = blocks.indexOfKey(newBlock.start);
    if (index < 0) {
      blocks.put(newBlock.start, newBlock);
      return null;
    }
    Block<T> oldBlock = blocks.valueAt(index);
    blocks.setValueAt(index, newBlock);
    if (current == oldBlock) {
      current = newBlock;
    }
    return oldBlock;
  }
  
  public void clear() {
    blocks.clear();
    current = null;
  }

  public Block<T> getBlockAt(int index) {
    return (index < 0 || index >= blocks.size()) ? null : blocks.valueAt(index);
  }
  
  public T get(int position) {
    if (current == null || !current.contains(position)) {
      // Rounds the position down to a block boundary: blockSize 10 and position 23 give start 20.
      // Blocks are therefore found only if their start is a multiple of blockSize.
      int start = position - position % blockSize;
      int index = blocks.indexOfKey(start);
      if (index < 0) {
        return null;
      }
      current = blocks.valueAt(index);
    }
    return current.getItem(position);
  }

  public Block<T> removeBlock(int start) {
    Block<T> old = blocks.get(start);
    if (current == old) {
      current = null;
    }
    blocks.delete(start);
    return old;
  }

  public int size() {
    return blocks.size();
  }
  
}
