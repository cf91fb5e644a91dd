/* Stand-in for the host framework (not this project's code): the user adapter the host calls for login, logout and role reports. */
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserExtraInfo;
import com.quicksdk.entity.UserInfo;

public interface IUserAdapter {
    void login(Activity activity);

    void logout(Activity activity);

    void submitGameRoleInfo(Activity activity, UserExtraInfo role);

    void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isEnterGame);

    UserInfo getUserInfo(Activity activity);
}
