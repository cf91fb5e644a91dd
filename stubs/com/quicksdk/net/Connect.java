/* Stand-in for the game's server as the host framework reaches it (not this project's code): 
 * each path answers with the reply its caller set, a path with no reply fails, and every request
 * is recorded under its path. A login is accepted and kept as the host's signed-in user. */
package com.quicksdk.net;

import android.content.Context;

import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Connect {
    /** The paths under which the image dialogs' tap reports are recorded. */
    public static final String REPORT_B = "b", REPORT_C = "c";

    private static final Connect instance = new Connect();
    private final Map<String, JSONObject> replies = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> sent = new ConcurrentHashMap<>();

    public static Connect getInstance() {
        return instance;
    }

    public void setReply(String path, JSONObject reply) {
        if (reply == null) {
            replies.remove(path);
        } else {
            replies.put(path, reply);
        }
    }

    /** What was last sent to the path, or null. */
    public Map<String, Object> getSent(String path) {
        return sent.get(path);
    }

    public ApiResult<JSONObject> extramsNetApi(Context context, String path, Map<String, Object> params) {
        sent.put(path, new HashMap<>(params));
        JSONObject reply = replies.get(path);
        if (reply != null) {
            return new ApiResult<>(true, reply, null);
        }
        JSONObject error = new JSONObject();
        try {
            error.put("id", "404").put("message", "no reply for " + path);
        } catch (JSONException ignored) {
        }
        return new ApiResult<>(false, null, error);
    }

    public void login(Context context, UserInfo userInfo, LoginNotifier notifier) {
        User.getInstance().setUserInfo(userInfo);
        if (notifier != null) {
            notifier.onSuccess(userInfo);
        }
    }

    public void b(Context context, String uid, String channelCode, String deviceId, GameRoleInfo role) {
        report(REPORT_B, uid, channelCode, deviceId, role);
    }

    public void c(Context context, String uid, String channelCode, String deviceId, GameRoleInfo role) {
        report(REPORT_C, uid, channelCode, deviceId, role);
    }

    private void report(String path, String uid, String channelCode, String deviceId, GameRoleInfo role) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("channel_code", channelCode);
        params.put("device_id", deviceId);
        params.put("game_role_id", role.getGameRoleID());
        sent.put(path, params);
    }
}
