/*
 * Finishes an account switch once AccountStore reports the result of exiting the current account.
 * Success applies the stored credentials through the confirm listener's AccountSwitcher, closes
 * the loading dialog and reloads the app. Failure closes the loading dialog and shows a toast.
 */
package unnamed;

/**
 * 切换结果回调
 */
public class SwitchResultListener implements AccountStore.ExitCallback {
    public final SwitchConfirmListener confirmListener;

    public SwitchResultListener(SwitchConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onFailed(int code, String message) {
        LoadingDialogUtil.dismissLoadingDialog();
        // Code -1 gets a fixed network-failure text; any other code shows the message passed in.
        if (code == -1) {
            ToastUtil2.show("网络连接失败，请重试");
        } else {
            ToastUtil2.show(message);
        }
    }

    @Override
    public void onSuccess() {
        confirmListener.accountSwitcher.applyAccountSession(
                confirmListener.context,
                confirmListener.userId,
                confirmListener.userSig,
                confirmListener.sex,
                confirmListener.password,
                confirmListener.headpho,
                confirmListener.nickname);
        LoadingDialogUtil.dismissLoadingDialog();
        AppUtils.reloadApp(confirmListener.context);
    }
}
