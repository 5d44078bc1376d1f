package unnamed;

/**
 * Forwards each call to every loader in a. A loader returning Long.MIN_VALUE from e or g is left
 * out of the minimum.
 */
public class CompositeSequenceableLoader implements m92 {

	public final m92[] a;

	public CompositeSequenceableLoader(final m92[] a) {
		this.a = a;
	}

	@Override
	public boolean a() {
		for (final m92 loader : a) {
			if (loader.a()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void d(final long pos) {
		for (final m92 loader : a) {
			loader.d(pos);
		}
	}

	@Override
	public final long e() {
		long nextLoadPosition = Long.MAX_VALUE;
		for (final m92 loader : a) {
			final long loaderNextLoadPosition = loader.e();
			if (loaderNextLoadPosition != Long.MIN_VALUE) {
				nextLoadPosition = Math.min(nextLoadPosition, loaderNextLoadPosition);
			}
		}
		// Example: 500, MIN_VALUE and 300 give 300; all MIN_VALUE, or an empty array, gives
		// MIN_VALUE.
		return nextLoadPosition == Long.MAX_VALUE ? Long.MIN_VALUE : nextLoadPosition;
	}

	@Override
	public boolean f(final long positionUs) {
		boolean remove = false;
		boolean removedSomething;
		// repeat as long as at least one loader made progress in the last pass
		do {
			removedSomething = false;
			final long nextLoadPositionUs = g();
			if (nextLoadPositionUs == Long.MIN_VALUE) {
				break;
			}
			for (final m92 loader : a) {
				final long loaderNextLoadPositionUs = loader.g();
				// Only loaders at that smallest position, or at or before positionUs, are called;
				// a loader reporting MIN_VALUE never is.
				if (loaderNextLoadPositionUs == nextLoadPositionUs || (loaderNextLoadPositionUs != Long.MIN_VALUE && loaderNextLoadPositionUs <= positionUs)) {
					removedSomething |= loader.f(positionUs);
				}
			}
			remove |= removedSomething;
		} while (removedSomething);
		return remove;
	}

	@Override
	public final long g() {
		long nextLoadPositionUs = Long.MAX_VALUE;
		for (final m92 loader : a) {
			final long loaderNextLoadPositionUs = loader.g();
			if (loaderNextLoadPositionUs != Long.MIN_VALUE) {
				nextLoadPositionUs = Math.min(nextLoadPositionUs, loaderNextLoadPositionUs);
			}
		}
		return nextLoadPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : nextLoadPositionUs;
	}
}
