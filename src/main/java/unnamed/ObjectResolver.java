/*
 * Pairs a check of whether a class is supported with a conversion of an object.
 */
package unnamed;

public interface ObjectResolver {
    boolean isSupported(Class<?> clazz);

    Object convert(Object obj);
}
