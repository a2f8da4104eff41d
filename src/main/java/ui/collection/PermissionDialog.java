/*
 * Wraps a dialog built from a permission-prompt layout. The close icon dismisses it, while the
 * permission button runs the caller's listener, which does not dismiss the dialog by itself.
 * Tapping outside the dialog also cancels it.
 */
package ui.collection;

import OooO0oo.OooOoo0.OooO00o.o00O00o.IdRes;
import OooO0oo.OooOoo0.OooO00o.o00O00o.LayoutRes;
import OooO0oo.OooOoo0.OooO00o.o00O00o.StyleRes;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class PermissionDialog
{

	public Dialog dialog;
	public Button permissionButton;
	public ImageView closeButton;

	public PermissionDialog(Context context, View.OnClickListener onClickListener)
	{
		// The layout is inflated with a null parent, and setContentView then places it in the
		// dialog's window.
		View view = LayoutInflater.from(context).inflate(LayoutRes.dialog_tbk_getshare_permission, null);
		closeButton = view.findViewById(IdRes.btn_close);
		permissionButton = view.findViewById(IdRes.permission_btn);

		dialog = new Dialog(context, StyleRes.dialogDim);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setWindowAnimations(StyleRes.dialogAnim);

		// Closing goes through dismiss(), so a listener added with setOnDismissListener also
		// fires.
		closeButton.setOnClickListener(clicked -> dismiss());
		permissionButton.setOnClickListener(onClickListener);
	}

	public void dismiss()
	{
		dialog.dismiss();
	}

	public void show() {
		dialog.show();
	}

	public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
		if (dialog != null) dialog.setOnDismissListener(onDismissListener);
	}
}
