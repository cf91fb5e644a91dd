/*
 * Collects a user, an order and a game role into request parameters and posts them in the
 * background to /v3/api/jianchaLayLx. When the reply asks for it, CheckActivity is opened with a
 * URL taken from the reply. callPlugin builds the parameters on the caller's thread, then hands a
 * runnable to m.a(). That runnable does the network call and switches to the activity's UI thread
 * to start CheckActivity. The activity field is shared by both parts.
 */
package com.qk.plugin.check;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.net.ApiResult;
import com.quicksdk.net.Connect;
import com.quicksdk.plugin.IPlugin;
import com.quicksdk.utility.d;
import com.quicksdk.utility.m;
import com.quicksdk.utility.n;

import java.util.HashMap;

import org.json.JSONObject;

public final class CheckPlugin implements IPlugin {

	public Activity activity = null;
	private Connect connect = Connect.getInstance();

	@Override
	public void callPlugin(Object... args) {
		Log.d("com.qk.plugin.check", "start check");

		// The arguments are positional and cast without checks, in the order activity, OrderInfo,
		// GameRoleInfo, UserInfo. Any other order or type throws ClassCastException before a
		// request is built.
		activity =(Activity) args[0];
		OrderInfo orderInfo = (OrderInfo) args[1];
		GameRoleInfo gameRoleInfo = (GameRoleInfo) args[2];
		UserInfo userInfo = (UserInfo) args[3];
		
		// 订单参数
		final HashMap params = new HashMap();
		// 用户信息
		params.put("uid", userInfo.getUID());
		params.put("user_name", userInfo.getUserName());
		params.put("token", userInfo.getToken());
		// 商品信息
		params.put("goods_id", orderInfo.getGoodsID());
		params.put("goods_name", orderInfo.getGoodsName());
		params.put("goods_desc", orderInfo.getGoodsDesc());
		// 订单信息
		params.put("cp_order_id", orderInfo.getCpOrderID());
		params.put("price", orderInfo.getPrice());
		params.put("count", orderInfo.getCount());
		params.put("amount", orderInfo.getAmount());
		params.put("callback_url", orderInfo.getCallbackUrl());
		params.put("extras_params", orderInfo.getExtrasParams());
		params.put("external_params", orderInfo.getExternalParams());
		params.put("gameVersion", "1"
				+ n.c(activity));
		// 游戏数据
		try {
			JSONObject gameJson = new JSONObject();
			gameJson.put("server_id", gameRoleInfo.getServerID());
			gameJson.put("server_name", gameRoleInfo.getServerName());
			gameJson.put("game_role_name", gameRoleInfo.getGameRoleName());
			gameJson.put("game_role_id", gameRoleInfo.getGameRoleID());
			gameJson.put("game_role_balance", gameRoleInfo.getGameBalance());
			gameJson.put("vip_level", gameRoleInfo.getVipLevel());
			gameJson.put("game_role_level", gameRoleInfo.getGameRoleLevel());
			gameJson.put("party_name", gameRoleInfo.getPartyName());
			params.put("game_role_info",
					d.a(gameJson.toString().getBytes()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		Runnable runnable = new Runnable() {
			public void run() {
				try {
					// This runs off the calling thread and reads the activity field when it runs.
					// A later callPlugin call with another activity therefore changes which one is
					// used.
					ApiResult<JSONObject> result = connect
							.extramsNetApi(activity,
									"/v3/api/jianchaLayLx", params);
					if (result.getResult()) {
						final JSONObject resultJson = result.getData();
						Log.e("com.qk.plugin.check",
								"check: " + resultJson.toString());
						if (resultJson.has("otherPayType")) {
							final int otherPayType = resultJson
									.getInt("otherPayType");

							// CheckActivity starts only when otherPayType is 2 and the reply has
							// sfzfh5LayUrl. Any other value, or a reply without the URL, ends
							// without action.
							if (otherPayType == 2) {
								if (resultJson.has("sfzfh5LayUrl")) {
									final String url = resultJson
											.getString("sfzfh5LayUrl");
									// getString throws if sfzfh5Api is absent; the outer catch
									// then only logs it.
									final String wxReferer = resultJson
											.getString("sfzfh5Api");
									// Starting an activity is done on the UI thread, so the launch
									// is posted there rather than run on this background thread.
									activity.runOnUiThread(new Runnable() {
										public void run() {
											Intent intent = new Intent(activity,
													CheckActivity.class);
											intent.putExtra("url", url);
											intent.putExtra("otherPayType",
													otherPayType);
											intent.putExtra("wxReferer", wxReferer);
											if (activity != null) {
												activity.startActivity(intent);
											} else {
												Log.e("com.qk.plugin.check",
														"check: 3");
											}
										}
									});
								}
							}
						} else {
							Log.e("com.qk.plugin.check", "check: 1");
						}

					} else {
						if (result.getError() != null) {
							result.getError().optString("message");
							result.getError().optString("id");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("com.qk.plugin.check",
							"check Exception = " + e.getMessage());
				}
			}
		};
		m.a().a(runnable);
	}

}
