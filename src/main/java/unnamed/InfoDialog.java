/*
 * The AlertDialog is built once in the constructor, so show can be called repeatedly on the same
 * dialog. Both buttons only dismiss it and no result reaches the caller. The negative button
 * exists only when needCancel is true.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A notice with a title, a text and an OK button (and a cancel button when needCancel).
 */
public class InfoDialog {

    private final AlertDialog dialog;

    public InfoDialog(Context context, String title, String content, boolean needCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                });
        if (needCancel) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                }
            });
        }
        // create only builds the dialog; nothing appears until show is called.
        dialog = builder.create();
    }

    public void show() {
        dialog.show();
    }
}
