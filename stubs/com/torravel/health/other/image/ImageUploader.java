// Stand-in for the image upload service's client (not served here): uploads are refused, so callers take their failure path.
package com.torravel.health.other.image;

import java.io.File;
import java.io.IOException;

import io.reactivex.Observable;

public class ImageUploader {
    public File file;
    private final String bucket;
    private String source;

    public ImageUploader(String bucket) {
        this.bucket = bucket;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /** Emits the uploaded image's URL; here the service is unavailable, so it fails. */
    public Observable<String> upload() {
        return Observable.error(new IOException("Image upload to " + bucket + " is not available"));
    }
}
