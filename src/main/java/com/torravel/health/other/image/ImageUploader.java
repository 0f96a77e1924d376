package com.torravel.health.other.image;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.torravel.foreign.domain.base.http.ApiClient;
import com.torravel.foreign.domain.base.http.ApiConfig;
import com.torravel.foreign.domain.base.http.RequestParams;

import java.io.File;
import java.io.IOException;

import listener.ProgressListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Uploads one image file to a cloud storage bucket: asks the backend for an upload token for the
 * bucket, then puts the file under its object key. Emits the uploaded image's address.
 */
public class ImageUploader {

    private static final String URL_UPLOAD_TOKEN = "/api/api/get_qiniu_uptoken.json";

    private final String bucket;
    public File file;
    private String objectKey;
    private volatile boolean uploading;
    private volatile boolean cancelled;

    public ImageUploader(String bucket) {
        this.bucket = bucket;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /** The object key the file is stored under; the callers give the local path. */
    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public void setObjectName(String objectName) {
        setObjectKey(objectName);
    }

    public void setSource(String source) {
        setObjectKey(source);
    }

    public void setFilePath(String filePath) {
        setObjectKey(filePath);
    }

    public boolean isUploading() {
        return uploading;
    }

    public void cancel() {
        cancelled = true;
    }

    public Observable<String> uploadObservable() {
        return upload();
    }

    /** Uploads the given file; the listener hears of it once the file is stored. */
    public void upload(File file, ProgressListener listener, Observer<String> observer) {
        this.file = file;
        final long length = file.length();
        upload().doOnNext(url -> listener.onProgress(length, length, true)).subscribe(observer);
    }

    /** Runs on an io thread; the address arrives on the main thread. */
    public Observable<String> upload() {
        return Observable.<String>create(emitter -> {
            uploading = true;
            cancelled = false;
            try {
                RequestParams params = new RequestParams();
                params.putString("bucket", bucket);
                JsonObject reply = ApiClient.getInstance().postJson(ApiConfig.hostUrl + URL_UPLOAD_TOKEN, params, false);
                String token = string(reply, "uptoken");
                if (token == null) {
                    throw new IOException("no upload token");
                }
                final String domain = string(reply, "domain");
                final String key = objectKey != null ? objectKey : file.getName();
                new UploadManager(uploadConfiguration()).put(file, key, token, (uploadedKey, info, response) -> {
                    uploading = false;
                    if (emitter.isDisposed() || cancelled) {
                        return;
                    }
                    if (info != null && info.isOK()) {
                        emitter.onNext(domain == null ? uploadedKey : domain + "/" + uploadedKey);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new IOException(info == null ? "upload failed" : info.error));
                    }
                }, null);
            } catch (Exception e) {
                uploading = false;
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The storage SDK's settings: its one upload host is the host of the app's base-URL setting. */
    public static Configuration uploadConfiguration() {
        java.net.URI host = java.net.URI.create(ApiConfig.hostUrl);
        return new Configuration.Builder()
                .zone(new FixedZone(new String[]{host.getRawAuthority()}))
                .useHttps("https".equals(host.getScheme()))
                .build();
    }

    private static String string(JsonObject json, String name) {
        if (json == null) {
            return null;
        }
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
