/* Stand-in for the host framework (not this project's code): the signed-in user. */
package com.quicksdk.entity;

public class UserInfo {
    private String UID;
    private String userName;
    private String token;
    private String realName;
    private String age;
    private boolean stopCreateRole;
    private String stopCreateTime;

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public boolean isStopCreateRole() {
        return stopCreateRole;
    }

    public void setStopCreateRole(boolean stopCreateRole) {
        this.stopCreateRole = stopCreateRole;
    }

    public String getStopCreateTime() {
        return stopCreateTime;
    }
}
