/*
 * Wraps a QuitDialogView, showing the given message above a single exit button, in a dialog that
 * back and outside taps cannot cancel. Pressing the button dismisses the dialog, finishes the
 * activity and ends the process.
 */
package com.qk.plugin.rolepopup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

public final class QuitDialog extends Dialog {

	public Activity activity;

	public QuitDialog(Activity activity, String message) {
		// The theme is looked up by name in the activity's package at runtime; if no such style
		// exists, getIdentifier returns 0 and the Dialog uses its default theme.
		super(activity, activity.getResources()
				.getIdentifier("qk_game_style_loading", "style",
						activity.getPackageName()));
		this.activity = activity;

		this.setCancelable(false);
		this.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public final void onCancel(DialogInterface dialogInterface) {
			}
		});
		this.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public final boolean onKey(DialogInterface dialogInterface, int keyCode,
					KeyEvent keyEvent) {
				// Returning false leaves every key to the dialog's normal handling, which ignores
				// back because the dialog is not cancelable.
				return false;
			}
		});

		QuitDialogView view = new QuitDialogView(activity, message);
		// Width 240 dp; margins zero.
		this.setContentView(view, view.createLayoutParams(240, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0));
		view.findViewById(QuitDialogView.BUTTON_ID).setOnClickListener(new View.OnClickListener() {
			public final void onClick(View view) {
				QuitDialog.this.dismiss();
				QuitDialog.this.activity.finish();
				// System.exit(0) ends the whole process straight after finish, so no later
				// lifecycle code in this process gets to run.
				System.exit(0);
			}
		});
	}

	public final void show() {
		super.show();
	}

}
