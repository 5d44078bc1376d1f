/*
 * Adds parameter names, parameter types and exception types to an AspectJ Signature.
 */
package unnamed;

import org.aspectj.lang.Signature;

/**
 * 方法信息的抽象接口
 */

public interface TypeInfo extends Signature
{
    String[] getNames();

    Class[] getParameterTypes();

    Class[] getExceptionTypes();

}
