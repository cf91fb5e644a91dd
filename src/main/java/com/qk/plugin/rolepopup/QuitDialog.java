package com.qk.plugin.rolepopup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

/**
 * Modal dialog that cannot be cancelled; its only button finishes the activity and ends the
 * process.
 */
public final class QuitDialog extends Dialog {

	public Activity activity;

	public QuitDialog(Activity activity, String message) {
		super(activity, activity.getResources()
				.getIdentifier("qk_game_style_loading", "style",
						activity.getPackageName()));
		this.activity = activity;

		// Not cancelable, so back and outside taps leave it open; the key listener returns false
		// and consumes nothing.
		this.setCancelable(false);
		this.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public final void onCancel(DialogInterface dialogInterface) {
			}
		});
		this.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public final boolean onKey(DialogInterface dialogInterface, int keyCode,
					KeyEvent keyEvent) {
				return false;
			}
		});

		QuitDialogView view = new QuitDialogView(activity, message);
		// Width 240 dp, height wrap_content (-2); margins zero.
		this.setContentView(view, view.createLayoutParams(240, -2, 0, 0, 0, 0));
		// 10004 is the id QuitDialogView gives its button in createButtonLayout.
		view.findViewById(10004).setOnClickListener(new View.OnClickListener() {
			public final void onClick(View view) {
				QuitDialog.this.dismiss();
				QuitDialog.this.activity.finish();
				// Runs after finish(), so the whole process exits rather than returning to another
				// activity.
				System.exit(0);
			}
		});
	}

	public final void show() {
		super.show();
	}

}
