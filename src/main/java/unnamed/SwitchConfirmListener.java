/*
 * Handles the answer to the account-switch confirmation dialog. It holds the target account's
 * credentials in public final fields. On confirm, it shows a loading dialog and asks AccountStore
 * to exit the current account. It passes a SwitchResultListener, which reads those fields back to
 * apply the new session.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

/**
 * 切换确认弹窗回调
 */
public class SwitchConfirmListener implements AccountSwitchDialog.OnConfirmListener {
    public final AccountSwitcher accountSwitcher;
    public final Context context;
    public final String userId;
    public final String userSig;
    public final String sex;
    public final String password;
    public final String headpho;
    public final String nickname;

    public SwitchConfirmListener(AccountSwitcher accountSwitcher, Context context,
                                  String userId, String userSig, String sex,
                                  String password, String headpho, String nickname) {
        this.accountSwitcher = accountSwitcher;
        this.context = context;
        this.userId = userId;
        this.userSig = userSig;
        this.sex = sex;
        this.password = password;
        this.headpho = headpho;
        this.nickname = nickname;
    }

    @Override
    public void onResult(Dialog dialog, boolean confirm) {
        Log.i("accountSwichtDialog", "exitRoomAndFollowHostDialog confirm = " + confirm);
        // The dialog is dismissed on both answers; cancelling changes nothing else.
        if (confirm) {
            dialog.dismiss();
            // The loading dialog is shown before the exit call, which may answer at once; onSuccess
            // and onFailed dismiss it.
            LoadingDialogUtil.showLoadingDialog(context, "账号切换中....");
            AccountStore.getInstance().exitCurrentAccount(context, new SwitchResultListener(this));
        } else {
            dialog.dismiss();
        }
    }
}
