/*
 * Runs on the UI thread. It creates a BulletinDialog on the check task's activity, stores it in
 * the plugin's popupDialog, shows it, then loads the pop-up image and its game link into it.
 */
package com.qk.plugin.rolepopup;

import com.qk.plugin.bulletin.BulletinDialog;

final class PopUpShowTask implements Runnable {
	final PopUpCheckTask task;
	final String imageUrl;
	final String gameUrl;

	PopUpShowTask(PopUpCheckTask task, String imageUrl, String gameUrl) {
		this.task = task;
		this.imageUrl = imageUrl;
		this.gameUrl = gameUrl;
	}

	@Override
	public final void run() {
		task.plugin.popupDialog = new BulletinDialog(task.activity);
		task.plugin.popupDialog.show();
		task.plugin.popupDialog.showImage(imageUrl, gameUrl);
	}
}
