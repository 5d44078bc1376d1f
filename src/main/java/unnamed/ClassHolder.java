/*
 * Holds one object created by reflection from a class name. setClassName stores the name and
 * builds a fresh instance at once, and reset can rebuild it later.
 */
package unnamed;

public class ClassHolder<T> implements InstanceProvider<T> {
	private String className = null;
	private T instance = null;
	@Override
	public void setClassName(String name) {
		className = name;
		reset();
	}
	@Override
	public T getInstance() {
		return instance;
	}
	@Override
	@SuppressWarnings("unchecked")
	public void reset() {
		if (className != null) {
			try {
				instance = (T) Thread
					.currentThread()
					.getContextClassLoader()
					.loadClass(className)
					.newInstance();
			} catch (Exception e) {
				// Falls back to Class.forName when the context class loader fails. If both fail,
				// the previous instance, possibly null, is kept.
				try {
					instance = (T) Class.forName(className).newInstance();
				} catch (Exception e1) {
				}
			}
		}
	}
}
