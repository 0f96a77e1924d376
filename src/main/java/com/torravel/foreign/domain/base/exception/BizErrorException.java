package com.torravel.foreign.domain.base.exception;

/**
 * The backend answered with a status_code other than 20000; the message is its status_message.
 */
public class BizErrorException extends RuntimeException {
    public final int code;

    public BizErrorException(int code, String message) {
        super(message);
        this.code = code;
    }
}
