/*
 * Lets an implementer store and report its current StatusType.
 */
package unnamed;

import com.mm.michat.collect.widget.more.StatusType;

/**
 * 处理{@link StatusType}变化的接口
 */
public interface StatusHolder {

    public void setStatus(StatusType status);

    public StatusType getStatus();
}
