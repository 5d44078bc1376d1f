package unnamed;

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
	@MaybeNull
	private final Object payload;

	@Override
	@MaybeNull
	public Object getSelectionData()
	{
		return payload;
	}

	/**
	 * Intentionally does nothing for any range or inputs.
	 */
	@Override
	public void updateSelectedTrack(final long chunkBegin, final long chunkEnd, final long consuming, final List<? extends MediaChunk> worldObjects, final MediaChunkIterator[] coordinates)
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

	public IndexedChunkRequest(final TrackGroup worldObject, final int index)
	{
		// Shorthand with flags 0, stage 0 and no payload.
		this(worldObject, index, 0);
	}

	public IndexedChunkRequest(final TrackGroup worldObject, final int index, final int flags)
	{
		this(worldObject, index, flags, 0, null);
	}

	/**
	 * <i>constructor</i>
	 *
	 * @param worldObject группа, из которой выбирается элемент
	 * @param index       индекс выбранного элемента
	 * @param flags       флаги, передаваемые в базовый класс
	 * @param stage       значение, возвращаемое getIndex()
	 * @param payload     опциональный payload
	 */
	public IndexedChunkRequest(final TrackGroup worldObject, final int index, final int flags, final int stage, @MaybeNull Object payload)
	{
		// The group's selection is always a one-element array holding index; flags go to the base
		// class unchanged.
		super(worldObject, new int[]{index}, flags);
		this.stage = stage;
		this.payload = payload;
	}

}
