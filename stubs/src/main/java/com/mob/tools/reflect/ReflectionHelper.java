// Stand-in for MobSDK's reflection helper (com.mob.tools, not served), with what the app's copied
// BooleanReturningCall/StringReturningCall/StringReturningCallAlt use: the inner ReflectiveCall
// base and invoke, which calls the SDK's method of the given (obfuscated) name. The stand-in holds
// none of the SDK's methods, so invoke answers null.
package com.mob.tools.reflect;

public class ReflectionHelper {

    public static Object invoke(ReflectionHelper helper, String name, Object[] args) {
        return null;
    }

    /** A call through the helper, made with its arguments; call runs it. */
    public abstract class ReflectiveCall {
        public final Object[] args;

        public ReflectiveCall(Object... args) {
            this.args = args;
        }

        public abstract Object call(Object[] args);

        /** The call's raw result as the caller takes it. */
        public Object process(Object result) {
            return result;
        }
    }
}
