/*
 * Represents a catch clause as a signature element named "catch". Its exception type and
 * descriptor are either given to the first constructor or, when built from text, filled on first
 * access through extractType(3) and extractString(4) and then kept. format renders the clause as
 * catch(...) with the formatter's text for the type.
 */
package unnamed;

public class CatchClause extends FieldBase implements CatchClauseSignature {

    public Class exceptionClass;

    public String descriptor;

    public CatchClause(Class clazz, Class exceptionClass, String descriptor) {
        super(0, "catch", clazz);
        this.exceptionClass = exceptionClass;
        this.descriptor = descriptor;
    }

    /**
     * Leaves exceptionClass and descriptor null, so each getter reads its value from the text the
     * first time it is called.
     */
    public CatchClause(String text) {
        super(text);
    }

    @Override
    public Class getParameterType() {
        if (exceptionClass ==null) {
            // 为空时延迟获取
            exceptionClass = extractType(3);
        }
        return exceptionClass;
    }

    @Override
    public String getParameterName() {

        if (descriptor == null) {
            // 为空时延迟获取
            descriptor = extractString(4);
        }
        return descriptor;
    }

    @Override
    public String format(MethodSignatureFormatter formatter) {
        // The result has the shape catch(<class>), where the class text is whatever the formatter
        // produces for getParameterType().
        return new StringBuffer()
                .append("catch").append("(")
                .append(formatter.formatClass(getParameterType()))
                .append(")")
                .toString();
    }
}
