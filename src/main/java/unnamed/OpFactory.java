/*
 * Callers obtain ops through create and hand each back to recycle when done, letting an
 * implementation reuse instances.
 */
package unnamed;

/**
 * Makes and takes back update operations, so they can be pooled.
 */
public interface OpFactory {

    AdapterOpHelper.Op create(int type, int positionStart, int itemCount, Object payload);

    void recycle(AdapterOpHelper.Op op);
}
