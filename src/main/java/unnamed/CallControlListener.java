/*
 * Callback interface that hands one call-control operation type to its implementer.
 */
package unnamed;

import com.mm.michat.call.entity.OperationType;

public interface CallControlListener {
    void onOperation(OperationType operationType);
}
