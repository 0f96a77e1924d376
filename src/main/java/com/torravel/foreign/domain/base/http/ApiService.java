package com.torravel.foreign.domain.base.http;

import android.content.Context;

import com.torravel.foreign.domain.other.cache.AppCache;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import progress.DownloadProgressListener;

/**
 * File downloads through the app's ApiClient; a download can be cancelled by its URL.
 */
public class ApiService {

    private final ApiClient client;
    private final Map<String, Call> downloads = new HashMap<>();

    private ApiService(ApiClient client) {
        this.client = client;
    }

    /** Downloads use the shared ApiClient, so the cache argument is not read. */
    public static ApiService create(Context context, AppCache cache) {
        return new ApiService(ApiClient.getInstance());
    }

    public void download(String url, String filePath, DownloadProgressListener listener) {
        downloads.put(url, client.downloadFile(url, filePath, listener));
    }

    public void cancelDownload(String url) {
        Call call = downloads.remove(url);
        if (call != null) {
            call.cancel();
        }
    }
}
