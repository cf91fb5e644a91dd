/*
 * Turns message codes into DownloadListener calls on the thread whose Looper was current when the
 * handler was built. ApkDownloader sends it the download stage codes from its worker thread.
 * Update info arrives as Bundle strings, which are parsed into one reused VersionInfo before the
 * listener sees it.
 */
package com.quicksdk.download;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quicksdk.entity.VersionInfo;

public final class UpdateHandler extends Handler {

    /**
     * ApkDownloader sends the start, progress, error, finish and cancel codes; it does not send
     * MSG_UPDATE_INFO or MSG_INSTALL.
     */
    public static final int MSG_UPDATE_INFO = 1, MSG_DOWNLOAD_START = 2,
            MSG_DOWNLOAD_PROGRESS = 3, MSG_DOWNLOAD_ERROR = 4,
            MSG_DOWNLOAD_FINISH = 5, MSG_DOWNLOAD_CANCEL = 6, MSG_INSTALL = 7;
    public static final String TRUE_FLAG = "1";

    private DownloadListener listener;
    private VersionInfo versionInfo;

    /**
     * One VersionInfo is created here and overwritten by each update-info message, so the listener
     * receives the same object every time.
     */
    public UpdateHandler(DownloadListener listener) {
        this.listener = listener;
        versionInfo = new VersionInfo();
    }

    @Override
    public final void handleMessage(Message msg) {
        // Codes outside 1 to 7 fall through the switch and are ignored.
        switch (msg.what) {
            case MSG_UPDATE_INFO:
                parseUpdateInfo(msg);
                listener.onUpdateInfo(versionInfo);
                break;
            case MSG_DOWNLOAD_START:
                listener.onDownloadStart();
                break;
            case MSG_DOWNLOAD_PROGRESS:
                listener.onDownloadProgress();
                break;
            case MSG_DOWNLOAD_ERROR:
                listener.onDownloadError();
                break;
            case MSG_DOWNLOAD_FINISH:
                listener.onDownloadFinish();
                break;
            case MSG_DOWNLOAD_CANCEL:
                listener.onDownloadCancel();
                break;
            case MSG_INSTALL:
                listener.onInstallRequest();
                break;
        }
    }

    /**
     * 解析更新数据
     */
    private void parseUpdateInfo(Message msg) {
        // versionCode must be a decimal integer string; a missing or non-numeric value makes
        // Integer.parseInt throw out of handleMessage before the listener is called.
        versionInfo.setVersionCode(Integer.parseInt(msg.getData().getString("versionCode")));
        versionInfo.setVersionUrl(msg.getData().getString("versionUrl"));
        String isMust = msg.getData().getString("isMust");

        String isUpdate = msg.getData().getString("isUpdate");
        String isUpdateMessage = msg.getData().getString("isUpdateMessage");
        versionInfo.setIsUpdate(isUpdate);
        versionInfo.setUpdateMessage(isUpdateMessage);
        Log.d("isUpdate", "isUpdate=" + isUpdate);

        // Comparing from the constant side is null-safe: "1" gives true, while "0", any other text
        // or a missing key gives false.
        boolean must = TRUE_FLAG.equals(isMust);
        versionInfo.setMust(must);
        versionInfo.setUpdateTime(msg.getData().getString("updateTime"));
        versionInfo.setVersionName(msg.getData().getString("versionName"));
    }

}
