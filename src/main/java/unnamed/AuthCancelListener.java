package unnamed;

import android.content.DialogInterface;

import com.alipay.sdk.auth.AuthActivity;

/**
 * Handles the cancel button of the auth alert. It closes the dialog, reports result code 150 back
 * to the caller and closes the activity.
 */
public final class AuthCancelListener implements DialogInterface.OnClickListener {
  public final AuthAlertHolder holder;

  public AuthCancelListener(AuthAlertHolder holder) {
    this.holder = holder;
  }

  @Override // android.content.DialogInterface.OnClickListener
  public final void onClick(DialogInterface dialogInterface, int i) {
    AuthAlertHolder holder = this.holder;
    holder.dialog.cancel();
    AuthActivity.f(holder.helper.this$0, false);
    String uri = AuthActivity.l(holder.helper.this$0)
            + "?resultCode="
            + 150;
    AuthResultDispatcher.dispatch(holder.helper.this$0, uri);
    // Finishing comes last, so the result is dispatched while the activity is still live.
    holder.helper.this$0.finish();
  }
}
