/*
 * Fetches a URL with one shared OkHttpClient and streams the response body into a file, reporting
 * the result through OnDownloadListener.
 */
package io.mix.mixwallpaper.util;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Downloads files over HTTP. download blocks until the file is written, so callers run it off the
 * main thread; the listener hears the result on that same thread.
 */
public class DownloadUtil {

    /**
     * Created lazily by get(). The method is synchronized on the class, so two threads cannot
     * create two instances.
     */
    private static DownloadUtil downloadUtil;

    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * Writes what url serves into saveDir/fileName, replacing a file of that name. An HTTP error
     * status, like any failure to fetch or write, ends in onDownloadFailed and leaves no file.
     */
    public void download(String url, String saveDir, String fileName, OnDownloadListener listener) {
        File file = new File(saveDir, fileName);
        // try-with-resources closes the response, and with it the connection, on every path,
        // including the thrown HTTP error.
        try (Response response = okHttpClient.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                sink.writeAll(response.body().source());
            }
        } catch (Exception e) {
            // A write that broke midway leaves a partial file; deleting it keeps it from being
            // mistaken for a full download.
            file.delete();
            listener.onDownloadFailed(e);
            return;
        }
        // Called outside the try, so an exception thrown by the listener is not reported back as a
        // download failure.
        listener.onDownloadSuccess(file);
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloadFailed(Exception e);
    }
}
