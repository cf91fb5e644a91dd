/*
 * Bridges QuickSDK's user calls to the KyzhLib SDK and reports each outcome to the matching
 * QuickSDK notifier. One lazily created instance keeps the current UserInfo: login success fills
 * it and logout success clears it. login opens the SDK dialog, whose callback calls
 * loginSuccessed; that method builds the UserInfo and hands it to Connect with the login notifier.
 * setGameRoleInfo records the role in CheckGameRoleInfo, pushes it to the SDK and keeps the last
 * level for comparison on the next call.
 */
package com.quicksdk.apiadapter.xiaobingyouxi;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.tellerel.sdk.init.KyzhLib;
import com.tellerel.sdk.listener.AccountListener;
import com.tellerel.sdk.listener.LogoutListener;
import com.tellerel.sdk.listener.PushRoleListener;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserExtraInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;

public class UserAdapter implements IUserAdapter {
    /**
     * Current logged-in user. It is null before any login succeeds and again after
     * logoutSuccessed, and getUserInfo returns it as is.
     */
    private UserInfo userInfo = null;
    private String tag = ActivityAdapter.tag;


    private boolean enterGame = false;

    /**
     * Role level from the previous setGameRoleInfo call, used to detect a level change on later
     * non-entry calls; empty until the first call completes.
     */
    private String lastGameRoleLevel;
    private String lastGameVipLevel;

    /**
     * The holder class loads only on the first getInstance call, so the single instance is created
     * lazily, and the JVM's class-init locking creates it once.
     */
    private static class AdapterHolder {
        private static UserAdapter adapter = new UserAdapter();
    }

