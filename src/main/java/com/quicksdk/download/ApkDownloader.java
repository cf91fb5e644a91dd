/*
 * Downloads a file over HTTP on a background thread into a per-product directory. It reports each
 * stage by sending UpdateHandler message codes through the supplied Handler. The sizes in
 * megabytes are kept in fields that the message receiver reads through the getters, because the
 * messages carry no size data. Volatile flags shared with the caller's thread stop a second
 * concurrent start and let cancel stop the read loop.
 */
package com.quicksdk.download;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.quicksdk.ex.ExUtils;
import com.quicksdk.utility.AppConfig;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ApkDownloader {

    private static final String TAG = "BaseLib" + " " + "U";

    /**
     * These are volatile because the worker thread and the callers of startDownload and cancel use
     * them from different threads. downloading blocks a second start until the worker's finally
     * clears it.
     */
    private volatile boolean downloading = false;
    private volatile boolean cancelled = false;
    /**
     * Temporary name of the file being written. It is set for each download and used by deleteFile
     * to remove that file.
     */
    public String fileName = "";
    private String saveDir = "";
    private Handler handler;
    private Activity activity;
    private int totalSizeMb = 0;
    private int downloadedMb = 0;

    /**
     * 构造方法
     */
    public ApkDownloader(Activity activity, Handler handler) {
        // activity is assigned before prepareSaveDir runs, because that method falls back to
        // activity.getCacheDir().
        this.activity = activity;
        this.handler = handler;
        saveDir = prepareSaveDir();
    }

    /**
     * 开始下载
     */
    public final void startDownload(final String url, final String targetName) {
        if (downloading)
            return;
        //标记开始下载
        downloading = true;

        Thread thread = new Thread() {
            @Override
            public final void run() {
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    //建立输入流连接
                    URL downloadUrl = new URL(url);
                    final HttpURLConnection conn = (HttpURLConnection) downloadUrl
                            .openConnection();
                    // Identity encoding keeps the server from compressing the body, so the content
                    // length matches the bytes that are read.
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    conn.connect();

                    //标记下载开始,带上全部文件大小M
                    int total = conn.getContentLength();
                    // Integer division into whole megabytes: 15,728,640 bytes gives 15, and
                    // anything under 1,048,576 gives 0, as does an unknown length of -1.
                    totalSizeMb = total / 1024 / 1024;
                    handler.sendMessage(handler.obtainMessage(UpdateHandler.MSG_DOWNLOAD_START));

                    is = conn.getInputStream();
                    // Data goes to a timestamped temporary name and is renamed to targetName only
                    // at the end of the stream.
                    fileName = System.currentTimeMillis() + ".apk";
                    File file = new File(saveDir, fileName);
                    fos = new FileOutputStream(file);

                    byte[] buffer = new byte[512];
                    int len = 0;
                    int progress = 0;
                    do {
                        // read returns -1 at the end of the stream, which takes the len <= 0
                        // branch; a progress message is sent after every read of up to 512 bytes.
                        len = is.read(buffer);
                        progress += len;
                        downloadedMb = progress / 1024 / 1024;
                        //更新已下载大小M
                        handler.sendMessage(handler.obtainMessage(UpdateHandler.MSG_DOWNLOAD_PROGRESS));
                        // 完成下载、通知下载完成
                        if (len <= 0) {
                            file.renameTo(new File(saveDir, targetName));
                            handler.sendEmptyMessage(UpdateHandler.MSG_DOWNLOAD_FINISH);
                            break;
                        }
                        fos.write(buffer, 0, len);
                    } while (!cancelled);
                    // 下载中取消、删除文件、通知下载取消
                    if (cancelled) {
                        // Cancellation removes the partial temporary file and resets the flag, so
                        // the next startDownload is not stopped on its first read.
                        deleteFile();
                        cancelled = false;
                        handler.sendEmptyMessage(UpdateHandler.MSG_DOWNLOAD_CANCEL);
                    }

                    // 关流
                    fos.close();
                    is.close();
                } catch (Exception e) {
                    Log.e(TAG, "beginDownload ex");
                    ExUtils.printThrowableInfo(e);
                    // 关流
                    closeQuietly(fos);
                    closeQuietly(is);
                    // 报错、通知下载错误
                    handler.sendMessage(handler.obtainMessage(UpdateHandler.MSG_DOWNLOAD_ERROR, e.getMessage()));
                    deleteFile();
                } finally {
                    // finally runs on every exit path, so downloading is cleared after success,
                    // cancel or error.
                    Log.d(TAG, "download finish");
                    // 下载结束、标记下载结束
                    downloading = false;
                }
            }
        };
        thread.start();
    }

    /**
     * 取消下载
     */
    public final void cancel() {
        cancelled = true;
    }

    public final int getDownloadedMb() {
        return downloadedMb;
    }

    public final int getTotalSizeMb() {
        return totalSizeMb;
    }

    private static void closeQuietly(Closeable stream) {
        try {
            if (stream != null)
                stream.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * 删除残留垃圾文件
     */
    private void deleteFile() {
        File file = new File(saveDir, fileName);
        if (file.isFile())
            file.delete();
    }

    /**
     * 获取SDCard的目录路径功能
     */
    public final String prepareSaveDir() {
        // The directory is /gameApk/<product code> under external storage when it is mounted,
        // otherwise under the activity's cache directory; mkdirs also creates any missing parent
        // folders.
        String root = "/gameApk/" + AppConfig.getInstance().getProductCode();
        String sdDir = "";
        // 得到当前外部存储设备的目录
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            sdDir = Environment.getExternalStorageDirectory() + root;
        } else {
            sdDir = activity.getCacheDir() + root;
        }

        File file = new File(sdDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        Log.e("quicksdk", "path:" + sdDir);

        return sdDir;
    }

}
