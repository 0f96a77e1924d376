package com.torravel.foreign.system.view.widget.gallery;

import io.reactivex.ObservableEmitter;

/** Saves the image at imgUrl to savePath, emitting the progress in percent. */
public interface ImageFetcher {

    void load(ObservableEmitter<? super Integer> e, String imgUrl, String savePath);
}
