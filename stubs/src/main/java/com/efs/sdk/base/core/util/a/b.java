// Stand-in for Umeng APM (com.efs.sdk, not served): the SDK's result-listener type of its HTTP
// requests (obfuscated name as the copied request builder uses it).
package com.efs.sdk.base.core.util.a;

public interface b<T> {
}
