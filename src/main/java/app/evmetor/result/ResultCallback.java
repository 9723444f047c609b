/*
 * Callback reporting either a success value or an error code with message.
 */
package app.evmetor.result;

/**
 * ResultCallback
 */
public interface ResultCallback<T> {

    void onSuccess(T data);

    void onError(int errorCode, String message);

}
