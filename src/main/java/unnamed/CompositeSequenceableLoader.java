package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.SequenceableLoader;

/**
 * Forwards each call to every loader in loaders. A loader returning C.TIME_END_OF_SOURCE from
 * getBufferedPositionUs or getNextLoadPositionUs is left out of the minimum.
 */
public class CompositeSequenceableLoader implements SequenceableLoader {

	public final SequenceableLoader[] loaders;

	public CompositeSequenceableLoader(final SequenceableLoader[] loaders) {
		this.loaders = loaders;
	}

	@Override
	public boolean isLoading() {
		for (final SequenceableLoader loader : loaders) {
			if (loader.isLoading()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void reevaluateBuffer(final long pos) {
		for (final SequenceableLoader loader : loaders) {
			loader.reevaluateBuffer(pos);
		}
	}

	@Override
	public final long getBufferedPositionUs() {
		long nextLoadPosition = Long.MAX_VALUE;
		for (final SequenceableLoader loader : loaders) {
			final long loaderNextLoadPosition = loader.getBufferedPositionUs();
			if (loaderNextLoadPosition != C.TIME_END_OF_SOURCE) {
				nextLoadPosition = Math.min(nextLoadPosition, loaderNextLoadPosition);
			}
		}
		// Example: 500, TIME_END_OF_SOURCE and 300 give 300; all TIME_END_OF_SOURCE, or an empty
		// array, gives TIME_END_OF_SOURCE.
		return nextLoadPosition == Long.MAX_VALUE ? C.TIME_END_OF_SOURCE : nextLoadPosition;
	}

	@Override
	public boolean continueLoading(final long positionUs) {
		boolean madeProgress = false;
		boolean madeProgressThisIteration;
		// repeat as long as at least one loader made progress in the last pass
		do {
			madeProgressThisIteration = false;
			final long nextLoadPositionUs = getNextLoadPositionUs();
			if (nextLoadPositionUs == C.TIME_END_OF_SOURCE) {
				break;
			}
			for (final SequenceableLoader loader : loaders) {
				final long loaderNextLoadPositionUs = loader.getNextLoadPositionUs();
				// Only loaders at that smallest position, or at or before positionUs, are called;
				// a loader reporting TIME_END_OF_SOURCE never is.
				if (loaderNextLoadPositionUs == nextLoadPositionUs || (loaderNextLoadPositionUs != C.TIME_END_OF_SOURCE && loaderNextLoadPositionUs <= positionUs)) {
					madeProgressThisIteration |= loader.continueLoading(positionUs);
				}
			}
			madeProgress |= madeProgressThisIteration;
		} while (madeProgressThisIteration);
		return madeProgress;
	}

	@Override
	public final long getNextLoadPositionUs() {
		long nextLoadPositionUs = Long.MAX_VALUE;
		for (final SequenceableLoader loader : loaders) {
			final long loaderNextLoadPositionUs = loader.getNextLoadPositionUs();
			if (loaderNextLoadPositionUs != C.TIME_END_OF_SOURCE) {
				nextLoadPositionUs = Math.min(nextLoadPositionUs, loaderNextLoadPositionUs);
			}
		}
		return nextLoadPositionUs == Long.MAX_VALUE ? C.TIME_END_OF_SOURCE : nextLoadPositionUs;
	}
}
