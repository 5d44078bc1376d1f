package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.chunk.MediaChunk;
import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;

import java.util.List;

/**
 * Описание chunk'а по его индексу с опциональным payload
 */
public final class IndexedChunkRequest extends ChunkSource
{
	/**
	 * Значение, возвращаемое getIndex()
	 */
	private final int stage;
	/**
	 * Опциональный payload, может быть null
	 */
	@Nullable
	private final Object payload;

	@Override
	@Nullable
	public Object getSelectionData()
	{
		return payload;
	}

	/**
	 * Intentionally does nothing for any range or inputs.
	 */
	@Override
	public void updateSelectedTrack(final long playbackPositionUs, final long bufferedDurationUs, final long availableDurationUs, final List<? extends MediaChunk> queue, final MediaChunkIterator[] mediaChunkIterators)
	{
	}

	@Override
	public int getSelectionReason()
	{
		return 0;
	}

	@Override
	public int getSelectedIndex()
	{
		// Returns stage, not the index passed to the constructor; the short constructors leave it
		// at 0.
		return stage;
	}

	public IndexedChunkRequest(final TrackGroup group, final int index)
	{
		// Shorthand with flags 0, stage 0 and no payload.
		this(group, index, 0);
	}

	public IndexedChunkRequest(final TrackGroup group, final int index, final int flags)
	{
		this(group, index, flags, 0, null);
	}

	/**
	 * <i>constructor</i>
	 *
	 * @param group группа, из которой выбирается элемент
	 * @param index       индекс выбранного элемента
	 * @param flags       флаги, передаваемые в базовый класс
	 * @param stage       значение, возвращаемое getIndex()
	 * @param payload     опциональный payload
	 */
	public IndexedChunkRequest(final TrackGroup group, final int index, final int flags, final int stage, @Nullable Object payload)
	{
		// The group's selection is always a one-element array holding index; flags go to the base
		// class unchanged.
		super(group, new int[]{index}, flags);
		this.stage = stage;
		this.payload = payload;
	}

}
