/*
 * Sends POST requests and turns each JSON reply into an HttpDataBean. Each public method wraps the
 * request work in a Callable and passes it to subscribe, which runs it on the io scheduler and
 * delivers onNext or onError on the main thread. Inside the Callable, open builds the connection
 * with the token header, the body is written, and read parses the reply. Every call returns its
 * Subscription so the caller can cancel it, for example through a screen's CompositeSubscription.
 */
package com.example.administrator.x1texttospeech.Base;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.administrator.x1texttospeech.Bean.HttpDataBean;
import com.example.administrator.x1texttospeech.Constants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app's HTTP client: posts forms and multipart uploads to baseUrl + path off the main thread
 * and hands the parsed response envelope back on the main thread.
 */
public class HttpGo {

    /** The server the app talks to; tests point it at their own server. */
    public static String baseUrl = "http://localhost:8080/";

    /**
     * Separates the multipart parts; every part header and the closing line are built from it, so
     * it must not occur inside any part.
     */
    private static final String BOUNDARY = "----HttpGoBoundary7MA4YWxkTrZu0gW";

    /**
     * Used only to show the success toast in subscribe.
     */
    private Context context;

    public HttpGo(Context context) {
        this.context = context;
    }

    public interface HttpGoCallback {
        void onNext(HttpDataBean dataBean);

        void onError(Throwable throwable);
    }

    public Subscription postSubscription(String path, Map<String, String> map, HttpGoCallback callback) {
        return postSubscription(path, map, null, callback);
    }

    /**
     * message, when neither null nor empty, is shown as a toast once the server answers code 0.
     */
    public Subscription postSubscription(final String path, final Map<String, String> map, String message, HttpGoCallback callback) {
        return subscribe(new Callable<HttpDataBean>() {
            @Override
            public HttpDataBean call() throws Exception {
                // Builds a form body in the map's iteration order, and a null value drops its key.
                // Example: a="x y", b=null, c="1" gives a=x+y&c=1, because URLEncoder writes a
                // space as +.
                StringBuilder body = new StringBuilder();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (entry.getValue() == null) {
                        continue;
                    }
                    // Adds & only between pairs, so the first pair gets no leading separator, and
                    // an empty map sends an empty body.
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
                HttpURLConnection connection = open(path, "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.toString().getBytes("UTF-8"));
                out.close();
                return read(connection);
            }
        }, message, callback);
    }

    public Subscription fileSubscription(String path, List<File> files, HttpGoCallback callback) {
        // The LinkedHashMap keeps list order and names the files file0, file1, and so on, by
        // position, because i++ hands out the current index before raising it. An empty list sends
        // only the closing boundary.
        Map<String, File> fileMap = new LinkedHashMap<>();
        int i = 0;
        for (File file : files) {
            fileMap.put("file" + i++, file);
        }
        return fileSubscription(path, new HashMap<String, String>(), fileMap, callback);
    }

    public Subscription fileSubscription(final String path, final Map<String, String> params, final Map<String, File> files, HttpGoCallback callback) {
        return subscribe(new Callable<HttpDataBean>() {
            @Override
            public HttpDataBean call() throws Exception {
                // The body is streamed: each text part, each file part and the closing boundary
                // follow the multipart/form-data layout with CRLF line ends.
                HttpURLConnection connection = open(path, "multipart/form-data; boundary=" + BOUNDARY);
                OutputStream out = connection.getOutputStream();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getValue() == null) {
                        continue;
                    }
                    // Text values are written as given, in UTF-8 and without escaping; null values
                    // are skipped.
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
                }
                for (Map.Entry<String, File> entry : files.entrySet()) {
                    if (entry.getValue() == null) {
                        continue;
                    }
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + entry.getValue().getName()
                            + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                    // The file is copied in 8192-byte chunks, so a large file is never held in
                    // memory whole.
                    InputStream in = new FileInputStream(entry.getValue());
                    copy(in, out);
                    in.close();
                    out.write("\r\n".getBytes("UTF-8"));
                }
                // The boundary with two trailing dashes marks the end of the last part.
                out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
                out.close();
                return read(connection);
            }
        }, null, callback);
    }

    private Subscription subscribe(Callable<HttpDataBean> request, final String message, final HttpGoCallback callback) {
        // fromCallable runs the request only when subscribed, which here is at once. Any exception
        // it throws, such as an IOException or a parse failure, goes to onError.
        return Observable.fromCallable(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpDataBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onNext(HttpDataBean dataBean) {
                        // The toast needs code 0 and a non-empty message, but the callback still
                        // gets every reply, successful or not.
                        if (dataBean.getCode() == 0 && message != null && !message.isEmpty()) {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                        callback.onNext(dataBean);
                    }
                });
    }

    private HttpURLConnection open(String path, String contentType) throws IOException {
        // No slash is added: path "user/info" is appended straight to baseUrl, so a path that
        // starts with / gives a double slash.
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        // The token header is sent only when Constants holds a token; a null token sends no
        // header.
        String token = Constants.getConstants().getToken();
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        return connection;
    }

    private HttpDataBean read(HttpURLConnection connection) throws IOException {
        // For an error status HttpURLConnection throws here instead of returning a stream, so such
        // replies reach onError, not onNext.
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        copy(in, body);
        in.close();
        connection.disconnect();
        // The whole reply is decoded as UTF-8 before fastjson maps it onto HttpDataBean.
        return JSON.parseObject(body.toString("UTF-8"), HttpDataBean.class);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 at end of stream; any other value is the number of bytes just read,
        // which may be fewer than the buffer holds.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
