/*
 * Runs on the UI thread. It builds the quit dialog with the server's channel tips, stores it in
 * the plugin's exitDialog so later role calls skip the check, and shows it.
 */
package com.qk.plugin.rolepopup;

final class TipShowTask implements Runnable {
	final CheckInfoTask task;
	final String channelTips;

	TipShowTask(CheckInfoTask task, String channelTips) {
		this.task = task;
		this.channelTips = channelTips;
	}

	@Override
	public final void run() {
		task.plugin.exitDialog = new QuitDialog(this.task.plugin.activity, channelTips);
		task.plugin.exitDialog.show();
	}
}
