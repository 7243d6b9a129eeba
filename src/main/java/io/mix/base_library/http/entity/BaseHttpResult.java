package io.mix.base_library.http.entity;

/**
 * The envelope of every server reply: {code, message, data}.
 */
public class BaseHttpResult<T> {

    /**
     * The code of a successful reply, as the API server (and its stub) sends it.
     */
    public static final int SUCCESS_CODE = 200;

    public int code;
    public String message;
    public T data;

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }
}
