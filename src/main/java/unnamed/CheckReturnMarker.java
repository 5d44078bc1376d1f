package unnamed;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * 表示，当函数执行后 返回值， 如果 没有消费， 那么 ide 提示
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public interface CheckReturnMarker {
}
