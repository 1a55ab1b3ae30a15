/*
 * download calls onStart at once, then runs save inside Observable.fromCallable on the io
 * scheduler. save streams baseUrl + path into the destination file and reports progress as it
 * goes. The callable calls onFinish or onFail before the subscriber receives the file or the
 * error, so the listener always hears the outcome before the subscriber does.
 */
package com.example.administrator.x1texttospeech.utils.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Downloads a file below a base URL to a local path on a background thread, telling the listener
 * the progress in percent.
 */
public class FileDownloader {

    private final String baseUrl;
    private final DownloadListener2 listener;

    public FileDownloader(String baseUrl, DownloadListener2 listener) {
        this.baseUrl = baseUrl;
        this.listener = listener;
    }

    /**
     * The subscriber gets the saved file, or the error.
     */
    public void download(final String path, final String destPath, Subscriber<? super File> subscriber) {
        listener.onStart();
        Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws IOException {
                try {
                    File file = save(path, new File(destPath));
                    // Runs after save has already sent 100, so the listener sees full progress
                    // before onFinish.
                    listener.onFinish();
                    return file;
                } catch (IOException e) {
                    // Only IOExceptions reach onFail. Rethrowing hands them on to the subscriber's
                    // onError.
                    listener.onFail(e.getMessage());
                    throw e;
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    private File save(String path, File dest) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        try {
            // Any status other than 200 fails, with the code and the full URL in the message.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + baseUrl + path);
            }
            // This is -1 when the server sends no length, and progress then stays at 0 until the
            // final 100.
            long total = connection.getContentLength();
            long done = 0;
            // Starts at -1 so that the first percentage, even 0, is reported. After that, a value
            // is reported only when it changes.
            int reported = -1;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(dest);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    done += count;
                    // 100 is kept for the moment the file is closed.
                    int percent = total > 0 ? (int) Math.min(99, done * 100 / total) : 0;
                    if (percent != reported) {
                        reported = percent;
                        listener.onProgress(percent);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            listener.onProgress(100);
            return dest;
        } finally {
            connection.disconnect();
        }
    }
}
