/*
 * Plugin entry that reacts to a role report. When the current user is flagged to stop creating
 * roles, it asks the server "/v2/sys/checkInfo" on a worker thread and shows a QuitDialog if the
 * role is newer than the system's cutoff. Otherwise, on a four-argument call, it asks
 * "/channelPopUp/check" once while QuickSdkConfig.initialized stays false, shows an ImageDialog
 * when the switch is on, and reports the outcome through the supplied callback. Network calls run
 * on new threads and dialogs are posted back to the activity's UI thread.
 */
package com.qk.plugin.qkfx;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.qk.plugin.qkfx.dialog.ImageDialog;
import com.qk.plugin.rolepopup.QuitDialog;
import com.quicksdk.BaseCallBack;
import com.quicksdk.User;
import com.quicksdk.config.QuickSdkConfig;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.net.ApiResult;
import com.quicksdk.net.Connect;
import com.quicksdk.plugin.IPlugin;
import com.quicksdk.utility.AppConfig;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 角色上报
 */

public class SetGameRolePlugin implements IPlugin {


    /**
     * Set by callPlugin and read later by the worker threads, so a newer call can change which
     * activity they use.
     */
    public Activity activity = null;
    public Connect connect = Connect.getInstance();
    String tag = "com.qk.plugin.qkfx";
    /**
     * Non-null once a QuitDialog has been created; from then on the stop-create check is skipped.
     */
    public QuitDialog dialog = null;
    ImageDialog confirmDialog ;
    Handler handler;
    public GameRoleInfo roleInfo = null;
    public UserInfo userInfo = null;

    BaseCallBack baseCallBack;

    @Override
    public void callPlugin(Object... args) {
        Log.d("com.qk.plugin.qkfx", "call SetGameRolePlugin");

        userInfo = User.getInstance().getUserInfo();
        if (userInfo != null) {
            try {
                // Args are read here without a length check; a short array or wrong type lands in
                // the catch below and just returns.
                if (userInfo.isStopCreateRole() && dialog == null) {
                    activity = (Activity) args[0];
                    roleInfo = (GameRoleInfo) args[1];
                    prohibitNewRole();
                    return;
                } else if (args.length == 4) {
                    activity = (Activity) args[0];
                    roleInfo = (GameRoleInfo) args[1];
                    baseCallBack = (BaseCallBack) args[3];
                    Log.d("com.qk.plugin.qkfx","isChannelPopUp="+QuickSdkConfig.initialized);
                    if (!QuickSdkConfig.initialized) {
                        // The flag is set before the request starts, so the popup check runs at
                        // most once while it stays true, even if that request fails, and later
                        // calls get no callback.
                        QuickSdkConfig.initialized = true;
                        getDialogInfo(activity, userInfo,roleInfo);
                    }

                }
            } catch (Exception e) {
                Log.d("com.qk.plugin.qkfx", "解析createTime失败");
                e.printStackTrace();
                return;
            }
        }
        // Only a null user returns here; other cases fall through to the final log.
        if (userInfo == null) {
            Log.d("com.qk.plugin.qkfx", "userInfo = null ");
            return;
        }

        Log.d("com.qk.plugin.qkfx", "userInfo.isStopCreateRole()  " + userInfo.isStopCreateRole() + "");


    }

    public void getDialogInfo(final Activity activity, final UserInfo userInfo, final GameRoleInfo roleInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = new HashMap<>();
                params.put("uid", userInfo.getUID());
                params.put("channel_code", AppConfig.getInstance().getChannelType());
                params.put("device_id", AppConfig.getInstance().getOaidwithSDK(activity));
                params.put("game_role_id",roleInfo.getGameRoleID());
                // Sends "0" for landscape and "1" otherwise.
                params.put("screen_orientation", AppConfig.getInstance().isLandScape() ? "0":"1");
                try {
                    Log.d(tag, "-------------------------------getDialogInfo");
                    ApiResult<JSONObject> checkinfo = connect.extramsNetApi(SetGameRolePlugin.this.activity, "/channelPopUp/check", params);
                    // Missing keys make these getters throw, which routes to onFailed.
                    int popUpSwitch =  checkinfo.getData().getInt("pop_up_switch");
                    final String popUpImageUrl = checkinfo.getData().getString("pop_up_image_url");
                    final String popUpGameUrl = checkinfo.getData().getString("pop_up_game_url");
                    Log.d(tag, "popUpSwitch=" + popUpSwitch);

                    if(popUpSwitch == 1){
                        SetGameRolePlugin.this.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                confirmDialog = new ImageDialog(activity);
                                confirmDialog.show();
                                confirmDialog.showIcon(popUpImageUrl,popUpGameUrl);
                            }
                        });
                    }
                    // Success is reported whether or not the popup is shown, and may run before
                    // the posted dialog appears.
                    baseCallBack.onSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(tag, "request erro ");
                    baseCallBack.onFailed();
                }

            }
        }).start();
    }

    /**
     * 禁止创建新角色提示
     */
    private void prohibitNewRole() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("uid", userInfo.getUID());
                    params.put("gameRoleID", roleInfo.getGameRoleID());
                    params.put("code", "checkInfo");

                    ApiResult<JSONObject> checkinfo = connect.extramsNetApi(SetGameRolePlugin.this.activity, "/v2/sys/checkInfo", params);
                    Log.d(tag, "checkInfo: " + checkinfo.getData().toString() + "  getStopCreateTime: " + userInfo.getStopCreateTime());
                    Log.d("createTime", "-----------------------------createTime");
                    final JSONObject sysInfo = checkinfo.getData().getJSONObject("sysInfo");
                    // This local JSONObject shadows the roleInfo field, which was already read for
                    // the request parameters above.
                    final JSONObject roleInfo = checkinfo.getData().getJSONObject("roleInfo");
                    final String contentMsg = checkinfo.getData().optString("channelTips");
                    // Both createTime strings are parsed as ints and compared: role 200 against
                    // system 100 shows the dialog, equal values do not; a non-numeric value is
                    // caught and only logged.
                    if (sysInfo != null && roleInfo != null && Integer.parseInt(roleInfo.getString("createTime")) > Integer.parseInt(sysInfo.getString("createTime"))) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Assigning dialog here, on the UI thread, is what makes later
                                // calls bypass the stop-create branch.
                                dialog = new QuitDialog(activity, contentMsg);
                                dialog.show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(tag, "request erro ");
                }
            }
        }).start();
    }
}
