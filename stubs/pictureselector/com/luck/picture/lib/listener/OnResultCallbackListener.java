// Stands in for com.luck.picture.lib.listener.OnResultCallbackListener of PictureSelector 2.x,
// which no registry here serves (the served 3.x has another API).
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
