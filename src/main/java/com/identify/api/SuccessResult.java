/*
 * An immutable success with an int result code; toString gives SuccessResult{resultCode=0} for
 * code 0.
 */
package com.identify.api;

public class SuccessResult {
    private final int resultCode;

    public SuccessResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "SuccessResult{resultCode=" + resultCode + "}";
    }
}
