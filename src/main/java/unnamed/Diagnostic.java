/*
 * Immutable record of one diagnostic that exposes its location, message, severity and source type
 * through OperationResult.
 */
package unnamed;

import org.aspectj.lang.reflect.AjType;

/**
 * 诊断结果：位置、消息、是否为错误以及来源类型
 */
public class Diagnostic implements OperationResult {

    private TextProvider location;

    private String message;

    private boolean error;

    private AjType kind;

    /**
     *
     * @param location 诊断位置
     * @param message 报告详细信息
     * @param error 是否为错误，否则为警告
     * @param kind
     */
    public Diagnostic(String location,String message,boolean error,AjType kind) {
        // The raw location string is wrapped in a PathSourceLocation, so getPayload hands back a
        // TextProvider rather than the string.
        this.location = new PathSourceLocation(location);
        this.message = message;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public AjType getSource() {
        return this.kind;
    }

    @Override
    public TextProvider getPayload() {
        return this.location;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public boolean isError() {
        return this.error;
    }

    @Override
    public String toString() {
        // For example, an error with message m renders as `declare error : <location text> : "m"`,
        // and a non-error renders the same way with warning in place of error.
        return "declare " + (isError()? "error : ":"warning : ") + getPayload().getText() + " : " + "\"" + getMessage() + "\"";
    }

}
