package com.torravel.foreign.domain.base.exception;

/**
 * The request could not be made or read (no network, timeout ...).
 */
public class MyNetworkException extends RuntimeException {
    public MyNetworkException(Throwable cause) {
        super(cause);
    }
}
