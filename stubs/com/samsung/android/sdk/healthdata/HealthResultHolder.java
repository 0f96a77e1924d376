// Stand-in for Samsung Health SDK HealthResultHolder (not served here): the result of an asynchronous request.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public interface HealthResultHolder<T extends HealthResultHolder.BaseResult> {

    void setResultListener(ResultListener<T> listener);

    interface ResultListener<T extends BaseResult> {
        void onResult(T result);
    }

    class BaseResult {
        public static final int STATUS_SUCCESSFUL = 1;
        public static final int STATUS_FAILED = 4;

        private final int status;

        public BaseResult(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    /** A result worked out when the listener is set and handed to it on the main thread. */
    class Posted<T extends BaseResult> implements HealthResultHolder<T> {
        private final Callable<T> work;

        Posted(Callable<T> work) {
            this.work = work;
        }

        @Override
        public void setResultListener(ResultListener<T> listener) {
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    listener.onResult(work.call());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }
}
