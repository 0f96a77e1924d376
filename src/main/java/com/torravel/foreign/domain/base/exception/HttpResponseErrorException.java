package com.torravel.foreign.domain.base.exception;

/**
 * The backend answered with an HTTP status other than 200.
 */
public class HttpResponseErrorException extends RuntimeException {
    public final int code;

    public HttpResponseErrorException(int code) {
        super("HTTP " + code);
        this.code = code;
    }
}
