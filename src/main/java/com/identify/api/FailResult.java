/*
 * An immutable failure result with an int code and a message; toString shows them as, for example,
 * FailResult{code=2, message=busy}.
 */
package com.identify.api;

public class FailResult {
    private final int code;
    private final String message;

    public FailResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "FailResult{code=" + code + ", message=" + message + "}";
    }
}
