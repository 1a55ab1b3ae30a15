/*
 * Callbacks from FileDownloader: a start, percentage progress, then either finish or fail.
 */
package com.example.administrator.x1texttospeech.utils.download;

/**
 * What FileDownloader reports: onStart on the caller's thread, the rest on the download thread.
 * onProgress reaches 100 once the file is complete.
 */
public interface DownloadListener2 {
    void onStart();

    void onProgress(int percent);

    void onFinish();

    void onFail(String message);
}
