/*
 * Tests the channel plug-ins under Robolectric, using Connect's per-path replies and LocalServer
 * images. It covers the pre-pay check that starts CheckActivity, the registrar's role plug-ins and
 * the qkfx twin (quit dialog or image pop-up), Image2Dialog and Image3Dialog taps and reports, and
 * BaseDialog2's orientation layouts. Each test signs in a user, sets the replies it needs, reports
 * the shared role through a fresh PluginManager and then checks dialogs, started intents, sent
 * parameters or Heard events. Results come from background work and the main looper, so the tests
 * wait with Heard.await or, to check that nothing happens, Heard.settle.
 */
package com.qk.plugin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.graphics.drawable.TransitionDrawable;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import com.qk.plugin.bulletin.BulletinDialog;
import com.qk.plugin.check.CheckActivity;
import com.qk.plugin.check.CheckPlugin;
import com.qk.plugin.dialog.BaseDialog2;
import com.qk.plugin.qkfx.dialog.Image2Dialog;
import com.qk.plugin.qkfx.dialog.Image3Dialog;
import com.qk.plugin.qkfx.dialog.ImageDialog;
import com.qk.plugin.resource.ResourceUtil;
import com.qk.plugin.rolepopup.PluginRegistrar;
import com.qk.plugin.rolepopup.QuitDialog;
import com.qk.test.Heard;
import com.qk.test.LocalServer;
import com.quicksdk.User;
import com.quicksdk.config.QuickSdkConfig;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.net.Connect;
import com.quicksdk.plugin.PluginManager;
import com.quicksdk.plugin.PluginNode;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {
    /**
     * The three endpoint paths whose replies the tests set and whose sent parameters they read
     * back with getSent.
     */
    private static final String CHECK = "/v3/api/jianchaLayLx", INFO = "/v2/sys/checkInfo", POPUP = "/channelPopUp/check";
    private Activity activity;
    private final Connect connect = Connect.getInstance();
    /**
     * Shared by every report. setUp gives it ID r9 and server s1, and the check test reads r9 back
     * out of the encoded game_role_info.
     */
    private final GameRoleInfo role = new GameRoleInfo();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Cleared before each test. rolePluginPopUpSwitchAndBadReply clears it again before a
        // second report, whose outcome it then checks.
        QuickSdkConfig.initialized = false;
        role.setGameRoleID("r9");
        role.setServerID("s1");
    }

    /**
     * Makes a user with UID u1 the SDK's current user. In these tests, true goes with the
     * checkInfo quit-dialog cases and false with the pop-up cases.
     */
    private UserInfo signIn(boolean stopCreateRole) {
        UserInfo user = new UserInfo();
        user.setUID("u1");
        user.setStopCreateRole(stopCreateRole);
        User.getInstance().setUserInfo(user);
        return user;
    }

    /**
     * Walks the tree depth-first, taking a view's own text before its children's in index order,
     * so a dialog reads as a list such as [tips, 退出游戏].
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Builds a new manager rather than the shared instance. rolePluginShowsBulletinOnce keeps one
     * manager across two reports to see that the second adds no event.
     */
    private PluginManager registered() {
        PluginManager manager = new PluginManager();
        new PluginRegistrar().registerPlugins(manager);
        return manager;
    }

    /**
     * Registers only the qkfx SetGameRolePlugin, so qkfxTwinShowsQuitDialogAndImageDialog can
     * check that it shows the same dialogs as the registrar's role plug-in.
     */
    private PluginManager qkfx() {
        PluginManager manager = new PluginManager();
        manager.registerPlugin(PluginNode.SET_GAME_ROLE, new com.qk.plugin.qkfx.SetGameRolePlugin());
        return manager;
    }

    /**
     * Returns the callback it was given, so a test can report and keep the recorder in one
     * expression.
     */
    private Heard reportRole(PluginManager manager, Heard callback) {
        manager.callPlugin(PluginNode.SET_GAME_ROLE, activity, role, false, callback);
        return callback;
    }

    /**
     * The dialog layouts come from resources looked up by name, so the image view is found by name
     * too.
     */
    private ImageView imageOf(Dialog dialog) {
        return dialog.findViewById(activity.getResources().getIdentifier("qk_plugin_image_iv", "id", activity.getPackageName()));
    }

    /**
     * The system's createTime is always 100 and the role's is roleTime. Per the tests, a role at
     * 200 gets the quit dialog and one at 50 gets none. Empty tips still show a dialog, whose
     * first text starts with 由于游戏运营调整.
     */
    private void checkInfo(String roleTime, String tips) throws Exception {
        connect.setReply(INFO, new JSONObject().put("channelTips", tips)
                .put("sysInfo", new JSONObject().put("createTime", "100"))
                .put("roleInfo", new JSONObject().put("createTime", roleTime)));
    }

    @Test
    public void prePayCheckOpensCheckActivity() throws Exception {
        UserInfo user = signIn(false);
        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp5");
        // sfzfh5Api comes back in the started intent as wxReferer, and otherPayType 2 as an int
        // extra.
        connect.setReply(CHECK, new JSONObject().put("otherPayType", 2)
                .put("sfzfh5LayUrl", "https://pay.example/h5").put("sfzfh5Api", "https://ref.example/"));
        new CheckPlugin().callPlugin(activity, order, role, user);
        Heard.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://pay.example/h5", intent.getStringExtra("url"));
        assertEquals(2, intent.getIntExtra("otherPayType", 0));
        assertEquals("https://ref.example/", intent.getStringExtra("wxReferer"));
        Map<String, Object> sent = connect.getSent(CHECK);
        assertEquals("u1", sent.get("uid"));
        assertEquals("cp5", sent.get("cp_order_id"));
        // game_role_info is sent as Base64 of a JSON object, so it is decoded before game_role_id
        // is read.
        String roleJson = new String(Base64.decode((String) sent.get("game_role_info"), Base64.DEFAULT));
        assertEquals("r9", new JSONObject(roleJson).getString("game_role_id"));

        // Builds CheckActivity from the intent it was started with, to check that the web view
        // loads url with wxReferer as the Referer header.
        CheckActivity check = Robolectric.buildActivity(CheckActivity.class, intent).setup().get();
        // The web view is the content frame's only child, because onCreate passes it straight to
        // setContentView.
        WebView web = (WebView) ((ViewGroup) check.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://pay.example/h5", shadowOf(web).getLastLoadedUrl());
        assertEquals("https://ref.example/", shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));
    }

    @Test
    public void prePayCheckStartsNothingForOtherReplies() throws Exception {
        UserInfo user = signIn(false);
        // First case: otherPayType 1 starts nothing even with both URLs present.
        connect.setReply(CHECK, new JSONObject().put("otherPayType", 1).put("sfzfh5LayUrl", "u").put("sfzfh5Api", "a"));
        new CheckPlugin().callPlugin(activity, new OrderInfo(), role, user);
        // There is no event to await here, so settle only gives a wrong start time to happen.
        Heard.settle();
        // Second case: type 2 without sfzfh5Api also starts nothing.
        connect.setReply(CHECK, new JSONObject().put("otherPayType", 2).put("sfzfh5LayUrl", "u"));
        new CheckPlugin().callPlugin(activity, new OrderInfo(), role, user);
        Heard.settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rolePluginShowsQuitDialogForNewRoles() throws Exception {
        signIn(true);
        checkInfo("200", "tips");
        reportRole(registered(), new Heard("role"));
        Heard.await(() -> ShadowDialog.getLatestDialog() instanceof QuitDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The reply's tips come first, then the dialog's 退出游戏 text.
        assertEquals("[tips, 退出游戏]", texts(dialog.getWindow().getDecorView()).toString());
    }

    @Test
    public void rolePluginQuitDialogRules() throws Exception {
        signIn(true);
        // A role created at 50, before the system's 100, must show no dialog.
        checkInfo("50", "tips");
        reportRole(registered(), new Heard("role"));
        Heard.settle();
        assertNull(ShadowDialog.getLatestDialog());

        // A newer role with empty tips still shows the dialog, with a default first text in place
        // of the tips.
        checkInfo("200", "");
        reportRole(registered(), new Heard("role"));
        Heard.await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0).startsWith("由于游戏运营调整"));
    }

    private LocalServer popUp(int popUpSwitch) throws Exception {
        // Serves a 40 x 40 PNG and points the reply's image at it. The game URL is what a tap on
        // the image must open.
        LocalServer server = new LocalServer(LocalServer.png(40, 40));
        connect.setReply(POPUP, new JSONObject().put("pop_up_switch", popUpSwitch)
                .put("pop_up_image_url", server.url + "a.png").put("pop_up_game_url", "https://game.example/"));
        return server;
    }

    private void assertShowsImageAndOpensGame(Class<? extends Dialog> type) throws Exception {
        // The image counts as loaded once its drawable is a TransitionDrawable, whose second layer
        // must be the Glide drawable.
        Heard.await(() -> type.isInstance(ShadowDialog.getLatestDialog())
                && imageOf(ShadowDialog.getLatestDialog()).getDrawable() instanceof TransitionDrawable);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TransitionDrawable shown = (TransitionDrawable) imageOf(dialog).getDrawable();
        assertTrue(shown.getDrawable(1) instanceof GlideDrawable);
        // A tap must start a VIEW intent for the game URL and dismiss the dialog.
        imageOf(dialog).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://game.example/", view.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rolePluginShowsBulletinOnce() throws Exception {
        signIn(false);
        LocalServer server = popUp(1);
        PluginManager manager = registered();
        Heard callback = reportRole(manager, new Heard("role"));
        assertShowsImageAndOpensGame(BulletinDialog.class);
        // Only one event, role success, is heard for the first report.
        assertEquals("[role success]", callback.toString());

        // A second report on the same manager, with the same recorder, must leave events at one.
        reportRole(manager, callback);
        Heard.settle();
        assertEquals(1, callback.events.size());
        server.server.stop(0);
    }

    @Test
    public void rolePluginPopUpSwitchAndBadReply() throws Exception {
        signIn(false);
        // With the switch off, no image is needed, so the server is stopped at once. The report
        // must still end in role success with no dialog.
        popUp(0).server.stop(0);
        Heard callback = reportRole(registered(), new Heard("role"));
        Heard.await(() -> callback.last() != null);
        Heard.settle();
        assertEquals("role success", callback.last());
        assertNull(ShadowDialog.getLatestDialog());

        QuickSdkConfig.initialized = false;
        // The switch is on but the reply has no URLs. The second report then makes the shared
        // recorder's second event role failed.
        connect.setReply(POPUP, new JSONObject().put("pop_up_switch", 1));
        reportRole(registered(), callback);
        Heard.await(() -> callback.events.size() == 2);
        assertEquals("role failed", callback.last());
    }

    @Test
    public void qkfxTwinShowsQuitDialogAndImageDialog() throws Exception {
        signIn(true);
        checkInfo("200", "tips");
        reportRole(qkfx(), new Heard("role"));
        Heard.await(() -> ShadowDialog.getLatestDialog() instanceof QuitDialog);
        assertEquals("[tips, 退出游戏]", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString());

        // Switches to a user with stopCreateRole false to take the pop-up path, which for qkfx
        // shows ImageDialog rather than BulletinDialog.
        signIn(false);
        LocalServer server = popUp(1);
        Heard callback = reportRole(qkfx(), new Heard("role"));
        assertShowsImageAndOpensGame(ImageDialog.class);
        assertEquals("[role success]", callback.toString());
        server.server.stop(0);
    }

    private void touch(View view, int action, float x, float y) {
        // A zero-time event at (x, y) with no meta state, dispatched straight to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** Shows the dialog with a 100 x 200 image whose top half is opaque, and waits for it to load. */
    private ImageView showIcon(Dialog dialog, LocalServer server) throws Exception {
        // The dialog is shown before showIcon, and the test then waits until the image view has
        // both a set layout height and a measured height.
        dialog.show();
        if (dialog instanceof Image2Dialog) {
            ((Image2Dialog) dialog).showIcon(server.url + "tall.png", "https://game.example/");
        } else {
            ((Image3Dialog) dialog).showIcon(server.url + "tall.png", "https://game.example/");
        }
        ImageView image = imageOf(dialog);
        Heard.await(() -> image.getLayoutParams().height > 0 && image.getHeight() > 0);
        // Moves the main looper's clock on two seconds so delayed tasks it holds run before the
        // test taps.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        return image;
    }

    @Test
    public void image2DialogSizesReportsOpensAndCloses() throws Exception {
        // A 100 x 200 image: width is half the height, and the top half is opaque.
        LocalServer server = new LocalServer(LocalServer.png(100, 200));
        Image2Dialog dialog = new Image2Dialog(activity, "u2", "7", "dev", role);
        ImageView image = showIcon(dialog, server);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // The window is 68% of the screen height and half that wide, matching the image's ratio.
        // For example, an 800 px screen height gives 544 high and 272 wide. The width must also
        // fit in 68% of the screen width.
        int height = (int) (screenHeight * 0.68f);
        assertEquals(height, dialog.getWindow().getAttributes().height);
        assertEquals((int) (height * 0.5f), dialog.getWindow().getAttributes().width);
        assertTrue(dialog.getWindow().getAttributes().width <= screenWidth * 0.68f);

        // A tap in the top quarter lands on the opaque half. It must report to REPORT_B with the
        // dialog's uid, channel code, device and role, open the game URL and close the dialog.
        tap(image, image.getWidth() / 2f, image.getHeight() / 4f);
        Map<String, Object> sent = connect.getSent(Connect.REPORT_B);
        assertEquals("u2", sent.get("uid"));
        assertEquals("7", sent.get("channel_code"));
        assertEquals("dev", sent.get("device_id"));
        assertEquals("r9", sent.get("game_role_id"));
        assertEquals("https://game.example/", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
        // Tapping again after the dialog closed must start nothing.
        tap(image, image.getWidth() / 2f, image.getHeight() / 4f);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A new URL, so the image comes from the PNG and not from the disk cache's re-encoded copy.
        LocalServer secondServer = new LocalServer(LocalServer.png(100, 200));
        // A tap in the bottom quarter hits the transparent half. It closes the dialog, but sends
        // no new report (uid stays u2) and opens nothing.
        Image2Dialog second = new Image2Dialog(activity, "u3", "7", "dev", role);
        image = showIcon(second, secondServer);
        tap(image, image.getWidth() / 2f, image.getHeight() * 3 / 4f);
        assertFalse(second.isShowing());
        assertEquals("u2", connect.getSent(Connect.REPORT_B).get("uid"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        server.server.stop(0);
        secondServer.server.stop(0);
    }

    @Test
    public void image3DialogReportsAndCloses() throws Exception {
        LocalServer server = new LocalServer(LocalServer.png(100, 200));
        // Image3Dialog reports to REPORT_C and closes on an opaque tap, but unlike Image2Dialog it
        // starts no activity.
        Image3Dialog dialog = new Image3Dialog(activity, "u4", "7", "dev", role);
        ImageView image = showIcon(dialog, server);
        tap(image, image.getWidth() / 2f, image.getHeight() / 4f);
        assertEquals("u4", connect.getSent(Connect.REPORT_C).get("uid"));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        server.server.stop(0);
    }

    /** Shows the verify layout in portrait and the bind-phone one in landscape. */
    static final class LayoutProbe extends BaseDialog2 {
        /**
         * Set only when the chosen layout has an etPhone view, which shows which of the two
         * layouts was used.
         */
        View phone;

        LayoutProbe(Activity activity) {
            super(activity, "probe");
            // The first name is the portrait layout and the second the landscape one.
            showLayout("kyzh_activity_verify", "kyzh_activity_bindphone");
        }

        @Override
        public void initViews() {
            phone = findView("etPhone");
        }

        @Override
        public void setListeners() {
        }
    }

    @Test
    public void baseDialogLayoutFollowsOrientation() {
        // The default activity is portrait, so the verify layout is used and phone stays null.
        assertNull(new LayoutProbe(activity).phone);
        // Qualifiers apply to resources loaded afterwards, so a new activity is built in landscape
        // and gets the bind-phone layout with etPhone.
        RuntimeEnvironment.setQualifiers("+land");
        Activity landscape = Robolectric.buildActivity(Activity.class).setup().get();
        assertNotNull(new LayoutProbe(landscape).phone);
        // Unknown names give 0 rather than throwing.
        assertEquals(0, ResourceUtil.getLayoutId(activity, "no_such_layout"));
        assertEquals(0, ResourceUtil.getDrawableId(activity, "no_such_drawable"));
    }
}
