/*
 * Holds settings for turning exceptions into error messages: a resource source, a theme, a
 * fallback message id, a per-class mapping to message ids, and the EventBus to post through.
 * mapException builds the mapping in a chain. resolveMessageResId reads it and falls back to
 * fallbackResId when nothing matches.
 */
package unnamed;

import android.content.res.Resources;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.util.ExceptionToResourceMapping;

/**
 * 错误消息的配置。
 */
public class ErrorMessageConfig {

    /**
     * 如果为 false，则禁止进行错误消息。
     */
    public boolean enabled = true;

    /**
     * 提供错误消息的来源。
     */
    public final Resources resources;

    /**
     * 提供错误消息的主题。
     */
    public final int themeResId;

    /**
     * 如果抛出的异常都不被识别，则回退使用消息资源。
     */
    public final int fallbackResId;

    /**
     * 需要使用的标签
     */
    public String logTag;

    public Class<?> throwableClass;

    public int messageResId;

    /**
     * 抛出对应异常的字符串 ID
     */
    public final ExceptionToResourceMapping exceptionMessageMap;

    /**
     * 用于发布错误消息的消息中心。
     */
    public EventBus messageProvider;

    /**
     * 使用上下文资源、主题资源 ID和未理解异常的字符串 ID。
     */
    public ErrorMessageConfig(Resources resources, int themeResId, int fallbackResId) {
        this.resources = resources;
        this.themeResId = themeResId;
        this.fallbackResId = fallbackResId;
        // The mapping starts empty, so every throwable resolves to fallbackResId until
        // mapException is called.
        exceptionMessageMap = new ExceptionToResourceMapping();
    }

    /**
     * 将异常类映射到消息资源 ID
     *
     * @param throwableClass         异常的类
     * @param exceptionMessageResId  异常的配置错误消息的资源 ID
     */
    public ErrorMessageConfig mapException(
            Class<? extends Throwable> throwableClass, int exceptionMessageResId) {
        // Returns this so calls can be chained, e.g. new ErrorMessageConfig(res, theme,
        // fallback).mapException(IOException.class, id).
        exceptionMessageMap.addMapping(throwableClass, exceptionMessageResId);
        return this;
    }

    /**
     * 禁用此配置发送的错误消息
     */
    public void disable() {
        // There is no method here that sets enabled back to true, though the field itself is
        // public.
        this.enabled = false;
    }

    /**
     * 获取当前启用的事件总线，或者没有设置时获取默认值
     */
    public EventBus getMessageProvider() {
        // 未设置自定义事件总线时使用默认事件总线
        return messageProvider != null
                ? messageProvider : EventBus.getDefault();
    }

    /**
     * 转换抛出的异常到对应的错误消息资源ID。
     *
     * @param t 异常的实现
     * @return 发送的错误消息的设置资源 ID 或默认错误资源 ID。
     */
    public int resolveMessageResId(Throwable t) {
        // Null from the mapping means no registered class matched; the Integer is unboxed only
        // when present.
        Integer messageResId = exceptionMessageMap.mapThrowable(t);
        if (messageResId != null) {
            return messageResId;
        }
        // Logged under EventBus's tag, not logTag, before the fallback id is returned.
        Log.d(EventBus.TAG, "No specific message ressource ID found for " + t);
        return fallbackResId;
    }

    /* 属性赋值函数 */
    public void setMessageResId(int messageResId) {
        this.messageResId = messageResId;
    }

    public void setThrowableClass(Class<?> throwableClass) {
        this.throwableClass = throwableClass;
    }

    public void setMessageProvider(EventBus messageProvider) {
        // Null is allowed and makes getMessageProvider return the default bus.
        this.messageProvider = messageProvider;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }
}
