package com.alterel.sdk.zalvinex.exception;

/**
 * Stand-in for the cloud power SDK's model error: a field missing or of the wrong kind.
 */
public class ModelException extends BaseException {
    public static final int RET_MODEL = 10001;

    public ModelException(String message) {
        super(RET_MODEL, message);
    }
}
