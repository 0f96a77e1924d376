/*
 * Adapts an RxJava Disposable to the Cancelable interface: it counts as running until disposed,
 * and cancel disposes it.
 */
package com.torravel.foreign.other.widget.recycleview.mvchelp;

import com.torravel.mvchelper.mvc.Cancelable;

import io.reactivex.disposables.Disposable;

public class DisposableCancelable implements Cancelable {
    Disposable disposable;

    public DisposableCancelable(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void cancel() {
        // The check skips a second dispose call on a subscription that is already disposed.
        if(!disposable.isDisposed()) disposable.dispose();
    }

    @Override
    public boolean isRunning() {
        return !disposable.isDisposed();
    }
}
