/*
 * Receives a status code with text, and batches of received V2TIMMessage objects.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

public interface MessageListener {
    public void onStatus(int status, String msg);

    public void onMessagesReceived(List<V2TIMMessage> messages);
}
