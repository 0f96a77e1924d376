package com.torravel.foreign.domain.base.exception;

/**
 * A request that needs a signed-in user was stopped before it went out.
 */
public class UrlInterceptException extends RuntimeException {
    public UrlInterceptException(String message) {
        super(message);
    }
}
