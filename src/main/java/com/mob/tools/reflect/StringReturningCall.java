/*
 * Runs one fixed-name reflective invocation through ReflectionHelper and returns the processed
 * result as a String.
 */
package com.mob.tools.reflect;

/** 返回String值的反射方法 */
public class StringReturningCall extends ReflectionHelper.ReflectiveCall {
	public final ReflectionHelper helper;

	public StringReturningCall(ReflectionHelper helper, Object... args) {
		// The qualified super call binds this inner ReflectiveCall to the given helper instance.
		helper.super(args);
		this.helper = helper;
	}

	public String invokeString(Object[] args) {
		Object o = ReflectionHelper.invoke(helper, "gnktpfs", args);
		return (String) process(o);
	}

	@Override
	public Object call(Object[] args) {
		return invokeString(args);
	}

}
