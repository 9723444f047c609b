package com.alterel.sdk.zalvinex.exception;

/**
 * Stand-in for the cloud power SDK's error: a failure with the SDK's numeric code.
 */
public class BaseException extends RuntimeException {
    public final int mRet;

    public BaseException(int ret, String message) {
        super(message);
        mRet = ret;
    }

    public int getExceptionRet() {
        return mRet;
    }
}
