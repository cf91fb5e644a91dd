/*
 * Static helpers for role data. Two of them parse numeric strings and fall back to a caller's
 * default when parsing fails. checkRoleInfo replaces each empty role field with a fallback so that
 * later consumers receive filled-in strings instead of null or empty values. None of the helpers
 * keeps any state; they only log to the adapter's shared tag.
 */
package com.quicksdk.apiadapter.xiaobingyouxi;

import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;

public class Utiles {
    private static final String TAG = ActivityAdapter.tag;

    /**
     * Long.valueOf throws NumberFormatException for null, empty, non-digit or out-of-range text,
     * and any exception here yields defaultValue. Example: ("42", 0) returns 42, while ("4.2", 0)
     * and ("9223372036854775808", 0) return 0.
     */
    public static long stringToLong(String stringValue, long defaultValue) {
        long longValue;
        try {
            longValue = Long.valueOf(stringValue);
        } catch (Exception exception) {
            Log.d(TAG, "stringToLong: " + exception.toString());
            longValue = defaultValue;
        }
        return longValue;
    }

    /**
     * Same fallback within int range: ("2147483647", -1) returns 2147483647, and ("2147483648",
     * -1) returns -1 because the value overflows int.
     */
    public static int stringToInt(String stringValue, int defaultValue) {
        int intValue;
        try {
            intValue = Integer.valueOf(stringValue);
        } catch (Exception exception) {
            Log.d(TAG, "stringToLong: " + exception.toString());
            intValue = defaultValue;
        }

        return intValue;
    }

    /**
     * Mutates role in place and returns the same object, so role must be non-null.
     * TextUtils.isEmpty treats null and zero-length strings as empty, so a field holding a single
     * space is kept. Example with defaultStringValue "0": an empty server ID becomes "0" while a
     * server name that is already set stays unchanged.
     */
    public static GameRoleInfo checkRoleInfo(GameRoleInfo role, String defaultStringValue) {
        Log.d(TAG, "checkRoleInfo: ");
        if (TextUtils.isEmpty(role.getServerID())) {
            Log.e(TAG, "checkRoleInfo: getServerID is " + role.getServerID());
            role.setServerID(defaultStringValue);
        }

        if (TextUtils.isEmpty(role.getServerName())) {
            Log.e(TAG, "checkRoleInfo: getServerName is " + role.getServerName());
            role.setServerName(defaultStringValue);
        }

        if (TextUtils.isEmpty(role.getGameRoleName())) {
            Log.e(TAG, "checkRoleInfo: getGameRoleName is " + role.getGameRoleName());
            role.setGameRoleName(defaultStringValue);
        }

        if (TextUtils.isEmpty(role.getGameRoleID())) {
            Log.e(TAG, "checkRoleInfo: getGameRoleID is " + role.getGameRoleID());
            role.setGameRoleID(defaultStringValue);
        }

        if (TextUtils.isEmpty(role.getGameBalance())) {
            Log.e(TAG, "checkRoleInfo: getGameBalance is " + role.getGameBalance());
            role.setGameBalance(defaultStringValue);
        }

        if (TextUtils.isEmpty(role.getVipLevel())) {
            Log.e(TAG, "checkRoleInfo: getVipLevel is " + role.getVipLevel());
            role.setVipLevel(defaultStringValue);
        }

        // The empty check reads the role level, but the fallback is written through
        // setGameUserLevel.
        if (TextUtils.isEmpty(role.getGameRoleLevel())) {
            Log.e(TAG, "checkRoleInfo: getGameRoleLevel is " + role.getGameRoleLevel());
            role.setGameUserLevel(defaultStringValue);
        }

        if (TextUtils.isEmpty(role.getPartyName())) {
            Log.e(TAG, "checkRoleInfo: getPartyName is " + role.getPartyName());
            role.setPartyName(defaultStringValue);
        }

        if (TextUtils.isEmpty(role.getRoleCreateTime())) {
            Log.e(TAG, "checkRoleInfo: getRoleCreateTime is " + role.getRoleCreateTime());
            role.setRoleCreateTime(defaultStringValue);
        }

        if (TextUtils.isEmpty(role.getPartyId())) {
            Log.e(TAG, "checkRoleInfo: getPartyId is " + role.getPartyId());
            role.setPartyId(defaultStringValue);
        }

        if (TextUtils.isEmpty(role.getGameRoleGender())) {
            Log.e(TAG, "checkRoleInfo: getGameRoleGender is " + role.getGameRoleGender());
            role.setGameRoleGender(defaultStringValue);
        }

        if (TextUtils.isEmpty(role.getGameRolePower())) {
            Log.e(TAG, "checkRoleInfo: getGameRolePower is " + role.getGameRolePower());
            role.setGameRolePower(defaultStringValue);
        }

        if (TextUtils.isEmpty(role.getPartyRoleId())) {
            Log.e(TAG, "checkRoleInfo: getPartyRoleId is " + role.getPartyRoleId());
            role.setPartyRoleId(defaultStringValue);
        }

        if (TextUtils.isEmpty(role.getPartyRoleName())) {
            Log.e(TAG, "checkRoleInfo: RoleCreateTime is " + role.getPartyRoleName());
            role.setPartyRoleName(defaultStringValue);
        }

        if (TextUtils.isEmpty(role.getProfession())) {
            Log.e(TAG, "checkRoleInfo: getProfession is " + role.getProfession());
            role.setProfession(defaultStringValue);
        }

        if (TextUtils.isEmpty(role.getProfessionId())) {
            Log.e(TAG, "checkRoleInfo: getProfessionId is " + role.getProfessionId());
            role.setProfessionId(defaultStringValue);
        }

        // The friend list gets "{}", the text of an empty JSON object, instead of
        // defaultStringValue.
        if (TextUtils.isEmpty(role.getFriendlist())) {
            Log.e(TAG, "checkRoleInfo: getFriendlist is " + role.getFriendlist());
            role.setFriendlist("{}");
        }
        return role;
    }
}
