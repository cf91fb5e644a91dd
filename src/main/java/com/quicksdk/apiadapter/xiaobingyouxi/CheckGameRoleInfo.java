package com.quicksdk.apiadapter.xiaobingyouxi;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Keeps the last role that the game reported or paid with.
 */
public class CheckGameRoleInfo {
    private static GameRoleInfo gameRoleInfo;

    /**
     * Keeps the reference itself, so later changes to that role show here.
     */
    public static void setGameRoleInfo(GameRoleInfo role) {
        gameRoleInfo = role;
    }

    /**
     * Both getters throw a NullPointerException until a role has been stored.
     */
    public static String getGameRoleLevel() {
        return gameRoleInfo.getGameRoleLevel();
    }

    public static String getVipLevel() {
        return gameRoleInfo.getVipLevel();
    }
}
