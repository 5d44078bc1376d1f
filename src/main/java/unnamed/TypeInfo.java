package unnamed;

/**
 * 方法信息的抽象接口
 */

public interface TypeInfo extends Reflectable
{
    String[] getNames();

    /**
     * Raw Class arrays, so element types are not checked by the compiler.
     */
    Class[] getParameterTypes();

    Class[] getExceptionTypes();

}
