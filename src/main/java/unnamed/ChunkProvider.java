package unnamed;

import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.source.chunk.ChunkHolder;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import java.io.IOException;
import java.util.List;

/**
 * Supplies chunks to a loader and decides when to cancel or retry a load. Positions with a Us
 * suffix are in microseconds.
 */
public interface ChunkProvider {

  /**
   * Throws an error that's preventing the source from continuing.
   */
  void checkForErrors() throws IOException;

  /**
   * Returns the size of the current buffer queue, given the current playback position.
   *
   * @param playbackPositionUs The current playback position.
   * @param queue A representation of the currently buffered fragments.
   */
  int getQueueSize(long playbackPositionUs, List<? extends IndexedChunk> queue);

  /**
   * Called when a chunk has been loaded.
   */
  void onChunkCompleted(Chunk loadable);

  /**
   * Gets the playback position from which a new chunk should be provided.
   *
   * @param timeUs The current media time.
   */
  long getSeekPositionUs(long timeUs, SeekParameters chunkTimeSource);

  /**
   * Checks whether the chunk that's currently being loaded can be canceled.
   *
   * @param playbackPositionUs The current playback position.
   * @param loadable The currently loading chunk.
   * @param queue A representation of the currently buffered fragments.
   */
  boolean shouldCancelLoad(long playbackPositionUs, Chunk loadable,
      List<? extends IndexedChunk> queue);

  /**
   * Fetches the next chunks to be loaded.
   *
   * @param playbackPositionUs The current playback position.
   * @param queue A representation of the currently buffered fragments.
   * @param out Receives the result.
   */
  void fetchChunks(long playbackPositionUs, long nextChunkTimeSrc,
      List<? extends IndexedChunk> queue, ChunkHolder out);

  /**
   * Called when an error occurs loading a chunk.
   *
   * @param chunk The chunk whose load encountered the error.
   * @param cancelable Whether the load can be canceled.
   */
  boolean handleLoadError(
      Chunk chunk, boolean cancelable, LoadErrorHandlingPolicy.LoadErrorInfo formatCallback,
      LoadErrorHandlingPolicy mediaFormatHolder);

  /**
   * Called when the provider is no longer needed, to free what it holds.
   */
  void release();

}
