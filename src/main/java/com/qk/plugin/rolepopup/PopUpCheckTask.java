/*
 * Runs on a background thread and asks the server at /channelPopUp/check whether to show a channel
 * pop-up for this user, role, channel and device. When pop_up_switch is 1, it posts a
 * PopUpShowTask with the image and game URLs to the UI thread. The plugin's callback gets
 * onSuccess after any fully parsed reply, whether or not the pop-up shows, and onFailed on any
 * exception.
 */
package com.qk.plugin.rolepopup;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.net.ApiResult;
import com.quicksdk.utility.AppConfig;

import java.util.HashMap;

import org.json.JSONObject;

final class PopUpCheckTask implements Runnable {
	final SetGameRolePlugin plugin;
	final UserInfo userInfo;
	final Activity activity;
	final GameRoleInfo gameRoleInfo;

	PopUpCheckTask(SetGameRolePlugin plugin, UserInfo userInfo, Activity activity,
			GameRoleInfo gameRoleInfo) {
		this.plugin = plugin;
		this.userInfo = userInfo;
		this.activity = activity;
		this.gameRoleInfo = gameRoleInfo;
	}

	public final void run() {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("uid", this.userInfo.getUID());
		hashMap.put("channel_code", AppConfig.getInstance().getChannelType());
		hashMap.put("device_id", AppConfig.getInstance().getOaidwithSDK(activity));
		hashMap.put("game_role_id", this.gameRoleInfo.getGameRoleID());
		// Landscape is sent as "0" and portrait as "1".
		hashMap.put("screen_orientation", AppConfig.getInstance().isLandScape() ? "0" : "1");
		try {
			Log.d(this.plugin.tag, "-------------------------------getDialogInfo");
			final ApiResult<JSONObject> result = this.plugin.connect
					.extramsNetApi(this.plugin.activity, "/channelPopUp/check",hashMap);
			final JSONObject data = result.getData();
			// getInt and getString throw when a key is absent, so all three keys must be present
			// even when the switch is off; otherwise the callback gets onFailed.
			final int popUpSwitch = data.getInt("pop_up_switch");
			final String imageUrl = data.getString("pop_up_image_url");
			final String gameUrl = data.getString("pop_up_game_url");
			Log.d(this.plugin.tag, "popUpSwitch=" + popUpSwitch);
			if (popUpSwitch == 1) {
				this.plugin.activity.runOnUiThread(new PopUpShowTask(this, imageUrl, gameUrl));
			}
			// onSuccess fires right after the show task is posted, before the dialog actually
			// appears on the UI thread.
			this.plugin.callback.onSuccess();
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.d(this.plugin.tag, "request erro ");
			this.plugin.callback.onFailed();
			return;
		}
		
	}
}
