/*
 * On click, cancels the prompt's dialog, disables its host through AsyncTaskHost, resets
 * LoginUtil.state to its initial state, then finishes the host's activity.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final DialogPrompt prompt;

    public DialogCancelListener(DialogPrompt prompt) {
        this.prompt = prompt;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.prompt.dialog.cancel();
        AsyncTaskHost.setEnabled(this.prompt.host, false);
        LoginUtil.state = LoginUtil.initialState();
        AsyncTaskHost.getActivity(this.prompt.host).finish();
    }
}
