/*
 * Builds and shows alert dialogs with up to two buttons, swapping the slots that the confirm and
 * cancel labels use on systems older than Honeycomb.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

/**
 * 用于展示Alert类型的对话框
 * 
 * 
 */
public final class DialogUtils {

	/**
	 * Read once when the class loads, because the platform version cannot change while the app
	 * runs.
	 */
	private static boolean isHoneycomb = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

	/**
	 * Below Honeycomb the negative label goes in the positive slot and the positive label in the
	 * negative slot. A button is added only when its label is non-empty and its listener is
	 * non-null.
	 */
	private static AlertDialog.Builder buildDialogBuilder(Context context, String negativeString,
			DialogInterface.OnClickListener negativeListener, String positiveString,
			DialogInterface.OnClickListener positiveListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// 根据系统版本调换AlertDialog上确定、取消按钮的位置
		if (isHoneycomb) {
			if (!TextUtils.isEmpty(positiveString) && positiveListener != null) {
				builder.setPositiveButton(positiveString, positiveListener);
			}
			if (!TextUtils.isEmpty(negativeString) && negativeListener != null) {
				builder.setNegativeButton(negativeString, negativeListener);
			}
		} else {
			if (!TextUtils.isEmpty(negativeString) && negativeListener != null) {
				builder.setPositiveButton(negativeString, negativeListener);
			}
			if (!TextUtils.isEmpty(positiveString) && positiveListener != null) {
				builder.setNegativeButton(positiveString, positiveListener);
			}
		}
		return builder;
	}

	/**
	 * 显示选择对话框
	 */
	public static Dialog showAlertDialog(Context context,
			String title,
			String message,
			String negativeString,
			DialogInterface.OnClickListener negativeListener,
			String positiveString,
			DialogInterface.OnClickListener positiveListener) {
		AlertDialog.Builder builder=new AlertDialog.Builder(context);
		// Uses the same slot swap as buildDialogBuilder, but here a button needs only a non-empty
		// label, so a null listener still produces a button.
		if (isHoneycomb) {
			if (!TextUtils.isEmpty(positiveString)){
				builder.setPositiveButton(positiveString, positiveListener);
			}
			if (!TextUtils.isEmpty(negativeString)){
				builder.setNegativeButton(negativeString, negativeListener);
			}
		} else {
			if (!TextUtils.isEmpty(negativeString)) {
				builder.setPositiveButton(negativeString, negativeListener);
			}
			if (!TextUtils.isEmpty(positiveString) ) {
				builder.setNegativeButton(positiveString, positiveListener);
			}
		}
		builder.setTitle(title);
		builder.setMessage(message);
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new DialogKeyListener());
		// Any throwable from show is swallowed and the dialog is returned anyway, so the return
		// value does not tell whether it appeared.
		try{
			dialog.show();
		}catch (Throwable t){

		}
		return dialog;
	}
}
