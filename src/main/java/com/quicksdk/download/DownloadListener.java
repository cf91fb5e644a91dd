/*
 * Callbacks that UpdateHandler invokes, one per message code; only onUpdateInfo receives data, and
 * the others only signal a stage.
 */
package com.quicksdk.download;

import com.quicksdk.entity.VersionInfo;

public interface DownloadListener {

    void onUpdateInfo(VersionInfo info);

    void onDownloadStart();

    void onDownloadProgress();

    void onDownloadError();

    void onDownloadFinish();

    void onDownloadCancel();

    void onInstallRequest();
}
