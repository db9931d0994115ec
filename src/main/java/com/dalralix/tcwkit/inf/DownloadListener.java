/*
 * Receives a download's percent progress, then its success, failure or pause.
 */
package com.dalralix.tcwkit.inf;

public interface DownloadListener {
    public void onProgress(int progress);
    public void onSuccess();
    public void onFailed();
    public void onPause();
}
