/*
 * Tests the update path: ApkDownloader fetches a file over HTTP and reports through UpdateHandler
 * to a DownloadListener, and UpdateHandler turns an update-info message into a VersionInfo. The
 * listener writes event names into a shared list, which each test compares against an expected
 * list. The download runs apart from the test, so the download tests wait on that list with
 * Heard.await before asserting.
 */
package com.quicksdk.download;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.qk.test.Heard;
import com.qk.test.LocalServer;
import com.quicksdk.entity.VersionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Synchronized because events are added by the download while the waiting test thread reads
     * the list.
     */
    private final List<String> heard = Collections.synchronizedList(new ArrayList<>());
    private VersionInfo info;

    private final DownloadListener listener = new DownloadListener() {
        @Override public void onUpdateInfo(VersionInfo versionInfo) { info = versionInfo; }
        @Override public void onDownloadStart() { heard.add("start"); }
        // Progress is recorded only once, so the expected event list does not depend on how many
        // pieces the body arrives in.
        @Override public void onDownloadProgress() { if (!heard.contains("progress")) heard.add("progress"); }
        @Override public void onDownloadError() { heard.add("error"); }
        @Override public void onDownloadFinish() { heard.add("finish"); }
        @Override public void onDownloadCancel() { heard.add("cancel"); }
        @Override public void onInstallRequest() { heard.add("install"); }
    };

    @Test
    public void downloadSavesTheFileUnderItsName() throws Exception {
        // A 3000-byte body of one repeated value, compared byte for byte with the saved file.
        byte[] body = new byte[3000];
        Arrays.fill(body, (byte) 7);
        LocalServer server = new LocalServer(body);
        ApkDownloader downloader = new ApkDownloader(activity, new UpdateHandler(listener));
        downloader.startDownload(server.url + "game", "game.apk");
        Heard.await(() -> heard.contains("finish"));
        // Exactly start, progress and finish, in that order, with no error or install request.
        assertEquals("[start, progress, finish]", heard.toString());
        assertArrayEquals(body, Files.readAllBytes(new File(downloader.prepareSaveDir(), "game.apk").toPath()));
        server.server.stop(0);
    }

    @Test
    public void cancelDeletesThePartialFile() throws Exception {
        LocalServer server = new LocalServer(new byte[40000], 500, 10);
        ApkDownloader downloader = new ApkDownloader(activity, new UpdateHandler(listener));
        downloader.startDownload(server.url + "slow", "slow.apk");
        // Waiting for the first progress event makes the cancel land while the transfer is
        // running.
        Heard.await(() -> heard.contains("progress"));
        downloader.cancel();
        Heard.await(() -> heard.contains("cancel"));
        assertFalse(heard.contains("finish"));
        // Neither the file named by the downloader's fileName field nor the requested name may
        // remain after the cancel.
        assertFalse(new File(downloader.prepareSaveDir(), downloader.fileName).exists());
        assertFalse(new File(downloader.prepareSaveDir(), "slow.apk").exists());
        server.server.stop(0);
    }

    @Test
    public void closedPortReportsError() throws Exception {
        int port;
        // Binding port 0 picks a free port; closing it at once leaves a port where nothing
        // listens, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ApkDownloader downloader = new ApkDownloader(activity, new UpdateHandler(listener));
        // The save folder is taken before the download starts so it can be checked after the
        // error.
        File saveDir = new File(downloader.prepareSaveDir());
        downloader.startDownload("http://127.0.0.1:" + port + "/x", "x.apk");
        Heard.await(() -> heard.contains("error"));
        // The error is the only event; no start event comes before it.
        assertEquals("[error]", heard.toString());
        // An error before any file is named keeps the save folder for the next try.
        assertTrue(saveDir.isDirectory());
    }

    private void sendUpdateInfo(UpdateHandler handler, String isMust) {
        Bundle data = new Bundle();
        data.putString("versionCode", "3");
        data.putString("isMust", isMust);
        data.putString("versionUrl", "http://127.0.0.1/v3.apk");
        data.putString("versionName", "1.3");
        data.putString("isUpdate", "1");
        data.putString("isUpdateMessage", "fixes");
        data.putString("updateTime", "2026-12-01");
        Message msg = handler.obtainMessage(UpdateHandler.MSG_UPDATE_INFO);
        msg.setData(data);
        handler.sendMessage(msg);
        // Idling the main looper runs the handler's message now, so info is set before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void updateInfoIsParsed() {
        UpdateHandler handler = new UpdateHandler(listener);
        sendUpdateInfo(handler, "1");
        // The version code string "3" is parsed to the int 3; the other strings are kept as given.
        assertEquals(3, info.getVersionCode());
        assertEquals("http://127.0.0.1/v3.apk", info.getVersionUrl());
        assertEquals("1.3", info.getVersionName());
        assertEquals("1", info.getIsUpdate());
        assertEquals("fixes", info.getUpdateMessage());
        assertEquals("2026-12-01", info.getUpdateTime());
        // isMust "1" gives true and "0" gives false; the same handler overwrites info on the
        // second message.
        assertTrue(info.isMust());
        sendUpdateInfo(handler, "0");
        assertFalse(info.isMust());
    }
}
