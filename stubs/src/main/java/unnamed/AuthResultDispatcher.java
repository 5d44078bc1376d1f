// Stand-in for the Alipay SDK's result hand-back of its authorisation page (not served), as the
// app's AuthCancelListener calls it: the result uri goes back to the screen that opened the page.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alipay.sdk.auth.AuthActivity;

public final class AuthResultDispatcher {

    public static void dispatch(AuthActivity activity, String uri) {
        activity.setResult(Activity.RESULT_CANCELED, new Intent().setData(Uri.parse(uri)));
    }
}
