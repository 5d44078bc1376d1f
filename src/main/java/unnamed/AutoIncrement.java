package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 声明在属性前表示属性是自增的
 */
// 注解声明只保留在源码级，在编译过程中被忽略
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface AutoIncrement {
    // 是否是自增的，默认false
    boolean autoincrement() default false;
}
