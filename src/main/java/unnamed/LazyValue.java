/*
 * Caches create()'s result on first get; a null result is recomputed.
 */
package unnamed;

public abstract class LazyValue<T> {
	private T value;
	
	public final T get() {
		synchronized (this) {
			if (value == null) {
				value = create();
			}
		
			return value;
		}
		
	}
	
	public abstract T create();
}
