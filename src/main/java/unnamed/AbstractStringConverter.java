package unnamed;

import com.google.common.base.Function;

@Experimental
public abstract class AbstractStringConverter {
   /**
    * A single mapper is built per instance, so getMapper always returns the same object.
    */
   private final Function<String, String> mapper = new Function<String, String>() {
      @Override
      public String apply(String s) {
         return AbstractStringConverter.this.convert(s);
      }
   };


   /**
    * Returns a function that delegates to {@link #convert(String)}.
    *
    * @return Function
    */
   public final Function<String,String> getMapper() {
      return mapper;
   }

   /**
    * Convert the input.
    */
   public abstract String convert(String input);

}
