/*
 * Activity base holding one loading dialog plus toast helpers. showActionLoading and showLoading
 * share mActionLoadingDialog. showActionLoading rewrites the text of a visible dialog or creates
 * one. showLoading creates one only when none is showing. dismissLoading and onDestroy close it.
 * Toasts go through runOnUiThread so the helpers can be called off the UI thread.
 */
package com.mm.framework.base;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.LoadingDialog;

public class BaseHintActivity extends AppCompatActivity {

    /**
     * Replaced whenever a new dialog is shown, so only the latest one is tracked.
     */
    public LoadingDialog mActionLoadingDialog;

    public void showActionLoading(int hint) {
        showActionLoading(getString(hint));
    }

    /**
     * Updates only a visible dialog. For example, progress text such as "45%" is dropped if the
     * dialog has already been dismissed.
     */
    public void showActionLoadingProgress(String hint) {
        if (mActionLoadingDialog != null && mActionLoadingDialog.isShowing()) {
            mActionLoadingDialog.setMessage(hint);
        }
    }

    public void showLoading(int hint) {
        showLoading(getString(hint));
    }

    public void showLongToast(int id) {
        final int lenth = Toast.LENGTH_LONG;
        // runOnUiThread runs the block at once on the UI thread and posts it otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseHintActivity.this, getString(id), lenth)
                        .show();
            }
        });
    }

    public void showShortToast(int id) {
        final int lenth = Toast.LENGTH_SHORT;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseHintActivity.this, getString(id), lenth)
                        .show();
            }
        });
    }

    /**
     * Dismisses without checking isShowing. The field is kept, and later calls rely on isShowing
     * to decide.
     */
    public void dismissLoading() {
        if (mActionLoadingDialog != null) {
            mActionLoadingDialog.dismiss();
        }
    }

    public void showActionLoading(String hint) {
        boolean isShowing = mActionLoadingDialog != null && mActionLoadingDialog.isShowing();
        if (isShowing) {
            mActionLoadingDialog.setMessage(hint);
        } else {
            // Differs from showLoading only by the extra true constructor argument.
            mActionLoadingDialog = new LoadingDialog(this, true);
            mActionLoadingDialog.setMessage(hint);
            mActionLoadingDialog.show();
        }
    }

    public void showLoading(String hint) {
        boolean isShowing = mActionLoadingDialog != null && mActionLoadingDialog.isShowing();
        // Unlike showActionLoading, a dialog that is already visible keeps its old message.
        if (!isShowing) {
            mActionLoadingDialog = new LoadingDialog(this);
            mActionLoadingDialog.setMessage(hint);
            mActionLoadingDialog.show();
        }
    }

    public void showLongToast(String content) {
        final int lenth = Toast.LENGTH_LONG;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseHintActivity.this, content, lenth).show();
            }
        });
    }

    public void showShortToast(String content) {
        final int lenth = Toast.LENGTH_SHORT;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseHintActivity.this, content, lenth).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a still-visible dialog when the activity is destroyed.
        if (mActionLoadingDialog != null && mActionLoadingDialog.isShowing()) {
            mActionLoadingDialog.dismiss();
        }
    }
}
