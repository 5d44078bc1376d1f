/*
 * Handles a dialog button click by cancelling the holder's handler and calling AuthActivity
 * helpers on the outer activity. It then dispatches a URI carrying resultCode 150 and finishes
 * that activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.alipay.sdk.auth.AuthActivity;

public final class AuthCancelListener implements DialogInterface.OnClickListener {
  public final SslAuthHolder holder;

  public AuthCancelListener(SslAuthHolder holder) {
    this.holder = holder;
  }

  @Override // android.content.DialogInterface.OnClickListener
  public final void onClick(DialogInterface dialogInterface, int i) {
    SslAuthHolder holder = this.holder;
    holder.handler.cancel();
    AuthActivity.f(holder.client.outer, false);
    // The query is appended to whatever string AuthActivity.l returns, so a base of X becomes
    // X?resultCode=150.
    String uri = AuthActivity.l(holder.client.outer)
            + "?resultCode="
            + 150;
    AuthResultDispatcher.dispatch(holder.client.outer, uri);
    holder.client.outer.finish();
  }
}
