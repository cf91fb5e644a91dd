/*
 * Drives the xiaobingyouxi adapters through a whole session inside a Robolectric activity. It
 * first fills AppConfig, registers Heard recorders as the SDK notifiers, and sets the replies
 * Connect gives for the pop-up and pre-pay check paths, because the adapter calls that follow read
 * all of these. It then runs application init, SDK init and login, reports a role to the adapter
 * and through the registered plug-ins, runs the pre-pay check and pay, the 105 extend call and
 * logout. After each step it prints the matching recorder's last event.
 */
import android.app.Activity;
import android.content.Intent;

import com.qk.plugin.check.CheckPlugin;
import com.qk.plugin.rolepopup.PluginRegistrar;
import com.qk.test.Heard;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.xiaobingyouxi.ActivityAdapter;
import com.quicksdk.apiadapter.xiaobingyouxi.ExtendAdapter;
import com.quicksdk.apiadapter.xiaobingyouxi.PayAdapter;
import com.quicksdk.apiadapter.xiaobingyouxi.SdkAdapter;
import com.quicksdk.apiadapter.xiaobingyouxi.UserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.net.Connect;
import com.quicksdk.plugin.PluginManager;
import com.quicksdk.plugin.PluginNode;
import com.quicksdk.utility.AppConfig;
import com.tellerel.sdk.init.KyzhLib;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Plays the host's part: configures the stand-ins, runs each step and prints what was heard. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        // setup() takes the activity through its start-up calls, and shadowOf(activity) later
        // reads the intents this activity started.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppConfig config = AppConfig.getInstance();
        config.setConfigValue("quicksdk_channel_name", "xiaobingyouxi");
        config.setConfigValue("APP_ID", "1001");
        config.setConfigValue("LOGIN_KEY", "login-key");
        config.setConfigValue("PAY_KEY", "pay-key");
        config.setChannelType(9);
        config.setProductCode("p7");
        // Each Heard starts its events with its own name, so a successful login prints as "login
        // success" followed by the user's UID.
        Heard init = new Heard("init"), login = new Heard("login"), pay = new Heard("pay"),
                logout = new Heard("logout"), role = new Heard("role plug-ins"), extend = new Heard("105");
        QuickSDK.getInstance().setInitNotifier(init).setLoginNotifier(login).setPayNotifier(pay).setLogoutNotifier(logout);
        // With pop_up_switch at 0, PluginTest shows that the role plug-ins report success and show
        // no dialog.
        Connect.getInstance().setReply("/channelPopUp/check", new JSONObject()
                .put("pop_up_switch", 0).put("pop_up_image_url", "").put("pop_up_game_url", ""));
        // otherPayType 2 with both URLs is the reply that makes the pre-pay check start
        // CheckActivity, and sfzfh5Api becomes its Referer. PluginTest shows that type 1, or a
        // missing sfzfh5Api, starts nothing.
        Connect.getInstance().setReply("/v3/api/jianchaLayLx", new JSONObject().put("otherPayType", 2)
                .put("sfzfh5LayUrl", "https://pay.example/h5").put("sfzfh5Api", "https://pay.example/"));
        KyzhLib.setAccount("player", "10001");

        ActivityAdapter.getInstance().onApplicationInit(activity);
        System.out.println("tag: " + ActivityAdapter.tag);
        SdkAdapter.getInstance().init(activity);
        System.out.println(init.last());
        UserAdapter.getInstance().login(activity);
        System.out.println(login.last());

        new PluginRegistrar().registerPlugins(PluginManager.getInstance());
        GameRoleInfo gameRole = new GameRoleInfo();
        gameRole.setGameRoleID("r1");
        gameRole.setGameRoleName("hero");
        gameRole.setServerID("s1");
        gameRole.setGameUserLevel("10");
        UserAdapter.getInstance().setGameRoleInfo(activity, gameRole, true);
        System.out.println("role pushed to the channel " + KyzhLib.getPushCount() + " times");
        // The role plug-ins answer after background work, so the run polls the role recorder for
        // up to about 5 s before it prints.
        PluginManager.getInstance().callPlugin(PluginNode.SET_GAME_ROLE, activity, gameRole, true, role);
        Heard.await(() -> role.last() != null);
        System.out.println(role.last());

        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp-1");
        order.setGoodsName("Gem");
        order.setCount(60);
        order.setAmount(6);
        new CheckPlugin().callPlugin(activity, order, gameRole, UserAdapter.getInstance().getUserInfo(activity));
        // The check activity starts only after the reply comes back. peek waits without taking the
        // intent, so getNextStartedActivity can still take it next.
        Heard.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent check = shadowOf(activity).getNextStartedActivity();
        System.out.println("pre-pay check opened " + check.getComponent().getShortClassName() + " " + check.getStringExtra("url"));
        PayAdapter.getInstance().pay(activity, "o-1", "", order, gameRole);
        System.out.println(pay.last());

        ExtendAdapter.getInstance().setAdultChannel(true);
        ExtendAdapter.getInstance().setAgeChannel(20);
        ExtendAdapter.getInstance().callFunctionWithParamsCallBack(activity, 105, extend);
        System.out.println(extend.last());
        UserAdapter.getInstance().logout(activity);
        System.out.println(logout.last());
    }
}
