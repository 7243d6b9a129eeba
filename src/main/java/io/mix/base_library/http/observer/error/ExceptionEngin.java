package io.mix.base_library.http.observer.error;

import com.google.gson.JsonParseException;

import io.mix.base_library.BaseApplication;
import io.mix.mixwallpaper.R;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Turns any error of a request into an ApiException: the server's own code and message for a
 * ServerException, the HTTP status for an HttpException, and fixed codes for the rest.
 */
public class ExceptionEngin {

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;

    public static ApiException handleException(Throwable e) {
        if (e instanceof ServerException) {
            return new ApiException(e, ((ServerException) e).getCode(), e.getMessage());
        } else if (e instanceof HttpException) {
            return new ApiException(e, ((HttpException) e).code(), text(R.string.base_error_http));
        } else if (e instanceof JsonParseException) {
            return new ApiException(e, PARSE_ERROR, text(R.string.base_error_parse));
        } else if (e instanceof IOException) {
            // Connection refused, timeouts and unknown hosts all end up here.
            return new ApiException(e, NETWORK_ERROR, text(R.string.base_error_network));
        }
        return new ApiException(e, UNKNOWN, text(R.string.base_error_unknown));
    }

    private static String text(int resId) {
        return BaseApplication.getInstance().getString(resId);
    }
}
