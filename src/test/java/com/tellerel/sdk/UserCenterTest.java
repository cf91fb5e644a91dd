/*
 * Tests the user-center screens for binding a phone, unbinding a phone and real-name verification.
 * Each test fills the fields, clicks views found by resource name, then checks the latest toast
 * and whether the screen is finishing. It also covers the Kotlin helpers in KyzhSugarUtilsKt and
 * ManifestUtil. Those helpers handle edit locking, keyboard, clipboard, text watching, visibility,
 * orientation and image loading. ManifestUtil reads the channel and author from entry names in the
 * app's own package file.
 */
package com.tellerel.sdk;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.qk.test.Heard;
import com.qk.test.LocalServer;
import com.tellerel.sdk.ui.usercenter.phone.bind.KyzhBindphoneActivity;
import com.tellerel.sdk.ui.usercenter.phone.unbind.KyzhUnbindphoneActivity;
import com.tellerel.sdk.ui.usercenter.verify.KyzhVerifyActivity;
import com.tellerel.sdk.utils.KyzhSugarUtilsKt;
import com.tellerel.sdk.utils.ManifestUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    /**
     * Gives each test its own zip files and deletes them afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Ids are looked up by name at run time. An unknown name gives id 0, findViewById then returns
     * null, and the click throws.
     */
    private static void click(Activity activity, String id) {
        activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())).performClick();
    }

    @Test
    public void bindPhoneSendsCodeThenBinds() {
        KyzhBindphoneActivity activity = Robolectric.buildActivity(KyzhBindphoneActivity.class).setup().get();
        // With no phone entered, the screen shows its phone prompt and no session id is created.
        click(activity, "tvGetCode");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("", activity.getSessionId());

        // Spaces around the number do not stop the code request; a session id appears.
        activity.getEtPhone().setText(" 13812345678 ");
        click(activity, "tvGetCode");
        assertFalse(activity.getSessionId().isEmpty());
        // Submitting without a code shows the code prompt and keeps the screen open.
        click(activity, "btSubmit");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.getEtPhoneCode().setText("1234");
        click(activity, "btSubmit");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unbindPhoneSendsCodeThenUnbinds() {
        // The unbind screen takes the phone from the intent extra, so asking for a code needs no
        // typing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KyzhUnbindphoneActivity.class)
                .putExtra("phone", "13812345678");
        KyzhUnbindphoneActivity activity = Robolectric.buildActivity(KyzhUnbindphoneActivity.class, intent).setup().get();
        click(activity, "tvGetCode");
        assertFalse(activity.getSessionId().isEmpty());
        click(activity, "btSubmit");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.getEtPhoneCode().setText("1234");
        click(activity, "btSubmit");
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void verifySendsNameAndNumber() {
        KyzhVerifyActivity activity = Robolectric.buildActivity(KyzhVerifyActivity.class).setup().get();
        // A number alone is not enough: the missing name gives its prompt and the screen stays
        // open.
        activity.getEtNum().setText("110101199001011234");
        click(activity, "btSubmit");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.getEtName().setText("张三");
        click(activity, "btSubmit");
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sugarUtilsEditKeyboardClipboardAndViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText edit = new EditText(activity);
        // disableEdit clears both focus flags, and enableEdit sets both again.
        KyzhSugarUtilsKt.disableEdit(edit);
        assertFalse(edit.isFocusable() || edit.isFocusableInTouchMode());
        KyzhSugarUtilsKt.enableEdit(edit);
        assertTrue(edit.isFocusable() && edit.isFocusableInTouchMode());

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so hideImm has something to hide.
        imm.showSoftInput(edit, 0);
        KyzhSugarUtilsKt.hideImm(activity);
        assertFalse(shadowOf(imm).isSoftInputVisible());

        // copyText is given no context, yet the text must land on this app's clipboard.
        KyzhSugarUtilsKt.copyText("copied");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copied", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        List<String> typed = new ArrayList<>();
        // The Kotlin lambda must return Unit when written in Java. One setText gives one callback
        // with the full text.
        KyzhSugarUtilsKt.afterText(edit, text -> {
            typed.add(text);
            return kotlin.Unit.INSTANCE;
        });
        edit.setText("abc");
        assertEquals("[abc]", typed.toString());

        KyzhSugarUtilsKt.hide(edit);
        // hide gives GONE, not INVISIBLE.
        assertEquals(View.GONE, edit.getVisibility());
    }

    @Test
    public void isPortraitFollowsOrientation() {
        assertTrue(KyzhSugarUtilsKt.isPortrait(RuntimeEnvironment.getApplication()));
        // Robolectric starts in portrait; adding the landscape qualifier switches the
        // configuration isPortrait reads.
        RuntimeEnvironment.setQualifiers("+land");
        assertFalse(KyzhSugarUtilsKt.isPortrait(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void loadImageFetchesSchemeRelativeUrl() throws Exception {
        LocalServer server = new LocalServer(LocalServer.png(20, 20));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView image = new ImageView(activity);
        activity.setContentView(image, new ViewGroup.LayoutParams(50, 50));
        // Stripping "http:" leaves a URL starting with "//", which loadImage must still fetch. The
        // test passes once a drawable is set.
        KyzhSugarUtilsKt.loadImage(image, activity, server.url.substring("http:".length()) + "i.png");
        Heard.await(() -> image.getDrawable() != null);
        server.server.stop(0);
    }

    /**
     * Builds a zip holding empty entries with the given names and points the app's sourceDir at
     * it, so ManifestUtil reads this file as the installed package.
     */
    private void apk(String... entries) throws Exception {
        File zip = folder.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                out.closeEntry();
            }
        }
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = zip.getPath();
    }

    @Test
    public void manifestUtilReadsChannelAndAuthor() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        apk("META-INF/MANIFEST.MF", "META-INF/coid_123", "META-INF/author_77");
        // An entry coid_123 gives channel "123", and author_77 gives author "77".
        assertEquals("123", ManifestUtil.INSTANCE.getChannel(context));
        assertEquals("77", ManifestUtil.INSTANCE.getAuthor(context));

        apk("META-INF/MANIFEST.MF");
        // Without such entries the channel is "" and the author "0".
        assertEquals("", ManifestUtil.INSTANCE.getChannel(context));
        assertEquals("0", ManifestUtil.INSTANCE.getAuthor(context));

        File notZip = folder.newFile();
        Files.write(notZip.toPath(), "no zip".getBytes());
        context.getApplicationInfo().sourceDir = notZip.getPath();
        // A file that is not a zip gives the same defaults rather than an exception.
        assertEquals("", ManifestUtil.INSTANCE.getChannel(context));
        assertEquals("0", ManifestUtil.INSTANCE.getAuthor(context));
    }
}
