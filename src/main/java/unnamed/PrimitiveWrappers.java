package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import com.google.common.annotations.Beta;
import com.google.common.base.Preconditions;

/**
 * A class for converting between primitive/wrapper types, or identifying
 * when two types are primitive/wrapper counterparts of each other.
 */
@Beta
public final class PrimitiveWrappers {

  private static final Map<Class<?>, Class<?>> PRIMITIVE_TO_WRAPPER;
  private static final Map<Class<?>, Class<?>> WRAPPER_TO_PRIMITIVE;

  static {
    // Capacity 16 holds all nine pairs under the default 0.75 load factor, so neither map
    // rehashes. Insertion order is kept, so the key sets iterate in registration order.
    Map<Class<?>, Class<?>> primToWrap = new LinkedHashMap<Class<?>, Class<?>>(16);
    Map<Class<?>, Class<?>> wrapToPrim = new LinkedHashMap<Class<?>, Class<?>>(16);

    // Each pair goes through register, which fills both maps, so each map stays the exact inverse
    // of the other.
    PrimitiveWrappers.register(primToWrap, wrapToPrim, Boolean.TYPE, Boolean.class);
    PrimitiveWrappers.register(primToWrap, wrapToPrim, Byte.TYPE, Byte.class);
    PrimitiveWrappers.register(primToWrap, wrapToPrim, Character.TYPE, Character.class);
    PrimitiveWrappers.register(primToWrap, wrapToPrim, Double.TYPE, Double.class);
    PrimitiveWrappers.register(primToWrap, wrapToPrim, Float.TYPE, Float.class);
    PrimitiveWrappers.register(primToWrap, wrapToPrim, Integer.TYPE, Integer.class);
    PrimitiveWrappers.register(primToWrap, wrapToPrim, Long.TYPE, Long.class);
    PrimitiveWrappers.register(primToWrap, wrapToPrim, Short.TYPE, Short.class);
    PrimitiveWrappers.register(primToWrap, wrapToPrim, Void.TYPE, Void.class);

    // Lock map against modification.
    PRIMITIVE_TO_WRAPPER = Collections.unmodifiableMap(primToWrap);
    WRAPPER_TO_PRIMITIVE = Collections.unmodifiableMap(wrapToPrim);
  }

  /**
   * Not instantiable; only the static lookups are used.
   */
  private PrimitiveWrappers() {}

  private static void register(Map<Class<?>, Class<?>> primToWrap, Map<Class<?>, Class<?>> wrapToPrim, Class<?> primitive, Class<?> wrapper) {
    primToWrap.put(primitive, wrapper);
    wrapToPrim.put(wrapper, primitive);
  }

  /**
   * Returns an immutable set of all nine primitive types (including {@code
   * void}).
   */
  public static Set<Class<?>> getPrimitiveTypes() {
    // The key set of an unmodifiable map cannot be modified either. It iterates boolean, byte,
    // char, double, float, int, long, short, void.
    return PRIMITIVE_TO_WRAPPER.keySet();
  }

  /**
   * Returns an immutable set of all nine primitive-wrapper types (including
   * {@link Void}).
   */
  public static Set<Class<?>> getWrapperTypes() {
    return WRAPPER_TO_PRIMITIVE.keySet();
  }

  /** Returns {@code true} if {@code type} is a primitive-wrapper type. */
  public static boolean isWrapperType(Class<?> type) {
    return WRAPPER_TO_PRIMITIVE.containsKey(Preconditions.checkNotNull(type));
  }

  /**
   * Returns the corresponding wrapper type of {@code type} if it is a primitive
   * type; otherwise returns {@code type} itself. Idempotent.
   * <pre>
   *     wrap(int.class) == Integer.class
   *     wrap(Integer.class) == Integer.class
   *     wrap(String.class) == String.class
   * </pre>
   */
  public static <T> Class<T> wrap(Class<T> type) {
    Preconditions.checkNotNull(type);

    // cast is safe: long.class and Long.class are both of type Class<Long>
    @SuppressWarnings("unchecked")
    Class<T> wrapped = (Class<T>) PRIMITIVE_TO_WRAPPER.get(type);
    // A missing key means the type is not primitive, so it comes back unchanged. This is why a
    // second wrap gives the same result.
    return (wrapped == null) ? type : wrapped;
  }

  /**
   * Returns the corresponding primitive type of {@code type} if it is a
   * wrapper type; otherwise returns {@code type} itself. Idempotent.
   * <pre>
   *     unwrap(Integer.class) == int.class
   *     unwrap(int.class) == int.class
   *     unwrap(String.class) == String.class
   * </pre>
   */
  public static <T> Class<T> unwrap(Class<T> type) {
    Preconditions.checkNotNull(type);

    // cast is safe: long.class and Long.class are both of type Class<Long>
    @SuppressWarnings("unchecked")
    Class<T> unwrapped = (Class<T>) WRAPPER_TO_PRIMITIVE.get(type);
    // Non-wrapper types miss the map and are returned as given, so unwrap(int.class) is int.class.
    return (unwrapped == null) ? type : unwrapped;
  }

}
