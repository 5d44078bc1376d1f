package unnamed;

/**
 * Registers with the phone maker's push service named by the saved system parameters; the token
 * then goes to the server.
 */
public class PushRegisterTask extends BaseTask {

    @Override
    public void run() {
        PushManager.getInstance().registerPush();
    }
}
