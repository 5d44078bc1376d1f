/*
 * Turns an object into a name-sorted map of its field values and builds an object back from a
 * parsed JSON value, both by reflection over the declared fields of the class and its superclasses
 * up to Object. Any failure, checked ones included, leaves each method unchanged through
 * sneakyThrow.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

public final class ReflectionSerializer implements ObjectSerializer, ObjectResolver {
   @Override
   public final Object convert(Object source) {
      try {
         // TreeMap keeps keys sorted by field name; a superclass field named like a subclass field
         // is read later and, if non-null, overwrites it.
         Map<String, Object> values = new TreeMap<>();
         Class<?> current = source.getClass();

         while (true) {
            Field[] fields = current.getDeclaredFields();
            if (current.equals(Object.class)) {
               return values;
            }

            if (fields != null && fields.length > 0) {
               for (Field field : fields) {
                  Object value = null;
                  // skip the synthetic reference to the enclosing instance
                  if (field != null && source != null && !"this$0".equals(field.getName())) {
                     boolean accessible = field.isAccessible();
                     field.setAccessible(true);
                     value = field.get(source);
                     if (value != null) {
                        field.setAccessible(accessible);
                        value = JsonValueConverter.convert(value);
                     }
                  }

                  // Null field values, and values JsonValueConverter returns as null, are left out
                  // of the map.
                  if (value != null) {
                     values.put(field.getName(), value);
                  }
               }
            }

            current = current.getSuperclass();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final boolean isSupported(Class<?> type) {
      // Claims every type, so all classes go through this reflection path.
      return true;
   }

   @Override
   public final Object deserialize(Object source, Type type) {
      try {
         // Only a source of exactly class org.json.alipay.b is handled; subclasses and other types
         // give null.
         if (!source.getClass().equals(org.json.alipay.b.class)) {
            return null;
         }

         org.json.alipay.b json = (org.json.alipay.b) source;
         // type must be a plain Class; a generic type fails this cast and the ClassCastException
         // is rethrown.
         Class<?> current = (Class<?>) type;
         // Needs an accessible no-argument constructor.
         Object result = current.newInstance();

         while (true) {
            Class<?> superclass = current.getSuperclass();
            if (current.equals(Object.class)) {
               break;
            }

            Field[] fields = current.getDeclaredFields();
            if (fields != null && fields.length > 0) {
               for (Field field : fields) {
                  String name = field.getName();
                  Type genericType = field.getGenericType();
                  // Fields are set only when json.b(name) is true, from json.a(name) converted to
                  // the field's generic type; others keep their constructed values.
                  if (json.b(name)) {
                     field.setAccessible(true);
                     field.set(result, TypeConverter.convert(json.a(name), genericType));
                  }
               }
            }

            current = superclass;
         }

         return result;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable, checked ones included, without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
