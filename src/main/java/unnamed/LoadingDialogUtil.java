/*
 * Shows and hides one app-wide loading dialog kept in static fields together with its message
 * view. Every show variant first dismisses any current dialog, then builds a new one from the
 * wait_dialog layout with a transparent window, sets the message and shows it; the variants differ
 * only in whether back presses and outside taps cancel it. Dismissal and the showing check read
 * the same fields, and failures are printed rather than thrown.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.mm.michat.R;

public class LoadingDialogUtil {


	/**
	 * Only dismissLoadingDialog or a failed show sets this back to null.
	 */
	public static Dialog loadingDialog;
	/**
	 * Message view inside the current dialog, cleared together with it on dismissal.
	 */
	public static TextView loadingMessageView;


	/**
	 * Does nothing when no dialog has been shown or it has already been dismissed.
	 */
	public static void setLoadingMessage(String message) {

		try {

			if (loadingMessageView != null) {

				loadingMessageView.setText(message);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void dismissLoadingDialog() {

		try {

			if (loadingDialog != null) {


				loadingDialog.dismiss();
				// Both fields are cleared so a later setLoadingMessage cannot write into a
				// dismissed dialog's view.
				loadingMessageView = null;
				loadingDialog = null;


			}



		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void showLoadingDialog(Context context, String message) {



		// Dismissing first keeps at most one dialog tracked; otherwise the old dialog would stay
		// on screen with no reference left to close it.
		dismissLoadingDialog();

		try {


			loadingDialog = new Dialog(context, R.style.progress_dialog);
			loadingDialog.setContentView(R.layout.wait_dialog);
			loadingDialog.setCancelable(true);

			android.view.Window window = loadingDialog.getWindow();
			window.setBackgroundDrawableResource(android.R.color.transparent);

			loadingMessageView = (TextView) loadingDialog.findViewById(R.id.id_tv_loadingmsg);
			loadingMessageView.setText(message);

			loadingDialog.show();


		} catch (Exception e) {

			// A failed show leaves no tracked dialog, so isLoadingDialogShowing then reports
			// false.
			loadingDialog = null;
			e.printStackTrace();

		}


	}
	public static void showLoadingDialogWithTouchCancel(Context context, String message,boolean isCancelable) {

		dismissLoadingDialog();



		try {


			loadingDialog = new Dialog(context, R.style.progress_dialog);
			loadingDialog.setContentView(R.layout.wait_dialog);
			// Back always cancels here; isCancelable controls only taps outside the dialog.
			loadingDialog.setCancelable(true);
			loadingDialog.setCanceledOnTouchOutside(isCancelable);

			android.view.Window window = loadingDialog.getWindow();
			window.setBackgroundDrawableResource(android.R.color.transparent);

			loadingMessageView = (TextView) loadingDialog.findViewById(R.id.id_tv_loadingmsg);
			loadingMessageView.setText(message);

			loadingDialog.show();


		} catch (Exception e) {

			loadingDialog = null;
			e.printStackTrace();

		}


	}
	public static void showLoadingDialogWithCancel(Context context, String message,boolean isCancelable,boolean isTouchCancelable) {

		dismissLoadingDialog();



		try {


			loadingDialog = new Dialog(context, R.style.progress_dialog);
			loadingDialog.setContentView(R.layout.wait_dialog);
			loadingDialog.setCancelable(isCancelable);
			loadingDialog.setCanceledOnTouchOutside(isTouchCancelable);

			android.view.Window window = loadingDialog.getWindow();
			window.setBackgroundDrawableResource(android.R.color.transparent);

			loadingMessageView = (TextView) loadingDialog.findViewById(R.id.id_tv_loadingmsg);
			loadingMessageView.setText(message);

			loadingDialog.show();


		} catch (Exception e) {

			loadingDialog = null;
			e.printStackTrace();

		}


	}



	public static void showLoadingDialogNoTouchCancel(Context context, String message) {

		dismissLoadingDialog();



		try {


			loadingDialog = new Dialog(context, R.style.progress_dialog);
			loadingDialog.setContentView(R.layout.wait_dialog);
			// Back-press cancelling keeps the Dialog default; only outside taps are turned off.
			loadingDialog.setCanceledOnTouchOutside(false);

			android.view.Window window = loadingDialog.getWindow();
			window.setBackgroundDrawableResource(android.R.color.transparent);

			loadingMessageView = (TextView) loadingDialog.findViewById(R.id.id_tv_loadingmsg);
			loadingMessageView.setText(message);

			loadingDialog.show();


		} catch (Exception e) {

			loadingDialog = null;
			e.printStackTrace();

		}


	}


	/**
	 * Reports whether a dialog is tracked, not whether it is visible: one cancelled by the user
	 * still counts until dismissLoadingDialog runs.
	 */
	public static boolean isLoadingDialogShowing() {


		boolean isShowing = false;

		try {

			if (loadingDialog != null) {

				isShowing = true;

			}


		} catch (Exception e) {
			e.printStackTrace();
		}

		return isShowing;

	}
	
	
	
	
	

}
