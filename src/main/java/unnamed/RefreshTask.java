/*
 * Runs a one-shot, non-repeating task that tells the shared manager instance to refresh.
 */
package unnamed;

public class RefreshTask extends BaseTask {

    @Override
    public void run() {
        ZegoManager.getInstance().refresh();
    }

    @Override
    public boolean isRepeatable() {
        return false;
    }
}
