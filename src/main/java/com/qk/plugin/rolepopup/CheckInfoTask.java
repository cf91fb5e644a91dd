/*
 * Runs on a background thread started by SetGameRolePlugin and asks the server at
 * /v2/sys/checkInfo about the user's role. When the role's creation time is later than the
 * system's creation time, it posts a TipShowTask to the UI thread, which shows the quit dialog
 * with the server's channel tips. Any exception is logged and nothing is shown, whether it comes
 * from the request, a missing JSON key or a non-numeric time.
 */
package com.qk.plugin.rolepopup;

import android.util.Log;

import com.quicksdk.net.ApiResult;

import java.util.HashMap;

import org.json.JSONObject;

final class CheckInfoTask implements Runnable {
	final SetGameRolePlugin plugin;

	CheckInfoTask(SetGameRolePlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public final void run() {
		try {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("uid", this.plugin.userInfo.getUID());
			params.put("gameRoleID", this.plugin.gameRoleInfo.getGameRoleID());
			params.put("code", "checkInfo");
			final ApiResult<JSONObject> result = this.plugin.connect.extramsNetApi(this.plugin.activity, "/v2/sys/checkInfo",
					params);
			Log.d(this.plugin.tag, "checkInfo: " + result.getData().toString() + "  getStopCreateTime: "
					+ this.plugin.userInfo.getStopCreateTime());
			Log.d("createTime", "-----------------------------createTime");
			JSONObject sysInfo = result.getData().getJSONObject("sysInfo");
			JSONObject roleInfo = result.getData().getJSONObject("roleInfo");
			final String channelTips = result.getData().optString("channelTips");
			if (sysInfo != null && roleInfo != null) {
				final String roleCreateTime = roleInfo.getString("createTime");
				final String sysCreateTime = sysInfo.getString("createTime");
				// Both times are parsed as int. For example, role "200" against system "100" shows
				// the tip, while equal times do not.
				if (Integer.parseInt(roleCreateTime) > Integer.parseInt(sysCreateTime)) {
					this.plugin.activity.runOnUiThread(new TipShowTask(this, channelTips));
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.d(this.plugin.tag, "request erro ");
			return;
		}
	}
}
