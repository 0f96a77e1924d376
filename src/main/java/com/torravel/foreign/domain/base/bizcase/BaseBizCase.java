package com.torravel.foreign.domain.base.bizcase;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the business cases: their streams do the work on the io scheduler and deliver on the
 * main thread.
 */
public abstract class BaseBizCase {

    public <T> Observable<T> applySchedulers(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public <T> Observable<T> execute(Observable<T> observable) {
        return applySchedulers(observable);
    }
}
