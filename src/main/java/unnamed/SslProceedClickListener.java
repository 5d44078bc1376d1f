/*
 * On the dialog's button, calls AuthActivity.f with the holder client's outer object and true,
 * calls proceed on the holder's handler, then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.alipay.sdk.auth.AuthActivity;

public final class SslProceedClickListener implements DialogInterface.OnClickListener
{

    public final SslAuthHolder host;

    public SslProceedClickListener(SslAuthHolder holder)
    {
        super();
        this.host = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        AuthActivity.f(this.host.client.outer, true);
        this.host.handler.proceed();
        dialog.dismiss();
    }
}