    public static UserAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    @Override
    public void login(final Activity activity) {
        Log.d(tag, "login");
        try {
            Log.d(tag, "startLoginDialog  start");
            // The outcome is reported only through the listener below; the catch handles
            // exceptions thrown while the dialog is being opened.
            KyzhLib.startLoginDialog(false, new AccountListener() {

                @Override
                public void success(String username, String uid) {
                    Log.e("成功", username + "----" + uid);

                    // With this argument order the uid becomes the UID, the user name is left
                    // empty and the SDK's username value fills the token slot that Connect
                    // receives. The float view is bound only after a success.
                    loginSuccessed(activity, uid, "", username);
                    KyzhLib.bindFloatView(activity);
                }

                @Override
                public void error(String msg) {
                    Log.e("error", "----" + msg);
                    loginFailed(msg);
                }

            });

            Log.d(tag, "startLoginDialog  end");
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.LOGIN);
            loginFailed(e);
        }
    }

    @Override
    public void logout(final Activity activity) {
        Log.d(tag, "logout");
        try {
            // Both outcomes remove the float view, so it is cleared even when the SDK reports a
            // logout error.
            KyzhLib.logOut(new LogoutListener() {

                @Override
                public void success() {
                    logoutSuccessed();
                    KyzhLib.logOutFloatView(activity);
                }

                @Override
                public void error(String msg) {
                    logoutFailed(msg);
                    KyzhLib.logOutFloatView(activity);
                }
            });
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.LOGOUT);
            logoutFailed(e);
        }
    }

    @Override
    public void submitGameRoleInfo(Activity activity, UserExtraInfo role) {
    }

    @Override
    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isEnterGame) {
        Log.d(tag, "setGameRoleInfo");
        // The role is stored in CheckGameRoleInfo first, because the level comparison and the
        // saved last levels below read it back from there rather than from role.
        CheckGameRoleInfo.setGameRoleInfo(role);
        // This push runs on every call, so an entry call or a call with a changed level pushes
        // twice; the result callbacks are ignored.
        KyzhLib.pushRoleInfo(role.getGameRoleName(), role.getGameRoleID(), role.getGameRoleLevel(), role.getGameRolePower(), role.getServerID(), role.getServerName(), new PushRoleListener() {

            @Override
            public void success() {

            }

            @Override
            public void error(String msg) {

            }
        });
        if (isEnterGame) {
            KyzhLib.pushRoleInfo(role.getGameRoleName(), role.getGameRoleID(), role.getGameRoleLevel(), role.getGameRolePower(), role.getServerID(), role.getServerName(), new PushRoleListener() {
                @Override
                public void success() {
                }

                @Override
                public void error(String msg) {

                }
            });
        } else {

            // Example: the previous call stored level 10 and CheckGameRoleInfo now gives 11, so
            // the role is pushed again; on the first call the stored level is empty and no extra
            // push happens.
            if (TextUtils.isEmpty(lastGameRoleLevel)) {
                // do nothing.
            } else if (!lastGameRoleLevel.equals(CheckGameRoleInfo.getGameRoleLevel())) {
                KyzhLib.pushRoleInfo(role.getGameRoleName(), role.getGameRoleID(), role.getGameRoleLevel(), role.getGameRolePower(), role.getServerID(), role.getServerName(), new PushRoleListener() {
                    @Override
                    public void success() {
                    }

                    @Override
                    public void error(String msg) {

                    }
                });
            }
        }
        // Saved after the pushes so that the next call compares against this call's level.
        lastGameRoleLevel = CheckGameRoleInfo.getGameRoleLevel();
        lastGameVipLevel = CheckGameRoleInfo.getVipLevel();
    }

    @Override
    public UserInfo getUserInfo(Activity activity) {
        return userInfo;
    }


    /**
     * Builds a fresh UserInfo and passes it with the login notifier to Connect; unlike the failure
     * paths, this method does not call the notifier itself. enterGame is set only here.
     */
    public void loginSuccessed(Activity activity, String uid, String username, String token) {
        Log.d(tag, "login successed");
        userInfo = new UserInfo();
        userInfo.setUID(uid);
        userInfo.setUserName(username);
        userInfo.setToken(token);
        Connect.getInstance().login(activity, userInfo, QuickSDK.getInstance().getLoginNotifier());
        enterGame = true;
    }

    /**
     * e.getMessage() can be null and is forwarded unchanged, while the String overload maps null
     * to an empty string; each notifier call is skipped when no login notifier is registered.
     */
    public void loginFailed(Throwable e) {
        Log.e(tag, "login failed");
        SdkAdapter.printThrowableInfo(e);
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onFailed(e.getMessage(), "");
        }
    }

    public void loginFailed(String content) {
        Log.e(tag, "login failed content：" + content);
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onFailed(content == null ? "" : content, "");
        }
    }

    public void loginCanceled() {
        Log.d(tag, "login canceled");
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onCancel();
        }
    }

    /**
     * Same construction as loginSuccessed, but routed to the switch-account notifier, and
     * enterGame is left unchanged.
     */
    public void switchAccountSuccessed(Activity activity, String uid, String username, String token) {
        Log.d(tag, "switchAccount successed");
        userInfo = new UserInfo();
        userInfo.setUID(uid);
        userInfo.setUserName(username);
        userInfo.setToken(token);
        Connect.getInstance().login(activity, userInfo, QuickSDK.getInstance().getSwitchAccountNotifier());
    }

    public void switchAccountFailed(String content) {
        Log.e(tag, "switchAccount failed content：" + content);
        if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
            QuickSDK.getInstance().getSwitchAccountNotifier().onFailed(content == null ? "" : content, "");
        }
    }

    public void switchAccountCanceled() {
        Log.d(tag, "switchAccount canceled");
        if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
            QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
        }
    }

    /**
     * userInfo is cleared first, so getUserInfo already returns null when the logout notifier
     * runs.
     */
    public void logoutSuccessed() {
        Log.d(tag, "logout successed");
        userInfo = null;

        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        }
    }

    public void logoutFailed(Throwable e) {
        Log.e(tag, "logout failed");
        SdkAdapter.printThrowableInfo(e);
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed(e.getMessage(), "");
        }
    }

    public void logoutFailed(String content) {
        Log.e(tag, "logout failed content：" + content);
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed(content == null ? "" : content, "");
        }
    }
}
