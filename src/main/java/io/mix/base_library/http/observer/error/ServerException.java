package io.mix.base_library.http.observer.error;

/**
 * A reply the server marked as failed, with its code and message.
 */
public class ServerException extends RuntimeException {

    private final int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
