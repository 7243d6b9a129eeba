/*
 * Carries a loaded value together with its inherited status: a value means success, while a code
 * and message mean error.
 */
package io.mix.base_library.http.baseloadmodel;

/**
 * 处理数据加载情况的数据结构
 */
public class LoadDataModel<T> extends LoadingStatus {

    public T data;


    public T getData() {
        return data;
    }

    /**
     * The status stays at the inherited default of LOADING, and data stays null.
     */
    public LoadDataModel() {
    }

    public LoadDataModel(T data) {
        super(LoadingStatus.SUCCESS);
        this.data = data;
    }

    public LoadDataModel(int code, String msg) {
        super(code, msg);
    }

}
