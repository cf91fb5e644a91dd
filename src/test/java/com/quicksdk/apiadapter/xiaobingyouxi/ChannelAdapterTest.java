/*
 * Exercises the channel's adapters under Robolectric: app start, init, login and logout, role
 * reports, payment, real-name extend calls, exit and the Utiles helpers. Each test calls a
 * singleton adapter and reads the outcome in one of three ways: through a Heard recorder installed
 * as the matching QuickSDK notifier, through KyzhLib's settable account, paid flag and counters,
 * or through logs and plug-in calls. Adapters and notifiers are process-wide singletons. setUp
 * therefore resets KyzhLib and the app config before every test, and each test installs its own
 * recorder before the call it checks.
 */
package com.quicksdk.apiadapter.xiaobingyouxi;

import android.app.Activity;

import com.qk.test.Heard;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.plugin.PluginManager;
import com.quicksdk.utility.AppConfig;
import com.tellerel.sdk.KyzhApplication;
import com.tellerel.sdk.init.KyzhLib;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ChannelAdapterTest {
    private Activity activity;

    @Before
    public void setUp() {
        // A fresh activity for every test; the adapters take it as their host activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears the account and paid flag an earlier test may have set, so login fails and
        // payment stays unpaid until a test sets them again.
        KyzhLib.setAccount(null, null);
        KyzhLib.setPaid(false);
        // The config values are written before the application init below, so that call sees this
        // test's channel name and APP_ID.
        AppConfig.getInstance().setConfigValue("quicksdk_channel_name", "xiaobingyouxi");
        AppConfig.getInstance().setConfigValue("APP_ID", "1001");
        ActivityAdapter.getInstance().onApplicationInit(activity);
    }

    /**
     * Installs the recorder and sets the account before login runs. Without an account, login
     * reports failure. The recorder is returned so the caller can also check later login results.
     */
    private Heard login(String uid) {
        Heard login = new Heard("login");
        QuickSDK.getInstance().setLoginNotifier(login);
        KyzhLib.setAccount("player", uid);
        UserAdapter.getInstance().login(activity);
        return login;
    }

    /**
     * Only role id, server id and level are set; every other field stays null, which checkRoleInfo
     * later replaces with its default.
     */
    private static GameRoleInfo role(String level) {
        GameRoleInfo role = new GameRoleInfo();
        role.setGameRoleID("r1");
        role.setServerID("s1");
        role.setGameUserLevel(level);
        return role;
    }

    @Test
    public void appStartKeepsTheChannelApplication() {
        // The running application must be the channel's own class and the very instance that
        // KyzhApplication hands out.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ChannelApplication);
        assertSame(RuntimeEnvironment.getApplication(), KyzhApplication.instance());
    }

    @Test
    public void initReportsSuccessOrFailureByAppId() {
        Heard init = new Heard("init");
        QuickSDK.getInstance().setInitNotifier(init);
        SdkAdapter.getInstance().init(activity);
        // With APP_ID "1001" from setUp, init succeeds; an empty APP_ID must turn the same call
        // into a failure. The expected texts must match exactly, trailing space included.
        assertEquals("init success", init.last());
        AppConfig.getInstance().setConfigValue("APP_ID", "");
        SdkAdapter.getInstance().init(activity);
        assertEquals("init failed init fail ", init.last());
    }

    @Test
    public void applicationInitSetsTagAndResourcesResolve() {
        assertEquals("channel.xiaobingyouxi", ActivityAdapter.tag);
        // getResId returns a real id for a layout that exists and 0 for an unknown name.
        assertNotEquals(0, ActivityAdapter.getResId("qk_plugin_image_dialog", "layout"));
        assertEquals(0, ActivityAdapter.getResId("no_such_layout", "layout"));
    }

    @Test
    public void loginReachesNotifierAndKeepsUserOrReportsFailure() {
        Heard login = login("u42");
        // The uid given to KyzhLib comes back in the notifier text and is kept by both the host
        // User and UserAdapter.
        assertEquals("login success u42", login.last());
        assertEquals("u42", User.getInstance().getUserInfo().getUID());
        assertEquals("u42", UserAdapter.getInstance().getUserInfo(activity).getUID());
        assertTrue(KyzhLib.getFloatViewBound());

        // Uses the same recorder: with the account cleared, the next login must report failure.
        KyzhLib.setAccount(null, null);
        UserAdapter.getInstance().login(activity);
        assertEquals("login failed no account ", login.last());
    }

    @Test
    public void logoutClearsUserOrReportsRefusal() {
        login("u1");
        Heard logout = new Heard("logout");
        QuickSDK.getInstance().setLogoutNotifier(logout);
        UserAdapter.getInstance().logout(activity);
        // A logout while signed in succeeds and drops the user info; the second logout finds no
        // user and is refused.
        assertEquals("logout success", logout.last());
        assertNull(UserAdapter.getInstance().getUserInfo(activity));

        UserAdapter.getInstance().logout(activity);
        assertEquals("logout failed not signed in ", logout.last());
        // Success and refusal both log the float view out, which the channel reports once on the next resume.
        ActivityAdapter.getInstance().onResume(activity);
        // The second resume must log nothing new, so the count stays at 1.
        ActivityAdapter.getInstance().onResume(activity);
        assertEquals(1, ShadowLog.getLogsForTag(ActivityAdapter.tag).stream().filter(log -> log.msg.equals("登出成功")).count());
    }

    @Test
    public void roleReportPushesOnEnterGameAndLevelChange() {
        // Counts are taken relative to the start because setUp does not reset the push counter.
        // Worked example: entering the game pushes two reports (N to N+2), the same level again
        // without entering pushes one (N+3), and level 6 pushes two (N+5).
        int before = KyzhLib.getPushCount();
        UserAdapter.getInstance().setGameRoleInfo(activity, role("5"), true);
        assertEquals(before + 2, KyzhLib.getPushCount());
        UserAdapter.getInstance().setGameRoleInfo(activity, role("5"), false);
        assertEquals(before + 3, KyzhLib.getPushCount());
        UserAdapter.getInstance().setGameRoleInfo(activity, role("6"), false);
        assertEquals(before + 5, KyzhLib.getPushCount());
        assertEquals("6", CheckGameRoleInfo.getGameRoleLevel());
    }

    @Test
    public void payReportsEachOutcome() {
        Heard pay = new Heard("pay");
        QuickSDK.getInstance().setPayNotifier(pay);
        PayAdapter adapter = PayAdapter.getInstance();
        // A null order is reported as a failure.
        adapter.pay(activity, "o1", "", null, role("1"));
        assertEquals("pay failed  没有订单信息 ", pay.last());

        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp1");
        order.setGoodsName("Gem");
        order.setCount(3);
        order.setAmount(6);
        order.setExtrasParams("ex");
        // The paid flag is still false from setUp, so the charge fails and the failure names cp1.
        adapter.pay(activity, "o1", "", order, role("1"));
        assertEquals("pay failed cp1 unpaid ", pay.last());
        KyzhLib.setPaid(true);
        adapter.pay(activity, "o1", "", order, role("1"));
        // The success text carries the order id, the cp order id and the extras, in that order.
        assertEquals("pay success o1 cp1 ex", pay.last());
        adapter.pay(activity, "o1", "", order, null);
        // A null role ends in a failure whose text starts with Java's null-pointer message. The
        // text is passed as the assertion message so a mismatch shows it.
        assertTrue(pay.last(), pay.last().startsWith("pay failed cp1 Cannot invoke"));

        // Count 3 with name Gem gives "3Gem", and count 1 drops the number. Changing the count
        // without another pay changes the result, so the adapter reads the order object it was
        // given.
        assertEquals("3Gem", adapter.getGoodsDes());
        order.setCount(1);
        assertEquals("Gem", adapter.getGoodsDes());
        assertEquals("o1", adapter.getOrderId());
        // An empty order id makes getOrderId fall back to the cp order id.
        adapter.pay(activity, "", "", order, role("1"));
        assertEquals("cp1", adapter.getOrderId());
        AppConfig.getInstance().setChannelType(9);
        AppConfig.getInstance().setProductCode("p7");
        // The callback URL ends with the channel type and then the product code, here 9 and p7.
        assertEquals("https://api.example/callback/9/p7", adapter.getCallbackURL());
    }

    @Test
    public void realNameInfoFillsJsonUserAndExtend() throws Exception {
        login("u7");
        final List<Object[]> extended = new ArrayList<>();
        // The plug-in on node 10086 records each call's arguments. Extend puts the activity at
        // index 0, so the adapter's own arguments start at index 1.
        PluginManager.getInstance().registerPlugin(10086, args -> extended.add(args));
        ExtendAdapter adapter = ExtendAdapter.getInstance();
        // These adult and age settings are what the real-name result reports back.
        adapter.setAdultChannel(true);
        adapter.setAgeChannel(18);
        Heard back = new Heard("back");

        assertEquals("", adapter.callFunction(activity, 105));
        adapter.callFunctionWithParams(activity, 105);
        adapter.callFunctionWithParamsCallBack(activity, 105, back);
        // The callback's success text is "back success " followed by a JSON object.
        JSONObject json = new JSONObject(back.last().substring("back success ".length()));
        assertEquals("u7", json.getString("uid"));
        assertEquals(18, json.getInt("age"));
        assertTrue(json.getBoolean("realName"));
        assertTrue(json.getBoolean("resumeGame"));
        UserInfo user = UserAdapter.getInstance().getUserInfo(activity);
        // The user info receives the real-name flag and age as the strings "1" and "18".
        assertEquals("1", user.getRealName());
        assertEquals("18", user.getAge());
        // The three calls to function 105 together produce three plug-in calls, and the third
        // passes the very UserInfo object as its first argument after the activity.
        assertEquals(3, extended.size());
        assertSame(user, extended.get(2)[1]);

        assertTrue(adapter.isFunctionSupported(105));
        assertFalse(adapter.isFunctionSupported(106));
    }

    @Test
    public void exitUsesChannelDialogAndReachesNotifier() {
        Heard exit = new Heard("exit");
        QuickSDK.getInstance().setExitNotifier(exit);
        // The channel shows its own exit dialog; the success and failure reports reach the
        // notifier once each, in call order.
        assertTrue(SdkAdapter.getInstance().isShowExitDialog());
        SdkAdapter.getInstance().exitSuccessed();
        SdkAdapter.getInstance().exitFailed("busy");
        assertEquals("[exit success, exit failed busy ]", exit.toString());
    }

    @Test
    public void utilesConvertAndFillRoles() {
        assertEquals(12L, Utiles.stringToLong("12", 0));
        assertEquals(7L, Utiles.stringToLong("x", 7));
        assertEquals(12, Utiles.stringToInt("12", 0));
        // "1.5" is not parsed as an int, so the fallback 7 is returned rather than a truncated 1.
        assertEquals(7, Utiles.stringToInt("1.5", 7));

        // The set role id is kept. The empty level and the unset server and party-role names
        // become the given default "none", while the friend list gets "{}" instead.
        GameRoleInfo role = Utiles.checkRoleInfo(role(""), "none");
        assertEquals("r1", role.getGameRoleID());
        assertEquals("none", role.getServerName());
        assertEquals("none", role.getGameRoleLevel());
        assertEquals("none", role.getPartyRoleName());
        assertEquals("{}", role.getFriendlist());
    }
}
