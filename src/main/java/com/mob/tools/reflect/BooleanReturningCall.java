/*
 * Runs one fixed-name reflective invocation through ReflectionHelper and returns the processed
 * result as a Boolean.
 */
package com.mob.tools.reflect;

/** 返回Boolean值的反射方法 */
public class BooleanReturningCall extends ReflectionHelper.ReflectiveCall {
	public final ReflectionHelper helper;

	public BooleanReturningCall(ReflectionHelper helper, Object... args) {
		helper.super(args);
		this.helper = helper;
	}

	public Boolean invokeBoolean(Object[] args) {
		Object o = ReflectionHelper.invoke(helper, "cknavbl", args);
		// A null result passes the cast; any other non-Boolean result throws ClassCastException.
		return (Boolean) process(o);
	}

	@Override
	public Object call(Object[] args) {
		return invokeBoolean(args);
	}

}
