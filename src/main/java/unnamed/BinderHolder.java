/*
 * Wraps an IBinder as a BinderKey whose equals and hashCode delegate to the binder, so two holders
 * of one binder match.
 */
package unnamed;

import android.os.IBinder;

public class BinderHolder implements BinderKey {
		private final IBinder binder;

		public BinderHolder(IBinder binder) {
			this.binder = binder;
		}

		@Override
		public boolean equals(Object other) {
			return other instanceof BinderHolder && ((BinderHolder) other).binder.equals(binder);
		}

		@Override
		public int hashCode() {
			return binder.hashCode();
		}
	}
