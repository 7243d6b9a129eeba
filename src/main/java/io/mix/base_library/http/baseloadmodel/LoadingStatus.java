/*
 * Holds the state of one load as one of three int constants, plus an error code and message. The
 * no-arg constructor leaves the state at LOADING. The int constructor sets whatever state it is
 * given. The (code, msg) constructor always sets ERROR.
 */
package io.mix.base_library.http.baseloadmodel;

/**
 * 处理数据加载情况的数据结构
 */
public class LoadingStatus {

    public String msg;
    public int code;

    /**
     * Defaults to LOADING. The int constructor accepts any int, so a value outside 0 to 2 makes
     * isLoading, isSuccess and isError all return false.
     */
    public int loadingStatus = LOADING;

    public static final int LOADING = 0;
    public static final int SUCCESS = 1;
    public static final int ERROR = 2;

    public boolean isLoading() {
        return loadingStatus == LOADING;
    }

    public boolean isSuccess() {
        return loadingStatus == SUCCESS;
    }

    public boolean isError() {
        return loadingStatus == ERROR;
    }

    public int getLoadingStatus() {
        return loadingStatus;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public LoadingStatus(int loadingStatus) {
        this.loadingStatus = loadingStatus;
    }

    public LoadingStatus(int code, String msg) {
        this.loadingStatus = ERROR;
        this.code = code;
        this.msg = msg;
    }

    public LoadingStatus() {
    }

}
