// Stand-in for the China Telecom one-key-login SDK (not served): the SDK's background worker
// (the SDK's obfuscated name, as the app's copied LogUploader uses it); a runs a task on it.
package cn.com.chinatelecom.account.api.d;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a_2 {
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static void a(Runnable task) {
        worker.execute(task);
    }
}
