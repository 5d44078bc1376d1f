/*
 * Adapts an AuthTask to a two-method callback: the first method does nothing, and the second
 * passes the task to AuthTask's static d method.
 */
package unnamed;

import com.alipay.sdk.app.AuthTask;

public final class AuthTaskCallback implements su0.a_2 {

    public final AuthTask task;

    public AuthTaskCallback(AuthTask task) {
        this.task = task;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
        AuthTask.d(task);
    }
}
