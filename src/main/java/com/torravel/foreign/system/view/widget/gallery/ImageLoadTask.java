/*
 * Turns an image url into a local file and reports progress as an Observable of percents.
 * Subscribing runs doLoad on the io scheduler and delivers events on the Android main thread.
 * doLoad resolves a target path and records it for getLocalPath. If that file is already readable,
 * it completes at once. Otherwise http urls go to HttpImageFetcher, "data:image" urls go to
 * DataUrlLoader, and anything else ends with an error.
 */
package com.torravel.foreign.system.view.widget.gallery;

import com.torravel.foreign.other.image.ImageUtils;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class ImageLoadTask {

    private final String url;
    private String localPath;
    public ImageLoadTask(String url) {
        this.url = url;
    }

    private void doLoad(ObservableEmitter<Integer> e) throws Exception {
        e.onNext(0);
        String filePath = resolveLocalPath(url);
        // The path is stored before any fetch, so the completion handler can read it through
        // getLocalPath.
        localPath = filePath;
        if (ImageUtils.isThisBitmapCanRead(filePath)) {
            e.onNext(100);
            e.onComplete();
        } else {
            if(url.startsWith("http")) {
                new HttpImageFetcher().load(e, url, filePath);
            } else if(url.startsWith("data:image")) {
                new DataUrlLoader().load(e,url, filePath);
            } else {
                e.onError(new RuntimeException("图片无效"));
            }
        }
    }

    public Observable<Integer> observe() {
        // Each subscription runs its own load, and each rewrites localPath.
        return Observable.<Integer>create(e -> ImageLoadTask.this.doLoad(e)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    String resolveLocalPath(String url) {
        if (url.startsWith("file://")) {
            return url.substring("file://".length());
        } else {
            File cacheFile = ImageLoader.getInstance().getDiskCache().get(url);
            if (cacheFile != null) {
                return cacheFile.getAbsolutePath();
            } else {
                // not cached yet: target file inside the disk cache directory
                return ImageLoader.getInstance().getDiskCache().getDirectory().toString() + File.separatorChar + new HashCodeFileNameGenerator().generate(this.url);
            }
        }
    }

    public String getLocalPath() {
        return localPath;
    }
}
