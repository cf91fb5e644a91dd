/* Stand-in for the host framework (not this project's code): the signed-in user, which the host keeps after its server accepts a login. */
package com.quicksdk;

import com.quicksdk.entity.UserInfo;

public class User {
    private static final User instance = new User();
    private UserInfo userInfo;

    public static User getInstance() {
        return instance;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
