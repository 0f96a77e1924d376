package com.torravel.foreign.domain.base.bizcase;

import io.reactivex.Observable;

/**
 * Base of the business cases that hand back a network or database stream: wrap() runs it on the io
 * scheduler and delivers on the main thread.
 */
public abstract class BaseCase extends BaseBizCase {

    protected <T> Observable<T> wrap(Observable<T> observable) {
        return applySchedulers(observable);
    }
}
