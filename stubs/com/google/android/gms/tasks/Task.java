// Stand-in for Google Play services' Task (not served here): a finished task holding a result or an exception.
package com.google.android.gms.tasks;

public abstract class Task<T> {
    public abstract boolean isSuccessful();

    public abstract <X extends Throwable> T getResult(Class<X> exceptionType) throws X;
}
