/*
 * Called by the SDK with the activity and role, and holds the state its background and UI tasks
 * read and write. If the logged-in user is flagged to stop creating roles and no quit dialog
 * exists yet, it starts CheckInfoTask. Otherwise, with exactly four arguments, it starts
 * PopUpCheckTask only while the global QuickSdkConfig.initialized flag is false, setting that flag
 * first. Nothing is started when no user info is available.
 */
package com.qk.plugin.rolepopup;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.qk.plugin.bulletin.BulletinDialog;
import com.quicksdk.BaseCallBack;
import com.quicksdk.User;
import com.quicksdk.config.QuickSdkConfig;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.net.Connect;
import com.quicksdk.plugin.IPlugin;

public final class SetGameRolePlugin implements IPlugin {
	Handler handler;
	public Activity activity;
	public Connect connect;
	String tag;
	/**
	 * Set only in the pop-up branch, and invoked by PopUpCheckTask on its worker thread.
	 */
	BaseCallBack callback;
	BulletinDialog popupDialog;
	/**
	 * Set by TipShowTask on the UI thread. While it is non-null, the stop-create branch is skipped
	 * and calls go on to the pop-up branch.
	 */
	public QuitDialog exitDialog;
	public GameRoleInfo gameRoleInfo;
	public UserInfo userInfo;

	public SetGameRolePlugin() {
		this.activity = null;
		this.connect = Connect.getInstance();
		this.tag = "com.qk.plugin.qkfx";
		this.exitDialog = null;
		this.gameRoleInfo = null;
		this.userInfo = null;
	}

	private void startCheckInfo() {
		new Thread(new CheckInfoTask(this)).start();
	}

	private void startPopUpCheck(final Activity activity, final UserInfo userInfo, final GameRoleInfo gameRoleInfo) {
		new Thread(new PopUpCheckTask(this,  userInfo, activity,gameRoleInfo)).start();
	}

	/**
	 * Expects args[0] Activity and args[1] GameRoleInfo; the pop-up branch also needs args[3]
	 * BaseCallBack and exactly four arguments.
	 */
	@Override
	public final void callPlugin(Object... args) {
		Log.d(this.tag, "call SetGameRolePlugin");
		this.userInfo = User.getInstance().getUserInfo();

		if (this.userInfo != null) {
			try {
					// Both branches read args[0] and args[1] before starting a task, so both
					// fields are set by the time the task thread reads them.
					if (this.userInfo.isStopCreateRole() && this.exitDialog == null) {
						this.activity = (Activity) args[0];
						this.gameRoleInfo = (GameRoleInfo) args[1];
						this.startCheckInfo();
		
						// Returning here skips the pop-up check and the closing log line for this
						// call.
						return;
						
					} else if (args.length == 4){ // 传进参数
						this.activity = (Activity) args[0];
						this.gameRoleInfo = (GameRoleInfo) args[1];
						this.callback = ((BaseCallBack) args[3]);
						Log.d(this.tag, "isChannelPopUp=" + QuickSdkConfig.initialized);
						// the pop-up check runs only once
						if(!QuickSdkConfig.initialized){
							QuickSdkConfig.initialized = true;
							this.startPopUpCheck(this.activity, this.userInfo, this.gameRoleInfo);
						}
					}
				
			} catch (Exception ex) {
				Log.d(this.tag, "解析createTime失败");
				ex.printStackTrace();
				return;
			}
		}
		if (this.userInfo == null) {
			Log.d(this.tag, "userInfo = null ");
		} else {
			Log.d(this.tag, "userInfo.isStopCreateRole()  " + this.userInfo.isStopCreateRole());
		}
	}
}
