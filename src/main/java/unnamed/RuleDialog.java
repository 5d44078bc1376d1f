/*
 * Builds the dialog once in the constructor around a WebView. The page starts loading at once,
 * before show(), and the single button only dismisses.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebView;

/**
 * Shows the rules page at url under a title; cancelable says whether a tap outside closes it.
 */
public class RuleDialog {

    private final AlertDialog dialog;

    public RuleDialog(Context context, String title, String url, boolean cancelable) {
        WebView webView = new WebView(context);
        webView.loadUrl(url);
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(webView)
                .setCancelable(cancelable)
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
